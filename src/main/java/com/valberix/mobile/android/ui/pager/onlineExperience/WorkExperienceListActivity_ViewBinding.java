/*
 * Binds WorkExperienceListActivity's navigation bar and RecyclerView by id, searching the decor
 * view by default, and clears both fields on unbind.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class WorkExperienceListActivity_ViewBinding implements Unbinder {
  private WorkExperienceListActivity target;

  @UiThread
  public WorkExperienceListActivity_ViewBinding(WorkExperienceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkExperienceListActivity_ViewBinding(WorkExperienceListActivity target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkExperienceListActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.recyclerView = null;
  }
}
