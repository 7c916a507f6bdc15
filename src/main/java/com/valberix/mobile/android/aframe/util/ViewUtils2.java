package com.valberix.mobile.android.aframe.util;

import com.talnodor.martian.utils.DataUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.common.widget.editText.SelectItemText;

public class ViewUtils2 {

    /** Finds the view by id under parent and sets its click listener; returns the view, or null. */
    public static View findAndBindClick(View parent, int id, View.OnClickListener listener) {
        // A null parent, or an id that isn't found, gives null without throwing.
        View v = parent != null ? parent.findViewById(id) : null;
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return v;
    }

    public static View inflateView(Context context, int layoutId) {
        // With no parent, the layout_ attributes on the layout's root are not applied until a
        // parent gives the view its own params.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** VISIBLE or GONE. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE frees the view's space, unlike INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setText(View view, String text) {
        // Null views and views that aren't TextViews are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** color as "#RRGGBB". */
    public static void setTextColor(TextView view, String color) {
        if (view != null) {
            // Color.parseColor throws IllegalArgumentException for text it can't read, so color
            // must be valid whenever view is not null.
            view.setTextColor(Color.parseColor(color));
        }
    }

    public static void setImageResource(Context context, ImageView view, int resId) {
        if (view != null) {
            // context must not be null when view isn't.
            view.setImageDrawable(context.getResources().getDrawable(resId));
        }
    }

    /** Adds one to the number a counter shows. */
    public static void increaseNumber(TextView view) {
        if (view != null) {
            // The shown text goes through DataUtils.toInt, so what happens to text that isn't a
            // number depends on it.
            view.setText(String.valueOf(DataUtils.toInt(view.getText().toString()) + 1));
        }
    }

    /** Opens the given picker when the row is tapped and shows what it picks. */
    public static void bindSelector(SelectItemText view, SelectItemText.SelectItemClickListener picker) {
        if (view != null) {
            // A null picker clears the tap handler.
            view.setOnSelectItemClickListener(picker);
        }
    }

    public static void setSelItem(SelectItemText view, SelectItemText.SelectItemData item) {
        if (view != null) {
            view.setSelItem(item);
        }
    }
}
