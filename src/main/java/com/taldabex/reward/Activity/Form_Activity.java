/*
 * Collects a name, a paytm number and an email, checks that each is filled in, and then confirms
 * with a dialog whose OK button sets the shared Singleton.isDone flag and opens Home_Activity with
 * a "winner" extra. The back button starts out disabled and is re-enabled only by that OK button.
 * The rate button opens the app's store listing, with a web listing as the fallback. A banner ad
 * is built in code, added to the layout and hidden when there is no network.
 */
package com.taldabex.reward.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.taldabex.reward.Utils.Constants;
import com.taldabex.reward.Utils.Singleton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.reward.coin.pool.R;

public class Form_Activity extends AppCompatActivity {

    /**
     * backButton is disabled in onCreate and enabled again only by the submit dialog's OK button.
     */
    ImageButton backButton;
    EditText nameEdit, paytmEdit, emailEdit;
    Button submitButton, rateButton;
    /**
     * Used here only for the network check in onCreate.
     */
    Singleton singleton = Singleton.getInstance();

    /**
     * Must run before onClick and before the setEnabled call in onCreate, because both use these
     * fields and the fields stay null until findViewById fills them.
     */
    private void init () {
        backButton = findViewById (R.id.btn_Back);
        nameEdit = findViewById (R.id.edt_name);
        paytmEdit = findViewById (R.id.edt_paytm_no);
        emailEdit = findViewById (R.id.edt_email_id);
        submitButton = findViewById (R.id.btn_submit);
        rateButton = findViewById (R.id.btn_rate_app);
    }

    private void onClick () {
        backButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                startActivity (new Intent (Form_Activity.this, Home_Activity.class));
                overridePendingTransition (0,0);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // shows the error.
                String strName = nameEdit.getText ().toString ().trim ();
                String strPaytm = paytmEdit.getText ().toString ().trim ();
                String strEmail = emailEdit.getText ().toString ().trim ();

                // The checks run in order and only the first empty field is flagged; with a name
                // but no number and no email, only paytmEdit shows an error and gets focus.
                if (strName.equals ("")) {
                    nameEdit.setError("Please enter name");
                    nameEdit.requestFocus();
                }
                 else if (strPaytm.equals ("")) {
                    paytmEdit.setError("Please enter paytm number");
                    paytmEdit.requestFocus();
                } else if (strEmail.equals ("")) {
                    emailEdit.setError("Please enter email");
                    emailEdit.requestFocus();
                }
                else {
                    submitDialog ();
                }
            }
        });
        rateButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext ().getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store page off the back stack, and MULTIPLE_TASK with
                    // NEW_DOCUMENT opens it in a task of its own.
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // no store app installed, fall back to the web listing
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext ().getPackageName())));
                }
            }
        });
    }


    private void submitDialog () {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder (this);
        // set title
        alertDialogBuilder.setIcon (R.mipmap.ic_logo);
        alertDialogBuilder.setTitle ("Thank You!");
        alertDialogBuilder.setMessage("Your details are submitted.");

        alertDialogBuilder.setPositiveButton ("OK", new DialogInterface.OnClickListener () {
            public void onClick(DialogInterface dialog, int which) {
                // The static flag is set before leaving, so it is already true by the time
                // Home_Activity is started.
                Singleton.isDone = true;
                dialog.dismiss();
                backButton.setEnabled(true);

                Intent i = new Intent (Form_Activity.this, Home_Activity.class);
                // Both the extra's key and its value are "winner".
                i.putExtra ("winner", "winner");
                startActivity (i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK));

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create ();
        alertDialog.show ();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_form);

        init ();
        onClick ();

        // This runs after onClick has attached the back listener, so the user cannot go back until
        // the submit dialog's OK enables the button.
        backButton.setEnabled(false);

        // The banner is built in code rather than in the layout, with its unit id taken from
        // Constants.Banner.
        final AdView mAdView = new AdView (this);
        mAdView.setAdSize (AdSize.BANNER);
        mAdView.setAdUnitId(Constants.Banner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        if (mAdView.getAdSize () != null || mAdView.getAdUnitId() != null) {
            mAdView.loadAd (adRequest);
            RelativeLayout adContainer = findViewById (R.id.adView);
            adContainer.addView (mAdView);
        }

        // Visibility is decided only once, at creation; onResume does not check the network again.
        if (!singleton.isNetworkAvailable(this)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
