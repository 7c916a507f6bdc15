/*
 * An ImageView that only forwards the three standard view constructors; its setLayout method takes
 * a width and has an empty body.
 */
package com.valberix.mobile.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * This suppresses the lint advice to extend AppCompatImageView instead.
 */
@SuppressLint("AppCompatCustomView")
public class LayoutImageView extends ImageView {

    public LayoutImageView(Context context) {
        super(context);

    }

    public LayoutImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayout(int realWidth) {
    }

}
