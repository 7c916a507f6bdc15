/*
 * Builds a form row from its layout, filling the label, the value's hint and the arrow's
 * visibility from XML attributes. The screen that owns the row reads and sets the value and a
 * separate key string.
 */
package com.talnodor.martian.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ViewHolderHelper;

import com.talnodor.martian.R;

/**
 * A read-only form row: a label on the left, the chosen value on the right with the key it
 * stands for, and an arrow telling the row opens a picker.
 */
public class MartianCell extends RelativeLayout {

    private ViewHolderHelper holder;
    /**
     * Starts as an empty string, so getKey returns null only if null is set.
     */
    private String key = "";

    public MartianCell(Context context) {
        this(context, null);
    }

    public MartianCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new ViewHolderHelper(LayoutInflater.from(context).inflate(R.layout.widget_common_cell, this));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MartianCell);
        // The left attribute fills the label, while the right one becomes only the value's hint.
        // getTvRightItem therefore returns an empty string until setTvRightItem is called.
        holder.setText(R.id.tv_left_item, typedArray.getString(R.styleable.MartianCell_CommonCell_tv_left_item));
        ((TextView) holder.getView(R.id.tv_right_item)).setHint(typedArray.getString(R.styleable.MartianCell_CommonCell_tv_right_item));
        // The arrow is shown unless the attribute turns it off.
        setNextisShow(typedArray.getBoolean(R.styleable.MartianCell_CommonCell_next_is_show, true));
        // All attributes are read before recycle, which hands the array back for reuse, so nothing
        // may read it after this.
        typedArray.recycle();
        setBackgroundResource(R.drawable.select_click_item_effect);
    }

    public String getTvLeftItem() {
        return ((TextView) holder.getView(R.id.tv_left_item)).getText().toString();
    }

    public String getTvRightItem() {
        return ((TextView) holder.getView(R.id.tv_right_item)).getText().toString();
    }

    public void setTvRightItem(String text) {
        holder.setText(R.id.tv_right_item, text);
    }

    /**
     * Replaces any filters already on the value with a single length limit.
     */
    public void setTvRightItemLength(int length) {
        ((TextView) holder.getView(R.id.tv_right_item)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNextisShow(boolean show) {
        holder.setVisible(R.id.iv_next, show);
    }
}
