/*
 * Binds WorkExperienceActivity's @BindView fields. The one-argument constructor searches the
 * window's decor view, and the two-argument one looks up each id in the given view and assigns it
 * to the matching field. unbind clears all of them again.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

public class WorkExperienceActivity_ViewBinding implements Unbinder {
  private WorkExperienceActivity target;

  @UiThread
  public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target) {
    // The decor view holds the content set by setContentView, so the lookups can only succeed
    // after the layout is installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // field name goes into that error.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.cell_company_name = Utils.findRequiredViewAsType(source, R.id.cell_company_name, "field 'cell_company_name'", WidgetEditOnlineResumeCell.class);
    target.cell_job_name = Utils.findRequiredViewAsType(source, R.id.cell_job_name, "field 'cell_job_name'", WidgetEditOnlineResumeCell.class);
    target.cell_start_time = Utils.findRequiredViewAsType(source, R.id.cell_start_time, "field 'cell_start_time'", WidgetEditOnlineResumeCell.class);
    target.cell_end_time = Utils.findRequiredViewAsType(source, R.id.cell_end_time, "field 'cell_end_time'", WidgetEditOnlineResumeCell.class);
    target.cell_job_des = Utils.findRequiredViewAsType(source, R.id.cell_job_des, "field 'cell_job_des'", WidgetEditOnlineResumeCell.class);
    target.iv_selecter = Utils.findRequiredViewAsType(source, R.id.iv_selecter, "field 'iv_selecter'", ImageView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkExperienceActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no views after unbinding.
    target.navigationbar = null;
    target.cell_company_name = null;
    target.cell_job_name = null;
    target.cell_start_time = null;
    target.cell_end_time = null;
    target.cell_job_des = null;
    target.iv_selecter = null;
    target.rl_delete = null;
    target.tv_delete = null;
  }
}
