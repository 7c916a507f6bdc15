/*
 * Wraps an activity's window content in a SlidingMenu. The activity hands over the above view
 * through setAboveContentView and the behind view through setBehindContentView, which goes
 * straight into the menu. onPostCreate then moves the above view into the menu and puts the menu
 * in android.R.id.content in its place. Whether the menu was open is written by
 * onSaveInstanceState, read back in onCreate and applied again at the end of onPostCreate.
 */
package com.valberix.mobile.android.aframe.widget.slidingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.widget.slidingmenu.SlidingMenu;

/**
 * Puts an activity's content into a SlidingMenu: the content set with setContentView goes above,
 * the menu set with setBehindContentView behind, and after onCreate the menu takes the content's
 * place in the window.
 */
public class SlidingActivityHelper {

    /**
     * Bundle key for the open state, prefixed with the class name so it does not clash with keys
     * the host activity saves itself.
     */
    private static final String KEY_MENU_SHOWING = "SlidingActivityHelper.menuShowing";

    private final Activity activity;
    private final SlidingMenu slidingMenu;
    private View aboveView;
    /**
     * Open state read from the saved bundle; false on a first launch, because the bundle is null
     * then.
     */
    private boolean menuShowing;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
        this.slidingMenu = new SlidingMenu(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        menuShowing = savedInstanceState != null && savedInstanceState.getBoolean(KEY_MENU_SHOWING);
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Calls must come in the order onCreate, setContentView, onPostCreate; without an above
        // view there is nothing to put into the menu.
        if (aboveView == null) {
            throw new IllegalStateException("setContentView must be called before onPostCreate");
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams params = aboveView.getLayoutParams();
        // Here the above view is still a child of the content frame, and a view that has a parent
        // can't be added to another ViewGroup, so it is detached first.
        if (aboveView.getParent() != null) {
            ((ViewGroup) aboveView.getParent()).removeView(aboveView);
        }
        slidingMenu.setContent(aboveView, params);
        // Adds the menu only once, so a second onPostCreate does not put it into the frame again.
        if (slidingMenu.getParent() == null) {
            content.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reopens the menu after the activity is recreated, for example a rotation while the menu
        // was open.
        if (menuShowing) {
            slidingMenu.showMenu(false);
        }
    }

    /**
     * Searches the menu's own view tree, which holds the behind view even before the menu is in
     * the window.
     */
    public View findViewById(int id) {
        return slidingMenu.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_MENU_SHOWING, slidingMenu.isMenuShowing());
    }

    public void setAboveContentView(View v, ViewGroup.LayoutParams params) {
        aboveView = v;
    }

    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        slidingMenu.setMenu(v, params);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /** Back closes an open menu before it reaches the activity. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent(true);
            return true;
        }
        return false;
    }
}
