package com.fenranor.voice.english.viewss.customView_u;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view of the input layouts (urduSimple). Its look comes from the theme's style in
 * values/keyboard_styles.xml; the service drives it through the KeyboardView methods.
 */
public class MyLatinKeyboardView extends KeyboardView {

    public MyLatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
