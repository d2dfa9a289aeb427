/*
 * Builds a voice-typing popup over the keyboard and routes its buttons to handlers the service
 * sets. The constructor inflates the layout, colours it from EmojiTheme by the theme index, finds
 * the views and wires every button to a listener field that is read at click time; reset then puts
 * the status and the mic in their first state. The caller sizes the popup with prepareSize or
 * setSize before showPopup, because showPopup reports getHeight to the state listener. Any
 * dismissal, by the close button or by a caller, reaches onClosed through one dismiss listener.
 */
package com.fenranor.voice.english.viewss.activities_u;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenranor.voice.english.services.MyInputMethodService;
import com.fenranor.voice.english.viewss.emojicons_u.emoji.EmojiTheme;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

/**
 * The voice-typing popup over the keyboard: the message, the speech-level view, the status and
 * the space, period, comma, delete, mic and close buttons. language is "Urdu" for the Arabic
 * layouts (the _fa strings) and "English" otherwise.
 */
public class SpeechDialog extends PopupWindow {

    /**
     * Each button has its own one-method interface, so a handler can be set or replaced on its
     * own; a field left null makes its button do nothing.
     */
    public interface OnSpaceClickListener {
        void onClick(View v);
    }

    public interface OnPeriodClickListener {
        void onClick(View v);
    }

    public interface OnCommaClickListener {
        void onClick(View v);
    }

    public interface OnDeleteClickListener {
        void onClick(View v);
    }

    public interface OnMicClickListener {
        void onClick(View v);
    }

    public interface OnCloseListener {
    }

    /**
     * onOpened receives the popup's height at the moment it is shown, and onClosed fires once per
     * dismissal, whatever path caused it.
     */
    public interface OnSpeechStateListener {
        void onOpened(int height);

        void onClosed();
    }

    /**
     * True while no speech popup is open; the service keeps it in step.
     */
    public static boolean closed = true;

    /**
     * Public with no wrapping method, so callers drive the speech-level view through this field
     * directly.
     */
    public RecognitionProgressView progressView;

    private final View keyboardView;
    private final MyInputMethodService service;
    /**
     * Indexes EmojiTheme.BACKGROUNDS and TEXT_COLORS, which hold 14 entries, so it must be 0 to 13
     * or the constructor and setStatus throw ArrayIndexOutOfBoundsException.
     */
    private final int theme;
    /**
     * Compared with equals in reset, so it must not be null; any value other than "Urdu" gets the
     * English strings.
     */
    private final String language;
    private final TextView messageView;
    private final TextView statusView;
    private final Button micButton;
    private OnSpaceClickListener onSpaceClickListener;
    private OnPeriodClickListener onPeriodClickListener;
    private OnCommaClickListener onCommaClickListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnMicClickListener onMicClickListener;
    private OnCloseListener onCloseListener;
    private OnSpeechStateListener onSpeechStateListener;

    public SpeechDialog(View keyboardView, MyInputMethodService service, int theme, String language) {
        super(service);
        this.keyboardView = keyboardView;
        this.service = service;
        this.theme = theme;
        this.language = language;
        // Inflated with no parent because the popup takes the view through setContentView; the
        // root's layout parameters from the XML are therefore not applied.
        View view = LayoutInflater.from(service).inflate(R.layout.speech_dialog, null);
        view.setBackgroundColor(EmojiTheme.BACKGROUNDS[theme]);
        progressView = view.findViewById(R.id.speech_progress);
        messageView = view.findViewById(R.id.speech_message);
        messageView.setTextColor(EmojiTheme.TEXT_COLORS[theme]);
        statusView = view.findViewById(R.id.speech_status);
        micButton = view.findViewById(R.id.speech_mic);
        // Listeners are read when the click happens, not here, so a setter called after
        // construction still takes effect.
        view.findViewById(R.id.speech_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpaceClickListener != null) {
                    onSpaceClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.speech_period).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPeriodClickListener != null) {
                    onPeriodClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.speech_comma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommaClickListener != null) {
                    onCommaClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.speech_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClick(v);
                }
            }
        });
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMicClickListener != null) {
                    onMicClickListener.onClick(v);
                }
            }
        });
        view.findViewById(R.id.speech_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the dismiss listener set below does the reporting, so this
                // button and a caller's dismiss share one path.
                dismiss();
            }
        });
        setContentView(view);
        // Runs after statusView and micButton are found, since reset writes to both.
        reset();
        // Closing by any path (the close button, the service) reports to the state listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onSpeechStateListener != null) {
                    onSpeechStateListener.onClosed();
                }
            }
        });
    }

    /**
     * Starts from the keyboard view's own size; setSize then gives the size wanted.
     */
    public void prepareSize() {
        // getWidth and getHeight are 0 until the keyboard view has been laid out, which would give
        // a zero-size popup unless setSize follows.
        setSize(keyboardView.getWidth(), keyboardView.getHeight());
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the popup at the bottom of the keyboard's window.
     */
    public void showPopup() {
        // showAtLocation takes the window token from keyboardView, so that view must be attached
        // to a window; Gravity.BOTTOM with offsets 0,0 pins the popup to the bottom edge.
        showAtLocation(keyboardView, Gravity.BOTTOM, 0, 0);
        if (onSpeechStateListener != null) {
            // Reports the height set last by prepareSize or setSize.
            onSpeechStateListener.onOpened(getHeight());
        }
    }

    /**
     * Back to the first state: the "tap the mic" status and the mic enabled.
     */
    public void reset() {
        if (language.equals("Urdu")) {
            setStatus(false, service.getResources().getString(R.string.press_listn_fa));
        } else {
            setStatus(false, service.getResources().getString(R.string.press_listn));
        }
        setMicEnabled(true);
    }

    /**
     * The recognizer is listening: the mic is off until a result comes.
     */
    public void markReady() {
        setMicEnabled(false);
    }

    /**
     * An error status shows in red, any other in the theme's text colour.
     */
    public void setStatus(boolean error, String status) {
        // The colour is written on every call, so a normal status that follows an error one goes
        // back to the theme colour.
        statusView.setTextColor(error ? service.getResources().getColor(R.color.bg_color2) : EmojiTheme.TEXT_COLORS[theme]);
        statusView.setText(status);
    }

    public void setMicEnabled(boolean enabled) {
        micButton.setEnabled(enabled);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOnSpaceClickListener(OnSpaceClickListener listener) {
        onSpaceClickListener = listener;
    }

    public void setOnPeriodClickListener(OnPeriodClickListener listener) {
        onPeriodClickListener = listener;
    }

    public void setOnCommaClickListener(OnCommaClickListener listener) {
        onCommaClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    public void setOnMicClickListener(OnMicClickListener listener) {
        onMicClickListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public void setOnSpeechStateListener(OnSpeechStateListener listener) {
        onSpeechStateListener = listener;
    }
}
