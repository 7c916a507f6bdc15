/*
 * Draws a grey full circle, then a blue arc over it that sweeps clockwise from the top by the
 * progress share of 360 degrees, then the percentage text in the middle. setProgress clamps the
 * value and asks for a redraw.
 */
package com.valberix.mobile.android.aframe.widget.processBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) and shows it as a percentage in its middle.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * postInvalidate works from any thread, so progress can be set off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 96 dp, unless the parent fixes a size.
        int side = (int) (96 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 96 px square gives a stroke of 8 and a radius of 40, keeping the stroke inside the
        // view.
        float stroke = getHeight() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0x2e, 0x8b, 0xef));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees starts at the top; progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline down by a sixth of the radius brings the text near the vertical
        // centre.
        canvas.drawText(progress + "%", cx, cy + radius / 6, paint);
    }
}
