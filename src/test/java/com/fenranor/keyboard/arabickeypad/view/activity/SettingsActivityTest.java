/*
 * Robolectric tests of SettingsActivity that seed the default preferences through PrefsHelper,
 * open the activity, click its rows and switches, and then check stored values, switch states and
 * toasts together. JUnit makes a new instance per test and Robolectric a new application, so each
 * test starts with absent keys, which read false. Two tests cover the rule that autocompletion
 * depends on prediction.
 */
package com.fenranor.keyboard.arabickeypad.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.ViewIds;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import common.prefs.core.store.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());

    private SettingsActivity open() {
        // setup runs create, start and resume, so the switches already show the stored values when
        // it returns.
        return Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
    }

    private static boolean checked(SettingsActivity activity, int id) {
        // CompoundButton covers both CheckBox and Switch, so the check holds whichever one the
        // layout uses.
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Job 5: the rows show the stored values and each tap stores the change. */
    @Test
    public void rowsShowStoredValuesAndStoreEachChange() {
        // Only prefVibrate is stored, as true; the rest read false, so one tap on each row flips
        // vibrate to false and the other four to true.
        prefs.putBoolean("prefVibrate", true);
        SettingsActivity activity = open();
        assertTrue(checked(activity, ViewIds.vibrate_checkbox));
        assertFalse(checked(activity, ViewIds.sound_checkbox));
        assertFalse(checked(activity, ViewIds.prediction_checkbox));

        activity.findViewById(ViewIds.vibrate_layout).performClick();
        activity.findViewById(ViewIds.sound_layout).performClick();
        activity.findViewById(ViewIds.key_preview_layout).performClick();
        activity.findViewById(ViewIds.prediction_layout).performClick();
        // Prediction is turned on just before autocompletion, so the autocompletion tap is
        // accepted and no toast appears.
        activity.findViewById(ViewIds.autocompletion_layout).performClick();

        assertFalse(prefs.getBoolean("prefVibrate"));
        assertTrue(prefs.getBoolean("prefSound"));
        assertTrue(prefs.getBoolean("prefKeyPreview"));
        assertTrue(prefs.getBoolean("prefPrediction"));
        assertTrue(prefs.getBoolean("prefAutoComplate"));
        assertTrue(checked(activity, ViewIds.autocompletion_checkbox));
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Autocompletion stays off while prediction is off: stored on, it is shown off; the row and
     * the switch each refuse it with their own toast.
     */
    @Test
    public void autocompletionNeedsPrediction() {
        prefs.putBoolean("prefAutoComplate", true);
        SettingsActivity activity = open();
        // Stored true while prediction is absent, so setup shows it off and raises the
        // prediction_err toast.
        assertFalse(checked(activity, ViewIds.autocompletion_checkbox));
        assertEquals(string(R.string.prediction_err), ShadowToast.getTextOfLatestToast());

        activity.findViewById(ViewIds.autocompletion_layout).performClick();
        // The row refuses with autocompletion_erro, a different message from the one the switch
        // gives below.
        assertEquals(string(R.string.autocompletion_erro), ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, ViewIds.autocompletion_checkbox));

        // Cleared so the next assertion can see only the toast from the switch click.
        ShadowToast.reset();
        activity.findViewById(ViewIds.autocompletion_checkbox).performClick();
        assertEquals(string(R.string.prediction_err), ShadowToast.getTextOfLatestToast());
        assertFalse(checked(activity, ViewIds.autocompletion_checkbox));
    }

    /** Turning prediction off, by its switch or its row, turns autocompletion off and stores it. */
    @Test
    public void predictionOffClearsAutocompletion() {
        prefs.putBoolean("prefPrediction", true);
        prefs.putBoolean("prefAutoComplate", true);
        SettingsActivity activity = open();
        assertTrue(checked(activity, ViewIds.autocompletion_checkbox));
        // One tap on the prediction switch must write false to both keys, not just to
        // prediction's.
        activity.findViewById(ViewIds.prediction_checkbox).performClick();
        assertFalse(prefs.getBoolean("prefPrediction"));
        assertFalse(prefs.getBoolean("prefAutoComplate"));
        assertFalse(checked(activity, ViewIds.autocompletion_checkbox));

        prefs.putBoolean("prefPrediction", true);
        prefs.putBoolean("prefAutoComplate", true);
        // A fresh activity, so the row is tried from the same stored state the switch was.
        activity = open();
        activity.findViewById(ViewIds.prediction_layout).performClick();
        assertFalse(prefs.getBoolean("prefPrediction"));
        assertFalse(prefs.getBoolean("prefAutoComplate"));
        assertFalse(checked(activity, ViewIds.prediction_checkbox));
        assertFalse(checked(activity, ViewIds.autocompletion_checkbox));
    }

    /** Key preview and prediction changes set the change-setting flag; vibrate and sound do not. */
    @Test
    public void keyPreviewAndPredictionSetChangeSettingFlag() {
        // The flag key comes from the Kotlin constants; it starts absent, so it reads false.
        String flag = AppConstantsKt.getChangeSettingKey();
        SettingsActivity activity = open();
        activity.findViewById(ViewIds.vibrate_checkbox).performClick();
        activity.findViewById(ViewIds.sound_checkbox).performClick();
        assertFalse(prefs.getBoolean(flag));
        activity.findViewById(ViewIds.key_preview_checkbox).performClick();
        assertTrue(prefs.getBoolean(flag));
        assertTrue(prefs.getBoolean("prefKeyPreview"));

        // Cleared by hand so the prediction tap alone has to set it again.
        prefs.putBoolean(flag, false);
        activity.findViewById(ViewIds.prediction_checkbox).performClick();
        assertTrue(prefs.getBoolean(flag));
        assertTrue(prefs.getBoolean("prefPrediction"));
    }
}
