package com.fenranor.voice.english.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.Modelss.DictionaryModels;
import com.fenranor.voice.english.utils.CaseUtils;
import com.fenranor.voice.english.utils.PermissionUtils;
import com.fenranor.voice.english.viewss.activities_u.PermissonActivity;
import com.fenranor.voice.english.viewss.activities_u.SettingDashboardActivity;
import com.fenranor.voice.english.viewss.activities_u.SpeechDialog;
import com.fenranor.voice.english.viewss.customView_u.CandidatesView;
import com.fenranor.voice.english.viewss.customView_u.MyLatinKeyboardView;
import com.fenranor.voice.english.viewss.customView_u.LatinKeyboard;
import com.fenranor.voice.english.viewss.emojicons_u.EmojiView;
import com.fenranor.voice.english.viewss.emojicons_u.EmojiPopup;
import com.fenranor.voice.english.viewss.emojicons_u.emoji.EmojiTheme;
import com.fenranor.voice.english.viewss.emojicons_u.emoji.Emojicon;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;
import common.prefs.core.store.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MyInputMethodService extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Static, so it is shared by every instance of the service; onCreate appends thirteen common
     * English words to it each time it runs.
     */
    private static final List<String> commonWords = new ArrayList<>();
    /**
     * Labelled with the language it switches to: eng_ime while language is 0, label_arabic while
     * language is 1.
     */
    public Button languageButton;
    private LatinKeyboard engCapsEmailKeyboard;
    private LatinKeyboard engKeyboard;
    private LatinKeyboard engEmailKeyboard;
    private LatinKeyboard urduSymbolsKeyboard;
    private LatinKeyboard symbolsEng2Keyboard;
    private LatinKeyboard arabicShiftKeyboard;
    private LatinKeyboard engCapsKeyboard;
    private LatinKeyboard engShiftKeyboard;
    private LatinKeyboard engShiftEmailKeyboard;
    private LatinKeyboard symbolsArabicAltKeyboard;
    /**
     * Suggestions currently offered for composingWord; pickSuggestion and commitSuggestion index
     * into it, and updateCompletions replaces it with a new list on each keystroke.
     */
    List<String> completions;
    RelativeLayout topButtons;
    /**
     * Replaced each time onCreateInputView inflates a theme layout, so it must not be cached
     * elsewhere across a theme change.
     */
    public MyLatinKeyboardView keyboardView;
    private LatinKeyboard emojiKeyboard;
    private LatinKeyboard symbolsEngKeyboard;
    EmojiPopup emojiPopup;
    SpeechDialog speechDialog;
    private LatinKeyboard numpadKeyboard;
    SuggestionAdapter suggestionAdapter;
    RecyclerView predictionList;
    /**
     * Holds the TYPE_MASK_VARIATION bits of a text field, saved by onStartInput to detect email
     * and web edit fields.
     */
    int inputVariation = 0;
    private LatinKeyboard arabicKeyboard;
    private ImageView micButton;
    private LatinKeyboard symbolsArabic2Keyboard;
    private LatinKeyboard symbolsArabicKeyboard;
    private LatinKeyboard arabicEmailKeyboard;
    private LatinKeyboard arabicEmailKeyboard2;
    private LatinKeyboard pendingKeyboard;
    private LatinKeyboard fallbackKeyboard;
    private ImageView emoticonButton;
    private ImageView themeButton;
    private ImageView settingsButton;
    AdView adView;

    /**
     * Chosen by onStartInput and given the editor's imeOptions; the keyboard actually displayed is
     * set separately by updateKeyboard and the switch methods.
     */
    private LatinKeyboard currentKeyboard;
    private boolean autoCapitalize;
    /**
     * When true, updateShiftState and updateShiftFromEditor skip the cursor caps query and treat
     * auto-capitalisation as on.
     */
    private boolean capsEnabled;
    private boolean autoComplete;
    /**
     * True only for auto-complete fields in fullscreen mode; then onDisplayCompletions and the
     * pick methods use the editor's own CompletionInfo list instead of the dictionary.
     */
    private boolean completionMode;
    private boolean keyPreviewEnabled;
    private boolean predictionEnabled;
    private Intent recognizerIntent;
    private long metaState;
    /**
     * Mirrors the last shift state this class put on the English letter layout; updateShiftState
     * uses it to decide the state for an empty field.
     */
    private boolean shifted;
    /**
     * Set when a shift key shows an arabic shifted layout; the next letter in onKey calls
     * restoreArabicKeyboard first, so the shifted layout lasts for one character.
     */
    private boolean oneShotShift;
    /**
     * Characters that end the composing word in onKey, loaded from a string resource in onCreate;
     * isWordSeparator fails if called before that.
     */
    private String wordSeparators;
    /**
     * Separators that onKey still passes through commitLetter rather than committing directly, so
     * they get the same prediction handling as letters.
     */
    private String specialSeparators;
    private DictionaryModels dictionary;
    private List<String> predictions;
    private CandidatesView candidatesView;
    private String[][] wordChoices;
    /**
     * Display width at the last layout build; onInitializeInterface skips rebuilding all layouts
     * when getMaxWidth still returns this value.
     */
    private int maxWidth;
    private CompletionInfo[] completionInfos;
    boolean emailMode = false;
    public int language = 1;
    SharedPreferences preferences;
    /**
     * Theme number read from PrefsHelper; it selects the input layout and the button drawable and
     * colour, and only 0 to 13 are handled (other values make onCreateCandidatesView throw
     * IllegalStateException).
     */
    int layoutIndex;
    RelativeLayout menuLayout;
    Drawable buttonBackground;
    int textColor;
    /**
     * Time of the last backspace; handleBackspace gives no vibration or click when the next one
     * follows within 80 ms.
     */
    long lastKeyTime = 0;
    /**
     * Set to ADD_SPACE by pickSuggestion and pickCandidate so commitSuggestion adds a trailing
     * space after a tapped suggestion, then cleared.
     */
    private String pendingAction = "";
    /**
     * The word being typed, mirrored into the editor as composing text; it is emptied when a word
     * is committed, when the cursor jumps away, and at the start and end of input.
     */
    public StringBuilder composingWord = new StringBuilder();
    Context appContext;
    FrameLayout adContainer;
    FrameLayout adLayout;
    public LinearLayout inputLayout;
    public LinearLayout rootLayout;
    /**
     * Reset to false by every onCreateInputView and set true when the new banner loads;
     * updateAdVisibility does nothing while it is false.
     */
    Boolean adLoaded = false;
    /**
     * Theme index the current input view was built with; -1 means none has been built yet, and
     * onStartInputView rebuilds the view when it differs from layoutIndex.
     */
    int lastLayoutIndex = -1;
    /**
     * True for number, date and phone fields; then updateKeyboard shows the numpad, the symbol and
     * shift keys lead to the numpad, and the language button does nothing.
     */
    Boolean suggestionsHidden = false;
    RecognitionProgressView recognitionView;
    /**
     * Read once in onCreate from the default SharedPreferences; it selects the _fa variants of the
     * toast messages.
     */
    boolean isFarsi;
    /**
     * Result of SpeechRecognizer.isRecognitionAvailable at creation; the mic button shows a toast
     * instead of starting recognition when false.
     */
    boolean recognitionAvailable;
    /**
     * Guards the mic button so a second recognition is not started while one is marked as
     * listening.
     */
    public boolean listening = false;
    public SpeechRecognizer speechRecognizer;
    private SpeechRecognizer recognizer;
    EditorInfo editorInfo;
    private Vibrator vibrator;
    public boolean vibrateEnabled;
    public boolean soundEnabled;

    /**
     * The first call, seen by arabicKeyboard being null, builds every layout. Later calls rebuild
     * them all only when getMaxWidth reports a width different from maxWidth, and otherwise return
     * at once.
     */
    public void onInitializeInterface() {
        if (arabicKeyboard != null) {
            final int displayWidth = getMaxWidth();
            if (displayWidth == maxWidth) {
                return;
            }
            maxWidth = displayWidth;
        }

        arabicKeyboard = new LatinKeyboard(this, R.xml.qwerty_arb);

        arabicEmailKeyboard = new LatinKeyboard(this, R.xml.arabic_email);

        arabicShiftKeyboard = new LatinKeyboard(this, R.xml.qwerty_arb_c);

        arabicEmailKeyboard2 = new LatinKeyboard(this, R.xml.arabic_email2);

        symbolsArabicKeyboard = new LatinKeyboard(this, R.xml.symbols_arabic);

        symbolsArabic2Keyboard = new LatinKeyboard(this, R.xml.symbols_arabic2);

        urduSymbolsKeyboard = new LatinKeyboard(this, R.xml.urdu_symbols);

        symbolsEngKeyboard = new LatinKeyboard(this, R.xml.symbols_eng);

        symbolsEng2Keyboard = new LatinKeyboard(this, R.xml.symbols_eng2);
        numpadKeyboard = new LatinKeyboard(this, R.xml.keypad_num);
        engKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng);

        engEmailKeyboard = new LatinKeyboard(this, R.xml.eng_email);

        engCapsKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng_c);

        engCapsEmailKeyboard = new LatinKeyboard(this, R.xml.eng_c_email);
        engShiftKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng_shift);
        engShiftEmailKeyboard = new LatinKeyboard(this, R.xml.eng_shift_email);

        emojiKeyboard = new LatinKeyboard(this, R.xml.qwerty_emoji);

        // Built from the same XML as symbolsArabic2Keyboard but kept as a separate object, because
        // handleShiftKey and switchToSymbols tell layouts apart by identity and treat this one
        // differently.
        symbolsArabicAltKeyboard = new LatinKeyboard(this, R.xml.symbols_arabic2);

    }

    /**
     * Drops any composing word and resets the layout to arabic letters when the editor connection
     * ends.
     */
    public void onFinishInput() {
        super.onFinishInput();
        composingWord.setLength(0);
        refreshCandidates();
        // composingWord was emptied just above and refreshCandidates does not refill it, so this
        // always hides the candidates view and sets suggestionsHidden to true.
        if (composingWord.length() > 0) {
            setCandidatesViewShown(true);
            suggestionsHidden = false;
        } else {
            setCandidatesViewShown(false);
            suggestionsHidden = true;
        }

        currentKeyboard = arabicKeyboard;
        if (keyboardView != null) {
            // KeyboardView.closing dismisses any key popup or preview still open on the old field.
            keyboardView.closing();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popups exist only after onCreateInputView; the silent NullPointerException catch
        // covers a configuration change that arrives before that.
        try {
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
            if (speechDialog.isShowing()) {
                speechDialog.dismiss();
            }
        }catch (NullPointerException npe){
        }catch (Exception e){
            e.printStackTrace();
        }
        InputConnection ic = getCurrentInputConnection();
        // A word still being composed outside email mode is committed as final text before the
        // layout changes, so the rotation does not drop it; composingWord itself keeps its value.
        if (composingWord.length() > 0){
            if (!emailMode){
                showPredictions();
                if (ic != null) {
                    ic.commitText(composingWord, 1);

                }
            }else {
                hidePredictions();
            }
        }else {
            try {
                hidePredictions();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the strip around CandidatesView. As a side effect it sets buttonBackground and
     * textColor, which the language button and the suggestion rows use.
     */
    public View onCreateCandidatesView() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Only the wordsbar child of the inflated layout is returned, with the CandidatesView
        // added inside it.
        View outerLayout = inflater.inflate(R.layout.mylayout, null);
        LinearLayout layout = (LinearLayout) outerLayout.findViewById(R.id.wordsbar);

        candidatesView = new CandidatesView(this);
        candidatesView.setService(this);

        // The prediction strip is shown only while a word is being composed outside email mode; in
        // every other case the top buttons take its place.
        if (composingWord.length() > 0) {
            if (!emailMode){
                showPredictions();
            }else {
                hidePredictions();
            }
        }else {
            hidePredictions();
        }

        // Each theme index pairs a key background drawable with a text colour, used by the
        // language button and by the suggestion rows built later.
        switch (layoutIndex) {
            case 0: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn1);
                textColor = getResources().getColor(R.color.bg_color1);
                break;
            }
            case 1: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn2);
                textColor = getResources().getColor(R.color.black);
                break;
            }
            case 2: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn3);
                textColor = getResources().getColor(R.color.white);
                break;
            }
            case 3: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn4);
                textColor = getResources().getColor(R.color.white);
                break;
            }
            case 4: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn5);
                textColor = getResources().getColor(R.color.black);
                break;
            }
            case 5: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn6);
                textColor = getResources().getColor(R.color.white);
                break;
            }
            case 6: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn7);
                textColor = getResources().getColor(R.color.white);
                break;
            }
            case 7: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn8);
                textColor = getResources().getColor(R.color.White);
                break;
            }
            case 8: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn9);
                textColor = getResources().getColor(R.color.white);
                break;
            }
            case 9: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_10);
                textColor = getResources().getColor(R.color.white);
                break;
            }
            case 10: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn11);
                textColor = getResources().getColor(R.color.golden);
                break;
            }
            case 11: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_12);
                textColor = getResources().getColor(R.color.black);
                break;
            }
            case 12: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_13);
                textColor = getResources().getColor(R.color.black);
                break;
            }
            case 13: {
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_14);
                textColor = getResources().getColor(R.color.black);
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + layoutIndex);
        }
        // EmojiTheme keeps the theme in a static field so the emoji popup created later matches
        // the keyboard.
        EmojiTheme.themeIndex = layoutIndex;

        // Skipped when the input view has not yet looked up the button.
        if (languageButton != null){ languageButton.setBackground(buttonBackground);
            languageButton.setTextColor(textColor);}

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A weight of 0.5 lets the words bar share its parent's space with any sibling given a
        // weight.
        params.weight = 0.5f;
        layout.setLayoutParams(params);
        layout.addView(candidatesView);
        return layout;

    }

    /**
     * Any failure, such as a missing connectivity service, counts as offline;
     * startSpeechRecognition uses this to refuse language-0 recognition without a network.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ignored unless completionMode is on. Null entries are skipped, so a position in stringList
     * can differ from the index of the same completion in completionInfos, which pickSuggestion
     * uses.
     */
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (completionMode) {
            completionInfos = completions;
            if (completions == null) {
                showCandidateList(null, null, false, false);
                return;
            }
            List<String> stringList = new ArrayList<>();
            for (CompletionInfo ci : completions) {
                if (ci != null) {
                    stringList.add(ci.getText().toString());
                }
            }
            // showCandidateList only shows or hides the candidates area by whether the list is
            // empty; it does not fill the suggestion strip.
            showCandidateList(stringList, null, true, true);
        }
    }

    /**
     * Picks the layout and modes for a newly focused field; the view itself is switched later in
     * onStartInputView through updateKeyboard.
     */
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        editorInfo = attribute;

        composingWord.setLength(0);
        refreshCandidates();
        // metaState is kept on a restart of the same field, so a held hardware Shift or Alt
        // survives it.
        if (!restarting) {
            this.metaState = 0;
        }

        predictionEnabled = true;
        completionMode = false;
        completionInfos = null;

        // Only the class bits are compared, so text, number, date, phone and everything else go to
        // separate branches.
        switch (editorInfo.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT:
                suggestionsHidden = false;
                hidePredictions();
                currentKeyboard = language == 0 ? arabicKeyboard : engKeyboard;
                loadPredictionPref();
                inputVariation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                // An email-address field forces English; switchToEnglish does nothing until
                // keyboardView exists, so on the very first field only emailMode changes.
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    switchToEnglish(-15);
                    emailMode = true;
                } else {
                    emailMode = false;
                }
                if ((editorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // Editor-supplied completions are used only when the editor runs fullscreen.
                    completionMode = isFullscreenMode();
                }
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    // Web edit fields get an unshifted start through updateShiftFromEditor with
                    // false, instead of the empty-field rule in updateShiftState.
                    updateShiftFromEditor(editorInfo, false);
                } else {
                    updateShiftState(editorInfo);
                }
                break;
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                // Marks the field as numeric so updateKeyboard shows the numpad and the symbol
                // keys stay on it.
                suggestionsHidden = true;
                currentKeyboard = numpadKeyboard;
                break;

            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
                currentKeyboard = language == 0 ? arabicEmailKeyboard : engEmailKeyboard;
                emailMode = true;
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
                currentKeyboard = language == 0 ? arabicEmailKeyboard : engEmailKeyboard;
                emailMode = true;
                break;
            default:
                suggestionsHidden = false;
                hidePredictions();
                // emailMode keeps whatever value the previous field left, so the email layouts can
                // carry over into a field of an unlisted class.
                if (language == 0) {
                    currentKeyboard = emailMode ? arabicEmailKeyboard : !emailMode ? arabicKeyboard : null;
                } else {
                    currentKeyboard = emailMode ? engEmailKeyboard : !emailMode ? engKeyboard : null;
                }
                try {
                    updateShiftState(editorInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The editor's imeOptions are applied to the chosen layout object, so it must not be null
        // here.
        currentKeyboard.setImeOptions(getResources(), editorInfo.imeOptions);
    }

    /**
     * Requires onCreateInputView to have run, because emojiPopup and speechDialog are dereferenced
     * without null checks.
     */
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        this.editorInfo = editorInfo;
        if (emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
        if (speechDialog.isShowing()) {
            speechDialog.dismiss();
        }

        // These two calls act on the view built for the previous theme; if the theme changed,
        // onCreateInputView runs updateKeyboard again on the new view.
        updateAdVisibility();
        updateKeyboard();
        // The theme is reread on every show, so a change made in settings takes effect the next
        // time the keyboard opens.
        layoutIndex = PrefsHelper.getInstance(appContext).getInt(AppConstantsKt.getThemeKey());
        if (lastLayoutIndex != layoutIndex || lastLayoutIndex == -1) {
            // This means recreate Input View

            setInputView(onCreateInputView());
        }
        // Dismisses any key popup left over from the previous field.
        keyboardView.closing();
    }

    /**
     * Ends a one-shot shift: the next character goes back to the unshifted arabic layout for the
     * current mode.
     */
    private void restoreArabicKeyboard() {
        keyboardView.setKeyboard(emailMode ? arabicEmailKeyboard : arabicKeyboard);
        oneShotShift = false;
    }

    /**
     * Updates the keyboard based on input type
     */
    private void updateKeyboard() {
        // The length of the whole editor text decides the English start state; if the text cannot
        // be read it counts as 0, so an English field starts shifted.
        int length = 0;
        try {
            length = (this.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(),0).text.toString().length());
        } catch (Exception ignore) {

        }
        if (!suggestionsHidden) {
            if (language == 0) {
                languageButton.setText(R.string.eng_ime);
                if (emailMode) {
                    keyboardView.setKeyboard(arabicEmailKeyboard);
                    hidePredictions();
                } else {
                    keyboardView.setKeyboard(arabicKeyboard);
                }
            } else {
                languageButton.setText(R.string.label_arabic);
                if (emailMode) {
                    hidePredictions();
                    keyboardView.setKeyboard(engEmailKeyboard);
                    keyboardView.setShifted(false);
                    shifted = false;
                } else {
                    // A non-empty English field starts lowercase, while an empty one starts
                    // shifted so the first letter comes out capitalised.
                    if (length>0){
                        keyboardView.setKeyboard(engKeyboard);
                        keyboardView.setShifted(false);
                        shifted = false;
                    }else {
                        keyboardView.setKeyboard(engKeyboard);
                        keyboardView.setShifted(true);
                        shifted=true;
                    }
                }
            }
        } else {
            // In numeric fields the numpad is shown whatever the language, and only the button
            // label follows the language.
            if (language == 0) {
                languageButton.setText(R.string.eng_ime);

            } else {
                languageButton.setText(R.string.label_arabic);
            }
            keyboardView.setKeyboard(numpadKeyboard);
        }
    }

    /**
     * Gives up the composing word when the cursor leaves its end. For example, with "hel" composed
     * in the range 10 to 13, a tap at position 5 gives newSelStart 5, which is not 13, so the word
     * is cleared and finishComposingText leaves the typed text in place.
     */
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {

        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        try {
            if ((predictionEnabled || autoComplete)) {
                if ((composingWord.length() > 0) && (newSelStart != candidatesEnd
                        || newSelEnd != candidatesEnd)) {
                    // In email mode only the strip is hidden and composingWord keeps its value.
                    if (emailMode) {
                        hidePredictions();
                    } else {
                        showPredictions();
                        composingWord.setLength(0);
                        updatePredictions();
                        InputConnection ic = getCurrentInputConnection();
                        if (ic != null) {
                            ic.finishComposingText();
                        }
                    }
                } else if (composingWord.length() == 0) {
                    // When nothing is being composed, any cursor move hides the strip and brings
                    // back the top buttons.
                    hidePredictions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    public View onCreateInputView() {
        keyboardView = null;
        // Recording the theme here lets onStartInputView skip rebuilding until the theme
        // preference changes.
        lastLayoutIndex = layoutIndex;
        // Forces setupAdBanner to destroy the previous banner and request a new one for this view.
        adLoaded = false;
        // Every theme layout uses the same view IDs, so only the inflated layout differs between
        // cases.
        switch (layoutIndex) {
            case 0: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 1: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_1, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 2: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_2, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 3: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_3, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 4: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_4, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 5: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_5, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 6: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_6, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 7: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_7, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 8: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_8, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 9: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_9, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 10: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_10, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 11: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_11, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 12: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_12, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView =  rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }
            case 13: {
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_13, null);
                rootLayout = inputLayout.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLayout = (FrameLayout)inputLayout.findViewById(R.id.flAdContainer);
                break;
            }

        }
        keyboardView.setOnKeyboardActionListener(this);
        loadVibrateSoundPrefs();
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();
        // languageButton and keyboardView must both be set before updateKeyboard runs a few lines
        // below, because it uses both without null checks.
        languageButton = rootLayout.findViewById(R.id.btn_switch_language);

        predictionList = rootLayout.findViewById(R.id.prediction);
        predictionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        completions = new ArrayList<>();
        topButtons =  rootLayout.findViewById(R.id.buttons_top);
        updateKeyboard();
        setCandidatesView(onCreateCandidatesView());
        // Previews start off; onPress turns them on per key when the preference allows.
        keyboardView.setPreviewEnabled(false);
        if (language == 0){
            // The dialog is given the theme index and a language name, Urdu for language 0 and
            // English otherwise.
            speechDialog = new SpeechDialog(keyboardView, this, layoutIndex, "Urdu");
        }else {
            speechDialog = new SpeechDialog(keyboardView, this, layoutIndex, "English");
        }
        speechDialog.prepareSize();
        speechDialog.setSize(ViewGroup.LayoutParams.MATCH_PARENT,  keyboardView.getKeyboard().getHeight());
        emojiPopup = new EmojiPopup(keyboardView, this);
        emojiPopup.prepareSize();
        // The root layout has not been laid out yet, so its height here is 0; openEmojiPicker sets
        // the real size just before showing the popup.
        emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, rootLayout.getHeight());

        setupAdBanner();

        settingsButton = rootLayout.findViewById(R.id.btn_settings);
        menuLayout = rootLayout.findViewById(R.id.menuee);
        // Opening settings also closes the speech dialog, so recognition does not keep running
        // behind the settings screen.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
                if (!SpeechDialog.closed) {
                    speechDialog.reset();
                    listening = false;
                    speechDialog.dismiss();
                    SpeechDialog.closed = true;
                }
            }
        });

        micButton = (ImageView) rootLayout.findViewById(R.id.mic);
        micButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // First tap with the dialog open closes it. Without RECORD_AUDIO permission it
                // opens PermissonActivity with extra call=service instead, and the NEW_TASK flag
                // is needed because a service has no activity task. Otherwise recognition starts
                // when available and not already listening.
                if (!SpeechDialog.closed) {
                    speechDialog.dismiss();
                    SpeechDialog.closed = true;

                } else if (!PermissionUtils.hasPermissions(appContext, Manifest.permission.RECORD_AUDIO)) {
                    Intent intent = new Intent(MyInputMethodService.this, PermissonActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("call", "service");
                    startActivity(intent);
                } else {
                    if (!listening) {
                        try {
                            if (recognitionAvailable) {
                                SpeechDialog.closed = false;
                                startSpeechRecognition();
                            } else {
                                Toast toast = isFarsi ? Toast.makeText(appContext, R.string.not_supported_fa, Toast.LENGTH_SHORT) : Toast.makeText(appContext, R.string.not_supported, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast toast = isFarsi ? Toast.makeText(getApplicationContext(), R.string.not_supported_fa, Toast.LENGTH_SHORT) : Toast.makeText(getApplicationContext(), R.string.not_supported, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                }
            }
        });

        emoticonButton =  rootLayout.findViewById(R.id.btn_insert_emoticon);
        // This path stops the recognizer and its animation without dismissing the dialog, then
        // opens the emoji popup over it.
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpeechDialog.closed) {
                    speechDialog.reset();
                    listening = false;
                    speechRecognizer.stopListening();
                    recognitionView.stop();
                    SpeechDialog.closed = true;

                }
                openEmojiPicker();
            }
        });

        // The theme button also closes any open speech dialog before opening the dashboard
        // activity.
        themeButton =  rootLayout.findViewById(R.id.btn_theme);
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpeechDialog.closed) {
                    speechDialog.reset();
                    listening = false;
                    speechDialog.dismiss();
                    SpeechDialog.closed=true;
                }
                Intent intent = new Intent(getApplicationContext(), SettingDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Works only in non-numeric, non-email fields. A tap while the speech dialog is open only
        // closes the dialog. The English branch gives its own feedback because switchToEnglish
        // gives none, while switchToArabic does.
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!suggestionsHidden) {
                    if (!emailMode) {
                        if (!SpeechDialog.closed) {
                            speechDialog.reset();
                            listening = false;
                            speechDialog.dismiss();
                            SpeechDialog.closed = true;
                        } else {
                            if (language == 1) {
                                switchToArabic(-14);
                                languageButton.setText(R.string.eng_ime);
                            } else {
                                if (vibrateEnabled) {
                                    vibrateKey();
                                }
                                if (soundEnabled) {
                                    playClickSound(-15);
                                }
                                switchToEnglish(-15);
                                languageButton.setText(R.string.label_arabic);
                            }
                        }
                    }
                }
            }
        });
        return inputLayout;
    }

    /**
     * One AdView per input view. adLoaded is false after onCreateInputView, so each rebuild
     * destroys the old banner and creates and requests a new one.
     */
    private void setupAdBanner() {
        adContainer =  rootLayout.findViewById(R.id.flAdView);
        // After onCreateInputView this flag is false, so a new AdView replaces the old one, which
        // is destroyed first to release it.
        if (adLoaded) {
            updateAdVisibility();
        } else {
            if (adView != null) {
                adView.destroy();
            }
            adView = new AdView(this);
            adContainer.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner becomes visible only after a successful load, through
                    // updateAdVisibility.
                    adLoaded = true;
                    updateAdVisibility();
                }
            });
            adView.setAdUnitId(getString(R.string.banner));
            // The adaptive banner needs the width in dp: for example 1080 pixels at density 2.75
            // gives 392.7, truncated to 392.
            Display display = this.getWindow().getWindow().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    // The banner stays hidden in Google and system apps and in the listed packages
    private void updateAdVisibility() {

        if (adLoaded) {
            String packageName = getCurrentInputEditorInfo().packageName;
            if (packageName.contains("com.google") || packageName.contains("com.android")) {
                adLayout.setVisibility(View.GONE);
            } else {
                switch (packageName) {
                    case "com.niksoftware.snapseed":
                    case "com.chrome.beta":
                    case "com.chrome.canary":
                    case "com.googlecode.eyesfree.brailleback":
                    case "com.android.chrome":
                    case "com.area120.grasshopper":
                    case "com.chrome.dev":
                        adLayout.setVisibility(View.GONE);
                        return;
                    default:
                        adLayout.setVisibility(View.VISIBLE);
                        return;
                }
            }
        }
    }

    public void onPress(int primaryCode) {
        // The function keys listed here, Enter (10) and space (32) never show a preview, and a new function code
        // must be added here to stay preview-free. Other keys preview only when the preference is
        // on.
        if (primaryCode==-1||primaryCode==-2||primaryCode==-11||primaryCode==-12||primaryCode==-14||primaryCode==-17||primaryCode==-15||primaryCode==10||primaryCode==32||primaryCode==-100||primaryCode==-200||primaryCode==-16) {
            keyboardView.setPreviewEnabled(false);
        }else {
            try {
               if (keyPreviewEnabled){
                   keyboardView.setPreviewEnabled(true);
               }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Previews are cleared on every release, so a preview enabled in onPress lasts for that one
     * key only.
     */
    public void onRelease(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    public void swipeRight() {
        // Only meaningful for editor-supplied completions; otherwise a right swipe does nothing.
        if (completionMode) {
            pickFirstSuggestion();
        }
    }

    public void swipeLeft() {
        // A left swipe deletes through handleBackspace directly, skipping onKey's shift handling
        // for delete.
        handleBackspace(Keyboard.KEYCODE_DELETE);
    }

    public void swipeDown() {
        // Commits the composing word and hides the keyboard.
        closeKeyboard();
    }

    public void swipeUp() {
    }

    /**
     * Registered through PrefsHelper in onCreate; every change reloads all four flags, whatever
     * the key.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs,
                                          String key) {
        loadVibrateSoundPrefs();
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();
    }

    /**
     * Character.toChars turns a code point above U+FFFF into a surrogate pair, so emoji and other
     * supplementary characters are committed whole.
     */
    private void commitCodePoint(int codePoint) {
        getCurrentInputConnection()
                .commitText(new String(Character.toChars(codePoint)), 1);
    }

    /**
     * Handles hardware key presses. metaState tracks Shift and Alt across presses: handleKeyDown
     * updates it, getUnicodeChar applies it, and adjustMetaAfterKeypress clears one-shot
     * modifiers.
     */
    private boolean handleUnicodeKey(int keyCode, KeyEvent event) {
        try {
            metaState = MetaKeyKeyListener
                    .handleKeyDown(metaState, keyCode, event);
            int c = event.getUnicodeChar(MetaKeyKeyListener
                    .getMetaState(metaState));
            metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
            InputConnection ic = getCurrentInputConnection();
            // A key that yields no character, or no editor connection, returns false so the caller
            // leaves the event to the framework.
            if (c == 0 || ic == null) {
                return false;
            }
            // A dead key sets the COMBINING_ACCENT bit; masking it keeps only the accent
            // character.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            }
            if (composingWord.length() > 0) {
                if (!emailMode) {
                    showPredictions();
                    // The last composed character is tried as a dead accent with the new one; when
                    // getDeadChar returns a combined character, it replaces that last character.
                    final char accent = composingWord.charAt(composingWord.length() - 1);
                    int composed = KeyEvent.getDeadChar(accent, c);
                    if (composed != 0) {
                        c = composed;
                        composingWord.setLength(composingWord.length() - 1);
                    }
                } else {
                    hidePredictions();
                }
            } else {
                hidePredictions();
            }
            // Hardware characters go through onKey like on-screen keys, so separators, Enter and
            // prediction behave the same.
            onKey(c, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // handleBack lets the KeyboardView close an open popup before Back reaches the
                // framework.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Returning false leaves a hardware Enter to the framework and the editor.
                return false;
            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types the word "android"
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
            default:
                // Hardware characters are handled here only when prediction is on; otherwise the
                // framework handles them.
                if (predictionEnabled) {
                    if (handleUnicodeKey(keyCode, event)) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                // Backspace on a composed word outside email shortens the word through onKey(KEYCODE_DELETE)
                // instead of deleting editor text.
                if (composingWord.length() > 0) {
                    if (!emailMode) {
                        showPredictions();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    } else {
                        hidePredictions();
                    }
                } else {
                    hidePredictions();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a down and an up event with no meta state, so the editor sees one plain key press.
     */
    private void sendKeyPress(int keyCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Handles long presses with the same rules as onKeyDown.
     */
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                return false;
            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types the word "android"
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
            default:
                if (predictionEnabled) {
                    if (handleUnicodeKey(keyCode, event)) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                if (composingWord.length() > 0) {
                    if (!emailMode) {
                        showPredictions();
                        onKey(Keyboard.KEYCODE_DELETE, null);
                        return true;
                    } else {
                        hidePredictions();
                    }
                } else {
                    hidePredictions();
                }
                break;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Releases the meta keys that handleUnicodeKey tracked on key down, keeping metaState in
        // step.
        if (predictionEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode,
                    event);
        }

        return super.onKeyUp(keyCode, event);
    }

    private void commitKeyCode(int primaryCode) {
        switch (primaryCode) {
            // Enter goes out as a key event so the editor decides between a newline and its
            // action.
            case 10:
                sendKeyPress(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                // Digits are sent as key events, not text: '7' is 55, 55 minus 48 is 7, and
                // KEYCODE_0 plus 7 is KEYCODE_7.
                if (primaryCode >= 48 && primaryCode <= 57) {
                    sendKeyPress(primaryCode - 48 + KeyEvent.KEYCODE_0);
                } else {
                    // The cast to char keeps only the low 16 bits of the code.
                    getCurrentInputConnection().commitText(
                            String.valueOf((char) primaryCode), 1);
                }
        }
    }

    /**
     * Commits one key's character. Outside email and numeric fields with prediction on, letters
     * and digits are added to composingWord, while other characters first end the word and then
     * are committed.
     */
    public void commitLetter(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound(primaryCode);
        }

        // Upper-casing applies only while the view is shown and shifted: 'a' (97) becomes 'A'
        // (65).
        if (isInputViewShown()) {
            if (keyboardView.isShifted()) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }
        if (predictionEnabled) {
            try {
                if (!suggestionsHidden && !emailMode) {
                    if (composingWord.length() > 0) {
                        if (!emailMode) {
                            showPredictions();
                        } else {
                            hidePredictions();
                        }
                    } else {
                        hidePredictions();
                    }

                    if (isWordChar(primaryCode)) {

                        // Letters and digits only extend composingWord; the editor sees them as
                        // composing text set by updateCompletions.
                        composingWord.append((char) primaryCode);

                        try {
                            updateCompletions();
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        }
                    } else {
                        // A non-word character ends the word. With autoComplete on, the first
                        // suggestion replaces the typed word; otherwise the word is committed as
                        // typed. The character itself is committed after the word.
                        if (autoComplete) {
                            commitSuggestion(
                                    getCurrentInputConnection(), 0);
                        } else {
                            getCurrentInputConnection().commitText(
                                    composingWord, 1);
                        }
                        commitCodePoint(primaryCode);
                    }
                } else {
                    commitCodePoint(primaryCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            commitCodePoint(primaryCode);
        }
        // Email fields keep their shift state unchanged after each character.
        if (!emailMode) {

            updateShiftState(getCurrentInputEditorInfo());
        }
    }

    /**
     * Commits completions[i] in place of the composing text, or the typed word when the list has
     * no index i. For example, with ["hello", "help"] and i = 1, "help" is committed. With an
     * empty word or in email mode nothing is committed.
     */
    private void commitSuggestion(InputConnection ic, int i) {
        if ((composingWord.length() > 0) && (!emailMode)) {
            showPredictions();
            final CharSequence suggestion;
            if (completions != null && completions.size() > i) {
                suggestion = completions.get(i);
                // pendingAction and the literal are both compile-time constants and so the same
                // interned string, which lets this identity test match after a pick method sets
                // it.
                if (pendingAction == "ADD_SPACE") {
                    ic.commitText(suggestion + " ", 1);
                    pendingAction = "";
                } else
                    ic.commitText(suggestion, 1);
            } else {
                suggestion = composingWord;
                ic.commitText(suggestion, 1);
            }
            // Clearing the word before refreshCandidates makes it hide the candidates area.
            composingWord.setLength(0);
            refreshCandidates();
        } else {
            hidePredictions();
        }
    }

    /**
     * Called only from onKey with code 10, which is not a letter or digit, so each action branch
     * commits the composing word before performing the editor action.
     */
    private void handleEnterKey(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }
        if (soundEnabled) {
            playClickSound(primaryCode);
        }
        InputConnection ic = getCurrentInputConnection();
        // Masking with IME_FLAG_NO_ENTER_ACTION sends flagged editors to the default branch:
        // IME_ACTION_SEARCH (3) with the flag 0x40000000 gives 0x40000003, which matches no action
        // case.
        int action = getCurrentInputEditorInfo().imeOptions
                & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        switch (action) {
            case EditorInfo.IME_ACTION_GO:
                if (predictionEnabled) {
                    if (!isWordChar(primaryCode)) {
                        getCurrentInputConnection().commitText(
                                composingWord, 1);
                    } else {
                        composingWord.append((char) primaryCode);
                        updateCandidatesFromComposing();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_GO);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                if (predictionEnabled) {
                    if (!isWordChar(primaryCode)) {
                        getCurrentInputConnection().commitText(
                                composingWord, 1);
                    } else {
                        composingWord.append((char) primaryCode);
                        updateCandidatesFromComposing();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case EditorInfo.IME_ACTION_SEND:
                if (predictionEnabled) {
                    if (!isWordChar(primaryCode)) {
                        getCurrentInputConnection().commitText(
                                composingWord, 1);
                    } else {
                        composingWord.append((char) primaryCode);
                        updateCandidatesFromComposing();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                if (predictionEnabled) {
                    if (!isWordChar(primaryCode)) {
                        getCurrentInputConnection().commitText(
                                composingWord, 1);
                    } else {
                        composingWord.append((char) primaryCode);
                        updateCandidatesFromComposing();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                break;
            case EditorInfo.IME_ACTION_DONE:
                if (predictionEnabled) {
                    try {
                        if (isWordChar(primaryCode)) {
                            composingWord.append((char) primaryCode);
                            updateCandidatesFromComposing();
                        } else if (autoComplete) {
                            // With autoComplete on, Done commits the first suggestion in place of
                            // the typed word before performing the action.
                            commitComposing(getCurrentInputConnection());
                        } else {
                            getCurrentInputConnection().commitText(
                                    composingWord, 1);
                        }
                        ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                break;
            // Editors without a listed action get the composing word committed followed by a
            // newline character.
            default:
                if (predictionEnabled) {
                    try {
                        if (isWordChar(primaryCode)) {
                            composingWord.append((char) primaryCode);
                            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            updateCandidatesFromComposing();
                        } else {
                            getCurrentInputConnection().commitText(composingWord, 1);
                            commitCodePoint(primaryCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getCurrentInputConnection().commitText(composingWord, 1);
                    commitCodePoint(primaryCode);
                }
                break;
        }
    }

    public void setComposingText2(String composing) {
        // A null argument is ignored; otherwise the text replaces the composing region.
        if (composing != null) {
            getCurrentInputConnection().setComposingText(composing, 1);
        }
    }

    /**
     * Deletes from the composing word first and from the editor only when no word is being
     * composed; the shift state is updated afterwards outside email.
     */
    public void handleBackspace(int primaryCode) {
        // Auto-repeat at, say, 50 ms steps stays silent after the first press, since only gaps
        // above 80 ms give feedback; lastKeyTime is updated on every call.
        if (System.currentTimeMillis() - lastKeyTime > 80) {
            if (vibrateEnabled) {
                vibrateKey();
            }
            if (soundEnabled) {
                playClickSound((char) primaryCode);
            }
        }
        final int length = composingWord.length();
        if (length > 1) {
            if (!emailMode) {
                showPredictions();
            } else {
                hidePredictions();
            }
            // Removing the last character and calling updateCompletions rewrites the shorter
            // composing text and refreshes suggestions.
            composingWord.delete(length - 1, length);
            updateCompletions();
        } else if (length > 0) {
            composingWord.setLength(0);
            hidePredictions();
            // Committing empty text replaces the single-character composing region with nothing,
            // removing that character from the editor.
            getCurrentInputConnection().commitText("", 0);
            updatePredictions();
        } else {
            // With no composing word, a real DEL key event lets the editor delete the character
            // before the cursor.
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        if (!emailMode) {
            updateShiftState(getCurrentInputEditorInfo());
        }
        lastKeyTime = System.currentTimeMillis();
    }

    /**
     * Each of these domain helpers ignores its argument and sends a fixed suffix through onText,
     * which commits the composing word first.
     */
    private void typeCoUs(int primaryCode) {
        onText(".co.us");
    }

    private void typeCom(int primaryCode) {
        onText(".com");
    }

    private void typeGov(int primaryCode) {
        onText(".gov");
    }

    private void typeNet(int primaryCode) {
        onText(".net");
    }

    private void typeOrg(int primaryCode) {
        onText(".org");
    }

    private void typeEdu(int primaryCode) {
        onText(".edu");
    }

    private void typeOrUs(int primaryCode) {
        onText(".or.us");
    }

    private void typeGoUs(int primaryCode) {
        onText(".go.us");
    }

    private void typeUs(int primaryCode) {
        onText(".us");
    }

    /**
     * Does nothing in completionMode. With a composing word it builds completions from
     * predictions, or from the typed word alone, and shows the candidates area; without one it
     * hides that area.
     */
    private void refreshCandidates() {
        try {
            if (!completionMode) {
                if (composingWord.length() > 0) {
                    setCandidatesViewShown(true);
                    completions = new ArrayList<>();
                    int i = 0;
                    if ((predictions != null) && (predictions.size()) > 0) {
                        while (i < predictions.size()) {
                            completions.add(predictions.get(i));
                            i++;
                        }
                        showCandidateList(completions, wordChoices, true, true);
                    } else {
                        completions.add(composingWord.toString());
                        showCandidateList(completions, wordChoices, true, true);
                    }
                } else {
                    setCandidatesViewShown(false);
                    showCandidateList(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs its arguments to standard output and shows the framework candidates area only when the
     * list is non-empty; wordChoices and both flags have no other effect.
     */
    public void showCandidateList(List<String> completions,
                                  String[][] wordChoices, boolean completions2, boolean typedWordValid) {
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completions2);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {
            setCandidatesViewShown(true);
        } else {
            setCandidatesViewShown(false);
        }
    }

    public boolean isWordSeparator(int code) {
        // Casting to char means negative function codes are compared as high code units against
        // the separator string.
        return wordSeparators.contains(String.valueOf((char) code));
    }

    public boolean isSpecialSeparator(int code) {
        return specialSeparators.contains(String.valueOf((char) code));
    }

    public void pickFirstSuggestion() {
        pickSuggestion(0);
    }

    /**
     * In completionMode a valid index commits the editor's CompletionInfo and rebuilds the strip.
     * Any other case commits completions[index] followed by a space: for example index 2 of
     * ["cat", "car", "care"] gives "care ".
     */
    public void pickSuggestion(int index) {
        if (completionMode && completionInfos != null) {
            if (index >= 0 && index < completionInfos.length) {
                getCurrentInputConnection().commitCompletion(completionInfos[index]);
                if (suggestionAdapter != null) {
                    suggestionAdapter.clearSuggestions();
                }
                suggestionAdapter = new SuggestionAdapter(completions, this, buttonBackground, textColor);
                predictionList.setAdapter(suggestionAdapter);
                updateShiftState(getCurrentInputEditorInfo());
                return;
            }
        }

        System.out.println("index " + index);
        pendingAction = "ADD_SPACE";
        commitSuggestion(getCurrentInputConnection(), index);

    }

    /**
     * Tap target of the suggestion rows; it behaves like pickSuggestion, but in completionMode it
     * clears candidatesView instead of rebuilding the strip.
     */
    public void pickCandidate(int index) {
        if (completionMode && completionInfos != null) {
            if (index >= 0 && index < completionInfos.length) {
                getCurrentInputConnection().commitCompletion(completionInfos[index]);
                if (candidatesView != null) {
                    candidatesView.clear();
                }
                updateShiftState(getCurrentInputEditorInfo());
                return;
            }
        }

        System.out.println("index " + index);
        pendingAction = "ADD_SPACE";
        commitSuggestion(getCurrentInputConnection(), index);
    }

    public void saveInputLanguage(int language) {
        // Saved under INPUT_LANGUAGE in PrefsHelper as 0 or 1, the same values as the language
        // field.
        PrefsHelper.getInstance(appContext).putInt("INPUT_LANGUAGE", language);
    }

    public void openSettings() {
        Intent intent = new Intent(this, SettingDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key comes from the mainAct string resource and is set to false.
        intent.putExtra(getResources().getString(R.string.mainAct), false);
        startActivity(intent);
    }

    public void openEmojiPicker() {

        emojiPopup.prepareSize();
        emojiPopup.setBackgroundDrawable(null);
        // Sized to the root layout now that it has been laid out, which replaces the zero height
        // used when the view was built.
        emojiPopup.setSize(rootLayout.getWidth(), rootLayout.getHeight());
        emojiPopup.showPopup();
        emojiPopup.setOnEmojiClickListener(new EmojiView.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emojicon emojicon) {
                if (emojicon != null) {
                    if (vibrateEnabled) {
                        vibrateKey();
                    }
                    if (soundEnabled) {
                        playClickSound(1);
                    }
                    InputConnection ic = getCurrentInputConnection();
                    // The composing word is committed together with the emoji, so the typed text
                    // stays in front of it.
                    ic.commitText(composingWord + emojicon.getEmoji(), 1);
                }
            }
        });

        emojiPopup.setOnEmojiDeleteListener(new EmojiPopup.OnEmojiDeleteListener() {
            @Override
            public void onDelete(View v) {
                try {
                    // Reads the full editor text to set the English shift state before deleting:
                    // shift on for an empty field, off otherwise.
                    final String word = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    final int length = word.length();
                    if (language == 1 && !emailMode) {
                        if (length > 0) {
                            try {
                                keyboardView.setShifted(false);
                            } catch (NullPointerException npe) {
                                keyboardView.setShifted(true);
                            } catch (Exception e) {
                                keyboardView.setShifted(true);
                            }
                        } else {
                            keyboardView.setShifted(true);
                        }
                    }
                    // Deletes only when the editor has text; if the text cannot be read, it
                    // deletes anyway through the catch.
                    if (!word.equals("")) {
                        handleBackspace(Keyboard.KEYCODE_DELETE);
                    }
                } catch (Exception e) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                }
            }
        });

        emojiPopup.setOnEmojiStateListener(new EmojiPopup.OnEmojiStateListener() {
            @Override
            public void onOpened(int position) {
            }

            @Override
            public void onClosed() {
            }
        });
    }

    /**
     * Runs only for language 1 while the plain engKeyboard object is shown, so the caps, shift,
     * email and symbol layouts keep their state.
     */
    private void updateShiftState(EditorInfo attr) {
        if (language == 1) {
            if (attr != null
                    && keyboardView != null && engKeyboard == keyboardView.getKeyboard()) {
                int caps = 0;
                EditorInfo ei = getCurrentInputEditorInfo();
                if (!capsEnabled && ei != null && ei.inputType != InputType.TYPE_NULL) {
                    // getCursorCapsMode returns non-zero when the field's caps flags ask for a
                    // capital at the cursor, for example at the start of a sentence in a field
                    // with sentence capitalisation.
                    caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
                }
                autoCapitalize = capsEnabled || caps != 0;
                if (!autoCapitalize) {
                    try {
                        if (emailMode) {
                            return;
                        }
                        final int length = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString().length();
                        // Text in the field turns shift off. In an empty field the state flips:
                        // unshifted becomes shifted, and shifted becomes unshifted.
                        if (length > 0) {
                            keyboardView.setShifted(false);
                            shifted = false;
                        } else {

                            if (!shifted && !emailMode) {

                                keyboardView.setShifted(true);
                                shifted = true;
                            } else {
                                keyboardView.setShifted(false);
                                shifted = false;
                            }
                        }
                    } catch (NullPointerException npe) {
                        // If the editor text cannot be read, the same flip as for an empty field
                        // is used.
                        if (shifted || emailMode) {
                            keyboardView.setShifted(false);
                            shifted = false;
                        } else {
                            keyboardView.setShifted(true);
                            shifted = true;
                        }
                    } catch (Exception e) {
                        if (shifted || emailMode) {
                            keyboardView.setShifted(false);
                            shifted = false;
                        } else {
                            keyboardView.setShifted(true);
                            shifted = true;
                        }

                    }
                } else {
                    // When the editor asks for capitals, shift is turned on if it is off; nothing
                    // changes if it is already on.
                    if (!shifted && !emailMode) {
                        keyboardView.setShifted(true);
                        shifted = autoCapitalize;
                    }
                }
            }
        }

    }

    /**
     * Computes autoCapitalize, always false for web edit fields, and then applies capsState
     * directly as the shift state unless in email mode. Like updateShiftState, it only acts while
     * engKeyboard is shown.
     */
    private void updateShiftFromEditor(EditorInfo attr, Boolean capsState) {
        if (attr != null
                && keyboardView != null && engKeyboard == keyboardView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            if (!capsEnabled && ei != null && ei.inputType != InputType.TYPE_NULL) {
                caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
            }
            autoCapitalize = capsEnabled || (caps != 0);
            if ((attr.inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                autoCapitalize = false;
            }
            if (!emailMode) {
                keyboardView.setShifted(capsState);
            }
        }
    }

    private void closeKeyboard() {
        // The composing word is committed before hiding, so it is not lost when the keyboard
        // closes.
        commitComposing(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }

    @SuppressLint("MissingPermission")
    public void vibrateKey() {
        // API 26 and above need a VibrationEffect; both paths give a 70 ms pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(70,
                    VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(70);
        }
    }

    /**
     * The argument is not used; every key plays the same key-click effect at volume 0.5.
     */
    public void playClickSound(Object primaryCode) {

        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        am.playSoundEffect(AudioManager.FX_KEY_CLICK, .5f);
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        // Outside fullscreen, the content inset is moved up to the visible top, so the
        // application's content ends above the candidates strip as well as the keys.
        if (!isFullscreenMode())
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        super.onComputeInsets(outInsets);
    }

    private void loadAutoCompletePref() {
        // The key spelling is used as it stands; any code writing this preference must use the
        // same key.
        autoComplete = PrefsHelper.getInstance(appContext).getBoolean("prefAutoComplate");
    }

    private void loadVibrateSoundPrefs() {
        vibrateEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefVibrate");
        soundEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefSound");
    }

    private void loadPredictionPref() {
        predictionEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefPrediction");
        // Also hides the strip at once; before the input view exists, hidePredictions does
        // nothing.
        if (!predictionEnabled) {
            hidePredictions();
        }
    }

    private void loadKeyPreviewPref() {
        keyPreviewEnabled = PrefsHelper.getInstance(appContext).getBoolean("prefKeyPreview");
    }

    private boolean isWordChar(int code) {
        // Letters and digits of any script count as word characters; punctuation such as an
        // apostrophe ends the word.
        return Character.isLetter(code) || Character.isDigit(code);
    }

    /**
     * Refills the strip from predictions, then adds the typed word at the end and shows the list
     * again. With no predictions, composing "te" shows just ["te"]. Email mode or an empty word
     * hides the strip.
     */
    private void updatePredictions() {
        try {
            if (!completionMode) {
                if (composingWord.length() > 0) {
                    if (!emailMode) {
                        showPredictions();
                        completions = new ArrayList<>();
                        int i = 0;
                        if ((predictions != null) && (predictions.size()) > 0) {
                            while (i < predictions.size()) {
                                completions.add(predictions.get(i));
                                i++;
                            }
                            showSuggestions(completions, wordChoices, true, true);
                        }
                        completions.add(composingWord.toString());
                        showSuggestions(completions, wordChoices, true, true);
                    } else {
                        hidePredictions();
                    }
                } else {
                    hidePredictions();
                    showSuggestions(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter for every call. The old adapter's clearSuggestions empties the list
     * object it was given, so any field still pointing to that list sees it emptied too.
     */
    public void showSuggestions(List<String> completions,
                                String[][] wordChoices, boolean completions2, boolean typedWordValid) {
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completions2);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {
            if (!emailMode) {
                showPredictions();

            } else {
                hidePredictions();
                return;
            }
            // Only these log lines and the email check come before the adapter swap; in email mode
            // the strip is hidden and the list is not shown.
            if (suggestionAdapter != null) {
                suggestionAdapter.clearSuggestions();
            }
            suggestionAdapter = new SuggestionAdapter(completions, this, buttonBackground, textColor);
            try {
                predictionList.setAdapter(suggestionAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                hidePredictions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Commits the first suggestion, or the typed word when there are none, and clears
     * composingWord.
     */
    private void commitComposing(InputConnection ic) {
        commitSuggestion(ic, 0);
    }

    /**
     * The strip and the top buttons share one slot: hiding the strip shows the buttons. INVISIBLE
     * rather than GONE keeps the bar's height steady.
     */
    private void hidePredictions() {
        try {
            if (predictionList != null && !predictionList.equals(null)) {
                predictionList.setVisibility(View.INVISIBLE);
                topButtons.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of hidePredictions: the strip covers the top buttons.
     */
    private void showPredictions() {
        try {
            if (predictionList != null && !predictionList.equals(null)) {
                predictionList.setVisibility(View.VISIBLE);
                topButtons.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the composing text, looks up dictionary completions for the lower-cased word, and
     * passes each through CaseUtils.matchCase with the typed word. The result goes to
     * showCandidateList, so only the candidates area's visibility changes.
     */
    private void updateCandidatesFromComposing() {
        getCurrentInputConnection().setComposingText(composingWord, 1);

        // The cast assumes the dictionary returns a list of strings; this list replaces the
        // completions field.
        completions = (List<String>) dictionary.complete(composingWord.toString().toLowerCase());

        for (int i = 0; i < completions.size(); i++) {

            String cur = completions.get(i);

            String toInsert = CaseUtils.matchCase(composingWord.toString(),
                    cur);
            completions.set(i, toInsert);
        }

        showCandidateList(completions, null, true, true);
    }

    /**
     * Same lookup as updateCandidatesFromComposing, but the result goes to showSuggestions, which
     * fills the visible strip.
     */
    private void updateCompletions() {
        completions = new ArrayList<>();
        getCurrentInputConnection().setComposingText(composingWord, 1);
        completions = (List<String>) dictionary.complete(composingWord.toString()
                .toLowerCase());

        for (int i = 0; i < completions.size(); i++) {

            String cur = completions.get(i);

            String toInsert = CaseUtils.matchCase(composingWord.toString(),
                    cur);
            completions.set(i, toInsert);
        }

        showSuggestions(completions, null, true, true);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (isWordSeparator(primaryCode)) {
            if (!isSpecialSeparator(primaryCode)) {
                if (vibrateEnabled)
                    vibrateKey();
                if (soundEnabled)
                    playClickSound((char) primaryCode);
                // A plain separator commits the first suggestion in place of the typed word when
                // any exist, then the separator, then updates the shift state for the next word.
                commitComposing(getCurrentInputConnection());
                commitKeyCode(primaryCode);
                updateShiftState(getCurrentInputEditorInfo());
            } else {
                commitLetter(primaryCode);

            }
        } else if (primaryCode == 10) {
            handleEnterKey(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            try {
                // Reads the full editor text to decide the English shift state before the delete,
                // the same rule as the emoji and speech delete buttons.
                final String word = this.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                final int length = word.length();
                if (language == 1 && !emailMode) {
                    if (length > 0) {
                        try {
                            keyboardView.setShifted(false);
                        } catch (Exception e) {
                            keyboardView.setShifted(true);
                        }
                    } else {
                        keyboardView.setShifted(true);
                    }
                }
                if (!word.equals("")) {
                    handleBackspace(primaryCode);

                }
                else if (emailMode){
                    keyboardView.setShifted(false);
                }
            } catch (Exception e) {
                handleBackspace(primaryCode);
            }
        } else if (primaryCode == -46) {
            typeCom(primaryCode);
        } else if (primaryCode == -47) {
            typeGov(primaryCode);
        } else if (primaryCode == -48) {
            typeGoUs(primaryCode);
        } else if (primaryCode == -49) {
            typeEdu(primaryCode);
        } else if (primaryCode == -50) {

            typeOrUs(primaryCode);
        } else if (primaryCode == -51) {

            typeOrg(primaryCode);
        } else if (primaryCode == -52) {

            typeCoUs(primaryCode);
        } else if (primaryCode == -53) {

            typeNet(primaryCode);
        } else if (primaryCode == -54) {
            typeUs(primaryCode);
        } else if (primaryCode == -101) {
            handleArabicModeKey(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShiftCycle(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            closeKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            toggleSymbolKeyboard(primaryCode);
        } else if (primaryCode == -11) {
            switchToShiftKeyboard(primaryCode);
        } else if (primaryCode == -12) {
            handleLetterShift(primaryCode);
        } else if (primaryCode == -15) {
            if (vibrateEnabled) {
                vibrateKey();
            }
            if (soundEnabled) {
                playClickSound((char) primaryCode);
            }
            switchToEnglish(-15);
        } else if (primaryCode == -14) {
            switchToArabic(primaryCode);
        } else if (primaryCode == -100) {
            handleShiftKey(primaryCode);
        } else if (primaryCode == -200) {
            switchToSymbolsEng(primaryCode);
        } else if (primaryCode == -800) {
            switchToUrduSymbols(primaryCode);
        } else if (primaryCode == -300) {
            switchToEmojiKeyboard(primaryCode);
        } else if (primaryCode == -402
                || primaryCode == -301) {
            switchToSymbols();
        } else if (primaryCode == -16) {
            openSettings();
        } else if (primaryCode == -999) {
            openEmojiPicker();
        } else if (primaryCode == -17) {
            Intent intent = new Intent(getApplicationContext(), SettingDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // An upper-case code such as 72 ('H') from a caps layout switches back to the
            // lowercase English layout before committing, so capitals last one letter unless
            // switchToShiftKeyboard set autoCapitalize.
            if (primaryCode >= 'A' && primaryCode <= 'Z' && !autoCapitalize) {
                handleLetterShift(primaryCode);
            }

            // The letter code was already taken from the shifted arabic layout; switching back
            // first means only this one character is shifted.
            if (oneShotShift) {
                restoreArabicKeyboard();
            }
            commitLetter(primaryCode);
        }
    }

    /**
     * Shows the emoji key layout in the keyboard itself, as opposed to openEmojiPicker's popup.
     */
    private void switchToEmojiKeyboard(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }

        if (keyboardView!= null) {
            keyboardView.setKeyboard(emojiKeyboard);
        }
    }

    /**
     * Toggles between letters and the Arabic symbol pages. From Arabic symbol pages one and two or
     * the Urdu symbols it goes back to the letters for the field. From everything else, English
     * layouts included, it goes to the Arabic symbols, or to the numpad in numeric fields.
     */
    private void toggleSymbolKeyboard(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }
        if (keyboardView != null) {
            Keyboard current = keyboardView.getKeyboard();
            LatinKeyboard keyboard = (current == symbolsArabicKeyboard || current == symbolsArabic2Keyboard || current == urduSymbolsKeyboard
                    ? (emailMode ? arabicEmailKeyboard : arabicKeyboard)
                    : (suggestionsHidden ? numpadKeyboard : symbolsArabicKeyboard));
            // The symbols page always opens unshifted.
            if (keyboard == symbolsArabicKeyboard){
                keyboard.setShifted(false);
            }
            keyboardView.setKeyboard(keyboard);
            // Clears the one-shot flag so the next letter does not jump back to arabic letters
            // from the symbols page.
            if (oneShotShift) {
                oneShotShift = false;
            }
        }
    }
    /**
     * From arabic letters or arabic email letters it shows the shifted variant for one character.
     * From the alternate symbols page it shows the shifted letters for the mode without one-shot,
     * so they stay until changed.
     */
    private void handleShiftKey(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }
        if (keyboardView!= null) {
            Keyboard current = keyboardView.getKeyboard();
            // Every test uses the layout captured before any change, so the separate first if
            // cannot also trigger a later branch.
            if (current == arabicKeyboard) {
                keyboardView.setKeyboard(arabicShiftKeyboard);
                oneShotShift = true;
            }
            if (current == arabicEmailKeyboard) {
                keyboardView.setKeyboard(arabicEmailKeyboard2);
                oneShotShift = true;
            }
            else if (current == emojiKeyboard) {
                keyboardView.setKeyboard(emojiKeyboard);
            }
             else if (current == symbolsArabicAltKeyboard) {
                keyboardView.setKeyboard(emailMode ? arabicEmailKeyboard2 : arabicShiftKeyboard);
                oneShotShift = false;
            }
        }
    }

    /**
     * Shows the alternate symbol page, which handleShiftKey leaves back to shifted arabic letters.
     */
    private void switchToSymbols() {
        if (keyboardView!= null) {
            keyboardView.setKeyboard(symbolsArabicAltKeyboard);
        }
    }
    private void handleArabicModeKey(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }

        // Only the shifted arabic layout returns to plain letters; from any other layout this key
        // gives feedback only.
        if (keyboardView!= null && keyboardView.getKeyboard() == arabicShiftKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
            oneShotShift = false;
        }
    }
    /**
     * Whatever layout is showing, this ends on arabic letters for the current mode and saves
     * language 0; without an input view it gives feedback only.
     */
    public void switchToArabic(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }

        if (keyboardView!= null) {
            Keyboard current = keyboardView.getKeyboard();
            if (
                    (current == engKeyboard
                            || current == engCapsKeyboard
                            || current == engShiftKeyboard
                            || current == symbolsEngKeyboard
                            || current == symbolsEng2Keyboard
                            || current == emojiKeyboard
                            ||current==urduSymbolsKeyboard
                            || current == engCapsEmailKeyboard
                            || current == engEmailKeyboard
                            || current == arabicEmailKeyboard
                            || current == arabicEmailKeyboard2
                            || current == engShiftEmailKeyboard)
            ) {
                keyboardView.setKeyboard(emailMode ? arabicEmailKeyboard : arabicKeyboard);
                saveInputLanguage(0);
                language = 0;

            } else {
                keyboardView.setKeyboard(emailMode ? arabicEmailKeyboard : arabicKeyboard);
                saveInputLanguage(0);
                language = 0;
            }
        }
    }

    /**
     * Gives no feedback of its own; callers that want it vibrate or click first. It ends on the
     * English letters for the mode, saves language 1 and clears oneShotShift so the next letter
     * does not restore arabic letters.
     */
    public void switchToEnglish(int primaryCode) {


        if (keyboardView!= null) {
            Keyboard current = keyboardView.getKeyboard();
            if (current == arabicKeyboard
                    || current == arabicShiftKeyboard
                    || current == symbolsArabicKeyboard
                    || current == symbolsArabic2Keyboard
                    || current == symbolsEngKeyboard
                    || current == symbolsEng2Keyboard
                    || current == emojiKeyboard
                    || current == urduSymbolsKeyboard) {
                keyboardView.setKeyboard(emailMode ? engEmailKeyboard : engKeyboard);
                saveInputLanguage(1);
                language = 1;
                oneShotShift = false;
            } else {
                keyboardView.setKeyboard(emailMode ? engEmailKeyboard : engKeyboard);
                saveInputLanguage(1);
                language = 1;
                oneShotShift = false;
            }

        }


    }

    /**
     * Cycles shift per layout. English letters go to the caps layout, or from shifted to plain;
     * caps goes back to plain; symbol pages swap page one and two, or go to the numpad in numeric
     * fields; arabic letters swap with their shifted forms.
     */
    private void handleShiftCycle(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }
        if (keyboardView!= null) {
            Keyboard current = keyboardView.getKeyboard();
            if (current == engKeyboard) {
                if (shifted) {
                    keyboardView.setKeyboard(engKeyboard);
                    keyboardView.setShifted(false);
                    autoCapitalize = false;
                    shifted = false;
                } else {
                    keyboardView.setKeyboard(emailMode ? engCapsEmailKeyboard : engCapsKeyboard);
                    autoCapitalize = false;
                }

            } else if (current == engCapsKeyboard) {
                keyboardView.setKeyboard(engKeyboard);
                autoCapitalize = false;
            } else if (current == symbolsEngKeyboard) {
                keyboardView.setKeyboard(!suggestionsHidden ? symbolsEng2Keyboard : numpadKeyboard);
            }
            // This second chain also tests the layout captured before the first, so each press
            // moves one step: symbolsEngKeyboard goes to page two and is not sent back here.
            if (current == engEmailKeyboard) {
                if (shifted) {
                    keyboardView.setKeyboard(engEmailKeyboard);
                    keyboardView.setShifted(false);
                    autoCapitalize = false;
                    shifted = false;
                } else {
                    keyboardView.setKeyboard(engCapsEmailKeyboard);
                    autoCapitalize = false;
                }

            } else if (current == engCapsEmailKeyboard) {
                keyboardView.setKeyboard(engEmailKeyboard);
                autoCapitalize = false;
            } else if (current == pendingKeyboard) {
                keyboardView.setKeyboard(!suggestionsHidden ? fallbackKeyboard : numpadKeyboard);
            } else if (current == symbolsEng2Keyboard) {
                keyboardView.setKeyboard(
                        !suggestionsHidden ? symbolsEngKeyboard : numpadKeyboard);
            } else if (current == symbolsArabicKeyboard) {
                keyboardView.setKeyboard(
                        !suggestionsHidden ? symbolsArabic2Keyboard : numpadKeyboard);
            } else if (current == symbolsArabic2Keyboard) {
                keyboardView.setKeyboard(
                        !suggestionsHidden ? symbolsArabicKeyboard : numpadKeyboard);
            } else if (current == arabicKeyboard) {

                keyboardView.setKeyboard(arabicShiftKeyboard);
                // Pressing shift on arabic letters is one-shot; pressing it again on the shifted
                // layout returns to plain letters at once.
                oneShotShift = true;
            } else if (current == arabicShiftKeyboard) {
                keyboardView.setKeyboard(arabicKeyboard);
                oneShotShift = false;
            } else if (current == arabicEmailKeyboard) {
                keyboardView.setKeyboard(arabicEmailKeyboard2);
            } else if (current == arabicEmailKeyboard2) {
                keyboardView.setKeyboard(arabicEmailKeyboard);
            }
        }
    }

    /**
     * In text fields this returns to the lowercase English layout for the mode. Feedback is given
     * only for the -12 key itself, because the letter path in onKey calls this before
     * commitLetter, which gives its own feedback.
     */
    private void handleLetterShift(int primaryCode) {
        if (!suggestionsHidden) {
            if (primaryCode == -12) {
                if (vibrateEnabled) {
                    vibrateKey();
                }

                if (soundEnabled) {
                    playClickSound((char) primaryCode);
                }
            }

            if (!emailMode) {
                keyboardView.setKeyboard(engKeyboard);
                oneShotShift = false;
            }
            else {
                keyboardView.setKeyboard(engEmailKeyboard);
                oneShotShift = false;
            }
        }
    }

    private void switchToSymbolsEng(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }
        if (keyboardView!= null) {
            // Numeric fields get the numpad instead of the English symbols.
            keyboardView.setKeyboard(suggestionsHidden ? numpadKeyboard : symbolsEngKeyboard);
        }
    }

    private void switchToUrduSymbols(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }
        if (keyboardView!= null) {
            // Numeric fields get the numpad instead of the Urdu symbols.
            keyboardView.setKeyboard(suggestionsHidden ? numpadKeyboard : urduSymbolsKeyboard);
        }
    }

    /**
     * Shows the English shift layout for the mode. Setting autoCapitalize stops onKey's upper-case
     * check from dropping back to lowercase, so capitals continue until a shift key changes the
     * layout.
     */
    private void switchToShiftKeyboard(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound((char) primaryCode);
        }

            keyboardView.setKeyboard(
                    emailMode ? engShiftEmailKeyboard : engShiftKeyboard);
            autoCapitalize = true;



    }

    public void onText(CharSequence text) {
        if (vibrateEnabled) {
            vibrateKey();
        }

        if (soundEnabled) {
            playClickSound(1);
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null)
            return;
        // The batch edit makes the editor apply the committed word and the new text as one update.
        ic.beginBatchEdit();
        commitComposing(ic);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        // The shift state is updated for the text that follows.
        updateShiftState(getCurrentInputEditorInfo());
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        isFarsi = preferences.getBoolean(getResources().getString(R.string.language_en), false);
        appContext = getApplicationContext();
        PrefsHelper.getInstance(appContext).registerListener(this);
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(this);
        SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechListener());
        vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        wordSeparators = getResources().getString(R.string.word_separators);
        specialSeparators = getResources().getString(R.string.special_separators);
        // The dictionary is loaded from the raw dict resource through
        // DictionaryModels.getInstance.
        dictionary = DictionaryModels.getInstance(getResources()
                .openRawResource(R.raw.dict));
        commonWords.add("the");
        commonWords.add("of");
        commonWords.add("and");
        commonWords.add("to");
        commonWords.add("in");
        commonWords.add("for");
        commonWords.add("is");
        commonWords.add("on");
        commonWords.add("that");
        commonWords.add("by");
        commonWords.add("with");
        commonWords.add("this");
        commonWords.add("i");
    }

    @Override
    public void onDestroy() {
        if (speechRecognizer != null)
            speechRecognizer.destroy();
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
    /**
     * Listener attached to speechRecognizer in onCreate. It shows a listening status in the
     * current language, commits the first result followed by a space, and stops the animation and
     * closes the dialog on error.
     */
    protected class SpeechListener implements RecognitionListener {

        public void onBeginningOfSpeech() {
            if (language == 0) {
                speechDialog.setStatus(false, getResources().getString(R.string.listn_fa));
            } else {
                speechDialog.setStatus(false, getResources().getString(R.string.listn));
            }
            listening = true;
        }

        public void onBufferReceived(byte[] buffer) {
        }

        public void onEndOfSpeech() {
            listening = false;
        }

        public void onError(int error) {
            recognitionView.stop();
            speechDialog.dismiss();
        }

        public void onEvent(int eventType, Bundle params) {
        }

        public void onPartialResults(Bundle partialResults) {
        }

        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");
        }

        public void onResults(Bundle results) {
            // The first entry is taken as the best match and committed with a trailing space.
            final ArrayList<?> suggestions = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            getCurrentInputConnection().commitText(suggestions.get(0) + " ", 1);
            listening = false;
        }

        public void onRmsChanged(float rmsdB) {
        }
    }

    /**
     * Commits the composing word, then the first recognition result and a space; since this
     * replaces the composing region, the typed text stays in front of the recognized text.
     */
    public void onSpeechResults(Bundle results) {
        final ArrayList<String> suggestions = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        getCurrentInputConnection().commitText(composingWord + suggestions.get(0) + " ", 1);
        listening = false;
    }
    /**
     * Needs speechDialog from onCreateInputView. It wires the dialog's progress view to the
     * recognizer, builds the recognizer intent and, unless the offline check stops it, shows the
     * dialog and starts listening.
     */
    public void startSpeechRecognition() {
        recognitionView = speechDialog.progressView;
        recognitionView.setSpeechRecognizer(speechRecognizer);
        recognitionView.setRecognitionListener(new com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {
                speechDialog.markReady();
                if (language == 0) {
                    speechDialog.setStatus(false, getResources().getString(R.string.listn_fa));
                } else { speechDialog.setStatus(false, getResources().getString(R.string.listn));
                }
                listening = false;
            }

            @Override
            public void onResults(Bundle results) {
                onSpeechResults(results);
                // The listener is detached after the first result, and the mic button is enabled
                // so the user can speak again through setupSpeechDialog's mic listener.
                recognitionView.setRecognitionListener(null);
                if (language == 0) {
                    speechDialog.setStatus(false, getResources().getString(R.string.press_listn_fa));
                } else {
                    speechDialog.setStatus(false, getResources().getString(R.string.press_listn));
                }
                speechDialog.setMicEnabled(true);
            }

            @Override
            public void onError(int errorCode) {
                // On error the dialog's mic is disabled and an error status is shown in the
                // current language.
                speechDialog.setMicEnabled(false);
                if (language == 0) {
                    speechDialog.setStatus(true, getResources().getString(R.string.error_recogniz_fa));
                } else {
                    speechDialog.setStatus(true, getResources().getString(R.string.error_recogniz));
                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {

                super.onEvent(eventType, params);
            }
        });
        recognitionView.setColors(new int[]{
                ContextCompat.getColor(this, R.color.bg_color2),
                ContextCompat.getColor(this, R.color.bg_color4),
                ContextCompat.getColor(this, R.color.bg_color5),
                ContextCompat.getColor(this, R.color.bg_color8),
                ContextCompat.getColor(this, R.color.bg_color10)});
        // Five bars, matching the five colours above, each with its own maximum height in dp.
        recognitionView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});
        recognitionView.setCircleRadiusInDp(4);
        recognitionView.setSpacingInDp(5);
        recognitionView.setIdleStateAmplitudeInDp(4);
        recognitionView.setRotationRadiusInDp(10);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getApplicationContext().getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for up to three free-form results; only the first is committed.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        if (language == 0) {
            // Language 0 recognition uses the ar-SA tag and needs a network; offline it shows a
            // toast, marks the dialog closed and returns before any dialog is shown.
            if (isNetworkAvailable()) {
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-SA");
                speechDialog.setMessage(getResources().getString(R.string.farsi_message));
            } else {
                if (isFarsi){
                    Toast.makeText(appContext, R.string.net_required_fa, Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(appContext, R.string.net_required, Toast.LENGTH_SHORT).show();
                }

                SpeechDialog.closed = true;
                return;
            }

        } else {
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            speechDialog.setMessage(getResources().getString(R.string.Eng_message));
        }
        setupSpeechDialog();
        speechRecognizer.startListening(recognizerIntent);
        // Stopping before play restarts the animation from its idle state.
        recognitionView.stop();
        recognitionView.play();
    }

    private void setupSpeechDialog() {
        speechDialog.prepareSize();
        speechDialog.setBackgroundDrawable(null);
        // The dialog covers the root layout minus the banner and menu heights: for example 900
        // minus (150 plus 120) gives 630 pixels.
        speechDialog.setSize(rootLayout.getWidth(), rootLayout.getHeight() - (adView.getHeight() + menuLayout.getHeight()));
        speechDialog.showPopup();
        speechDialog.setOnSpaceClickListener(new SpeechDialog.OnSpaceClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Space (32), period (46) and comma (44) go through commitLetter like typed
                    // keys, so each ends the composing word.
                    commitLetter(32);

                }
            }
        });
        speechDialog.setOnPeriodClickListener(new SpeechDialog.OnPeriodClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    commitLetter(46);
                }
            }
        });
        speechDialog.setOnCommaClickListener(new SpeechDialog.OnCommaClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    commitLetter(44);
                }
            }
        });
        speechDialog.setOnDeleteClickListener(new SpeechDialog.OnDeleteClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same delete rule as the emoji popup: set the English shift state from the
                    // current text, then delete only when the text is not empty.
                    final String word = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    final int length = word.length();
                    if (language == 1 && !emailMode) {
                        if (length > 0) {
                            try {
                                keyboardView.setShifted(false);
                            } catch (NullPointerException npe) {
                                keyboardView.setShifted(true);
                            } catch (Exception e) {
                                keyboardView.setShifted(true);
                            }
                        } else {
                            keyboardView.setShifted(true);
                        }
                    }
                    if (!word.equals("")) {
                        handleBackspace(Keyboard.KEYCODE_DELETE);
                    }
                } catch (Exception e) {
                    handleBackspace(Keyboard.KEYCODE_DELETE);
                }
            }
        });
        speechDialog.setOnMicClickListener(new SpeechDialog.OnMicClickListener() {
            @Override
            public void onClick(View v) {
                startSpeechRecognition();
            }
        });
        speechDialog.setOnCloseListener(new SpeechDialog.OnCloseListener() {
        });
        // These callbacks keep SpeechDialog.closed in step with the popup, and closing it stops
        // the recognizer and the animation.
        speechDialog.setOnSpeechStateListener(new SpeechDialog.OnSpeechStateListener() {
            @Override
            public void onOpened(int position) {
                SpeechDialog.closed = false;
            }

            @Override
            public void onClosed() {
                speechRecognizer.stopListening();
                recognitionView.stop();
                SpeechDialog.closed = true;
            }
        });
    }

    /**
     * Shows suggestion words as rows in the prediction strip, using the theme text colour. It
     * keeps a reference to the caller's list rather than a copy.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {
        private List<String> suggestions;
        private int textColor;

        SuggestionAdapter(List<String> suggestions, Context context, Drawable drawable, int textColor) {
            this.suggestions = suggestions;
            this.textColor = textColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row comes from the row_country layout and needs a TextView with the id words.
            return new SuggestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SuggestionHolder) {
                SuggestionHolder viewHolder = (SuggestionHolder) holder;
                viewHolder.wordView.setTextColor(textColor);
                viewHolder.wordView.setText(suggestions.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }

        class SuggestionHolder extends RecyclerView.ViewHolder {
            TextView wordView;

            SuggestionHolder(View view) {
                super(view);
                wordView = view.findViewById(R.id.words);

                // A tapped row commits its word through pickCandidate, using the adapter position
                // as the index into completions.
                wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        suggestionPicked = true;
                        pickCandidate(getAdapterPosition());
                    }
                });
            }
        }

        /**
         * Empties the list the adapter was built with, which is the same object the caller passed
         * in.
         */
        public void clearSuggestions() {
            suggestions.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Set to true whenever a suggestion row is tapped.
     */
    public boolean suggestionPicked;
}
