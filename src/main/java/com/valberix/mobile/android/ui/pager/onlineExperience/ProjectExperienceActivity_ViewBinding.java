/*
 * Connects the views in ProjectExperienceActivity's layout to its @BindView fields and clears them
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. Each lookup goes through Utils.findRequiredViewAsType, which fails when an id is
 * missing or the view has another type.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

public class ProjectExperienceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private ProjectExperienceActivity target;

    @UiThread
    public ProjectExperienceActivity_ViewBinding(ProjectExperienceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectExperienceActivity_ViewBinding(ProjectExperienceActivity target, View source) {
        this.target = target;

        // The quoted field names appear only in the lookup's error message.
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.cell_exp_type = Utils.findRequiredViewAsType(source, R.id.cell_exp_type, "field 'cell_exp_type'", WidgetEditOnlineResumeCell.class);
        target.cell_pro_name = Utils.findRequiredViewAsType(source, R.id.cell_pro_name, "field 'cell_pro_name'", WidgetEditOnlineResumeCell.class);
        target.cell_role = Utils.findRequiredViewAsType(source, R.id.cell_role, "field 'cell_role'", WidgetEditOnlineResumeCell.class);
        target.cell_start_time = Utils.findRequiredViewAsType(source, R.id.cell_start_time, "field 'cell_start_time'", WidgetEditOnlineResumeCell.class);
        target.cell_end_time = Utils.findRequiredViewAsType(source, R.id.cell_end_time, "field 'cell_end_time'", WidgetEditOnlineResumeCell.class);
        target.cell_pro_des = Utils.findRequiredViewAsType(source, R.id.cell_pro_des, "field 'cell_pro_des'", WidgetEditOnlineResumeCell.class);
        target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", LinearLayout.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectExperienceActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the binding no longer references the activity's views.
        target.navigationbar = null;
        target.cell_exp_type = null;
        target.cell_pro_name = null;
        target.cell_role = null;
        target.cell_start_time = null;
        target.cell_end_time = null;
        target.cell_pro_des = null;
        target.rl_delete = null;
        target.tv_delete = null;
    }
}
