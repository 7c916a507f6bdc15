package com.valberix.mobile.android.aframe.widget.multipleTextView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * A MultipleTextView whose words each carry their own background (a selected or plain tag).
 */
public class NewMultipleTextView extends MultipleTextView {

    public NewMultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the words of colorMap in its order, each on the background drawable it maps to. */
    public void setColorMap(Map<String, Integer> colorMap) {
        removeAllViews();
        for (Map.Entry<String, Integer> e : colorMap.entrySet()) {
            addWord(e.getKey()).setBackgroundResource(e.getValue());
        }
    }
}
