/*
 * Runs MainActivity under Robolectric with PickerShadow installed, whose static shown counter
 * records input-method picker showings. It checks where each button leads, the back-key exit
 * dialog, the first-run preference defaults and whether the app's keyboard counts as enabled.
 * Without RECORD_AUDIO the screen opens PermissonActivity on start, so tests that skip the grant
 * take that activity off the queue before checking anything else.
 */
package com.fenranor.voice.english.viewss.activities_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.fenranor.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.fenranor.voice.english.PickerShadow;
import com.fenranor.voice.english.Testing;
import com.fenranor.voice.english.services.MyInputMethodService;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen writes its first-run defaults into the default shared preferences read here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Idling after setup runs work posted during startup, such as the permission request,
        // before the test reads the started activities.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String next(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Explicit intents report their class name and implicit ones, such as the settings
        // intents, their action. An empty queue gives null.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private static String tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return next(main);
    }

    @Test
    public void mainScreen_buttonsOpenTheirScreens_andBackAsksBeforeExit() {
        MainActivity main = start().get();
        assertEquals("microphone missing", PermissonActivity.class.getName(), next(main));
        // userChangeSetting is unset on a first start, so both defaults are written as true.
        assertTrue(prefs.getBoolean("prefKeyPreview", false));
        assertTrue(prefs.getBoolean("prefPrediction", false));

        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, tap(main, R.id.btnEnableKeyboard));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, tap(main, R.id.step1));
        assertEquals(SettingsActivity.class.getName(), tap(main, R.id.btnSettings));
        assertEquals(ThemesActivity.class.getName(), tap(main, R.id.btnThemes));
        assertEquals(Testing.class.getName(), tap(main, R.id.more_options));
        // The counter is static, so it is zeroed here so that only this tap counts.
        PickerShadow.shown = 0;
        // step2 starts no activity; it shows the input-method picker once instead.
        assertNull(tap(main, R.id.step2));
        assertEquals(1, PickerShadow.shown);

        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel closes the exit dialog and keeps the screen. The second back press and Exit
        // finish it.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void defaults_writtenOnlyWhileChangeSettingFlagUnset() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // commit writes the flag synchronously, so it is in place before the activity reads it on
        // start.
        prefs.edit().putBoolean("userChangeSetting", true).commit();
        // With the microphone granted nothing is started, and a set flag leaves both defaults
        // unwritten.
        assertNull(next(start().get()));
        assertFalse(prefs.getBoolean("prefKeyPreview", false));
        assertFalse(prefs.getBoolean("prefPrediction", false));

        prefs.edit().putBoolean("userChangeSetting", false).commit();
        start();
        assertTrue(prefs.getBoolean("prefKeyPreview", false));
        assertTrue(prefs.getBoolean("prefPrediction", false));
    }

    @Test
    public void resumeAndFocus_trackEnabledDefaultKeyboard() {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodInfo ours = new InputMethodInfo(app.getPackageName(), MyInputMethodService.class.getName(), "ours", null);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ours));
        // The app's own keyboard is both enabled and the default, so isKeyboardEnabled must report
        // true.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours.getId());
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        assertTrue(main.isKeyboardEnabled());
        assertEquals(PermissonActivity.class.getName(), next(main));

        main.onWindowFocusChanged(true);
        // Advancing the clock 500 ms runs the check the focus change posted. As the default
        // keyboard still lacks the microphone, it asks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("default keyboard without microphone asks again", PermissonActivity.class.getName(), next(main));

        shadowOf(imm).setEnabledInputMethodInfoList(Collections.emptyList());
        // Pausing and resuming re-reads the enabled list, which is now empty, so the keyboard
        // counts as disabled.
        controller.pause().resume();
        assertFalse(main.isKeyboardEnabled());

        // Enabled, and no default keyboard set at all: the screen stays and asks nothing.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ours));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, null);
        controller.pause().resume();
        main.onWindowFocusChanged(true);
        // With the keyboard enabled but no default set, the focus check starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(next(main));
    }
}
