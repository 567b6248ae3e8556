/*
 * Draws a progress ring: a light grey full circle, a blue arc over it and a dark grey text in the
 * middle. update stores the sweep in degrees and the text, and invalidate makes onDraw repaint
 * from these two fields.
 */
package com.solravo.phonefilm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows the progress (0 to 360, in degrees) with a text in its middle.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String text = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(int progress, String text) {
        this.progress = progress;
        this.text = text;
        invalidate();
    }

    /** The text last given to update ("" before). */
    public String getTextString() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Sizes follow the shorter half-side: a 200x100 view gives cx 100, cy 50, stroke 5 and
        // radius 45, so the stroke's outer edge stays inside the view.
        float stroke = Math.min(cx, cy) / 10f;
        float radius = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts the arc at the top, and positive sweeps run clockwise, so a progress of 90
        // fills a quarter.
        canvas.drawArc(oval, -90, progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(radius / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centres the glyphs on cy.
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
