/*
 * Builds a row from an inflated layout holding a name label and a content text view, fills both
 * from styled XML attributes, and exposes getters and setters over them plus a plain key string.
 * Both shorter constructors reach the three-arg one. It inflates the layout into this view and
 * wraps it in a ViewHolderHelper before reading attributes, because every setter goes through that
 * helper. The key is not tied to any view.
 */
package com.valberix.mobile.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.adapter.ViewHolderHelper;
import app.config.ConfigAttrs;

import com.valberix.mobile.android.R;

public class WidgetEditOnlineResumeCell extends RelativeLayout {

    /**
     * Finds child views of the inflated layout by id; it is set in the constructor before any
     * setter runs.
     */
    private ViewHolderHelper viewHolder;
    /**
     * Caller-defined tag; getKey turns null into an empty string.
     */
    private String           key;

    /**
     * Reads attributes by their index in the styleable array and copies them into locals, so the
     * TypedArray can be recycled before they are applied; single-line defaults to true when
     * absent.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ConfigAttrs.Styleable.WidgetEditOnlineResumeCell);
        final String tv_name = ta.getString(3);
        final String tv_content = ta.getString(0);
        final String tv_hint_content = ta.getString(2);
        final boolean tv_single_line = ta.getBoolean(1, true);

        ta.recycle();
        setName(tv_name);
        setHindContent(tv_hint_content);
        setContent(tv_content);
        setContentSingle(tv_single_line);
    }

    private void setContentSingle(boolean isSingleLine) {

        ((TextView) viewHolder.getView(R.id.tv_content)).setSingleLine(isSingleLine);
    }

    public WidgetEditOnlineResumeCell(Context context) {
        this(context, null);
    }

    public WidgetEditOnlineResumeCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initAttributes, because the setters it calls find views through
     * viewHolder.
     */
    public WidgetEditOnlineResumeCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View root = LayoutInflater.from(context)
            .inflate(R.layout.layout_mine_edit_myinfo_exper_item, this);
        viewHolder = new ViewHolderHelper(root);

        initAttributes(context, attrs);

    }

    /**
     * Reads the text currently held by the content view as a String.
     */
    public String getContent() {
        return ((TextView) viewHolder.getView(R.id.tv_content)).getText().toString();
    }

    /**
     * Lazily stores an empty string in place of null, so callers never get null and the field
     * keeps that value afterwards.
     */
    public String getKey() {
        if (key == null) {
            key = "";
        }
        return key;
    }

    public String getName() {
        return ((TextView) viewHolder.getView(R.id.tv_name)).getText().toString();
    }

    public void setContent(String tv_content) {

        viewHolder.setText(R.id.tv_content, tv_content);
    }

    /**
     * Sets the content view's width to the given number of ems.
     */
    public void setContentLength(int length) {

        ((TextView) viewHolder.getView(R.id.tv_content)).setEms(length);
    }

    /**
     * Sets the hint shown by the content view while its text is empty.
     */
    public void setHindContent(String tv_hint_content) {

        ((TextView) viewHolder.getView(R.id.tv_content)).setHint(tv_hint_content);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String tv_name) {
        viewHolder.setText(R.id.tv_name, tv_name);
    }

}
