/*
 * Connects MorePagerActivity's two annotated view fields to views found by id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it only finds
 * these views after setContentView has run. findRequiredViewAsType gets a field description to put
 * in its error when a view is missing or is the wrong class.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MorePagerActivity_ViewBinding implements Unbinder {
    private MorePagerActivity target;

    @UiThread
    public MorePagerActivity_ViewBinding(MorePagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MorePagerActivity_ViewBinding(MorePagerActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.xlXRecycleview = Utils.findRequiredViewAsType(source, R.id.xl_XRecycleview, "field 'xlXRecycleview'", XRecycleview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MorePagerActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationbar = null;
        target.xlXRecycleview = null;
    }
}
