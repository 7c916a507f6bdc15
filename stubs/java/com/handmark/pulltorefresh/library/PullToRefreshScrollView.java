// Stand-in for Android-PullToRefresh 2.1 (fork) PullToRefreshScrollView (com.handmark.pulltorefresh.library): pull to
// refresh around a ScrollView, which reports its scrolling to the fork's ScrollViewListener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private ScrollViewListener scrollViewListener;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The attributes are ignored here, while the library passes them to the ScrollView it
        // creates.
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrollViewListener != null) scrollViewListener.onScrollChanged(l, t, oldl, oldt);
            }
        };
    }
}
