package com.valberix.mobile.android.common.widget.mlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;

/**
 * A list laid out as a grid inside a page (no scrolling of its own): the views of its adapter
 * fill rows of as many columns as the style's layout names (the tag of its ll_style_list, e.g.
 * "3"). A tap on an item goes to the ItemClickListener with the item's position and data.
 */
public abstract class BaseStyleList extends BaseCustomView {

    public interface ItemClickListener {
        void onItemClick(View view, int position, Object itemData);
    }

    private LinearLayout container;
    private int columns = 1;
    private Adapter adapter;
    private ItemClickListener itemClickListener;

    public BaseStyleList(Context context) {
        super(context);
    }

    public BaseStyleList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseStyleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindView(View view) {
        // The layout must have an ll_style_list LinearLayout; its tag gives the column count.
        container = (LinearLayout) view.findViewById(R.id.ll_style_list);
        Object tag = container.getTag();
        if (tag != null) {
            try {
                // A tag below 1 becomes 1 and a non-number falls back to 1, so columns is never 0
                // for the % in setAdapter.
                columns = Math.max(1, Integer.parseInt(tag.toString()));
            } catch (NumberFormatException e) {
                columns = 1;
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's items (again); call after its data changed. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // container is set in bindView, so setAdapter must come after it.
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row every columns items: with 3 columns, items 0, 3 and 6 start rows.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            // No recycling: every item view is built anew on each setAdapter.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The item is fetched from the adapter at tap time, not when the view was
                        // built.
                        itemClickListener.onItemClick(v, position, BaseStyleList.this.adapter.getItem(position));
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among its cells.
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            // An unfilled last row keeps its cells the width of the others.
            for (int i = adapter.getCount() % columns; i != 0 && i < columns; i++) {
                // E.g. 7 items in 3 columns: 7 % 3 = 1, so two blank cells fill the last row; a
                // full row gets none.
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
    }
}
