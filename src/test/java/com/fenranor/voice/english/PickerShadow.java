package com.fenranor.voice.english;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Test host: records that the keyboard picker was asked for (Robolectric does not show it). */
@Implements(InputMethodManager.class)
public class PickerShadow extends ShadowInputMethodManager {
    public static int shown;

    @Implementation
    protected void showInputMethodPicker() {
        shown++;
    }
}
