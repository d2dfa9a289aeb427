package com.fenranor.voice.english.viewss.emojicons_u;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.fenranor.voice.english.viewss.emojicons_u.emoji.EmojiTheme;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

/**
 * The emoji picker, a popup over the keyboard view: the emoji grid, a delete key and a key back
 * to the letters, which closes the popup.
 */
public class EmojiPopup extends PopupWindow {

    public interface OnEmojiDeleteListener {
        void onDelete(View v);
    }

    public interface OnEmojiStateListener {
        void onOpened(int height);

        void onClosed();
    }

    private final View rootView;
    private final EmojiView emojiView;
    private OnEmojiDeleteListener onEmojiDeleteListener;
    private OnEmojiStateListener onEmojiStateListener;

    public EmojiPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_popup, null);
        view.setBackgroundColor(EmojiTheme.BACKGROUNDS[EmojiTheme.themeIndex]);
        emojiView = view.findViewById(R.id.emoji_grid);
        view.findViewById(R.id.emoji_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiDeleteListener != null) {
                    onEmojiDeleteListener.onDelete(v);
                }
            }
        });
        view.findViewById(R.id.emoji_abc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Closing by any path (the letters key, the service) reports to the state listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onEmojiStateListener != null) {
                    onEmojiStateListener.onClosed();
                }
            }
        });
    }

    /**
     * Starts from the keyboard view's own size; setSize then gives the size wanted.
     */
    public void prepareSize() {
        setSize(rootView.getWidth(), rootView.getHeight());
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the popup at the bottom of the keyboard's window.
     */
    public void showPopup() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        if (onEmojiStateListener != null) {
            onEmojiStateListener.onOpened(getHeight());
        }
    }

    public void setOnEmojiClickListener(EmojiView.OnEmojiClickListener listener) {
        emojiView.setOnEmojiClickListener(listener);
    }

    public void setOnEmojiDeleteListener(OnEmojiDeleteListener listener) {
        onEmojiDeleteListener = listener;
    }

    public void setOnEmojiStateListener(OnEmojiStateListener listener) {
        onEmojiStateListener = listener;
    }
}
