package com.fenranor.voice.english.viewss.customView_u;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

/**
 * A keyboard page loaded from one of the res/xml layouts. It keeps its Enter key (code 10) so the
 * key can be labelled for the action of the field being edited.
 */
public class LatinKeyboard extends Keyboard {

    private Key enterKey;

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = super.createKeyFromXml(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            enterKey = key;
        }
        return key;
    }

    /**
     * Labels the Enter key with the field's action (Go, Search, Send, Next, Done). Fields with no
     * action, or with the no-enter-action flag, get the plain return key, as Enter then types a
     * newline.
     */
    public void setImeOptions(Resources res, int imeOptions) {
        if (enterKey == null) {
            return;
        }
        switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                enterKey.label = res.getText(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                enterKey.label = res.getText(R.string.label_search_key);
                break;
            case EditorInfo.IME_ACTION_SEND:
                enterKey.label = res.getText(R.string.label_send_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                enterKey.label = res.getText(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_DONE:
                enterKey.label = res.getText(R.string.label_done_key);
                break;
            default:
                enterKey.label = res.getText(R.string.label_enter_key);
                break;
        }
        enterKey.icon = null;
        enterKey.iconPreview = null;
    }
}
