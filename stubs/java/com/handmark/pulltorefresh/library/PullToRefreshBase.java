// Stand-in for Android-PullToRefresh 2.1 (fork) PullToRefreshBase (com.handmark.pulltorefresh.library): a vertical
// frame around the refreshable view. Dragging down at its top, or up at its end, uncovers a loading layout; released
// past the layout's height it starts a refresh and calls the listener (onRefresh, or onPullDownToRefresh /
// onPullUpToRefresh) until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { PULL_FROM_END }

    public enum AnimationStyle { }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float downY;
    private int pull; // > 0 pulls the header down, < 0 pulls the footer up
    private boolean dragging;
    private boolean refreshing;
    private boolean built;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fixed at 60 dp here. In the library, the release point is the height of its loading
        // layout.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        built = true;
    }

    /** Views given to this frame (as children in a layout) go into a refreshable ScrollView. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pull = 0;
        // The layouts collapse at once here, while the library scrolls them back with an
        // animation.
        header.show(0, null);
        footer.show(0, null);
    }

    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.pullLabel = label;
                if (includeEnd) footer.pullLabel = label;
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.releaseLabel = label;
                if (includeEnd) footer.releaseLabel = label;
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.refreshingLabel = label;
                if (includeEnd) footer.refreshingLabel = label;
            }
        };
    }

    public void setPullLabel(CharSequence label, Mode mode) {
        layout(mode).pullLabel = label;
    }

    public void setReleaseLabel(CharSequence label, Mode mode) {
        layout(mode).releaseLabel = label;
    }

    public void setRefreshingLabel(CharSequence label, Mode mode) {
        layout(mode).refreshingLabel = label;
    }

    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        layout(mode).icon.setImageDrawable(drawable);
    }

    /** The fork's addition: the background of the layout uncovered by pulling up at the end. */
    public void setFrameLayoutBack(Drawable drawable) {
        footer.setBackground(drawable);
    }

    private LoadingLayout layout(Mode mode) {
        return mode == Mode.PULL_FROM_END ? footer : header;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            startDrag(ev);
        }
        return dragging;
    }

    /** A drag starts when the view is moved down at its top, or up at its end. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Both ends can be pulled here whatever the mode is set to. The library allows only the
        // ends of its Mode, and by default that is the start only.
        if (!dragging && ((dy > touchSlop && !refreshableView.canScrollVertically(-1))
                || (dy < -touchSlop && !refreshableView.canScrollVertically(1)))) {
            dragging = true;
            downY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (!dragging && !(ev.getAction() == MotionEvent.ACTION_MOVE && startDrag(ev))) return false;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            pull = (int) ((ev.getY() - downY) / 2);
            LoadingLayout shown = pull > 0 ? header : footer;
            (pull > 0 ? footer : header).show(0, null);
            shown.show(Math.abs(pull), Math.abs(pull) >= threshold ? shown.releaseLabel : shown.pullLabel);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (Math.abs(pull) >= threshold) {
                startRefresh(pull > 0);
            } else {
                onRefreshComplete();
            }
        }
        return true;
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        LoadingLayout shown = fromStart ? header : footer;
        shown.show(threshold, shown.refreshingLabel);
        // Both listeners are called here when both are set. The library calls OnRefreshListener2
        // only when no OnRefreshListener is set.
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The layout uncovered by a pull: an icon and a label, centred. */
    private static class LoadingLayout extends FrameLayout {

        CharSequence pullLabel = "Pull to refresh";
        CharSequence releaseLabel = "Release to refresh";
        CharSequence refreshingLabel = "Loading...";
        final ImageView icon;
        final TextView label;

        LoadingLayout(Context context) {
            super(context);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            label = new TextView(context);
            row.addView(icon);
            row.addView(label);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        void show(int height, CharSequence text) {
            label.setText(text);
            getLayoutParams().height = height;
            requestLayout();
        }
    }
}
