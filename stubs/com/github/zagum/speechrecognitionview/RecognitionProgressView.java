// Replacement for the speech-level view library's RecognitionProgressView (com.github.zagum
// speechrecognitionview, not served here), written from its callers: a row of coloured bars whose
// heights follow the recognizer's sound level while playing. It is the recognizer's listener and
// passes every callback on to the listener set with setRecognitionListener.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a row of rounded bars, one per colour, that stretch with the recognizer's sound level
 * between play and stop; if playing when speech ends, it draws dots circling the centre until a
 * result or error arrives. setSpeechRecognizer makes this view the recognizer's listener, and each
 * callback updates the drawing state, then passes on to the listener from setRecognitionListener,
 * if any. onRmsChanged maps -2 dB to 0, 4 dB to 0.5 and 10 dB or more to 1. A bar's height is then
 * its dp maximum times that level, never below the idle amplitude. onDraw keeps the circling going
 * by posting the next frame, 6 degrees on.
 */
public class RecognitionProgressView extends View implements RecognitionListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private RecognitionListener listener;
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY};
    // Sizes in dp
    private int[] barMaxHeights = {20, 20, 20, 20, 20};
    private int circleRadius = 4;
    private int spacing = 5;
    private int idleAmplitude = 4;
    private int rotationRadius = 10;
    private boolean playing;
    // Speech has ended and the result is awaited: the dots turn on a circle of rotationRadius.
    private boolean waiting;
    // Sound level from onRmsChanged, 0 to 1
    private float level;
    private float angle;

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    /** Every recognizer callback this view gets is passed on to listener; null stops that. */
    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        sizeChanged();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        barMaxHeights = heights;
        sizeChanged();
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadius = radius;
        sizeChanged();
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = spacing;
        sizeChanged();
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitude = amplitude;
        invalidate();
    }

    public void setRotationRadiusInDp(int radius) {
        rotationRadius = radius;
        sizeChanged();
    }

    public void play() {
        playing = true;
        waiting = false;
        level = 0;
        invalidate();
    }

    public void stop() {
        playing = false;
        waiting = false;
        level = 0;
        invalidate();
    }

    private void sizeChanged() {
        requestLayout();
        invalidate();
    }

    private float px(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float rowWidth() {
        return colors.length * 2 * px(circleRadius) + (colors.length - 1) * px(spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int height : barMaxHeights) {
            maxHeight = Math.max(maxHeight, height);
        }
        float circle = 2 * (px(rotationRadius) + px(circleRadius));
        float width = Math.max(rowWidth(), circle);
        float height = Math.max(px(maxHeight) + 2 * px(circleRadius), circle);
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = px(circleRadius);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float firstX = centerX - rowWidth() / 2 + r;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            if (waiting) {
                double a = Math.toRadians(angle + 360.0 * i / colors.length);
                canvas.drawCircle(centerX + px(rotationRadius) * (float) Math.cos(a),
                        centerY + px(rotationRadius) * (float) Math.sin(a), r, paint);
            } else {
                float amplitude = px(idleAmplitude);
                if (playing) {
                    amplitude = Math.max(amplitude, px(barMaxHeights[i % barMaxHeights.length]) * level);
                }
                float x = firstX + i * (2 * r + px(spacing));
                bar.set(x - r, centerY - r - amplitude / 2, x + r, centerY + r + amplitude / 2);
                canvas.drawRoundRect(bar, r, r, paint);
            }
        }
        if (waiting) {
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (listener != null) listener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        if (listener != null) listener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (playing) {
            // Recognizers report roughly -2 dB (silence) to 10 dB (loud speech).
            level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
            invalidate();
        }
        if (listener != null) listener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (listener != null) listener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        if (playing) {
            waiting = true;
            invalidate();
        }
        if (listener != null) listener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        waiting = false;
        level = 0;
        invalidate();
        if (listener != null) listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        waiting = false;
        level = 0;
        invalidate();
        if (listener != null) listener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (listener != null) listener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (listener != null) listener.onEvent(eventType, params);
    }
}
