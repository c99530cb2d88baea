/*
 * Initializes Mobile Ads with the app id from resources, makes the window full screen, and waits
 * about three seconds on a background thread before starting Home_Activity. The finally block
 * closes the splash whether or not the wait completes, so an interrupted wait closes it without
 * opening Home_Activity.
 */
package com.taldabex.reward.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.reward.coin.pool.R;

public class Splash_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, getString(R.string.ads_app_id));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Thread loadingThread = new Thread() {
            @Override
            public void run() {
                try{
                    int waited = 0;
                    // Thirty sleeps of 100 ms add up to 3000 ms, after which the loop exits.
                    while (waited < 3000) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(Splash_Activity.this, Home_Activity.class);
                    startActivity(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // finish runs even after an InterruptedException, so the splash never stays on
                    // screen.
                    finish();
                }
            }
        };

        loadingThread.start();
    }


}
