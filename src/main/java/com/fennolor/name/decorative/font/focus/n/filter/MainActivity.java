package com.fennolor.name.decorative.font.focus.n.filter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolor.name.decorative.font.focus.n.filter.Fragment.HomeLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    public ImageView img_save;
    public RelativeLayout toolbar;
    public TextView txt_appName;
    private AdView mAdView;
    int TIME;
    boolean first_time_add_load;
    InterstitialAd interAd;
    AdRequest adRequest;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            HomeLayout homeLayout = new HomeLayout();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.frame_container, homeLayout, "HomeLayout");
            ft.commit();
        }

        showAd();
    }

    /**
     * The delay is read when the runnable is posted, so on the first call TIME is still 0 and the
     * ad loads at once. The value set inside run() applies to the next call: 60 s after the first
     * ad, 30 s after each later one.
     */
    public void showAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!first_time_add_load) {
                    TIME = 60000;
                    first_time_add_load = true;
                } else {
                    TIME = 30000;
                }

                interAd = new InterstitialAd(MainActivity.this);
                interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                adRequest = new AdRequest.Builder().build();
                interAd.loadAd(adRequest);

                interAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as it loads, with no user action.
                        displayinterstitial();
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing an ad schedules the next one, so ads repeat until the activity
                        // is destroyed.
                        showAd();
                        super.onAdClosed();
                    }
                });
            }
        }, TIME);
    }

    public void displayinterstitial() {
        if (interAd.isLoaded()) {
            interAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (interAd != null) {
            interAd.setAdListener(null);
        }
        super.onDestroy();
    }

}
