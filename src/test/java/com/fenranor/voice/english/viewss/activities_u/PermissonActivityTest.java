/*
 * Robolectric tests drive PermissonActivity through its microphone (RECORD_AUDIO) request. open()
 * brings up the screen, and a dialog appears unless the microphone is already granted.
 * allowAndAnswer taps Allow, checks that Android was asked for the microphone, then passes a grant
 * or a denial back through onRequestPermissionsResult. Each test then checks whether the activity
 * finished, showed a toast or opened the app's settings page. The main looper is idled after each
 * click and after each result so that work posted to the main thread runs before the asserts.
 */
package com.fenranor.voice.english.viewss.activities_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissonActivityTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    private static PermissonActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible, so any
        // dialog shown during start-up already exists when a test looks for it.
        return Robolectric.buildActivity(PermissonActivity.class, new Intent()).setup().get();
    }

    /** Taps Allow on the dialog and answers Android's request for the microphone. */
    private static void allowAndAnswer(PermissonActivity activity, boolean granted) {
        // Only works after open() has shown the dialog, since it takes the latest AlertDialog; a
        // test with no dialog would fail here on null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last requestPermissions call the activity made; checking entry 0 shows the
        // microphone is the permission that was asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MIC, request.requestedPermissions[0]);
        if (granted) {
            // The grant is recorded in the application before the callback, so any permission
            // check the activity makes while handling the result agrees with the answer given.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
        }
        // The request code is taken from the recorded request, so it matches whatever code the
        // activity asked with.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{MIC},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 7: without the microphone a non-cancelable dialog asks; Allow, granted: the screen closes. */
    @Test
    public void allowGrantedCloses() {
        PermissonActivity activity = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A non-cancelable dialog cannot be dismissed with Back or an outside tap, so the user has
        // to pick one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.audio_permission_dialoug_message), shadowOf(dialog).getMessage());
        assertFalse(activity.isFinishing());

        allowAndAnswer(activity, true);
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        // A grant closes the screen with no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    /** With the microphone already granted the screen closes at once, asking nothing. */
    @Test
    public void grantedClosesAtOnce() {
        // The grant is in place before open(), so the check at start-up already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MIC);
        assertTrue(open().isFinishing());
        // Null means no AlertDialog was built during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Cancel closes the screen without asking Android. */
    @Test
    public void cancelCloses() {
        PermissonActivity activity = open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Null means requestPermissions was never called, so Cancel skips Android's own prompt.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /** Denied (a rationale still to show): toast and close. */
    @Test
    public void deniedToastsAndCloses() {
        // Rationale true after a denial means Android would still ask again, so the activity
        // treats this as an ordinary denial rather than a permanent one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(MIC, true);
        PermissonActivity activity = open();
        allowAndAnswer(activity, false);
        assertEquals(activity.getString(R.string.permisson_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Denied for good (no rationale any more): this app's settings page opens. */
    @Test
    public void deniedForGoodOpensAppSettings() {
        // No rationale is set here, so after the denial shouldShowRequestPermissionRationale gives
        // false and the denial counts as permanent.
        PermissonActivity activity = open();
        allowAndAnswer(activity, false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // This is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the "package:" data
        // URI points it at this app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
