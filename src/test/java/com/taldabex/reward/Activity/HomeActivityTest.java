/*
 * Drives Home_Activity under Robolectric. The count is a string under POINTS in Home's
 * preferences, shown left-padded over seven TextViews; it starts at 1000000, and egg taps, ad
 * tiles and stored values move it. The main looper runs posted and delayed work only when a test
 * idles it or passes time, so stub ad loads, tile timers, the minute interstitial and the network
 * check fire where each test chooses. Several static helpers here are also used by
 * FormActivityTest.
 */
package com.taldabex.reward.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.reward.coin.pool.R;
import com.taldabex.reward.Services.PlayAudioEgg;
import com.taldabex.reward.Utils.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Read left to right by digits(), so a count of 4500 reads 0004500.
     */
    private static final int[] DIGITS = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7};

    @Before
    public void firstRun() {
        // isDone is static and one test sets it true; clearing it keeps that restart from leaking
        // into other tests.
        Singleton.isDone = false;
    }

    private static Home_Activity openHome() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    /**
     * commit writes before it returns, so the next read sees the value; the egg test shows that
     * Home rereads it on each tap, not only on open.
     */
    static void storePoints(String points) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Home_Activity.PREF, Context.MODE_PRIVATE)
                .edit().putString("POINTS", points).commit();
    }

    static String digits(Home_Activity home) {
        StringBuilder shown = new StringBuilder();
        for (int id : DIGITS) {
            shown.append(((TextView) home.findViewById(id)).getText());
        }
        return shown.toString();
    }

    /**
     * Moves the paused main looper's clock on and runs every task due by then, such as Home's
     * timers.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Idles afterwards, so whatever the button's handler posted has run before the caller checks.
     */
    static void click(int buttonId) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestTitle() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * The resource id that the view's current drawable was created from, used for the egg pictures
     * and the sound icon.
     */
    private static int drawableId(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Lets the drawer's slide finish: nothing draws under the host, so its scroll is stepped here. */
    private static void settle(DrawerLayout drawer) {
        // Twenty frames of 20 ms give the slide 400 ms, each step followed by computeScroll to
        // move it.
        for (int frame = 0; frame < 20; frame++) {
            pass(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline sets the active network to null, which makes Singleton.isNetworkAvailable return
        // false for anything that checks afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(online ? connectivity.getActiveNetworkInfo() : null);
    }

    /** No store app: only a browser answers, for the given web link; what nothing answers throws. */
    static void withoutStoreApp(String web) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void showsOneMillionOnFirstRunAndTheStoredCountLeftPaddedWhenReopened() {
        // With no stored count on first run the screen shows 1000000; a stored 4500 is padded to
        // seven digits.
        assertEquals("1000000", digits(openHome()));

        storePoints("4500");
        assertEquals("0004500", digits(openHome()));
    }

    @Test
    public void eggTapTakesOnePointAndStartsTheCrackSound() {
        Home_Activity home = openHome();
        home.findViewById(R.id.img_egg).performClick();

        // One tap takes 1 point and starts the crack-sound service.
        assertEquals("0999999", digits(home));
        assertEquals(PlayAudioEgg.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eggPictureStepsAtEachHundredThousandAndAtZeroWhereTapsTakeNothing() {
        Home_Activity home = openHome();
        View egg = home.findViewById(R.id.img_egg);
        int[] pictures = {R.drawable.ic_egg2, R.drawable.ic_egg3, R.drawable.ic_egg4, R.drawable.ic_egg5,
                R.drawable.ic_egg6, R.drawable.ic_egg7, R.drawable.ic_egg8, R.drawable.ic_egg9, R.drawable.ic_egg10};
        for (int step = 0; step < pictures.length; step++) {
            // Step 0 taps at 900000, leaving 899999 with ic_egg2, then at 899999, leaving 899998
            // with the same picture; step 8 starts at 100000 and reaches ic_egg10.
            storePoints(String.valueOf(900000 - 100000 * step));
            egg.performClick();
            assertEquals(pictures[step], drawableId(egg));
            storePoints(String.valueOf(899999 - 100000 * step));
            egg.performClick();
            assertEquals("between steps the picture stays", pictures[step], drawableId(egg));
        }

        // From 1 a tap reaches 0 and shows the congrats image; the next tap leaves 0 and keeps
        // ic_egg10.
        storePoints("1");
        egg.performClick();
        assertEquals("0000000", digits(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgcong).getVisibility());
        egg.performClick();
        assertEquals("0000000", digits(home));
        assertEquals(R.drawable.ic_egg10, drawableId(egg));
    }

    @Test
    public void soundButtonSwapsSpeakerAndMutedTapsStartNoSound() {
        Home_Activity home = openHome();
        View sound = home.findViewById(R.id.btn_sound);

        // The first press mutes: the icon turns to speaker_off and a tap starts no service; the
        // second press undoes both.
        sound.performClick();
        assertEquals(R.drawable.speaker_off, drawableId(sound));
        home.findViewById(R.id.img_egg).performClick();
        assertNull(shadowOf(home).getNextStartedService());

        sound.performClick();
        assertEquals(R.drawable.speaker_on, drawableId(sound));
        home.findViewById(R.id.img_egg).performClick();
        assertEquals(PlayAudioEgg.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void hundredPointTileTakesHundredAfterItsAdComesBackAfterThreeMinutesAndStopsAtZero() {
        Home_Activity home = openHome();
        View tile = home.findViewById(R.id.img_100pts_);

        // The tile shows a ProgressDialog while the rewarded video loads; idling runs the stub's
        // posted load answer, and its show() plays through to onRewarded, after which 100 is gone,
        // the dialog is closed, the tile is hidden and the congrats alert is up.
        tile.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(loading.isShowing());
        assertEquals("0999900", digits(home));
        assertEquals(View.GONE, tile.getVisibility());
        assertEquals("Congratulations! Redeem points successfully.", latestTitle());

        // Timed from the reward: the tile is still hidden at 2 min 58 s and back by 3 min 1 s.
        pass(Duration.ofMinutes(3).minusSeconds(2));
        assertEquals(View.GONE, tile.getVisibility());
        pass(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, tile.getVisibility());

        // Fewer points left than the tile takes: the count stops at 0.
        storePoints("50");
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0000000", digits(home));
        // 50 minus 100 would be negative; the count holds at 0 and the congrats image shows, as at
        // any 0.
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgcong).getVisibility());
    }

    @Test
    public void thousandPointTileTakesThousandOnRewardAndNothingWhenClosedEarly() {
        Home_Activity home = openHome();
        View tile = home.findViewById(R.id.img_1000pts_);

        tile.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0999000", digits(home));
        assertEquals(View.GONE, tile.getVisibility());
        assertEquals("Congratulations! Redeem points successfully.", latestTitle());
        // Still hidden after two minutes; this test sets no time for its return.
        pass(Duration.ofMinutes(2));
        assertEquals(View.GONE, tile.getVisibility());

        // The video service reports a close without a reward.
        home.findViewById(R.id.img_1000pts).performClick();
        // Called directly, before the pending load answer runs, so no onRewarded came first: a
        // Sorry! alert and an unchanged count.
        home.onRewardedVideoAdClosed();
        assertEquals("Sorry!", latestTitle());
        assertEquals("0999000", digits(home));
    }

    @Test
    public void everyMinuteInFrontAnInterstitialPlaysAndTakesNoPoints() {
        Home_Activity home = openHome();
        pass(Duration.ofSeconds(59));
        assertNull(ShadowDialog.getLatestDialog());

        pass(Duration.ofSeconds(1));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // The stub interstitial answers the load and plays through at once, so the loading dialog
        // has closed by the time of this check; the count is untouched and only this one dialog
        // has shown.
        assertFalse("the ad loaded and played", loading.isShowing());
        assertEquals("1000000", digits(home));
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The minute comes round while a video still loads: the video's dialog goes too.
        home.findViewById(R.id.img_1000pts).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        // Runs the minute's task now instead of waiting a minute; idling then lets the work it
        // posted settle.
        home.interstitialRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isShowing());
    }

    @Test
    public void bannerAndMediumRectangleShowOnlineAndHideWhenOffline() {
        Home_Activity online = openHome();
        // Each container's first child is its ad; in a fresh Home built offline, both children are
        // GONE.
        AdView banner = (AdView) ((ViewGroup) online.findViewById(R.id.adView)).getChildAt(0);
        AdView rectangle = (AdView) ((ViewGroup) online.findViewById(R.id.adView2_native)).getChildAt(0);
        assertEquals(AdSize.BANNER, banner.getAdSize());
        assertEquals(AdSize.MEDIUM_RECTANGLE, rectangle.getAdSize());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, rectangle.getVisibility());

        setOnline(false);
        Home_Activity offline = openHome();
        assertEquals(View.GONE, ((ViewGroup) offline.findViewById(R.id.adView)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) offline.findViewById(R.id.adView2_native)).getChildAt(0).getVisibility());
    }

    @Test
    public void connectionLostShowsOnceUntilOkAlsoAfterTheAppWasOnline() {
        openHome();
        pass(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());

        setOnline(false);
        // Within three seconds offline the alert is up, with one dialog shown in all.
        pass(Duration.ofSeconds(3));
        assertEquals("Connection Lost!", latestTitle());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        click(AlertDialog.BUTTON_POSITIVE);
        // After OK, still offline, a second alert comes within a second, so dismissing it does not
        // silence the check.
        pass(Duration.ofSeconds(1));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("Connection Lost!", latestTitle());
    }

    @Test
    public void drawerOpensFromMenuAndEachItemDoesItsJobAndClosesIt() {
        Home_Activity home = openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_Layout);
        home.findViewById(R.id.btn_Menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = home.findViewById(R.id.nav_view);
        String store = "details?id=" + home.getPackageName();
        for (int item : new int[] {R.id.home, R.id.rateus, R.id.share, R.id.tc, R.id.privacy}) {
            // The started activities are read newest first, so the checks below run in reverse of
            // these items: privacy, terms, share, rate, home.
            navigation.getMenu().performIdentifierAction(item, 0);
        }
        assertEquals(Privacy_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Terms_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + store));
        assertEquals("market://" + store, shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(Home_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // No store app: Rate us falls back to the web listing.
        String web = "http://play.google.com/store/apps/" + store;
        withoutStoreApp(web);
        navigation.getMenu().performIdentifierAction(R.id.rateus, 0);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void atZeroTheCongratsImageOpensTheForm() {
        storePoints("0");
        Home_Activity home = openHome();
        View congrats = home.findViewById(R.id.imgcong);
        // A stored 0 shows the congrats image as soon as Home opens, and tapping it opens the
        // form.
        assertEquals(View.VISIBLE, congrats.getVisibility());

        congrats.performClick();
        assertEquals(Form_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishedFormRestartsTheCountOnceAndClearsTheFlag() {
        storePoints("0");
        Singleton.isDone = true;
        ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
        Home_Activity home = controller.get();
        // Stored 0 with isDone true: the count starts again at 1000000 and the flag is cleared.
        assertEquals("1000000", digits(home));
        assertFalse(Singleton.isDone);

        home.findViewById(R.id.img_egg).performClick();
        // With the flag now false, pause and resume restart nothing, and a fresh Home reads the
        // saved 999999 from preferences.
        controller.pause().resume();
        assertEquals("0999999", digits(openHome()));
    }

    @Test
    public void backAsksToExitNoStaysAndYesGoesToTheLauncherAndEndsTheApp() {
        Home_Activity home = openHome();
        home.onBackPressed();
        assertEquals("Exit", latestTitle());
        // No closes the dialog and the activity keeps running.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        SecurityManager host = System.getSecurityManager();
        // checkExit throws, which turns System.exit into an exception this test can catch;
        // checkPermission allows everything else, including putting the host's manager back in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(AlertDialog.BUTTON_POSITIVE);
            fail("the app did not end");
        } catch (SecurityException exit) {
            // The exit status is 0; the HOME launcher start and finish both came before the exit
            // call, since the thrown exception ends the handler there.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(host);
        }
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }
}
