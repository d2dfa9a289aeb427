/*
 * Exercises the keyboard's voice typing under Robolectric. Each test binds a KeyboardHost with or
 * without the RECORD_AUDIO grant and an installed recognition service, then taps the mic key. It
 * then drives the shadow SpeechRecognizer by hand and checks the committed text, the popup's
 * visibility and status, the recognizer intent's language and any toast. SpeechDialog.closed is
 * static and so outlives a test, which is why an @After hook puts it back after every test.
 */
package com.fenranor.voice.english.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.fenranor.voice.english.viewss.activities_u.PermissonActivity;
import com.fenranor.voice.english.viewss.activities_u.SpeechDialog;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 14: the keyboard's mic button and the speech popup. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTypingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** SpeechDialog.closed is static: leave it as a fresh process has it. */
    @After
    public void closePopupFlag() {
        // Without this reset, a test that ends with the popup open would start the next test in
        // the open state.
        SpeechDialog.closed = true;
    }

    /** Binds the keyboard with RECORD_AUDIO granted and, when asked, a recognition service installed. */
    private KeyboardHost keyboard(boolean permission, boolean recognizer) {
        // A service answering RecognitionService.SERVICE_INTERFACE is what the platform looks for
        // when it checks whether recognition is available. Without one, the mic tap toasts
        // not_supported instead of listening.
        if (recognizer) {
            ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
            // addServiceIfNotPresent keeps a second registration of the same component from being
            // added twice.
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        }
        // Without the grant, the mic tap starts PermissonActivity rather than the popup, as the
        // second test shows.
        if (permission) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        return host;
    }

    /**
     * Idling after the click runs anything the click posted to the main looper, so the asserts see
     * its result.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        KeyboardHost.idle();
    }

    /**
     * The shadow is looked up from the service's current recognizer on each call, so it follows
     * the recognizer the service holds at that moment.
     */
    private static ShadowSpeechRecognizer recognizer(KeyboardHost host) {
        return shadowOf(host.service.speechRecognizer);
    }

    private static String status(KeyboardHost host) {
        return ((TextView) host.service.speechDialog.getContentView().findViewById(R.id.speech_status)).getText().toString();
    }

    @Test
    public void micListensInEnglishCommitsTopResultAndPopupButtonsType() {
        KeyboardHost host = keyboard(true, true);
        click(host.service.inputLayout, R.id.mic);

        assertTrue(host.service.speechDialog.isShowing());
        Intent listening = recognizer(host).getLastRecognizerIntent();
        assertEquals("en-US", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello there", "hello their")));
        recognizer(host).triggerOnResults(results);
        KeyboardHost.idle();
        // Only the first of the two results is committed, followed by one space: "hello there"
        // becomes "hello there ".
        assertEquals("hello there ", host.text());

        View popup = host.service.speechDialog.getContentView();
        click(popup, R.id.speech_period);
        click(popup, R.id.speech_comma);
        click(popup, R.id.speech_space);
        // The period, comma and space buttons each append one character: "hello there " + "." +
        // "," + " " gives "hello there ., ".
        assertEquals("hello there ., ", host.text());
        click(popup, R.id.speech_delete);
        // Delete removes one character, the trailing space.
        assertEquals("hello there .,", host.text());
        click(popup, R.id.speech_mic);
        // A different intent object shows the popup's mic button started a fresh listen rather
        // than leaving the old one.
        assertNotSame(listening, recognizer(host).getLastRecognizerIntent());
    }

    @Test
    public void micWithoutPermissionAsksItAndWithoutRecognizerToasts() {
        KeyboardHost host = keyboard(false, false);
        // With no permission, the tap starts PermissonActivity and the popup stays hidden.
        click(host.service.inputLayout, R.id.mic);
        Intent started = shadowOf(host.service).getNextStartedActivity();
        assertEquals(PermissonActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(host.service.speechDialog.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(host.service.inputLayout, R.id.mic);
        // Once permission is granted but no recognition service is installed, the tap toasts
        // not_supported.
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertFalse(host.service.speechDialog.isShowing());
        // A null last intent shows that listening was never started.
        assertNull(recognizer(host).getLastRecognizerIntent());
    }

    @Test
    public void recognitionErrorShowsErrorStatus() {
        KeyboardHost host = keyboard(true, true);
        click(host.service.inputLayout, R.id.mic);

        // ERROR_NO_MATCH must turn into the error_recogniz status while the popup stays up.
        recognizer(host).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);

        assertEquals(app.getString(R.string.error_recogniz), status(host));
        assertTrue(host.service.speechDialog.isShowing());
    }

    @Test
    public void arabicListensInArSaOnlineAndToastsOffline() {
        KeyboardHost host = keyboard(true, true);
        // Switching language first makes the next mic tap listen with the ar-SA tag instead of
        // en-US.
        click(host.service.inputLayout, R.id.btn_switch_language);
        click(host.service.inputLayout, R.id.mic);
        assertTrue(host.service.speechDialog.isShowing());
        assertEquals("ar-SA", recognizer(host).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // A second mic tap while the popup is showing closes it.
        click(host.service.inputLayout, R.id.mic);
        assertFalse(host.service.speechDialog.isShowing());

        // With no active network, the Arabic mic path refuses to open and toasts net_required; the
        // popup stays closed and the static flag reads true.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(host.service.inputLayout, R.id.mic);
        assertEquals(app.getString(R.string.net_required), ShadowToast.getTextOfLatestToast());
        assertFalse(host.service.speechDialog.isShowing());
        assertTrue(SpeechDialog.closed);
    }
}
