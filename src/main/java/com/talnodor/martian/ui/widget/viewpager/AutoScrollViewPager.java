/*
 * Auto scroll is one Runnable that scrollToNext reposts to itself every interval while autoScroll
 * is true. startAutoScroll and a touch release remove any pending post before posting again, so
 * only one post is queued. stopAutoScroll, a touch down and detaching from the window remove the
 * post.
 */
package com.talnodor.martian.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager that turns to the next page every interval while auto scroll runs; a touch pauses it.
 * With cycle set, the last page is followed by the first; an endless {@link CycleAdapter} starts
 * in the middle of its range so it can be swiped both ways.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000;
    private boolean cycle;
    private boolean autoScroll;
    private final Runnable next = this::scrollToNext;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Only an endless CycleAdapter (count Integer.MAX_VALUE) is moved, and it starts at a
        // multiple of the real count, so page 0 shows. Example with 5 real pages: MAX_VALUE / 2 is
        // 1073741823, and subtracting 1073741823 % 5 = 3 gives 1073741820. Math.max keeps a real
        // count of 0 from dividing by zero.
        if (adapter instanceof CycleAdapter && ((CycleAdapter) adapter).isCycle() && adapter.getCount() == Integer.MAX_VALUE) {
            int real = ((CycleAdapter) adapter).getRealCount();
            setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % Math.max(real, 1), false);
        }
    }

    private void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        if (autoScroll && adapter != null && adapter.getCount() > 1) {
            int item = getCurrentItem() + 1;
            // Past the last page, cycle makes the pager jump to 0 without animation; without cycle
            // it stays, but the post below still repeats.
            if (item >= adapter.getCount()) {
                if (cycle) {
                    setCurrentItem(0, false);
                }
            } else {
                setCurrentItem(item, true);
            }
        }
        if (autoScroll) {
            postDelayed(next, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses scrolling by dropping the pending post; up or cancel restarts a
        // full interval.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScroll) {
            removeCallbacks(next);
            postDelayed(next, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
