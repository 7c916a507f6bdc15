// Stand-in for the ScrollViewListener of the Android-PullToRefresh fork (com.handmark.pulltorefresh.library): told
// each time the ScrollView inside a PullToRefreshScrollView scrolls.
package com.handmark.pulltorefresh.library;

public interface ScrollViewListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
