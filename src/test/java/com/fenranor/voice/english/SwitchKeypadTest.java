/*
 * Tests the choose step on its own for both results of the default-keyboard check. It also holds
 * checkBackDialog, which EnableKeypadTest reuses. Before each activity is built, the device's
 * keyboard state is set with EnableKeypadTest's static keyboards helper and its two
 * InputMethodInfo constants. The back helper presses back, clicks one button of the newest
 * AlertDialog and drains the main looper, so each call leaves the step in the state that button
 * produces.
 */
package com.fenranor.voice.english;

import static com.fenranor.voice.english.EnableKeypadTest.OTHER;
import static com.fenranor.voice.english.EnableKeypadTest.OURS;
import static com.fenranor.voice.english.EnableKeypadTest.app;
import static com.fenranor.voice.english.EnableKeypadTest.keyboards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.fenranor.voice.english.viewss.activities_u.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SwitchKeypadTest {

    @Test
    public void defaultKeyboard_opensMainActivityOnce() {
        keyboards(OURS, OTHER, OURS);
        ActivityController<SwitchKeypad> controller = Robolectric.buildActivity(SwitchKeypad.class, new Intent(app(), SwitchKeypad.class)).setup();
        SwitchKeypad choose = controller.get();
        // Both a resume and a focus gain happen here. The asserts below check that together they
        // start MainActivity once, not once per callback.
        controller.pause().resume();
        choose.onWindowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so null here means no second
        // start was queued.
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void unsetDefaultKeyboard_staysOnTheStep() {
        keyboards(OTHER, OTHER, OURS);
        // Clearing the setting leaves no default keyboard at all. The step must still stay put
        // without starting anything.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, null);
        SwitchKeypad choose = Robolectric.buildActivity(SwitchKeypad.class, new Intent(app(), SwitchKeypad.class)).setup().get();
        choose.onWindowFocusChanged(true);
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void back_asksBeforeLeaving() {
        keyboards(OTHER, OTHER, OURS);
        checkBackDialog(Robolectric.buildActivity(SwitchKeypad.class, new Intent(app(), SwitchKeypad.class)).setup().get());
    }

    /**
     * Returns the dialog so callers can check whether the click dismissed it. The assert fails at
     * once if back showed no dialog.
     */
    private static AlertDialog back(Activity step, int button) {
        step.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Lets work posted by the click run before the caller checks toasts, started activities or
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Back's dialog: No stays, Rate Us opens the store page (or toasts when nothing can), Yes closes. */
    static void checkBackDialog(Activity step) {
        assertFalse(back(step, AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(step.isFinishing());

        back(step, AlertDialog.BUTTON_NEUTRAL);
        Intent store = shadowOf(step).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), store.getDataString());

        // From here Robolectric starts only intents that some activity resolves. Nothing handles
        // the store link, so the same button must fall back to the toast.
        shadowOf(app()).checkActivities(true);
        back(step, AlertDialog.BUTTON_NEUTRAL);
        assertNull(shadowOf(step).getNextStartedActivity());
        // The expected text starts with a space and must match the toast exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertFalse(step.isFinishing());

        // Positive is tried last because it finishes the step.
        back(step, AlertDialog.BUTTON_POSITIVE);
        assertTrue(step.isFinishing());
    }
}
