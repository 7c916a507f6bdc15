/*
 * Connects BResumeOrderListActivity's three view fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument form searches only the tree under source.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BResumeOrderListActivity_ViewBinding implements Unbinder {
    private BResumeOrderListActivity target;

    @UiThread
    public BResumeOrderListActivity_ViewBinding(BResumeOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BResumeOrderListActivity_ViewBinding(BResumeOrderListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout that
        // lacks any of these views cannot bind.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BResumeOrderListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.magic_indicator = null;
        target.navigationbar = null;
    }
}
