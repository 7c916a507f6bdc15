/*
 * Binds HonorBookActivity's grid and navigation bar fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it only works
 * once the content view is set; a missing view or a view of another type makes the lookup throw.
 * unbind drops the target first, so a second call throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class HonorBookActivity_ViewBinding implements Unbinder {
    private HonorBookActivity target;

    @UiThread
    public HonorBookActivity_ViewBinding(HonorBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        HonorBookActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycle_book = null;
        target.navigationBar = null;
    }

    @UiThread
    public HonorBookActivity_ViewBinding(HonorBookActivity target, View source) {
        this.target = target;

        target.recycle_book = Utils.findRequiredViewAsType(source, R.id.recycle_book, "field 'recycle_book'", XRecycleview.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    }
}
