/*
 * Connects the fragment's four annotated view fields to views found in the given source view, and
 * clears them again on unbind; one instance binds one fragment once.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class JobListFragment_ViewBinding implements Unbinder {
    private JobListFragment target;

    @UiThread
    public JobListFragment_ViewBinding(JobListFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the described field if the id is missing or
        // the view is not of the given type.
        target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.image_no_like_job = Utils.findRequiredViewAsType(source, R.id.image_no_like_job, "field 'image_no_like_job'", ImageView.class);
        target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed views.
        target.imageEmpty = null;
        target.tvEmpty = null;
        target.image_no_like_job = null;
        target.liEmptyLinearLayout = null;
    }
}
