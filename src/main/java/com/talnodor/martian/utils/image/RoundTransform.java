/*
 * Glide transformation that keeps the image's size, clips it to a rounded rectangle and strokes
 * the same outline. The constructor converts the radius and stroke width from 750-wide design
 * units to screen pixels with getScreenWidth and roundScale. transform then runs roundCorners, and
 * getId builds the cache key from the radius.
 */
package com.talnodor.martian.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.math.BigDecimal;

public class RoundTransform extends BitmapTransformation {

    // 圆角半径
    private float radius = 0f;

    private float strokeWidth;
    private int strokeColor;

    public RoundTransform(Context context, float radius, @ColorRes int strokeColor, float strokeWidth) {
        super(context);
        // A resource id of 0 gives color 0, which is transparent, so the outline stroke cannot be
        // seen.
        this.strokeColor = strokeColor != 0 ? context.getResources().getColor(strokeColor) : 0;

        // 以 750 宽的设计稿为基准换算成屏幕像素
        int width = getScreenWidth(context);
        double radiusScale = roundScale(radius / 750, 3);
        // Example: radius 20 on a 1080 px wide screen gives 20/750 ≈ 0.0267, rounded to 0.027,
        // then 1080 * 0.027 = 29.16, truncated to 29 px; the stroke width follows the same steps.
        this.radius = (int) (width * radiusScale);
        double strokScale = roundScale(strokeWidth / 750, 3);
        this.strokeWidth = (int) (width * strokScale);
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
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
            // The Float is unboxed and widened to double before toString, so the decimal string
            // carries the float's full binary value before rounding.
            b = new BigDecimal(Double.toString(v));
        }

        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale rounds half up, e.g. 0.0267 at scale 3 gives 0.027; a
        // null input gives 0.0.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A pooled bitmap of the source size is reused when available; otherwise a new ARGB_8888
        // bitmap is allocated.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The shader paints the source only inside the rounded rectangle, which leaves the corners
        // transparent.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // The stroke is centred on the bitmap's own edge, so only its inner half lands inside the
        // bitmap.
        Paint bpaint = new Paint();
        bpaint.setAntiAlias(true);
        bpaint.setStyle(Paint.Style.STROKE);
        bpaint.setColor(strokeColor);
        bpaint.setStrokeWidth(strokeWidth);
        // This draws the border with bpaint, using the configured stroke colour and width.
        canvas.drawRoundRect(rectF, radius, radius, bpaint);

        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public String getId() {
        // Appending the rounded radius gives each radius its own cache key, e.g. the class name
        // followed by 29.
        return getClass().getName() + Math.round(radius);
    }
}
