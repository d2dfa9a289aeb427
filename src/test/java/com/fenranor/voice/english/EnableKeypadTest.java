/*
 * Drives the two-step keyboard setup through Robolectric. EnableKeypad waits until this app's
 * input method is enabled and then starts SwitchKeypad. SwitchKeypad waits until that keyboard is
 * the default and then starts MainActivity. The static keyboards helper rewrites the shadow
 * InputMethodManager lists and the secure default-input-method setting. The test calls it between
 * lifecycle calls to imitate the user acting in system settings. PickerShadow, installed by
 * @Config, counts picker requests; the static helpers and constants here are shared with
 * SwitchKeypadTest.
 */
package com.fenranor.voice.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.fenranor.voice.english.services.MyInputMethodService;
import com.fenranor.voice.english.viewss.activities_u.MainActivity;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public class EnableKeypadTest {
    /**
     * Built from the app's own package and the MyInputMethodService class, so its id names this
     * app's keyboard; OTHER is a keyboard from a different package.
     */
    static final InputMethodInfo OURS = new InputMethodInfo(app().getPackageName(), MyInputMethodService.class.getName(), "ours", null);
    static final InputMethodInfo OTHER = new InputMethodInfo("com.example.other", "com.example.other.Ime", "other", null);

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's keyboard state: which keyboards are enabled, and the default one. */
    static void keyboards(InputMethodInfo defaultIme, InputMethodInfo... enabled) {
        InputMethodManager imm = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both keyboards are installed in every state; only the enabled list and the default
        // change between calls.
        shadowOf(imm).setInputMethodInfoList(Arrays.asList(OURS, OTHER));
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(enabled));
        // Stores the default as the input method id. defaultIme must not be null, because getId is
        // called on it.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultIme.getId());
    }

    @Test
    public void setupSteps_enableThenChoose_opensMainActivity() {
        // OTHER is both the default and the only enabled keyboard, so the first step must not move
        // on.
        keyboards(OTHER, OTHER);
        ActivityController<EnableKeypad> enableStep = Robolectric.buildActivity(EnableKeypad.class, new Intent(app(), EnableKeypad.class)).setup();
        EnableKeypad enable = enableStep.get();
        assertNull("not enabled yet: stays", shadowOf(enable).getNextStartedActivity());

        enable.findViewById(R.id.enableButton).performClick();
        assertEquals(app().getString(R.string.selections), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(enable).getNextStartedActivity().getAction());

        // This app's keyboard becomes enabled while the activity is away in settings. pause then
        // resume imitates the user coming back, which is when the step moves on.
        keyboards(OTHER, OTHER, OURS);
        enableStep.pause().resume();
        Intent toSwitch = shadowOf(enable).getNextStartedActivity();
        assertEquals(SwitchKeypad.class.getName(), toSwitch.getComponent().getClassName());
        assertTrue(enable.isFinishing());

        // The intent that EnableKeypad started is reused to build SwitchKeypad.
        SwitchKeypad choose = Robolectric.buildActivity(SwitchKeypad.class, toSwitch).setup().get();
        assertNull("not the default yet: stays", shadowOf(choose).getNextStartedActivity());
        // PickerShadow.shown is static and keeps its value across tests, so it is zeroed just
        // before the click. The count then reflects this click only.
        PickerShadow.shown = 0;
        choose.findViewById(R.id.choosebtn).performClick();
        assertEquals(1, PickerShadow.shown);

        keyboards(OURS, OTHER, OURS);
        // No real picker window takes focus here, so onWindowFocusChanged is called directly, as
        // if focus returned after the picker closed.
        choose.onWindowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void back_asksBeforeLeaving() {
        keyboards(OTHER, OTHER);
        // Reuses the back-dialog checks from SwitchKeypadTest, since this step must also ask
        // before leaving.
        SwitchKeypadTest.checkBackDialog(Robolectric.buildActivity(EnableKeypad.class, new Intent(app(), EnableKeypad.class)).setup().get());
    }
}
