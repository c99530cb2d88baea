/*
 * Starts the app through AppStart.launch and checks that the launcher activity is the full-screen
 * splash, that it finished, and that it then started Home.
 */
package com.taldabex.reward.Activity;

import android.app.Activity;
import android.view.WindowManager;

import com.taldabex.reward.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensSplashWhichOpensHomeAfterAboutThreeSecondsAndFinishes() throws Exception {
        long start = System.currentTimeMillis();
        Activity splash = AppStart.launch();

        assertTrue(splash instanceof Splash_Activity);
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(splash.isFinishing());
        // This is wall-clock time: launch only sleeps and never idles the main looper, so the
        // splash's 3 s wait must run on real time.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(Home_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
