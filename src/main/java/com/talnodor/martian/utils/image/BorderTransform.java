/*
 * Glide bitmap transformation that crops the image to a centred circle and, when built with a
 * width and color, strokes a ring just inside its edge. Glide calls transform, which passes the
 * pool and source to cropCircle, and getId supplies the cache key.
 */
package com.talnodor.martian.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BorderTransform extends BitmapTransformation {

    private float borderWidth;
    private Paint borderPaint;

    /**
     * Leaves borderPaint null and borderWidth zero, so cropCircle draws only the circular crop.
     */
    public BorderTransform(Context context) {
        super(context);
    }

    public BorderTransform(Context context, int borderWidth, int imageBorderColor) {
        super(context);
        // The width is taken in dp and multiplied by the system display density, e.g. 2 at density
        // 3.0 gives 6 px.
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(imageBorderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }


    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int finalSize = Math.min(source.getWidth(), source.getHeight());
        // Shrinks the square by half the border width; e.g. a 200x300 source with a 6 px border
        // gives size (int)(200 - 3) = 197, x = 1 and y = 51.
        int size = (int) (finalSize - borderWidth / 2);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled ARGB_8888 bitmap of this size is reused when one exists; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    @Override
    public String getId() {
        return getClass().getName() ;
    }
}
