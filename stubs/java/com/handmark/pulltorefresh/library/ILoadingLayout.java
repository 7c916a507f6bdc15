// Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library): the texts a pull shows.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
