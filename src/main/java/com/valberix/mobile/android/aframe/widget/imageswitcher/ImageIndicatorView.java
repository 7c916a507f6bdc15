package com.valberix.mobile.android.aframe.widget.imageswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A picture carousel with its page indicator. Its callers only hold it in a field and hand its
 * click listener type around; nothing in the app sets pictures on it or fires the listener.
 */
public class ImageIndicatorView extends FrameLayout {

    /** The listener the home sections keep for a tapped picture. */
    public interface IndicatorClickListener {
    }

    /**
     * Only the attribute-set constructor exists, so this view is built from layout XML.
     */
    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
