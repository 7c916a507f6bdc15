/*
 * Binds BresumeOrderFragment's list and empty-view fields by looking up their ids under the given
 * root view, and fails if either id is missing or has the wrong type. unbind nulls both fields and
 * the stored target.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;

public class BresumeOrderFragment_ViewBinding implements Unbinder {
    private BresumeOrderFragment target;

    @UiThread
    public BresumeOrderFragment_ViewBinding(BresumeOrderFragment target, View source) {
        this.target = target;

        target.XRecycleview = Utils.findRequiredViewAsType(source, R.id.XRecycleview, "field 'XRecycleview'", XRecycleview.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BresumeOrderFragment target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.XRecycleview = null;
        target.mEmptyView = null;
    }
}
