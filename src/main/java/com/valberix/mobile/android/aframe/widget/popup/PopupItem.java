package com.valberix.mobile.android.aframe.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One entry of a TitlePopup menu: its text, and an icon and text colour when given.
 */
public class PopupItem {

    private final String title;
    private final int titleColor;
    private final Drawable icon;
    private final int value;

    public PopupItem(String title) {
        // With no context there is no icon. The colour 0 keeps the menu's colour, and value is -1.
        this(null, title, 0, 0, -1);
    }

    /** titleColor 0 keeps the menu's colour, iconRes 0 shows no icon; value is the caller's own. */
    public PopupItem(Context context, String title, int titleColor, int iconRes, int value) {
        this.title = title;
        // Because 0 means keep the menu's colour, a fully transparent title colour can't be
        // chosen.
        this.titleColor = titleColor;
        // The icon is resolved once, here. It needs both a context and a non-zero iconRes.
        this.icon = context != null && iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getValue() {
        return value;
    }
}
