/*
 * Holds two frames: the menu frame behind, narrower by behindOffset, and the full-width content
 * frame above. Translating the content frame right uncovers the menu. moveTo sets the open state,
 * moves the content at once or animated, and fades the menu. A drag moves the content directly and
 * snaps it open or shut on release. The two touch handlers share downX, downOffset and dragging,
 * which each down event resets.
 */
package com.valberix.mobile.android.aframe.widget.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu view behind the screen's content: the content slides right to show it, by toggle or,
 * unless the touch mode is TOUCHMODE_NONE, by a horizontal drag.
 */
public class SlidingMenu extends ViewGroup {

    /**
     * Touch modes decide where a drag may start: margin mode only near the left edge while closed,
     * fullscreen anywhere, none never.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * Added first, so it draws under the content frame.
     */
    private final FrameLayout behind;
    private final FrameLayout above;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    /**
     * The menu's alpha is 1 - fadeDegree times (1 - open share), so 0.35 gives 0.65 when closed
     * and 1 when fully open.
     */
    private float fadeDegree;
    /**
     * Set at the start of a move, before any animation ends.
     */
    private boolean menuShowing;
    private final int touchSlop;
    private float downX;
    private float downOffset;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind);
        addView(above);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setContent(View view, ViewGroup.LayoutParams params) {
        above.removeAllViews();
        above.addView(view, params);
    }

    public View getContent() {
        return above.getChildCount() > 0 ? above.getChildAt(0) : null;
    }

    public void setMenu(View view, ViewGroup.LayoutParams params) {
        behind.removeAllViews();
        behind.addView(view, params);
    }

    public View getMenu() {
        return behind.getChildCount() > 0 ? behind.getChildAt(0) : null;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** Width of the content that stays in sight when the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu(boolean animate) {
        moveTo(true, animate);
    }

    public void showContent(boolean animate) {
        moveTo(false, animate);
    }

    public void toggle(boolean animate) {
        moveTo(!menuShowing, animate);
    }

    private int menuWidth() {
        // How far the content slides: a 1080 px view with a 200 px offset opens 880 px.
        return Math.max(0, getWidth() - behindOffset);
    }

    private void moveTo(boolean open, boolean animate) {
        menuShowing = open;
        behind.setVisibility(VISIBLE);
        float target = open ? menuWidth() : 0;
        // Before the first layout the width is 0, so the content is placed without animation.
        if (animate && getWidth() > 0) {
            above.animate().translationX(target).setDuration(250).start();
        } else {
            above.setTranslationX(target);
        }
        // The fade jumps to its end value; only the translation is animated.
        updateFade(target);
    }

    private void updateFade(float offset) {
        // The open share runs from 0 to 1; with no menu width the open state gives it instead of a
        // division by zero.
        float open = menuWidth() > 0 ? offset / menuWidth() : (menuShowing ? 1 : 0);
        behind.setAlpha(1f - fadeDegree * (1f - open));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
        behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        behind.layout(0, 0, behind.getMeasuredWidth(), behind.getMeasuredHeight());
        above.layout(0, 0, above.getMeasuredWidth(), above.getMeasuredHeight());
        // A size change moves the content to match the new menu width; otherwise the translation
        // left by a drag or animation is kept.
        if (changed) {
            above.setTranslationX(menuShowing ? menuWidth() : 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the shadow lies over both frames and ends at the content's
        // left edge.
        super.dispatchDraw(canvas);
        float x = above.getTranslationX();
        if (shadowDrawable != null && shadowWidth > 0 && x > 0) {
            shadowDrawable.setBounds((int) x - shadowWidth, 0, (int) x, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    /**
     * x is the down position. Near the left edge means below max(3 times touch slop, a tenth of
     * the width): 1080 px with a slop of 24 gives 108.
     */
    private boolean canDrag(float x) {
        if (touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        // In margin mode a closed menu opens only from a drag that starts at the left edge.
        return menuShowing || touchModeAbove == TOUCHMODE_FULLSCREEN || x < Math.max(touchSlop * 3, getWidth() / 10);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Every down passes here first, so the drag state also starts from it for
            // onTouchEvent.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downOffset = above.getTranslationX();
                dragging = false;
                // A tap on the visible strip of the content closes an open menu.
                return menuShowing && downX >= downOffset;
            case MotionEvent.ACTION_MOVE:
                // Once the touch has moved past the slop from an allowed start, the gesture is
                // taken from the children.
                if (!dragging && canDrag(downX) && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the gesture when it could become a drag or could close the menu.
                return canDrag(ev.getX()) || menuShowing;
            case MotionEvent.ACTION_MOVE:
                if (dragging || (canDrag(downX) && Math.abs(ev.getX() - downX) > touchSlop)) {
                    dragging = true;
                    // The offset is clamped to 0..menu width: from closed, a move of 300 px gives
                    // 300 and a move of 1000 px gives 880.
                    float offset = Math.max(0, Math.min(menuWidth(), downOffset + ev.getX() - downX));
                    above.setTranslationX(offset);
                    updateFade(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The menu opens when the content sits past half the menu width, more than 440
                    // px of 880.
                    moveTo(above.getTranslationX() > menuWidth() / 2f, true);
                } else if (menuShowing) {
                    showContent(true);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag returns to the state it began in.
                    moveTo(menuShowing, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
