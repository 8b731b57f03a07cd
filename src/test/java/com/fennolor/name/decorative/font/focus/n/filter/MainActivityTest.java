/*
 * Checks MainActivity's start and recreation. The home fragment is shown, exactly once, under the
 * tag "HomeLayout". Interstitial loading is timed by idling the main looper for set spans and
 * watching whether activity.interAd is replaced. After recreation, the old instance must load no
 * further interstitials.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.HomeLayout;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndClosingTheInterstitialSchedulesTheNext() {
        MainActivity activity = AppDriver.start();

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(home instanceof HomeLayout);
        assertTrue(home.isVisible());
        assertSame(home, activity.getSupportFragmentManager().findFragmentByTag("HomeLayout"));

        InterstitialAd first = activity.interAd;
        assertNotNull("an interstitial loads at once", first);
        // launch has already idled 1 s, so after this call the clock stands at 59 s and the first
        // ad is still in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertSame(first, activity.interAd);
        // Now at 61 s, past the one-minute mark, interAd has become a new object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotSame("the next loads a minute after the first closed", first, activity.interAd);
    }

    @Test
    public void aRecreatedActivityShowsOneHomeAndTheOldOneLoadsNoMoreAds() {
        ActivityController<MainActivity> controller = AppDriver.launch();
        MainActivity old = controller.get();
        InterstitialAd last = old.interAd;
        // recreate destroys the activity and builds a new one from its saved state, fragments
        // included.
        controller.recreate();
        AppDriver.idle();

        int homes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeLayout) {
                homes++;
            }
        }
        // Exactly one HomeLayout: the restored fragment is not added again on top.
        assertEquals(1, homes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Two minutes later the old activity's interAd is the same object, so nothing reloaded it.
        assertSame(last, old.interAd);
    }
}
