/*
 * Fills BaseInfoActivity's annotated fields with views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup throws if a view is absent or of the wrong
 * type, naming the field in the message, so the layout must already be set when binding runs.
 * unbind nulls every field and drops the target, and a second unbind throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.onlinebaseinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Searches the whole window, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target, View source) {
    this.target = target;

    // Each id must exist and have the declared class; otherwise binding fails with the quoted
    // field name.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.mc_user_name = Utils.findRequiredViewAsType(source, R.id.mc_user_name, "field 'mc_user_name'", WidgetEditOnlineResumeCell.class);
    target.mc_user_sex = Utils.findRequiredViewAsType(source, R.id.mc_user_sex, "field 'mc_user_sex'", WidgetEditOnlineResumeCell.class);
    target.mc_user_birthday = Utils.findRequiredViewAsType(source, R.id.mc_user_birthday, "field 'mc_user_birthday'", WidgetEditOnlineResumeCell.class);
    target.mc_user_work_time = Utils.findRequiredViewAsType(source, R.id.mc_user_work_time, "field 'mc_user_work_time'", WidgetEditOnlineResumeCell.class);
    target.mc_live_city = Utils.findRequiredViewAsType(source, R.id.mc_live_city, "field 'mc_live_city'", WidgetEditOnlineResumeCell.class);
    target.mc_edu = Utils.findRequiredViewAsType(source, R.id.mc_edu, "field 'mc_edu'", WidgetEditOnlineResumeCell.class);
    target.mc_user_phone = Utils.findRequiredViewAsType(source, R.id.mc_user_phone, "field 'mc_user_phone'", WidgetEditOnlineResumeCell.class);
    target.mc_user_email = Utils.findRequiredViewAsType(source, R.id.mc_user_email, "field 'mc_user_email'", WidgetEditOnlineResumeCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // The target is cleared below, so this detects an unbind that has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mc_user_name = null;
    target.mc_user_sex = null;
    target.mc_user_birthday = null;
    target.mc_user_work_time = null;
    target.mc_live_city = null;
    target.mc_edu = null;
    target.mc_user_phone = null;
    target.mc_user_email = null;
  }
}
