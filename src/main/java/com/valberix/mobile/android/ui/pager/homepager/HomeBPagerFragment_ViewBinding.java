/*
 * Binds HomeBPagerFragment's six annotated views to its fields and clears them again. Its one
 * constructor takes the root view to search from the caller, so the fragment's layout must be
 * inflated before it runs.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class HomeBPagerFragment_ViewBinding implements Unbinder {
    private HomeBPagerFragment target;

    @UiThread
    public HomeBPagerFragment_ViewBinding(HomeBPagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, so the layout must contain all six views.
        target.image_record = Utils.findRequiredViewAsType(source, R.id.image_record, "field 'image_record'", ImageView.class);
        target.rl_alpha_view = Utils.findRequiredViewAsType(source, R.id.rl_alpha_view, "field 'rl_alpha_view'", RelativeLayout.class);
        target.fl_city = Utils.findRequiredViewAsType(source, R.id.fl_city, "field 'fl_city'", FrameLayout.class);
        target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBPagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so unbind may run only once; a second call finds
        // null and throws IllegalStateException. After it, the fragment's bound fields are null
        // and code touching them will fail.
        this.target = null;

        target.image_record = null;
        target.rl_alpha_view = null;
        target.fl_city = null;
        target.fl_search = null;
        target.tv_search = null;
        target.tv_city = null;
    }
}
