package com.fenranor.voice.english.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.robolectric.Robolectric;

/**
 * Test host: binds MyInputMethodService to text fields of an activity as Android does
 * (startInput with the field's InputConnection, then the input view shown), reports the field's
 * selection changes to it afterwards, as the input method manager does, and sends keys.
 */
public final class KeyboardHost {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
    public final MyInputMethodService service = Robolectric.buildService(MyInputMethodService.class).create().get();
    private final InputMethod inputMethod = (InputMethod) service.onCreateInputMethodInterface();
    public EditText field;
    public EditorInfo editorInfo;
    private int selStart;
    private int selEnd;
    private final Runnable reportSelection = () -> {
        Editable text = field.getText();
        int oldStart = selStart;
        int oldEnd = selEnd;
        selStart = Selection.getSelectionStart(text);
        selEnd = Selection.getSelectionEnd(text);
        service.onUpdateSelection(oldStart, oldEnd, selStart, selEnd,
                BaseInputConnection.getComposingSpanStart(text), BaseInputConnection.getComposingSpanEnd(text));
    };

    public KeyboardHost(int inputType) {
        startField(inputType, 0);
    }

    /** Moves to a new field of the given type and IME options, as when the user taps it. */
    public EditText startField(int inputType, int imeOptions) {
        if (field != null) {
            service.onFinishInputView(false);
        }
        field = new EditText(activity) {
            @Override
            protected void onSelectionChanged(int start, int end) {
                super.onSelectionChanged(start, end);
                // Reported later, as it reaches an input method by another process.
                removeCallbacks(reportSelection);
                post(reportSelection);
            }
        };
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        activity.setContentView(field);
        field.requestFocus();
        selStart = 0;
        selEnd = 0;
        editorInfo = new EditorInfo();
        inputMethod.startInput(field.onCreateInputConnection(editorInfo), editorInfo);
        if (service.keyboardView == null) {
            service.setInputView(service.onCreateInputView());
        }
        service.onStartInputView(editorInfo, false);
        idle();
        return field;
    }

    /** Presses a key of the keyboard view: the code its key sends. */
    public void key(int code) {
        service.onKey(code, new int[]{code});
        idle();
    }

    public void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    public String text() {
        return field.getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
