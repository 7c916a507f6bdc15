package com.valberix.mobile.android.aframe.holder;

import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * Holds the scroll view of a "Me" page (the page's root): the page opens scrolled to its head.
 */
public class ScrollViewHolder {

    private final Fragment fragment;
    private ScrollView scrollView;

    public ScrollViewHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public void initView(View root) {
        // Any other root is ignored.
        if (root instanceof ScrollView) {
            scrollView = (ScrollView) root;
            // Runs after the current layout pass. A fragment removed meanwhile is skipped.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        scrollView.scrollTo(0, 0);
                    }
                }
            });
        }
    }
}
