/*
 * Exercises the keyboard service end to end through KeyboardHost, which binds it to a real
 * EditText. It covers typing, suggestions, completions, themes, page switching, numpad and email
 * layouts, the enter key, delete, separators and live settings. Pages are compared by reference
 * with the service's own Keyboard fields, read by reflection. Keys are found by their first code
 * on the page shown. setUp clears static state left by earlier tests and runs AsyncTasks in place,
 * so the dictionary is loaded before typing starts. Each test then binds a field and presses keys
 * through the host, which idles the main looper after each key.
 */
package com.fenranor.voice.english.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.widget.TextView;

import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.Modelss.DictionaryModels;
import com.fenranor.voice.english.viewss.activities_u.SettingDashboardActivity;
import com.fenranor.voice.english.viewss.activities_u.SpeechDialog;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import common.prefs.core.store.PrefsHelper;

/** Jobs 11, 12 and 15: the keyboard service bound to text fields through KeyboardHost. */
@RunWith(RobolectricTestRunner.class)
public class MyInputMethodServiceTest {
    private static final int TEXT = InputType.TYPE_CLASS_TEXT;
    private final PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    private KeyboardHost host;

    @Before
    public void setUp() {
        // DictionaryModels and SpeechDialog.closed are static, left over from earlier tests: the
        // service loads raw/dict afresh, its AsyncTask run in place and its result posted.
        ReflectionHelpers.setStaticField(DictionaryModels.class, "instance", null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SpeechDialog.closed = true;
        // The main screen's first-run default.
        prefs.putBoolean("prefPrediction", true);
    }

    /**
     * Keeps the host in a field so the helpers below use the current service and text field.
     */
    private KeyboardHost bind(int inputType) {
        host = new KeyboardHost(inputType);
        return host;
    }

    private Keyboard shown() {
        return host.service.keyboardView.getKeyboard();
    }

    /** The service's own layout instance of that name (it tells layouts apart by reference). */
    private Keyboard page(String name) {
        return ReflectionHelpers.getField(host.service, name);
    }

    /**
     * Returns the first key on the shown page whose primary code matches, or null if there is
     * none. A later key with the same code is never reached.
     */
    private Keyboard.Key key(int code) {
        for (Keyboard.Key k : shown().getKeys()) {
            if (k.codes[0] == code) {
                return k;
            }
        }
        return null;
    }

    /** Presses the key of that code on the page shown. */
    private void press(int code) {
        // Fails with the code in the message when the shown page lacks that key, so onKey is never
        // sent a key the user could not reach.
        assertTrue("no key " + code, key(code) != null);
        host.key(code);
    }

    private int composingStart() {
        return BaseInputConnection.getComposingSpanStart(host.field.getText());
    }

    /**
     * The cast throws if the background is anything other than a ColorDrawable.
     */
    private int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void typingJob_keysTypeIntoTheField() {
        bind(TEXT);
        assertEquals(0xFFCFD8DC, background(host.service.inputLayout));
        assertSame(page("engKeyboard"), shown());
        assertTrue(host.service.keyboardView.isShifted());
        // The language button names the language it switches to: Arabic while English is shown,
        // ENG while Arabic is shown.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.label_arabic),
                host.service.languageButton.getText().toString());
        assertEquals(View.VISIBLE, host.service.topButtons.getVisibility());

        host.type("Hello world");

        assertEquals("Hello world", host.text());
    }

    @Test
    public void suggestionsJob_stripOffersDictionaryWordsAndTapCommitsOne() {
        bind(TEXT);
        // Prediction is on from setUp, so the typed letters form a composing word, and the strip
        // is filled from it.
        host.type("Wor");

        assertEquals(View.VISIBLE, host.service.predictionList.getVisibility());
        // completions holds the words behind the strip. Every entry shares the typed prefix, and
        // the dictionary's case is kept, as "World" shows.
        assertTrue(host.service.completions.contains("World"));
        for (String word : host.service.completions) {
            assertTrue(word, word.startsWith("Wor"));
        }
        // The IME window is not shown here: lay the input view out so the strip makes its rows.
        View input = host.service.inputLayout;
        input.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, 1080, input.getMeasuredHeight());
        // Row 0 holds "Word", the first match offered for "Wor".
        TextView first = host.service.predictionList.getChildAt(0).findViewById(R.id.words);
        assertEquals("Word", first.getText().toString());

        first.performClick();
        KeyboardHost.idle();

        // The tapped suggestion replaces the composing word and is followed by a space; a
        // composingStart of -1 shows that no composing span is left.
        assertEquals("Word ", host.text());
        assertEquals(-1, composingStart());
    }

    @Test
    public void completionModeRowCommitsTheEditorsCompletionOnly() {
        // TYPE_TEXT_FLAG_AUTO_COMPLETE marks a field that supplies its own completions.
        bind(TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        // The field takes a completion as an AutoCompleteTextView does: it replaces the word.
        ((InputMethod) host.service.onCreateInputMethodInterface()).restartInput(
                new InputConnectionWrapper(host.field.onCreateInputConnection(host.editorInfo), false) {
                    @Override
                    public boolean commitCompletion(CompletionInfo completion) {
                        // commitText replaces the composing "Wo", so the field ends as "World" and
                        // not "WoWorld".
                        return commitText(completion.getText(), 1);
                    }
                }, host.editorInfo);
        // Completion mode is a fullscreen field's, and onDisplayCompletions shows the IME window:
        // the test host has neither, so the service is given the state they leave.
        ReflectionHelpers.setField(host.service, "completionMode", true);
        // One CompletionInfo with id 1 and position 0, the entry that pickCandidate(0) selects.
        ReflectionHelpers.setField(host.service, "completionInfos", new CompletionInfo[]{new CompletionInfo(1, 0, "World")});
        host.type("Wo");

        // In completion mode, index 0 commits completionInfos[0] through commitCompletion rather
        // than a dictionary word.
        host.service.pickCandidate(0);
        KeyboardHost.idle();

        assertEquals("World", host.text());
    }

    @Test
    public void themesJob_storedThemeBuildsItsInputView() {
        // The theme is stored before binding, so the very first input view is built for theme 5.
        prefs.putInt(AppConstantsKt.getThemeKey(), 5);
        bind(TEXT);

        // KeyboardTheme5's background: input_5 is the view shown.
        assertEquals(0xFF4A148C, background(host.service.inputLayout));
        assertEquals(0xFF4A148C, background(host.service.keyboardView));
    }

    @Test
    public void shiftCycleOnEnglish() {
        bind(TEXT);
        // The field starts shifted. One shift press turns shift off on the same page, a second
        // press moves to the caps page, and a letter there drops back to lower case.
        press(-1);
        assertSame(page("engKeyboard"), shown());
        assertFalse(host.service.keyboardView.isShifted());

        press(-1);
        assertSame(page("engCapsKeyboard"), shown());
        press('A');
        assertSame(page("engKeyboard"), shown());

        press(-1);
        // After -1 and then -11, the shift page is shown. Unlike caps, it stays through a letter
        // until -12 returns to the plain English page.
        press(-11);
        assertSame(page("engShiftKeyboard"), shown());
        press('B');
        assertSame(page("engShiftKeyboard"), shown());
        press(-12);
        assertSame(page("engKeyboard"), shown());
        // Both letters are committed in upper case: 'A' from the caps page and 'B' from the shift
        // page.
        assertEquals("AB", host.text());
    }

    @Test
    public void languageButtonAndOneShotArabicShift() {
        bind(TEXT);
        // Each tap toggles between English and Arabic and stores the choice under INPUT_LANGUAGE:
        // 0 after moving to Arabic, 1 after moving back.
        host.service.languageButton.performClick();
        assertSame(page("arabicKeyboard"), shown());
        assertEquals(0, prefs.getInt("INPUT_LANGUAGE"));
        assertEquals("ENG", host.service.languageButton.getText().toString());

        // -100 shifts for one letter only: after 0x623 is typed, the plain Arabic page returns.
        press(-100);
        assertSame(page("arabicShiftKeyboard"), shown());
        press(0x623);
        assertSame(page("arabicKeyboard"), shown());
        assertEquals("\u0623", host.text());

        host.service.languageButton.performClick();
        assertSame(page("engKeyboard"), shown());
        assertEquals(1, prefs.getInt("INPUT_LANGUAGE"));
    }

    @Test
    public void numericFieldsGetTheNumpad() {
        // startField binds a new field, so the page is chosen again for the phone, datetime and
        // number classes, and each gets the numpad.
        bind(InputType.TYPE_CLASS_PHONE);
        assertSame(page("numpadKeyboard"), shown());
        host.startField(InputType.TYPE_CLASS_DATETIME, 0);
        assertSame(page("numpadKeyboard"), shown());
        host.startField(InputType.TYPE_CLASS_NUMBER, 0);
        assertSame(page("numpadKeyboard"), shown());
        host.type("12");
        assertEquals("12", host.text());
    }

    @Test
    public void emailFieldsGetEmailLayoutsAndDomainKeys() {
        bind(TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        assertSame(page("engEmailKeyboard"), shown());
        // Codes -54 through -46, nine keys in all, must each be on the email page.
        for (int code = -54; code <= -46; code++) {
            assertTrue("domain key " + code, key(code) != null);
        }
        host.type("me");
        // -46 adds a domain ending after "me", giving "me.com", and later letters follow it.
        press(-46);
        host.type("x");
        // The cursor is left after the domain.
        assertEquals("me.comx", host.text());

        press(-1);
        assertSame(page("engCapsEmailKeyboard"), shown());
        // -14 switches language but keeps the email variant, so the Arabic email page still has
        // domain key -53.
        press(-14);
        assertSame(page("arabicEmailKeyboard"), shown());
        assertTrue(key(-53) != null);
    }

    @Test
    public void enterRunsTheFieldActionOrTypesANewline() {
        bind(TEXT);
        // Each row pairs an editor action with the label string the enter key (code 10) must show
        // for it.
        int[][] actions = {
                {EditorInfo.IME_ACTION_GO, R.string.label_go_key},
                {EditorInfo.IME_ACTION_SEARCH, R.string.label_search_key},
                {EditorInfo.IME_ACTION_SEND, R.string.label_send_key},
                {EditorInfo.IME_ACTION_NEXT, R.string.label_next_key}};
        for (int[] action : actions) {
            host.startField(TEXT, action[0]);
            // A one-slot array lets the lambda record the action id; -1 means no action ran.
            int[] performed = {-1};
            host.field.setOnEditorActionListener((v, id, event) -> {
                performed[0] = id;
                return true;
            });
            assertEquals(RuntimeEnvironment.getApplication().getString(action[1]), key(10).label.toString());
            host.type("hi");
            press(10);
            assertEquals(action[0], performed[0]);
            // Running the action types no newline, so the field keeps just "hi".
            assertEquals("hi", host.text());
        }

        // A multi-line field with no action gets a newline from enter instead.
        host.startField(TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0);
        host.type("hi");
        press(10);
        assertEquals("hi\n", host.text());
    }

    @Test
    public void deleteShortensTheComposedWordElseTheText() {
        bind(TEXT);
        host.type("Wor");
        // While a word is composing, delete shortens the word and the suggestions are recomputed
        // for "Wo".
        press(-5);
        assertEquals("Wo", host.text());
        assertTrue(host.service.completions.contains("Would"));
        press(-5);
        press(-5);
        assertEquals("", host.text());
        // Once the word is gone the composing buffer is empty, so a later delete acts on the
        // field's text.
        assertEquals(0, host.service.composingWord.length());

        // The space commits "xq", so the next delete removes the space from the committed text.
        host.type("xq ");
        press(-5);
        assertEquals("xq", host.text());
    }

    @Test
    public void separatorCommitsTheWordOrWithAutocompletionTheFirstSuggestion() {
        bind(TEXT);
        // Autocompletion is off at first, so the comma commits "wor" exactly as typed.
        host.type("wor,");
        assertEquals("wor,", host.text());

        // With autocompletion on and a fresh field, the comma commits the first suggestion for
        // "wor", which is "word", followed by the comma.
        prefs.putBoolean("prefAutoComplate", true);
        host.startField(TEXT, 0);
        host.type("wor,");
        assertEquals("word,", host.text());
    }

    @Test
    public void settingsChangedInTheAppReachTheRunningKeyboard() {
        bind(TEXT);
        host.type("a");
        // 0 shows that "a" is composing while prediction is on.
        assertEquals(0, composingStart());
        press(' ');

        // The setting changes while the keyboard stays bound. Letters typed after the idle are
        // committed directly, leaving no composing span.
        prefs.putBoolean("prefPrediction", false);
        KeyboardHost.idle();
        host.type("bc");

        assertEquals("a bc", host.text());
        assertEquals(-1, composingStart());
    }

    @Test
    public void themeChangeRebuildsAtNextFieldAndTopButtonsOpenTheDashboard() {
        bind(TEXT);
        // The first input view is kept so it can be compared by reference.
        View first = host.service.inputLayout;
        assertEquals(View.GONE, first.findViewById(R.id.flAdContainer).getVisibility());
        prefs.putInt(AppConstantsKt.getThemeKey(), 5);
        KeyboardHost.idle();
        // A theme change takes effect only at the next field, so the view stays the same object
        // until startField.
        assertSame(first, host.service.inputLayout);

        host.startField(TEXT, 0);
        assertNotSame(first, host.service.inputLayout);
        assertEquals(0xFF4A148C, background(host.service.inputLayout));
        assertEquals(View.GONE, host.service.inputLayout.findViewById(R.id.flAdContainer).getVisibility());

        // Both top buttons must start the settings dashboard. getNextStartedActivity removes each
        // intent it returns, so each check sees only its own button's start.
        for (int button : new int[]{R.id.btn_settings, R.id.btn_theme}) {
            host.service.rootLayout.findViewById(button).performClick();
            assertEquals(SettingDashboardActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }
}
