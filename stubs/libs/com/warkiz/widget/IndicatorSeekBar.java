/**
 * Stand-in for IndicatorSeekBar (com.warkiz.widget) with setFormatProgress: an android SeekBar
 * (range from the standard android:max attribute) that draws the text given to setFormatProgress
 * above its thumb and reports the user's moves to an OnSeekChangeListener.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String formatProgress = "";
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        // Room above the bar for the text.
        int textHeight = (int) Math.ceil(textPaint.getFontSpacing());
        setPadding(getPaddingLeft(), getPaddingTop() + textHeight, getPaddingRight(), getPaddingBottom());
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onSeeking(new SeekParams(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    /** The text shown above the thumb instead of the progress number. */
    public void setFormatProgress(String text) {
        formatProgress = text == null ? "" : text;
        invalidate();
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() - getThumbOffset()
                + (getThumb() != null ? getThumb().getBounds().centerX() : 0);
        canvas.drawText(formatProgress, x, getPaddingTop() - textPaint.descent(), textPaint);
    }
}
