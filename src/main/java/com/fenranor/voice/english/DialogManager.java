package com.fenranor.voice.english;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

/**
 * All state is static, so every DialogManager shares one context and at most one current dialog.
 */
public final class DialogManager {
    private static DialogManager instance;
    private static Context context;
    private static Dialog dialog;
    public static final Companion companion = new Companion();

    private DialogManager() {
    }



    public static final class Companion  {
        private Companion() {
        }


        public final Dialog getDialog() {
            return DialogManager.dialog;
        }

        /**
         * Must run before createDialog, which builds on the context stored here. On a repeat call,
         * a dialog still showing is dismissed first.
         */
        public final DialogManager init(Context mContext) {
            DialogManager.context = mContext;
            if (DialogManager.instance == null) {
                DialogManager.instance = new DialogManager();
            } else if (getDialog() != null) {
                Dialog dialog = getDialog();
                if (dialog.isShowing()) {
                    Dialog dialog2 = getDialog();
                    dialog2.dismiss();
                }
            }
            return DialogManager.instance;
        }
    }

    /**
     * Replaces the earlier dialog reference without dismissing it.
     */
    public final DialogManager createDialog(View customView, boolean cancelable) {
        Context context2 = DialogManager.context;
        DialogManager.dialog = new Dialog(context2);
        Dialog dialog2 = DialogManager.dialog;
        // Window features must be requested before setContentView.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog3 = DialogManager.dialog;
        dialog3.setContentView(customView);
        Dialog dialog4 = DialogManager.dialog;
        Window window = dialog4.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Dialog dialog5 = DialogManager.dialog;
        Window window2 = dialog5.getWindow();
        if (window2 != null) {
            // Transparent window background, so only the custom view's own shape shows.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Dialog dialog6 = DialogManager.dialog;
        dialog6.setCancelable(cancelable);
        Dialog dialog7 = DialogManager.dialog;
        Window window3 = dialog7.getWindow();
        window3.getAttributes().windowAnimations = R.style.dialogueStyle;
        return DialogManager.instance;
    }

    /**
     * createDialog must have run first, or the dialog is still null here.
     */
    public final Dialog show() {
        Dialog dialog2 = DialogManager.dialog;
        dialog2.show();
        return DialogManager.dialog;
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public final void dismiss() {
        Dialog dialog2 = DialogManager.dialog;
        if (dialog2 != null) {
            if (dialog2.isShowing()) {
                Dialog dialog3 = DialogManager.dialog;
                dialog3.dismiss();
            }
        }
    }
}
