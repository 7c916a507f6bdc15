/*
 * Connects EduExperienceActivity's navigation bar, form cells and delete views to the views with
 * matching ids under a root view, and nulls them in unbind. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of another class fails at bind time with the
 * field name in the message. The one-argument constructor binds against the activity window's
 * decor view.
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

public class EduExperienceActivity_ViewBinding implements Unbinder {
  private EduExperienceActivity target;

  @UiThread
  public EduExperienceActivity_ViewBinding(EduExperienceActivity target) {
    // Uses the decor view as the root so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduExperienceActivity_ViewBinding(EduExperienceActivity target, View source) {
    this.target = target;

    // The field order here matches the declaration order in the activity. Every listed view must
    // exist in activity_online_edu_exp_layout.
    target.navigationbar = Utils.findRequiredViewAsType(source, com.valberix.mobile.android.R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.cell_school = Utils.findRequiredViewAsType(source, R.id.cell_school, "field 'cell_school'", WidgetEditOnlineResumeCell.class);
    target.cell_major = Utils.findRequiredViewAsType(source, R.id.cell_major, "field 'cell_major'", WidgetEditOnlineResumeCell.class);
    target.cell_edu = Utils.findRequiredViewAsType(source, R.id.cell_edu, "field 'cell_edu'", WidgetEditOnlineResumeCell.class);
    target.cell_start_time = Utils.findRequiredViewAsType(source, R.id.cell_start_time, "field 'cell_start_time'", WidgetEditOnlineResumeCell.class);
    target.cell_end_time = Utils.findRequiredViewAsType(source, R.id.cell_end_time, "field 'cell_end_time'", WidgetEditOnlineResumeCell.class);
    target.cell_des = Utils.findRequiredViewAsType(source, R.id.cell_des, "field 'cell_des'", WidgetEditOnlineResumeCell.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", LinearLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduExperienceActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference keeps the binding from holding views of a finished activity.
    target.navigationbar = null;
    target.cell_school = null;
    target.cell_major = null;
    target.cell_edu = null;
    target.cell_start_time = null;
    target.cell_end_time = null;
    target.cell_des = null;
    target.rl_delete = null;
    target.tv_delete = null;
  }
}
