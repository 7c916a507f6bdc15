/*
 * Connects EduExperienceListActivity's navigation bar and RecyclerView to views with matching ids
 * under a root view, and releases them in unbind. The one-argument constructor uses the window's
 * decor view. A missing or wrongly typed view makes binding fail with the field name in the
 * message.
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

public class EduExperienceListActivity_ViewBinding implements Unbinder {
  private EduExperienceListActivity target;

  @UiThread
  public EduExperienceListActivity_ViewBinding(EduExperienceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduExperienceListActivity_ViewBinding(EduExperienceListActivity target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduExperienceListActivity target = this.target;
    // Once the target has been cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.recyclerView = null;
  }
}
