/*
 * Decodes a raw resource as a Movie. When the Movie has a duration, each onDraw draws the frame
 * for the current moment, scaled to fit, and asks for the next draw at once. Otherwise the Movie
 * is cleared and the resource shows as a normal image.
 */
package com.valberix.mobile.android.aframe.widget.imageView;

import android.content.Context;
import android.graphics.Movie;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * An image view that also plays an animated GIF resource (setPowerImageResource); other pictures
 * show as in an ImageView.
 */
@SuppressWarnings("deprecation")
public class PowerImageView extends ImageView {

    private Movie movie;
    private long movieStart;

    public PowerImageView(Context context) {
        super(context);
    }

    public PowerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPowerImageResource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        // A decode failure or a zero duration falls back, since the modulo in onDraw needs a
        // positive duration.
        if (movie == null || movie.duration() == 0) {
            movie = null;
            setImageResource(resId);
        } else {
            // Movie drawing is done on a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Zero means not started; the first onDraw takes its own time as the start.
            movieStart = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // Elapsed time wraps: with a 1200 ms Movie, 2500 ms after the start shows frame time 100.
        movie.setTime((int) ((now - movieStart) % movie.duration()));
        // The smaller ratio keeps the whole frame in view; max(1, ...) avoids dividing by a zero
        // size.
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        invalidate();
    }
}
