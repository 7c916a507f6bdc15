/*
 * Binds the nine annotated views of ToudiInfoActivity by id and clears them again on unbind. Views
 * inside the list header are not bound here; the activity looks them up itself.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ToudiInfoActivity_ViewBinding implements Unbinder {
  private ToudiInfoActivity target;

  @UiThread
  public ToudiInfoActivity_ViewBinding(ToudiInfoActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToudiInfoActivity_ViewBinding(ToudiInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout lacking one
    // of these views fails at bind time rather than on first use.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.imageCompanyLogo = Utils.findRequiredViewAsType(source, R.id.image_company_logo, "field 'imageCompanyLogo'", ImageView.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvJobMoney = Utils.findRequiredViewAsType(source, R.id.tv_job_money, "field 'tvJobMoney'", TextView.class);
    target.tv_job_info = Utils.findRequiredViewAsType(source, R.id.tv_job_info, "field 'tv_job_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second unbind throw instead of running twice. The fields
    // are then nulled so the activity stops holding its views.
    ToudiInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigationbar = null;
    target.imageCompanyLogo = null;
    target.tvJobName = null;
    target.tvTime = null;
    target.tvCompanyName = null;
    target.tvCity = null;
    target.tvJobMoney = null;
    target.tv_job_info = null;
  }
}
