/*
 * Covers the share path from the edit screen for "Sara". shareAnswering taps share, checks that
 * write-storage permission was requested, and feeds the answer back through
 * onRequestPermissionsResult. Granted, a ShareImage_Fragment receives the name as a square PNG the
 * width of relroot, and its own share icon starts a chooser around an image/png ACTION_SEND.
 * Refused, only a toast appears.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static com.fennolor.name.decorative.font.focus.n.filter.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private MainActivity activity;
    private Chnage_Rotate_SelcetedName_Fragment edit;

    @Before
    public void openTheEditScreen() {
        activity = AppDriver.start();
        edit = AppDriver.openRow(activity, "Sara", 0);
    }

    /** Taps share and answers the storage permission request the way the host delivers it. */
    private void shareAnswering(int answer) {
        click(edit.img_share);
        // The shadow records the activity's last permission request, including its code and
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting at the application level as well keeps later permission checks in line with
            // the answer delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] answers = new int[request.requestedPermissions.length];
        Arrays.fill(answers, answer);
        // Called directly with one answer per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        AppDriver.idle();
        // Clears the started-activity queue, so a later getNextStartedActivity sees only what the
        // share icon starts.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void grantedTheNameBecomesASquarePngThatIsSharedAsAnImage() {
        shareAnswering(PackageManager.PERMISSION_GRANTED);

        Fragment share = activity.getSupportFragmentManager().findFragmentByTag("ShareImage_Fragment");
        byte[] png = share.getArguments().getByteArray("image");
        // A PNG file's bytes 1 to 3 are the ASCII letters "PNG".
        assertEquals("PNG", new String(png, 1, 3));
        assertEquals("Sara", share.getArguments().getString("txt_name"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.getView().findViewById(R.id.img_shareImage)).getDrawable()).getBitmap();
        // The shown image is as wide as relroot and square, matching the edit screen's square
        // area.
        assertEquals(edit.relroot.getWidth(), shown.getWidth());
        assertEquals(shown.getWidth(), shown.getHeight());
        // The first four entries of font_clr, one per letter of "Sara", all appear as opaque
        // pixels.
        assertTrue("the name is in the image", AppDriver.opaqueColours(shown).containsAll(edit.font_clr.subList(0, 4)));

        click(share.getView().findViewById(R.id.img_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void refusedItOnlyToasts() {
        shareAnswering(PackageManager.PERMISSION_DENIED);
        assertEquals("sorry can not access gallery ..!", ShadowToast.getTextOfLatestToast());
        // With permission refused, no share screen is added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ShareImage_Fragment"));
    }
}
