// Stand-in for SwipeMenuListView's SwipeMenuLayout (com.baoyz.swipemenulistview, the fork with isClickItem): a list
// row whose content slides left to uncover its menu buttons.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Each button shows only the item's icon over its background; the library's menu items can also
 * carry a title, which this stub's items cannot hold.
 */
public class SwipeMenuLayout extends FrameLayout {

    final View content;
    final SwipeMenu menu;
    private final LinearLayout menuView;
    int position;
    private boolean open;

    SwipeMenuLayout(Context context, View content, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        this.content = content;
        this.menu = menu;
        menuView = new LinearLayout(context);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            ImageView button = new ImageView(context);
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.icon != 0) button.setImageResource(item.icon);
            button.setBackground(item.background);
            final int index = i;
            button.setOnClickListener(v -> listView.onMenuItemClick(this, index));
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** True while the menu is open: a tap then closes it instead of opening the row. */
    public boolean isClickItem() {
        return open;
    }

    int menuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.items) width += item.width;
        return width;
    }

    void swipeTo(float dx) {
        content.setTranslationX(Math.max(-menuWidth(), Math.min(0, dx)));
    }

    void settle() {
        setOpen(-content.getTranslationX() > menuWidth() / 2f);
    }

    void setOpen(boolean open) {
        this.open = open;
        content.animate().translationX(open ? -menuWidth() : 0).setDuration(150).start();
    }
}
