/*
 * Starts ExitActivity from an explicit intent and checks where each button leads: the developer
 * page, a support mail, the rating dialog, or back to MainActivity. Both the exit button and the
 * back key must finish the screen. The rating dialog's submit button branches on the star count:
 * three or fewer sends a feedback mail and leaves the dialog open, while four or more opens the
 * app's store listing and dismisses the dialog.
 */
package com.fenranor.voice.english.viewss.activities_u;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RatingBar;

import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the exit screen, started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private static ExitActivity start() {
        // setup runs the whole start-up sequence, so the buttons are laid out and clickable.
        return Robolectric.buildActivity(ExitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class)).setup().get();
    }

    /**
     * A support mail is ACTION_SENDTO on a bare "mailto:" URI. The recipient is carried in
     * EXTRA_EMAIL as a one-element array holding the support address.
     */
    private static void assertMailsSupport(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{AppConstantsKt.getSupportEmail()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void buttonsOpenDeveloperPageMailRatingAndBackToApp() {
        ExitActivity exit = start();
        exit.findViewById(R.id.more_apps).performClick();
        Intent page = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The developer page is opened as a view intent on the address from the app constants.
        assertEquals(AppConstantsKt.getDeveloperUrl(), page.getDataString());

        exit.findViewById(R.id.feedback).performClick();
        assertMailsSupport(shadowOf(exit).getNextStartedActivity());

        exit.findViewById(R.id.rate_us).performClick();
        // The latest dialog is the rating dialog just opened. Dismissing it keeps it from
        // lingering into the later steps.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.dismiss();

        exit.findViewById(R.id.back_to_app).performClick();
        // Back to app both starts MainActivity and finishes the exit screen.
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitButtonAndBackCloseTheScreen() {
        ExitActivity exit = start();
        exit.findViewById(R.id.exit_layout).performClick();
        assertTrue(exit.isFinishing());
        ExitActivity back = start();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void threeStarsOrFewerMailFeedbackAndMoreOpenTheStore() {
        ExitActivity exit = start();
        exit.findViewById(R.id.rate_us).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        RatingBar stars = rating.findViewById(R.id.rating_bar);
        // Three stars is the highest count that still counts as low, so it mails feedback and
        // keeps the dialog showing.
        stars.setRating(3);
        rating.findViewById(R.id.submit).performClick();
        assertMailsSupport(shadowOf(exit).getNextStartedActivity());
        assertTrue(rating.isShowing());

        // The same dialog is still open, so its star bar is reused. Four is the lowest count that
        // sends the user to the store.
        stars.setRating(4);
        rating.findViewById(R.id.submit).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + exit.getPackageName(), store.getDataString());
        assertFalse(rating.isShowing());
    }
}
