/*
 * launch and open are also used by SplashActivityTest; open builds whatever activity an intent
 * names and hands it that intent, so start follows the splash's own intent to Home instead of
 * naming Home.
 */
package com.taldabex.reward;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.reward.coin.pool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, with Robolectric as the host: opens the launcher activity that
 * the manifest declares, lets the splash's 3 s pass, opens the activity that the splash asked for,
 * and prints each screen it opened and the seven digits Home shows. Not part of the default test
 * run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The splash's next started intent, with any extras it set, opens the second screen.
        Activity home = open(shadowOf(launch()).getNextStartedActivity());
        StringBuilder digits = new StringBuilder();
        for (int id : new int[] {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7}) {
            digits.append(' ').append(((TextView) home.findViewById(id)).getText());
        }
        System.out.println(home.getClass().getSimpleName() + " shows" + digits);
    }

    /** Opens the launcher activity and waits, 10 s at most, until it finishes; returns it. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // At most 100 sleeps of 100 ms; past 10 s the launcher is returned unfinished, so callers
        // must check isFinishing themselves.
        for (int waited = 0; waited < 10000 && !launcher.isFinishing(); waited += 100) {
            Thread.sleep(100);
        }
        return launcher;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent, since getComponent is null for an implicit one; a class that
        // is not found or is not an Activity throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opened " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
