/*
 * Shows a web page, loaded in a WebView with JavaScript enabled. Its back button opens
 * Home_Activity with no transition and closes this screen. init must run before onClick, because
 * the listener is attached to the button that init looks up.
 */
package com.taldabex.reward.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.reward.coin.pool.R;

public class Terms_Activity extends AppCompatActivity {

    WebView webView;
    ImageButton backButton;

    private void init () {
        backButton = findViewById (R.id.btn_Back);
        webView = findViewById(R.id.layout_webview);
        // JavaScript is switched on before loadUrl, so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://rewardpool.example/Pool/term_condition");

    }

    private void onClick () {
        backButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Back starts Home_Activity and finishes this screen; passing 0,0 removes the
                // transition animation.
                startActivity (new Intent (Terms_Activity.this, Home_Activity.class));
                overridePendingTransition (0,0);
                finish ();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_terms);

        init ();
        onClick();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
