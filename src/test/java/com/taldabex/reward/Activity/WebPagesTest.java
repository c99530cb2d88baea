/*
 * Runs the same checks on the terms and privacy screens: JavaScript on, their fixed page loaded,
 * and Home started from the back button.
 */
package com.taldabex.reward.Activity;

import android.app.Activity;
import android.webkit.WebView;

import com.reward.coin.pool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static void assertPage(Class<? extends Activity> page, String url) {
        // Each call builds a fresh activity, so the two pages' started intents never mix.
        Activity activity = Robolectric.buildActivity(page).setup().get();
        WebView webView = activity.findViewById(R.id.layout_webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The last loadUrl wins, so a screen that loaded a second address after its page would
        // fail here.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.btn_Back).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyLoadTheirPagesWithJavaScriptAndBackOpensHome() {
        assertPage(Terms_Activity.class, "http://rewardpool.example/Pool/term_condition");
        assertPage(Privacy_Activity.class, "http://rewardpool.example/Pool/privacy_policy");
    }
}
