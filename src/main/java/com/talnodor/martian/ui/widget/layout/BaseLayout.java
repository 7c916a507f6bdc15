package com.talnodor.martian.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.adapter.ViewHolderHelper;

/**
 * A custom view made of the layout getlyout() names; initView sets it up once it is inflated.
 */
public abstract class BaseLayout extends FrameLayout {

    protected ViewHolderHelper viewHolder;

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getlyout and initView run inside this constructor, before a subclass's field
        // initializers run, so neither may depend on subclass fields.
        LayoutInflater.from(context).inflate(getlyout(), this);
        viewHolder = new ViewHolderHelper(this);
        initView(context, attrs);
    }

    protected abstract int getlyout();

    protected abstract void initView(Context context, AttributeSet attrs);
}
