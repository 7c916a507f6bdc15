/*
 * Builds a PopupWindow whose content is one vertical column. Each addItem appends a TextView row
 * for a PopupItem and remembers the item and its index. A tap on a row closes the window, then
 * reports that item and index. show measures the column and opens it below the anchor.
 */
package com.valberix.mobile.android.aframe.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnodor.martian.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down menu under a title bar button: a column of PopupItems; a tap closes it and goes
 * to the OnItemClickListener with the item and its position.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(PopupItem item, int position);
    }

    private final Context context;
    private final LinearLayout column;
    private final List<PopupItem> items = new ArrayList<PopupItem>();
    private OnItemClickListener onItemClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.parseColor("#4c4c4c"));
        setContentView(column);
        setWidth(width);
        setHeight(height);
        // Focusable, outside-touchable and given a background drawable, the window closes on a
        // touch outside it or on Back.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addItem(final PopupItem item) {
        // The index before adding, so the first item reports 0.
        final int position = items.size();
        items.add(item);
        TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A colour of 0 means the item gave none; white then shows on the dark column.
        row.setTextColor(item.getTitleColor() != 0 ? item.getTitleColor() : Color.WHITE);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(context, 12f);
        row.setPadding(padding, padding, padding * 2, padding);
        if (item.getIcon() != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding / 2);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is closed before the listener is told.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });
        column.addView(row);
    }

    /**
     * This is the list itself; changing it adds or removes no rows, since only addItem makes rows.
     */
    public List<PopupItem> getItems() {
        return items;
    }

    /** Opens the menu under anchor, its right edge at the anchor's right. */
    public void show(View anchor) {
        // Measuring with no limits gives the column's natural width before it is shown.
        column.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset lines up the right edges: an anchor 100 px wide and a 240 px column give
        // -140.
        showAsDropDown(anchor, anchor.getWidth() - column.getMeasuredWidth(), 0);
    }
}
