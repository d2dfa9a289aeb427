package com.fenranor.voice.english.viewss.customView_u;

import android.content.Context;
import android.view.View;

import com.fenranor.voice.english.services.MyInputMethodService;

/**
 * The view the service puts in its candidates strip (the wordsbar of mylayout). The service shows
 * its word suggestions in the input view's prediction list, so this view holds no words and takes
 * no height; it only keeps the strip's place.
 */
public class CandidatesView extends View {

    private MyInputMethodService service;

    public CandidatesView(Context context) {
        super(context);
    }

    public void setService(MyInputMethodService service) {
        this.service = service;
    }

    /**
     * Called after the editor's own completion is committed: nothing is left to show.
     */
    public void clear() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }
}
