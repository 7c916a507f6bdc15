/*
 * Lays out its children left to right and starts a new row when the next child would pass the
 * inner width, using one gap between words and between rows. onMeasure and onLayout run the same
 * wrapping walk: the first finds the height and the second places the children, so the two loops
 * must change together.
 */
package com.valberix.mobile.android.aframe.widget.multipleTextView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Words (tags) laid out in rows that wrap at the view's width; a tap on one tells the listener the word's view
 * and position.
 */
public class MultipleTextView extends ViewGroup {

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position);
    }

    private OnMultipleTVItemClickListener listener;
    private final int gap;

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; it also sizes each word's padding.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextViews(List<String> texts) {
        removeAllViews();
        if (texts != null) {
            for (String text : texts) {
                addWord(text);
            }
        }
    }

    protected TextView addWord(String text) {
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        // With an 8 dp gap this is 16 dp left and right and 4 dp top and bottom.
        tv.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
        // The child index before adding, so positions run 0, 1, 2 after removeAllViews. The
        // listener receives this number, not the word.
        final int position = getChildCount();
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMultipleTVItemClick(v, position);
                }
            }
        });
        addView(tv);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST the inner width keeps a word no wider than a row.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // x > 0 keeps a word on its row when it is the first one there, however wide. With a
            // width of 300 px, a gap of 20 and words of 120: the first moves x to 140, the second
            // fits (140 + 120 = 260) and moves x to 280, and the third would reach 400, so it
            // wraps.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no words the height is the padding alone.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same walk as onMeasure, so each child lands where its row was counted.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
