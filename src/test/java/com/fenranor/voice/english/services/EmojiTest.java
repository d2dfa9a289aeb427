package com.fenranor.voice.english.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.GridView;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import common.prefs.core.store.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: the emoji button opens the emoji popup over the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    /** Opens the popup from the keyboard's emoji button, with the field focused in a focused window. */
    private static View openEmoji(KeyboardHost host) {
        host.service.inputLayout.findViewById(R.id.btn_insert_emoticon).performClick();
        KeyboardHost.idle();
        assertTrue(host.service.emojiPopup.isShowing());
        return host.service.emojiPopup.getContentView();
    }

    @Test
    public void emojiCommitsAfterComposedWordDeletesAndCloses() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("prefPrediction", true);
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        host.type("ab");
        View popup = openEmoji(host);

        ((GridView) popup.findViewById(R.id.emoji_grid)).performItemClick(null, 0, 0);
        KeyboardHost.idle();
        assertEquals("ab\uD83D\uDE00", host.text());

        // The word went out with the emoji: delete removes the emoji, not a letter of a stale word.
        popup.findViewById(R.id.emoji_delete).performClick();
        KeyboardHost.idle();
        assertEquals("ab", host.text());

        popup.findViewById(R.id.emoji_abc).performClick();
        assertFalse(host.service.emojiPopup.isShowing());
    }

    @Test
    public void emojiDeleteOnEmptyFieldDeletesNothingAndShifts() {
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT);
        View popup = openEmoji(host);
        host.service.keyboardView.setShifted(false);

        popup.findViewById(R.id.emoji_delete).performClick();
        KeyboardHost.idle();

        assertEquals("", host.text());
        assertTrue(host.service.keyboardView.isShifted());
    }
}
