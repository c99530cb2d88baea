/*
 * Drives Form_Activity under Robolectric: the blank-field checks, the confirm path that sends Home
 * a winner start, the banner hiding offline, and the rate button's store and web links. It borrows
 * HomeActivityTest's static helpers for dialogs, stored points, connectivity and the package
 * manager, so changing those helpers touches both classes.
 */
package com.taldabex.reward.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.reward.coin.pool.R;
import com.taldabex.reward.Utils.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest {

    private Form_Activity form;

    @Before
    public void openForm() {
        // The flag is static and can carry over from an earlier test in the same run; left true,
        // the Home built later would restart its count for that reason alone.
        Singleton.isDone = false;
        form = Robolectric.buildActivity(Form_Activity.class).setup().get();
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    private void submit(String name, String paytm, String email) {
        field(R.id.edt_name).setText(name);
        field(R.id.edt_paytm_no).setText(paytm);
        field(R.id.edt_email_id).setText(email);
        form.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void firstEmptyFieldGetsTheErrorAndFocusAndNothingIsSubmitted() {
        int[] fields = {R.id.edt_name, R.id.edt_paytm_no, R.id.edt_email_id};
        // Row i leaves only field i blank; row 0 leaves all three blank, so only the first of
        // several blanks may get the error, and the entries of spaces show that blanks are judged
        // after trimming.
        String[][] entries = {{"  ", "", ""}, {"Asha", " ", "asha@mail.example"}, {"Asha", "9876543210", " "}};
        for (int empty = 0; empty < fields.length; empty++) {
            for (int id : fields) {
                field(id).setError(null);
            }
            submit(entries[empty][0], entries[empty][1], entries[empty][2]);
            for (int other = 0; other < fields.length; other++) {
                EditText edit = field(fields[other]);
                // Error and focus go together and only on the blank field: for empty = 1, paytm
                // has both, and name and email have neither.
                assertEquals(other == empty, edit.getError() != null);
                assertEquals(other == empty, edit.isFocused());
            }
        }
        // No dialog ever showed, so no round got past the checks, and back stays disabled until a
        // form is confirmed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(form.findViewById(R.id.btn_Back).isEnabled());
    }

    @Test
    public void filledFormThanksThenOpensHomeAsWinnerWhichRestartsTheCount() {
        View back = form.findViewById(R.id.btn_Back);
        submit("Asha", "9876543210", "asha@mail.example");
        assertEquals("Thank You!", HomeActivityTest.latestTitle());

        // Confirming the thank-you dialog enables back and starts Home with the extra winner set
        // to winner.
        HomeActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(back.isEnabled());
        Intent winner = shadowOf(form).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), winner.getComponent().getClassName());
        assertEquals("winner", winner.getStringExtra("winner"));

        // The stored count is 0, yet Home shows 1000000, so this start restarts the count.
        HomeActivityTest.storePoints("0");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, winner).setup().get();
        assertEquals("1000000", HomeActivityTest.digits(home));

        back.performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerHidesWhenOffline() {
        assertEquals(View.VISIBLE, ((ViewGroup) form.findViewById(R.id.adView)).getChildAt(0).getVisibility());

        HomeActivityTest.setOnline(false);
        Form_Activity offline = Robolectric.buildActivity(Form_Activity.class).setup().get();
        assertEquals(View.GONE, ((ViewGroup) offline.findViewById(R.id.adView)).getChildAt(0).getVisibility());
    }

    @Test
    public void rateAppOpensTheStoreOrTheWebListingWhenNoStoreApp() {
        String store = "details?id=" + form.getPackageName();
        View rate = form.findViewById(R.id.btn_rate_app);
        rate.performClick();
        assertEquals("market://" + store, shadowOf(form).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/" + store;
        // Market links now resolve to nothing and throw, so the second click must fall back to the
        // web listing.
        HomeActivityTest.withoutStoreApp(web);
        rate.performClick();
        assertEquals(web, shadowOf(form).getNextStartedActivity().getDataString());
    }
}
