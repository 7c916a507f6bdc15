/*
 * Glide transformation that crops the image to a centred circle and always draws a ring around its
 * edge. The constructor turns a color resource and a stroke width given in 750-wide design units
 * into a color int and screen pixels, using getScreenWidth and roundScale. Glide then calls
 * transform, which runs cropCircle with those stored values.
 */
package com.talnodor.martian.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.math.BigDecimal;

public class CircleTransform extends BitmapTransformation {

    private int borderColor;
    private float borderWidth;

    CircleTransform(Context context, @ColorRes int strokeColor, float strokeWidth) {
        super(context);
        // A resource id of 0 yields color 0, which is fully transparent, so the ring drawn later
        // cannot be seen.
        this.borderColor = strokeColor != 0 ? context.getResources().getColor(strokeColor) : 0;
        // 以 750 宽的设计稿为基准换算成屏幕像素
        int width = getScreenWidth(context);
        double borderScale = roundScale(strokeWidth / 750, 3);
        // Example: strokeWidth 4 on a 1080 px wide screen gives 4/750 ≈ 0.00533, rounded to 0.005,
        // then 1080 * 0.005 = 5.4, truncated to 5 px.
        borderWidth = (int) (width * borderScale);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The square side is the full shorter edge; the ring is drawn inside it instead of
        // shrinking it.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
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

        Paint bpaint = new Paint();
        bpaint.setAntiAlias(true);
        bpaint.setStyle(Paint.Style.STROKE);
        bpaint.setColor(borderColor);
        bpaint.setStrokeWidth(borderWidth);
        // Pulling the radius in by half the stroke width keeps the centred stroke inside the
        // bitmap.
        canvas.drawCircle(r, r, r - borderWidth / 2, bpaint);

        return result;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }


    private int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the width in pixels of the default display, so the scale follows the screen rather
        // than the target view.
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v Float 需要四舍五入的数字
     * @param scale int 小数点后保留几位
     * @return double 四舍五入后的结果
     */
    private double roundScale(Float v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = null;

        if (v == null) {
            b = new BigDecimal("0.0");
        } else {
            b = new BigDecimal(Double.toString(v));
        }

        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale rounds half up to that many decimals, e.g. 0.00533 at
        // scale 3 becomes 0.005; a null input yields 0.0.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
