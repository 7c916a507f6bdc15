package com.valberix.mobile.android.aframe.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.util.BitmapHelper;

/**
 * A compound view made from a layout: on creation it reads its XML attributes (readAttributes),
 * inflates getLayout() into itself and hands the result to bindView; clicks on parts it binds
 * come to onClick.
 */
public abstract class BaseCustomView extends FrameLayout implements View.OnClickListener {

    protected Context context;

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyle) {
        // readAttributes and bindView run inside this constructor, before a subclass's field
        // initializers. An initialized field set in them is overwritten once the constructor
        // returns.
        super(context, attrs, defStyle);
        this.context = context;
        // Runs before inflation, so no views exist yet.
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        // With attachToRoot true, inflate returns this layout itself, and bindView receives it.
        View view = LayoutInflater.from(context).inflate(getLayout(), this, true);
        bindView(view);
    }

    protected abstract int getLayout();

    protected void readAttributes(Context context, AttributeSet attrs) {
    }

    protected abstract void bindView(View view);

    protected void setViewText(View view, String text) {
        // A null text leaves the current text in place.
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
    }

    protected void setViewHint(View view, String hint) {
        if (view instanceof EditText && hint != null) {
            ((EditText) view).setHint(hint);
        }
    }

    protected void setViewTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /** The picture of an image view, or the left drawable of a text. */
    protected void setViewDrawable(View view, Drawable drawable) {
        // An ImageView given null is cleared. A TextView given null is left unchanged.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view instanceof TextView && drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's own size
            // is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ((TextView) view).setCompoundDrawables(drawable, null, null, null);
        }
    }

    protected void setViewBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    /** Loads the picture at url into an image view; defaultIconId shows until it arrives. */
    protected void setViewImage(View view, String url, int defaultIconId) {
        if (view instanceof ImageView) {
            BitmapHelper.displayImage(context, url, (ImageView) view, defaultIconId);
        }
    }

    /** VISIBLE or GONE. */
    protected void setViewShown(View view, boolean show) {
        if (view != null) {
            // GONE also frees the view's space in the layout.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
