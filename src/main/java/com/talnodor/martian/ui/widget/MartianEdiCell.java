/*
 * Form row with a left label, an optional left icon, a required marker and an emoji-filtering edit
 * field on the right. The two-argument constructor inflates the cell layout into this
 * RelativeLayout and wraps it in a ViewHolderHelper. It then applies the XML attributes through
 * the same public setters that callers use later. Every accessor goes through holder, which only
 * that constructor sets.
 */
package com.talnodor.martian.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnodor.martian.R;
import app.adapter.ViewHolderHelper;

import com.talnodor.martian.ui.widget.view.FilterEmojiEditextview;

public class MartianEdiCell extends RelativeLayout {

    /**
     * Looks up child views of the inflated layout by id; it is created once per inflated cell.
     */
    private ViewHolderHelper holder;

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MartianEdiCell);
        String tv_left_item = typedArray.getString(R.styleable.MartianEdiCell_CommonCell_tv_edi_left_item);
        // -1 is the default when no icon resource is given. setIvLeftItem treats -1 as no icon and
        // leaves the icon view untouched.
        int iv_left_item = typedArray.getResourceId(R.styleable.MartianEdiCell_CommonCell_iv_edi_left_item, -1);
        String tv_right_hint_item = typedArray.getString(R.styleable.MartianEdiCell_CommonCell_tv_right_hint_item);
        boolean tv_is_need_input = typedArray.getBoolean(R.styleable.MartianEdiCell_CommonCell_tv_edi_is_need_input, false);

        // All values are copied out before recycle, because the TypedArray must not be read after
        // it has been returned.
        typedArray.recycle();

        setTvLeftItem(tv_left_item);
        setIvLeftItem(iv_left_item);
        setTvRightHintItem(tv_right_hint_item);
        setTvIsNeedInput(tv_is_need_input);

        // This is applied after the attributes are read, so it replaces any background set in XML
        // on this view.
        setBackgroundResource(R.drawable.select_click_item_effect);

    }

    public String getTvLeftItem() {
        TextView tv_left_item = holder.getView(R.id.tv_left_item);
        return tv_left_item.getText().toString();
    }

    /**
     * Returns the text currently typed in the field, not its hint.
     */
    public String getTvRightItem() {
        FilterEmojiEditextview tv_right_edi_item = holder.getView(R.id.tv_right_edi_item);
        return tv_right_edi_item.getText().toString();
    }

    public void setInputType(int inputType){
        FilterEmojiEditextview tv_right_edi_item = holder.getView(R.id.tv_right_edi_item);
        tv_right_edi_item.setInputType(inputType);
    }

    public void setIvLeftItem(int iv_left_item) {
        // The icon is only ever shown here, never hidden, so a later call with -1 keeps a
        // previously set icon visible.
        if(iv_left_item!=-1){
            holder.setBackgroundResource(R.id.iv_left_item, iv_left_item);
            holder.setVisible(R.id.iv_left_item,true);
        }
    }

    /**
     * The limit is passed to the field's own setMaxlenght.
     */
    public void setTextlength(int length){
        FilterEmojiEditextview tv_right_edi_item = holder.getView(R.id.tv_right_edi_item);
        tv_right_edi_item.setMaxlenght(length);
    }

    /**
     * Shows or hides the required marker; false hides it, which matches the attribute's default.
     */
    public void setTvIsNeedInput(boolean is_need_input) {
        holder.setVisible(R.id.tv_is_need,is_need_input);
    }

    public void setTvLeftItem(String tv_left_item) {
        holder.setText(R.id.tv_left_item, tv_left_item);
    }

    public void setTvRightContentItem(String tv_right_cotent_item) {
        FilterEmojiEditextview tv_right_edi_item = holder.getView(R.id.tv_right_edi_item);
        tv_right_edi_item.setText(tv_right_cotent_item);
    }

    public void setTvRightHintItem(String tv_right_hint_item) {
        FilterEmojiEditextview tv_right_edi_item = holder.getView(R.id.tv_right_edi_item);
        tv_right_edi_item.setHint(tv_right_hint_item);
    }


    public MartianEdiCell(Context context) {
        super(context);
    }

    public MartianEdiCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.widget_common_edi_cell, this);
        holder = new ViewHolderHelper(inflate);
        initAttrs(context, attrs);
    }

}
