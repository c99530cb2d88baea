/*
 * Runs a countdown game: a point total starting at 1000000 is kept as a string under "POINTS" in
 * private SharedPreferences and shown as seven digit boxes. Each egg tap subtracts one point. Four
 * reward tiles subtract 100 (interstitial) or 1000 (rewarded video) and hide for three minutes
 * through deadline keys in the same preferences. Two main-thread Handlers drive the screen: a
 * one-second loop restores expired tiles and checks the network, and a 60-second loop shows an
 * interstitial. onResume starts both loops and onPause and onDestroy cancel them. When the total
 * reaches 0, the congratulations image appears and opens the form screen.
 */
package com.taldabex.reward.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.reward.Services.PlayAudioEgg;
import com.taldabex.reward.Utils.Constants;
import com.taldabex.reward.Utils.Singleton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.reward.coin.pool.R;

import java.util.concurrent.TimeUnit;

public class Home_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, RewardedVideoAdListener {

    /**
     * Name of the single preferences file that holds both the point total and the four tile
     * deadlines.
     */
    public static final String PREF = "MY_PREF";

    /**
     * Subtracted from the total when an interstitial opened from a 100-point tile is closed.
     */
    private static final int INTRESTRIAL_POINT = 100;

    /**
     * Subtracted from the total when onRewarded fires for a 1000-point tile.
     */
    private static final int REWARD_VIDEO_POINT = 1000;

    /**
     * Minutes a 100-point tile stays hidden. The count starts at the tap, not when the ad
     * finishes.
     */
    private static final int HUNDREDTIMER = 3;

    private static final int THOUSANDTIMER = 3;



    RelativeLayout layoutPoint1;

    RelativeLayout layoutPoint2;

    RelativeLayout layoutPoint3;

    RelativeLayout layoutPoint4;

    RelativeLayout layoutPoint5;

    RelativeLayout layoutPoint6;

    RelativeLayout layoutPoint7;



    /**
     * The seven digit boxes, left to right; setText maps string index 0 to pointText1 and index 6
     * to pointText7.
     */
    TextView pointText1;

    TextView pointText2;

    TextView pointText3;

    TextView pointText4;

    TextView pointText5;

    TextView pointText6;

    TextView pointText7;

    /**
     * Tile to hide once a rewarded video pays out; thousandPointsCalled sets it before the ad
     * loads.
     */
    ImageView pendingRewardImage;

    ImageButton menuButton;

    ImageButton soundButton;

    /**
     * Rewarded video instance; displayRewardVideo replaces it on each 1000-point tap, and
     * onDestroy releases it.
     */
    private RewardedVideoAd mAd;

    private DrawerLayout mDrawerLayout;

    ImageView eggImage;

    ImageView hundredPointsImage;

    ImageView thousandPointsImage;

    ImageView hundredPointsImage2;

    ImageView thousandPointsImage2;

    ImageView congratsImage;

    TextView pointsText;

    RelativeLayout secondaryLayout;

    RelativeLayout homeLayout;

    NavigationView navigationView;

    /**
     * One dialog shared by every ad flow; displayDialog replaces it, so ad callbacks always act on
     * the newest one.
     */
    ProgressDialog loadingDialog;

    Singleton singletonInstance = Singleton.getInstance();

    /**
     * Mutes only the egg-tap sound; it is not saved, so each new instance starts with sound on.
     */
    boolean soundOff = false;

    boolean subLayoutShown = false;

    /**
     * Keeps the one-second loop from stacking a new "Connection Lost" alert on every tick; the
     * alert's OK button clears it.
     */
    boolean networkAlertShown = false;

    /**
     * Set by onRewarded and read then reset in onRewardedVideoAdClosed to decide whether to show
     * the "Sorry" dialog.
     */
    boolean rewardEarned = false;

    /**
     * Created while the activity is constructed, so it posts to the main thread and its runnables
     * may touch views.
     */
    public Handler handlerAd = new Handler();

    /**
     * Timed interstitial: uses key 0, so onAdClosed gives no points, then reschedules itself 60
     * seconds later.
     */
    Runnable interstitialRunnable = new Runnable() {
        public void run() {
            displayDialog();
            displayIntrestial(0,null);
            callToIntrestialHandler();
        }
    };

    /**
     * Drives the one-second tile and network check; almost every ad callback calls callHandler to
     * restart it.
     */
    public Handler adsPointsHandler = new Handler();

    Runnable pointsCheckRunnable = new Runnable() {
        public void run() {
            networkCheck();
            try {
                // Each value is a deadline in epoch milliseconds stored as a string. A missing key
                // gives null: a tile never tapped has no deadline and stays shown.
                String time1 = getSharedPreferences("TIME_100_1");
                String time2 = getSharedPreferences("TIME_100_2");
                String time3 = getSharedPreferences("TIME_1000_1");
                String time4 = getSharedPreferences("TIME_1000_2");

                // Each call either shows a tile whose deadline has passed or hides it while the
                // deadline is still ahead.
                setVisibility(time1,"TIME_100_1", hundredPointsImage);
                setVisibility(time2,"TIME_100_2", hundredPointsImage2);
                setVisibility(time3,"TIME_1000_1", thousandPointsImage);
                setVisibility(time4,"TIME_1000_2", thousandPointsImage2);


            }catch (Exception ex){
                // A bad stored deadline makes Long.parseLong throw; rescheduling here keeps the
                // loop running after such a failure.
                callHandler();
            }


        }
    };

    private void btnOnClick(){
        menuButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        eggImage.setOnClickListener(this);
        hundredPointsImage.setOnClickListener(this);
        thousandPointsImage.setOnClickListener(this);
        hundredPointsImage2.setOnClickListener(this);
        thousandPointsImage2.setOnClickListener(this);
        congratsImage.setOnClickListener(this);
    }

    /**
     * Writes each character's digit value into the box at the same index. Example: "0999999" puts
     * 0 in the first box and 9 in the other six. Indexes above 6 match no case in setText and are
     * dropped.
     */
    private void calculateNumber(String str){
        for (int i = 0; i < str.length(); i++) {
            int n = Character.digit(str.charAt(i), 10);
            setText(i, n);
        }
    }

    /**
     * Removing every pending message first leaves at most one queued check. The four setVisibility
     * calls in one tick therefore still schedule only one next tick.
     */
    private void callHandler() {
        if(adsPointsHandler !=null)
            adsPointsHandler.removeCallbacksAndMessages(null);
        adsPointsHandler.postDelayed(pointsCheckRunnable, 1000);
    }

    /**
     * Clears any pending interstitial before posting, so repeated onResume calls never queue two
     * timers.
     */
    private void callToIntrestialHandler() {
        if(handlerAd !=null)
            handlerAd.removeCallbacksAndMessages(null);
        handlerAd.postDelayed(interstitialRunnable, 60000);
    }

    /**
     * When Singleton.isDone is set, it is cleared and the total is reset to 1000000 in both
     * storage and the text view. init and onResume both run this.
     */
    private void checkValue(){
        if (Singleton.isDone){
            Singleton.isDone = false;
            setSharedPreferences(1000000,"POINTS" );
            setPoints(1000000 );
        }
        else
            Singleton.isDone = false;
    }

    /**
     * Builds a banner in code and adds it to the adView container. It is hidden when the network
     * is down at this moment, and only init calls this.
     */
    private void displayBannerAds() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Constants.Banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {

            mAdView.loadAd(adRequest);
            RelativeLayout layout = findViewById(R.id.adView);
            layout.addView(mAdView);
        }
        mAdView.setVisibility(singletonInstance.isNetworkAvailable(this)? View.VISIBLE:View.GONE);
    }


    /**
     * Dismisses any earlier loading dialog before making a new one. The dialog cannot be cancelled
     * by the user, so only an ad callback closes it.
     */
    private void displayDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Ad is loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Key 0 is the timed ad; keys 1 and 2 come from the two 100-point tiles and pick one of two ad
     * unit ids. controlImage is used only when key is not 0, so the timed call may pass null.
     */
    private void displayIntrestial(final int key, final ImageView controlImage) {
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        if(key ==1 || key ==0 ){
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        }else if (key == 2){
            mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        }
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                callHandler();
            }

            @Override
            public void onAdLeftApplication() {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                callHandler();
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown only while the loading dialog is still up. If another flow has
                // already dismissed it, this load finishes without showing anything.
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    mInterstitialAd.show();
                }
                callHandler();
            }

            @Override
            public void onAdClosed() {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // A tile-started ad pays out when closed: the tile hides, 100 points are
                // subtracted with no sound, and the result dialog appears.
                if(key != 0){
                    controlImage.setVisibility(View.GONE);
                    eggClicked(INTRESTRIAL_POINT,false);
                    displayPointsDialog(INTRESTRIAL_POINT);
                }
                callHandler();
            }

            @Override
            public void onAdOpened() {
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                callHandler();
            }
        });
    }

    /**
     * Same build as the banner but in medium-rectangle size, placed in the adView2_native
     * container.
     */
    private void displayNativeAds() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(Constants.Native_adv);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {

            mAdView.loadAd(adRequest);
            RelativeLayout layout = findViewById(R.id.adView2_native);
            layout.addView(mAdView);
        }

        mAdView.setVisibility(singletonInstance.isNetworkAvailable(this)? View.VISIBLE:View.GONE);
    }

    /**
     * Confirms a tile payout. The "3 minutes" is literal text; changing HUNDREDTIMER or
     * THOUSANDTIMER does not update it.
     */
    private void displayPointsDialog(int points) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setIcon(R.drawable.ic_dialog);
        alert.setTitle("Congratulations! Redeem points successfully.");
        alert.setMessage("You can redeem "+points+" points again after 3 minutes.");
        alert.setPositiveButton("OK",new AlertDialog.OnClickListener(){
            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Key 1 or 2 picks the rewarded ad unit. The listener is this activity, so the load result
     * arrives in the onRewardedVideo… callbacks below, where onRewardedVideoAdLoaded shows the ad.
     */
    private void displayRewardVideo(int key) {
        if(key ==1){

            MobileAds.initialize(getApplicationContext(),"YOUR_REWARDED_AD_UNIT_ID_1");
            mAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());
            mAd.setRewardedVideoAdListener(this);
            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID_1", new AdRequest.Builder().build());
        }else if (key == 2){
            MobileAds.initialize(getApplicationContext(),"YOUR_REWARDED_AD_UNIT_ID_2");
            mAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());
            mAd.setRewardedVideoAdListener(this);
            mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID_2", new AdRequest.Builder().build());
        }
    }

    /**
     * First-run check: a missing "POINTS" key returns null, which the TextView keeps as empty
     * text, so the empty test sends it to setDefaultValues.
     */
    private void setUserDefaultValues() {

        try {
            pointsText.setText(getSharedPreferences("POINTS"));

            if (pointsText.getText().toString().isEmpty() || pointsText.getText().toString().equalsIgnoreCase("null")
                    || pointsText.getText().toString().length() == 0) {
                setDefaultValues();
            } else {
                setValues();
            }
        }catch (Exception ex){
            // Any failure while reading falls back to a fresh 1000000 total.
            setDefaultValues();
        }
    }

    private void setDefaultValues() {
        setSharedPreferences(1000000, "POINTS");
        pointsText.setText("1000000");
        calculateNumber(pointsText.getText().toString().trim());
    }



    /**
     * Pads the shown total with leading zeros to seven characters so each box gets a digit.
     * Example: "42" becomes "0000042". A total of "0" also shows the congratulations image.
     */
    private void setValues() {
        String txtvalue = pointsText.getText().toString().trim();
        if(txtvalue.equalsIgnoreCase("0")){
            congratsImage.setVisibility(View.VISIBLE);
        }else{
            congratsImage.setVisibility(View.GONE);
        }
        if (txtvalue.length() == 7) {
            calculateNumber(txtvalue);
        }
        else if (txtvalue.length() == 6) {
            calculateNumber("0".concat(txtvalue));
        }
        else if (txtvalue.length() == 5){
            calculateNumber("00".concat(txtvalue));
        }
        else if (txtvalue.length() == 4){
            calculateNumber("000".concat(txtvalue));
        }
        else if (txtvalue.length() == 3){
            calculateNumber("0000".concat(txtvalue));
        }
        else if (txtvalue.length() == 2){
            calculateNumber("00000".concat(txtvalue));
        }
        else if (txtvalue.length() == 1){
            calculateNumber("000000".concat(txtvalue));
        }
        else if (txtvalue.length() == 0){
            calculateNumber("0000000");
        }
    }

    private void gotoFormScreen() {
        startActivity(new Intent(this,Form_Activity.class));
        overridePendingTransition(0,0);
    }

    /**
     * Shows the loading dialog, starts an interstitial for this tile, and stores the tile's
     * deadline right away. The next one-second tick hides the tile even if the ad fails.
     */
    private void hundredPointsCalled(int key, final ImageView controlImage, String timeKey) {
        displayDialog();
        displayIntrestial(key,controlImage);
        setTimer(HUNDREDTIMER,timeKey);
    }

    /**
     * Views must be bound before checkValue and setUserDefaultValues, because both write to
     * pointsText and the digit boxes.
     */
    private void init() {
        menuButton = findViewById(R.id.btn_Menu);
        soundButton = findViewById(R.id.btn_sound);
        eggImage = findViewById(R.id.img_egg);
        hundredPointsImage = findViewById(R.id.img_100pts);
        thousandPointsImage = findViewById(R.id.img_1000pts);
        hundredPointsImage2 = findViewById(R.id.img_100pts_);
        thousandPointsImage2 = findViewById(R.id.img_1000pts_);
        pointsText = findViewById(R.id.txt_points);
        homeLayout= findViewById(R.id.layout_home);
        mDrawerLayout = findViewById(R.id.drawer_Layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps the drawer icons in their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        layoutPoint1 = findViewById(R.id.layout_point_1);
        layoutPoint2 = findViewById(R.id.layout_point_2);
        layoutPoint3 = findViewById(R.id.layout_point_3);
        layoutPoint4 = findViewById(R.id.layout_point_4);
        layoutPoint5 = findViewById(R.id.layout_point_5);
        layoutPoint6 = findViewById(R.id.layout_point_6);
        layoutPoint7 = findViewById(R.id.layout_point_7);

        pointText1 = findViewById(R.id.txt_1);
        pointText2 = findViewById(R.id.txt_2);
        pointText3 = findViewById(R.id.txt_3);
        pointText4 = findViewById(R.id.txt_4);
        pointText5 = findViewById(R.id.txt_5);
        pointText6 = findViewById(R.id.txt_6);
        pointText7 = findViewById(R.id.txt_7);
        congratsImage = findViewById(R.id.imgcong);

        checkValue();
        setUserDefaultValues();
        displayBannerAds();
        displayNativeAds();
    }

    /**
     * Runs every second from the check loop. networkAlertShown makes sure only one alert is up
     * while the network stays down.
     */
    private void networkCheck() {
        if(!singletonInstance.isNetworkAvailable(this)){
            if(networkAlertShown == false){
                networkAlertShown = true;
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setIcon(R.drawable.ic_dialog);
                alert.setTitle("Connection Lost!");
                alert.setMessage("Please check internet connection and try again.");
                alert.setPositiveButton("OK",new AlertDialog.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        networkAlertShown = false;
                        dialog.dismiss();
                    }
                });
                alert.show();
            }
        }

    }

    /**
     * Writes the value to the text view and to storage. Storage holds it as a string, so the
     * remove-then-put pair leaves the same string a plain put would.
     */
    private void setPoints(int pointVal) {
        String txtvalue = String.valueOf(pointVal);
        clearSharedPreferences("POINTS");
        pointsText.setText(txtvalue);
        setSharedPreferences(pointVal,"POINTS");
    }

    private void setText(int i, int n) {

        switch (i){
            case 0:
                pointText1.setText(String.valueOf(n));
                break;
            case 1:
                pointText2.setText(String.valueOf(n));
                break;
            case 2:
                pointText3.setText(String.valueOf(n));
                break;
            case 3:
                pointText4.setText(String.valueOf(n));
                break;
            case 4:
                pointText5.setText(String.valueOf(n));
                break;
            case 5:
                pointText6.setText(String.valueOf(n));
                break;
            case 6:
                pointText7.setText(String.valueOf(n));
        }
    }

    /**
     * Stores the deadline now + the given minutes. Example: 3 minutes add 180000 ms.
     */
    private void setTimer(int minutes, String timeKey) {
            setSharedPreferences(System.currentTimeMillis()+ TimeUnit.MINUTES.toMillis(minutes),timeKey);
    }

    /**
     * A null deadline becomes 0, which is always in the past, so tiles with no deadline stay
     * visible. Example: a tap at time T stores T+180000 ms; ticks before then hide the tile, and
     * the first tick after it shows the tile and removes the key.
     */
    private void setVisibility(String deadline, String timeKey, ImageView tileImage) {
        long recordedTime = deadline == null ? 0 : Long.parseLong(deadline);
        long currTime = System.currentTimeMillis();

        if(currTime > recordedTime) {
            tileImage.setVisibility(View.VISIBLE);
            clearSharedPreferences(timeKey);
        }
        else {
            tileImage.setVisibility(View.GONE);
        }
        // This runs once per tile per tick; callHandler clears the pending message each time, so
        // only one next tick remains queued.
        callHandler();
    }

    private void soundToggle() {

        if(soundOff== false){
            soundButton.setImageResource(R.drawable.speaker_off);
            soundOff = true;
        }
        else
        {
            soundButton.setImageResource(R.drawable.speaker_on);
            soundOff = false;
        }
    }

    /**
     * Remembers the tile for onRewarded, since the rewarded listener is the activity and does not
     * receive the view. The deadline is set at tap time, as for the 100-point tiles.
     */
    private void thousandPointsCalled(int key, final ImageView controlImage, String timeKey) {
        displayDialog();
        displayRewardVideo(key);
        setTimer(THOUSANDTIMER,timeKey);
        pendingRewardImage = controlImage;
    }

    /**
     * commit writes synchronously, unlike the apply used in setSharedPreferences.
     */
    public void clearSharedPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Picks an egg image from the total as it stood before the deduction, and only on an exact
     * match. Example: tapping at 900000 leaves 899999 and shows ic_egg2. A 1000-point step from
     * 900500 to 899500 never passes 900000 exactly, so the image does not change.
     */
    public void eggBreak(String pointsText){
        if(pointsText.equalsIgnoreCase("900000")){
            eggImage.setImageResource(R.drawable.ic_egg2);
        }

        else if(pointsText.equalsIgnoreCase("800000")){
            eggImage.setImageResource(R.drawable.ic_egg3);
        }

        else if(pointsText.equalsIgnoreCase("700000")){
            eggImage.setImageResource(R.drawable.ic_egg4);
        }

        else if(pointsText.equalsIgnoreCase("600000")){
            eggImage.setImageResource(R.drawable.ic_egg5);
        }

        else if(pointsText.equalsIgnoreCase("500000")){
            eggImage.setImageResource(R.drawable.ic_egg6);
        }

        else if(pointsText.equalsIgnoreCase("400000")){
            eggImage.setImageResource(R.drawable.ic_egg7);
        }

        else if(pointsText.equalsIgnoreCase("300000")){
            eggImage.setImageResource(R.drawable.ic_egg8);
        }

        else if(pointsText.equalsIgnoreCase("200000")){
            eggImage.setImageResource(R.drawable.ic_egg9);
        }
        else if(pointsText.equalsIgnoreCase("100000")){
            eggImage.setImageResource(R.drawable.ic_egg10);
        }
        else if(pointsText.equalsIgnoreCase("0")){
            eggImage.setImageResource(R.drawable.ic_egg10);
        }
    }

    /**
     * key is the amount to subtract: 1 for a tap, 100 or 1000 for ads. Sound plays only for direct
     * taps with sound on. The stored value, not the text view, is the source of the current total.
     */
    private void eggClicked(int key, boolean isSoundRequired){
        if(!soundOff && isSoundRequired){
            playAudioEgg();
        }

        pointsText.setText(getSharedPreferences("POINTS"));

        String txtvalue = pointsText.getText().toString().trim();

        if(txtvalue.equalsIgnoreCase("0")){
            congratsImage.setVisibility(View.VISIBLE);
        }else
        {
            congratsImage.setVisibility(View.GONE);
            int pointVal = Integer.parseInt(txtvalue);
            // Clamps at zero. Example: 50 minus 100 gives 0, which setValues then shows with the
            // congratulations image.
            pointVal = Math.max(pointVal - key, 0);
            setPoints(pointVal);
            setValues();
        }

        eggBreak(txtvalue);
    }



    /**
     * This one-argument overload is the activity's own string lookup. The two-argument call inside
     * it is Context's method that returns the preferences file.
     */
    public String getSharedPreferences(String key){
        SharedPreferences pref = this.getSharedPreferences(PREF, MODE_PRIVATE);
        return pref.getString(key, null);
    }

    @Override
    public void onBackPressed() {
        if(subLayoutShown){
            secondaryLayout.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
        }

        // The exit prompt appears whenever the home layout is visible.
        if(homeLayout.getVisibility() == View.VISIBLE){

            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_dialog)
                    .setTitle("Exit")
                    .setMessage("Do you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                            launcherIntent.addCategory(Intent.CATEGORY_HOME);
                            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(launcherIntent);
                            finish();
                            // After sending the user to the launcher and finishing, the process is
                            // ended, which also stops any queued Handler work.
                            System.exit(0);
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_egg:
                eggClicked(1,true);
                break;
            case R.id.img_100pts :
                hundredPointsCalled(1,hundredPointsImage,"TIME_100_1");
                break;
            case R.id.img_1000pts:
                thousandPointsCalled(1,thousandPointsImage,"TIME_1000_1");
                break;
            case R.id.img_100pts_ :
                hundredPointsCalled(2,hundredPointsImage2,"TIME_100_2");
                break;
            case R.id.img_1000pts_ :
                thousandPointsCalled(2,thousandPointsImage2,"TIME_1000_2");
                break;
            case R.id.imgcong :
                gotoFormScreen();
                break;
            case R.id.btn_Menu:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.btn_sound:
                soundToggle();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        btnOnClick();
    }

    /**
     * Stops both loops so no runnable touches views after destroy, then releases the rewarded ad
     * if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adsPointsHandler !=null){
            adsPointsHandler.removeCallbacksAndMessages(null);
        }
        if(handlerAd !=null){
            handlerAd.removeCallbacksAndMessages(null);
        }
        if(mAd !=null){
            mAd.destroy(this);
        }
    }

    /**
     * Home starts a fresh copy of this activity. The drawer closes after every item, and returning
     * true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.home:
                Intent homeIntent = new Intent(this, Home_Activity.class);
                startActivity(homeIntent);
                overridePendingTransition(0, 0);
                break;
            case R.id.rateus:
                // The market: scheme opens the store app; the catch below covers devices without
                // one.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No market app installed: fall back to the web store page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Checkout this app at - " + "https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.tc:
                Intent tcIntent = new Intent(this,Terms_Activity.class);
                startActivity(tcIntent);
                overridePendingTransition(0, 0);
                break;

            case R.id.privacy:
                Intent privacyIntent = new Intent(this,Privacy_Activity.class);
                startActivity(privacyIntent);
                overridePendingTransition(0, 0);
                break;


        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Stops both loops while the screen is hidden; onResume restarts them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(adsPointsHandler !=null){
            adsPointsHandler.removeCallbacksAndMessages(null);
        }
        if(handlerAd !=null){
            handlerAd.removeCallbacksAndMessages(null);
        }
    }

    /**
     * checkValue runs again here so a reset flag set while the screen was away is applied on
     * return. Both loops then restart from zero delay offset.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkValue();
        callHandler();
        callToIntrestialHandler();
    }

    /**
     * Pays the 1000-point reward, then hides the tile saved in pendingRewardImage. rewardEarned
     * suppresses the "Sorry" dialog when the video closes.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        rewardEarned = true;
        displayPointsDialog(REWARD_VIDEO_POINT);
        eggClicked(REWARD_VIDEO_POINT,false);
        pendingRewardImage.setVisibility(View.GONE);
        callHandler();
    }

    /**
     * Shows "Sorry" only if no reward was recorded for this video. The flag is then reset so the
     * next video starts clear.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        if(!rewardEarned){
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_dialog)
                    .setTitle("Sorry!")
                    .setMessage("You have not viewed ads completely, Please try again after 3 min to get "+REWARD_VIDEO_POINT+" reward points.")
                    .setPositiveButton("Thank You", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        rewardEarned = false;
        callHandler();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        callHandler();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        callHandler();
    }

    /**
     * The video is shown as soon as it loads; the player covers the loading dialog, which is then
     * dismissed.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        mAd.show();
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        callHandler();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        callHandler();
    }

    @Override
    public void onRewardedVideoStarted() {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        callHandler();
    }

    /**
     * Plays the tap sound through a service, so playback does not depend on this activity's views.
     */
    public void playAudioEgg(){
        startService(new Intent(this, PlayAudioEgg.class));
    }

    /**
     * Every value, points or deadline, is stored as a decimal string, which getSharedPreferences
     * and Long.parseLong read back. apply saves in the background.
     */
    public void setSharedPreferences(long value,String keyWord){
        SharedPreferences pref = getSharedPreferences(PREF, MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putString(keyWord , Long.toString(value));

        editor.apply();
    }

}
