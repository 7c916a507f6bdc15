/*
 * Builds a row from an inflated layout with an input-type label and left and right tips, then
 * fills them from styled XML attributes. Both shorter constructors chain to the three-arg one. It
 * inflates into this LinearLayout and wraps the result in a ViewHolderHelper before initAttributes
 * runs, because every setter reaches the child views through that helper.
 */
package com.valberix.mobile.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.adapter.ViewHolderHelper;
import app.config.ConfigAttrs;

import com.valberix.mobile.android.R;

public class WidgetOnlineResumeCell extends LinearLayout {

    /**
     * Set in the constructor before initAttributes, which needs it for every setter.
     */
    private ViewHolderHelper viewHolder;

    /**
     * Attributes are read by index and copied out, and the array is recycled before the setters
     * run; the right tip colour falls back to the color666666 resource when the attribute is
     * missing.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ConfigAttrs.Styleable.WidgetOnlineResumeCell);
        final String tv_left_tip = ta.getString(1);
        final String tv_input_type = ta.getString(0);
        final String tv_right_tip = ta.getString(2);
        final int tv_right_color = ta.getColor(3, getResources().getColor(R.color.color666666));
        ta.recycle();
        setTvLeftTip(tv_left_tip);
        setTvLeftInputType(tv_input_type);
        setTvRightTip(tv_right_tip);
        setTvRightColor(tv_right_color);
    }

    public WidgetOnlineResumeCell(Context context) {
        this(context, null);
    }

    public WidgetOnlineResumeCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetOnlineResumeCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View root = LayoutInflater.from(context)
            .inflate(R.layout.layout_mine_resumeinfo_item, this);
        viewHolder = new ViewHolderHelper(root);
        initAttributes(context, attrs);
    }

    /**
     * Sets the text of the tv_input_type view.
     */
    public void setTvLeftInputType(String tv_input_type) {
        viewHolder.setText(R.id.tv_input_type, tv_input_type);
    }

    public void setTvLeftTip(String tv_left_tip) {
        viewHolder.setText(R.id.tv_left_tip, tv_left_tip);
    }

    /**
     * Only the right tip's colour can be changed; the other labels keep whatever colour the layout
     * gives them.
     */
    public void setTvRightColor(int rightColor) {
        ((TextView) viewHolder.getView(R.id.tv_right_tip)).setTextColor(rightColor);
    }

    public void setTvRightTip(String tv_right_tip) {
        viewHolder.setText(R.id.tv_right_tip, tv_right_tip);

    }

}
