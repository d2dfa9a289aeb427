/*
 * Keeps one app-wide dialog helper whose context and current dialog live in static fields. Callers
 * go through Companion.init to set the context, then createDialog to build a borderless dialog
 * around a custom view, then show; dismiss closes whichever dialog is current.
 */
package com.fenranor.voice.english;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

public final class DialogManager {
    private static DialogManager instance;
    private static Context context;
    /**
     * Only one dialog is tracked at a time; each createDialog call replaces it.
     */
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
         * Stores the new context each time, so the next dialog uses the latest context.
         */
        public final DialogManager init(Context mContext) {
            DialogManager.context = mContext;
            if (DialogManager.instance == null) {
                DialogManager.instance = new DialogManager();
            } else if (getDialog() != null) {
                if (getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
            return DialogManager.instance;
        }
    }

    /**
     * Returns the shared instance so calls can be chained as createDialog(...).show().
     */
    public final DialogManager createDialog(View customView, boolean cancelable) {
        DialogManager.dialog = new Dialog(DialogManager.context);
        // Window features must be requested before setContentView.
        DialogManager.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogManager.dialog.setContentView(customView);
        // Full width and content height; set after setContentView so the window layout is already
        // in place.
        DialogManager.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = DialogManager.dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DialogManager.dialog.setCancelable(cancelable);
        // Applies the dialogueStyle enter and exit animations to this window.
        DialogManager.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogueStyle;
        return DialogManager.instance;
    }

    /**
     * Requires createDialog to have run first, since dialog is null until then.
     */
    public final Dialog show() {
        DialogManager.dialog.show();
        return DialogManager.dialog;
    }

    public final void dismiss() {
        if (DialogManager.dialog != null) {
            if (DialogManager.dialog.isShowing()) {
                DialogManager.dialog.dismiss();
            }
        }
    }
}
