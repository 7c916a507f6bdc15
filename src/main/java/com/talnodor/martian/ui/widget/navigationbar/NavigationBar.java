/*
 * Builds its three parts in code in the constructor: a hidden back icon aligned left, a one-line
 * title centred in the whole bar, and a horizontal row of items aligned right. A screen either
 * calls the setters and addItem itself or, through MartianActivity, gets applyStyle with its
 * NavigationBarStyle. addItem turns each NavigationItem into an ImageView or a TextView and
 * remembers that view on the item, so getItemView can return it later.
 */
package com.talnodor.martian.ui.widget.navigationbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnodor.martian.utils.ColorUtils;

/**
 * Title bar of a screen: a back item on the left, the title in the middle and the items added
 * with {@link #addItem} on the right.
 */
public class NavigationBar extends RelativeLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightLayout;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of horizontal padding widens the tap area of the left icon without changing the
        // icon's size.
        int pad = dp(12);
        leftView = new ImageView(context);
        leftView.setPadding(pad, 0, pad, 0);
        leftView.setVisibility(GONE);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(leftView, left);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side parts, so the title stays in the
        // middle whatever the widths of the sides are.
        title.addRule(CENTER_IN_PARENT);
        addView(titleView, title);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(rightLayout, right);
        setMinimumHeight(dp(48));
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before the int cast.
        // At density 2.625, 12dp is 31.5 + 0.5 = 32 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Applies a screen's annotation; the left item shows when it names an icon or showBack is set,
     * and a tap on it runs onBack.
     */
    public void applyStyle(NavigationBarStyle style, OnClickListener onBack) {
        if (!TextUtils.isEmpty(style.titleText())) {
            setTitle(style.titleText());
        }
        // The annotation holds colour resource ids, which are resolved here through ColorUtils;
        // setTitleColor itself takes a colour value.
        if (style.titleColor() != 0) {
            setTitleColor(ColorUtils.getColor(style.titleColor()));
        }
        if (style.backgroundColor() != 0) {
            setBackgroundColor(ColorUtils.getColor(style.backgroundColor()));
        }
        // leftSrc wins over showBack; showBack alone falls back to the platform's previous icon.
        if (style.leftSrc() != 0) {
            leftView.setImageResource(style.leftSrc());
        } else if (style.showBack()) {
            leftView.setImageResource(android.R.drawable.ic_media_previous);
        }
        // Without an icon or showBack, the left item stays GONE and gets no listener.
        if (style.leftSrc() != 0 || style.showBack()) {
            leftView.setVisibility(VISIBLE);
            leftView.setOnClickListener(onBack);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setOnTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * Adds an item on the right, after the ones already there.
     */
    public void addItem(NavigationItem item) {
        addItem(item, rightLayout.getChildCount());
    }

    /**
     * Adds an item on the right at the index among the right items (0 is the leftmost).
     */
    public void addItem(NavigationItem item, int index) {
        View view;
        // ImageItem is tested first because it extends NavigationItem and would otherwise be built
        // as a TextView from its null text.
        if (item instanceof ImageItem) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(((ImageItem) item).imageRes);
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(item.text);
            // item.color goes straight to setTextColor, so it is a colour value, not a resource
            // id.
            text.setTextColor(item.color);
            text.setGravity(Gravity.CENTER);
            if (item.bold) {
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
            view = text;
        }
        int pad = dp(12);
        view.setPadding(pad, 0, pad, 0);
        // The item itself receives the click, together with the view that was tapped.
        view.setOnClickListener(item::onClick);
        // Adding the same item again replaces this reference, so getItemView returns only the
        // latest view.
        item.view = view;
        // A MATCH_PARENT height makes each item as tall as the right row, which is centred
        // vertically in the bar.
        rightLayout.addView(view, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public View getItemView(NavigationItem item) {
        // Null until the item has been added.
        return item.view;
    }

    /**
     * A text item; the flag shows the text in bold.
     */
    public abstract static class NavigationItem {
        final String text;
        final int color;
        final boolean bold;
        /**
         * Set by addItem; it is package-private, so only the bar writes it.
         */
        View view;

        public NavigationItem(String text, int color) {
            this(text, color, false);
        }

        public NavigationItem(String text, int color, boolean bold) {
            this.text = text;
            this.color = color;
            this.bold = bold;
        }

        public abstract void onClick(View view);
    }

    /**
     * An icon item.
     */
    public abstract static class ImageItem extends NavigationItem {
        final int imageRes;

        public ImageItem(int imageRes) {
            super(null, 0);
            this.imageRes = imageRes;
        }
    }
}
