/*
 * Paints a count onto a copy of an icon. The icon is drawn into a new bitmap of its intrinsic
 * size, a red circle is drawn in the top-right corner, and the label is centred in it. The result
 * is returned as a BitmapDrawable with the same bounds.
 */
package com.valberix.mobile.android.common.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talnodor.martian.utils.DensityUtils;

/**
 * Bottom-bar icons with a count: the icon with a red dot holding the number at its top right
 * ("99+" above 99). A count of "0", empty or not a number gives the icon as it is.
 */
public class BadgeDrawables {

    public static Drawable getBadgeDrawable(Context context, String count, Drawable icon) {
        int number;
        try {
            // Null, blank, non-numeric and out-of-int-range strings all become 0; negative numbers
            // parse but are then treated like 0.
            number = Integer.parseInt(count == null ? "" : count.trim());
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (icon == null || number <= 0) {
            return icon;
        }
        // Intrinsic size is -1 for drawables that have none, so the bitmap is kept at least 1×1.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);

        // Example: a 48×40 icon gives radius 10, so the dot is centred at (38, 10) and touches the
        // top and right edges.
        float radius = Math.min(width, height) / 4f;
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.RED);
        canvas.drawCircle(width - radius, radius, radius, dot);

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        // The text size is the larger of the radius and 8dp in pixels, so on small icons the label
        // can be wider than the dot.
        text.setTextSize(Math.max(radius, DensityUtils.dpToPx(context, 8f)));
        String label = number > 99 ? "99+" : String.valueOf(number);
        // Subtracting half of ascent plus descent puts the text's vertical centre at y = radius,
        // the dot's centre.
        float baseline = radius - (text.descent() + text.ascent()) / 2;
        canvas.drawText(label, width - radius, baseline, text);

        BitmapDrawable badge = new BitmapDrawable(context.getResources(), bitmap);
        badge.setBounds(0, 0, width, height);
        return badge;
    }
}
