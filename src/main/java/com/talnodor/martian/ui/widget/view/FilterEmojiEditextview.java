package com.talnodor.martian.ui.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that drops emoji (characters outside the basic plane and other symbols) from what
 * is typed or pasted, with an optional maximum length.
 */
public class FilterEmojiEditextview extends AppCompatEditText {

    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Every surrogate half is dropped, so any character outside the basic plane goes, not
            // only emoji. Inside the basic plane, OTHER_SYMBOL characters go too.
            if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
                kept.append(c);
            }
        }
        // null keeps the input unchanged; otherwise the kept characters replace it.
        return kept.length() == end - start ? null : kept;
    };

    public FilterEmojiEditextview(Context context) {
        this(context, null);
    }

    public FilterEmojiEditextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{EMOJI_FILTER});
    }

    public void setMaxlenght(int length) {
        // setFilters replaces the whole list, so the emoji filter must be passed again with the
        // length limit.
        setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(length)});
    }
}
