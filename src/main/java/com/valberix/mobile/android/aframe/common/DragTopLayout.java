/*
 * A two-layer page where a ViewDragHelper moves only the content view up and down over the top
 * view. The content's top is clamped between collapseOffset and the top view's height. The last
 * position is kept in contentTop, and every layout lays the content out there again. Each move
 * reports a percent and any state change to the listener. A release settles the content at
 * whichever end the fling or position picks. The two children are found once, after inflation, so
 * the layout works only when built from XML with both children declared in it.
 */
package com.valberix.mobile.android.aframe.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * A page whose first child (the top view, e.g. a cover picture) sits behind the second (the
 * content), which the user drags up over it down to collapseOffset, or down to show it whole.
 * While touch mode is off (the content's own list is not at its top) the content is not dragged.
 */
public class DragTopLayout extends FrameLayout {

    public enum PanelState {
        COLLAPSED, EXPANDED, SLIDING
    }

    public interface DragListener {
        /** 0 when the top view shows whole, 1 when the content is up at collapseOffset. */
        void onDrag(float percent);

        void onDragEnd();

        void onPanelStateChanged(PanelState panelState);
    }

    private final ViewDragHelper dragHelper;
    private View topView;
    private View contentView;
    /**
     * -1 means not yet placed. The first layout sets it to the top view's height, so the content
     * starts below the top view, matching EXPANDED. After that it keeps the last dragged position
     * across layouts.
     */
    private int contentTop = -1;
    /**
     * The smallest top the content can reach. Layout gives the content a height of getHeight() -
     * collapseOffset, so at this top its bottom meets the layout's bottom.
     */
    private int collapseOffset;
    private boolean touchMode = true;
    private PanelState panelState = PanelState.EXPANDED;
    private DragListener panelListener;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    public void setCollapseOffset(int collapseOffset) {
        this.collapseOffset = collapseOffset;
    }

    public void setPanelListener(DragListener panelListener) {
        this.panelListener = panelListener;
    }

    public PanelState getState() {
        return panelState;
    }

    private int expandedTop() {
        return topView != null ? topView.getHeight() : 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, and then layout, interception and
        // touch handling add nothing to the FrameLayout's own.
        if (getChildCount() >= 2) {
            topView = getChildAt(0);
            contentView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (topView == null || contentView == null) {
            return;
        }
        if (contentTop < 0) {
            contentTop = expandedTop();
        }
        // This runs after the frame's own layout, because super.onLayout puts the content back at
        // its default place and would undo the drag.
        contentView.layout(contentView.getLeft(), contentTop, contentView.getRight(), contentTop + getHeight() - collapseOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode || contentView == null) {
            return false;
        }
        // A failure inside the helper for an event is treated as not intercepting, so the event
        // goes on to the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Every event is consumed while touch mode is on, so the helper keeps getting the rest of
        // the gesture once it has intercepted.
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives the settle started in onViewReleased: each frame moves the content a step and,
        // while more steps remain, asks for another frame.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void setState(PanelState state) {
        if (panelState != state) {
            panelState = state;
            if (panelListener != null) {
                panelListener.onPanelStateChanged(state);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Example: with collapseOffset 100 and a 600 pixel top view, a drag to 50 stops at 100
            // and one to 700 stops at 600.
            return Math.max(collapseOffset, Math.min(top, expandedTop()));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return Math.max(0, expandedTop() - collapseOffset);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentTop = top;
            int range = expandedTop() - collapseOffset;
            // Example: range 600 - 100 = 500 and top 350 give (600 - 350) / 500 = 0.5. A zero or
            // negative range reports 0 instead of dividing by it.
            float percent = range <= 0 ? 0 : (expandedTop() - top) / (float) range;
            if (panelListener != null) {
                panelListener.onDrag(percent);
            }
            // Only the exact ends count as COLLAPSED or EXPANDED, and setState tells the listener
            // only when the state differs from the last one.
            setState(top == collapseOffset ? PanelState.COLLAPSED
                    : top == expandedTop() ? PanelState.EXPANDED : PanelState.SLIDING);
            // Another layout pass lets onLayout apply the new contentTop while keeping the
            // content's height.
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int middle = (expandedTop() + collapseOffset) / 2;
            // A downward fling expands and an upward one collapses. With no vertical speed the
            // nearer end wins: the middle is (600 + 100) / 2 = 350, so a release at 400 expands
            // and one at 350 or above... at 350 or less collapses.
            int target = yvel > 0 || (yvel == 0 && contentTop > middle) ? expandedTop() : collapseOffset;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
            // Invalidating leads to computeScroll, which carries out the settle frame by frame.
            invalidate();
            if (panelListener != null) {
                panelListener.onDragEnd();
            }
        }
    }
}
