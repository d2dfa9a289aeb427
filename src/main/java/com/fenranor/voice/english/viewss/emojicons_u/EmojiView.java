/*
 * Shows every Emojicon.DATA entry in a grid through an ArrayAdapter and passes the tapped one to a
 * listener that EmojiPopup sets.
 */
package com.fenranor.voice.english.viewss.emojicons_u;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.fenranor.voice.english.viewss.emojicons_u.emoji.Emojicon;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

/**
 * The grid of emoji in the emoji popup; a tap reports that emoji to the click listener.
 */
public class EmojiView extends GridView {

    public interface OnEmojiClickListener {
        void onEmojiClick(Emojicon emojicon);
    }

    private OnEmojiClickListener onEmojiClickListener;

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ArrayAdapter fills each emoji_item cell with the item's toString, which is the emoji
        // text; DATA is static, so every grid shows the same set.
        final ArrayAdapter<Emojicon> adapter = new ArrayAdapter<>(context, R.layout.emoji_item, Emojicon.DATA);
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onEmojiClickListener != null) {
                    // getItem maps the tapped position back to its Emojicon; with no listener set,
                    // the tap is dropped.
                    onEmojiClickListener.onEmojiClick(adapter.getItem(position));
                }
            }
        });
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        onEmojiClickListener = listener;
    }
}
