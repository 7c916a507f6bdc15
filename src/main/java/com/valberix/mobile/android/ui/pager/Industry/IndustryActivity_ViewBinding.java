/*
 * Looks up the chooser and the navigation bar by id in a view tree and assigns them to the
 * activity's fields; unbind clears them.
 */
package com.valberix.mobile.android.ui.pager.Industry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.threechoice.ThreedChoice;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target) {
    // With no source view given, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.choice_view = Utils.findRequiredViewAsType(source, R.id.choice_view, "field 'choice_view'", ThreedChoice.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryActivity target = this.target;
    // A second unbind throws, since the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choice_view = null;
    target.navigationbar = null;
  }
}
