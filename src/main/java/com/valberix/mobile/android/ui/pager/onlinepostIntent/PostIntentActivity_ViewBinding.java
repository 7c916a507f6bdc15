/*
 * Connects PostIntentActivity's annotated fields to the views of its layout and clears them again.
 * The one-argument constructor looks the views up under the activity window's decor view, and the
 * two-argument one takes any root view. Each lookup is by id and type and is required, so a layout
 * that lacks one of these ids, or holds another view type there, makes construction fail with an
 * exception that names the field.
 */
package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

public class PostIntentActivity_ViewBinding implements Unbinder {
    private PostIntentActivity target;

    @UiThread
    public PostIntentActivity_ViewBinding(PostIntentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostIntentActivity_ViewBinding(PostIntentActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
        target.cell_staus = Utils.findRequiredViewAsType(source, R.id.cell_staus, "field 'cell_staus'", WidgetEditOnlineResumeCell.class);
        target.cell_job_nature = Utils.findRequiredViewAsType(source, R.id.cell_job_nature, "field 'cell_job_nature'", WidgetEditOnlineResumeCell.class);
        target.cell_want_industry = Utils.findRequiredViewAsType(source, R.id.cell_want_industry, "field 'cell_want_industry'", WidgetEditOnlineResumeCell.class);
        target.cell_job_city = Utils.findRequiredViewAsType(source, R.id.cell_job_city, "field 'cell_job_city'", WidgetEditOnlineResumeCell.class);
        target.cell_want_money = Utils.findRequiredViewAsType(source, R.id.cell_want_money, "field 'cell_want_money'", WidgetEditOnlineResumeCell.class);

    }

    /**
     * Drops the target first, so a second unbind throws instead of running twice; afterwards the
     * activity's bound fields are null and must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        PostIntentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationBar = null;
        target.cell_staus = null;
        target.cell_job_nature = null;
        target.cell_want_industry = null;
        target.cell_job_city = null;
        target.cell_want_money = null;

    }
}
