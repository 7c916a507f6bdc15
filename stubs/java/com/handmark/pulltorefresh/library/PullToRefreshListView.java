// Stand-in for Android-PullToRefresh 2.1 (fork) PullToRefreshListView (com.handmark.pulltorefresh.library): pull to
// refresh around the list that createListView makes (a plain ListView) whose first row is the list's header, so item
// positions start at 1; setListener takes the list's scroll listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A refreshable plain ListView whose first row is an empty header that cannot be selected.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is ignored here, unlike the library, which applies it to the view.
     */
    public PullToRefreshListView(Context context, Mode mode) {
        super(context);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context);
    }

    public void setListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = createListView(context, attrs);
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }
}
