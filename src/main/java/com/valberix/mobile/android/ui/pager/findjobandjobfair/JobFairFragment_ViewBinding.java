/*
 * Sets JobFairFragment's navigation bar and trailer-button fields from the inflated view and nulls
 * them in unbind. The image_record field is found under the push_trailer id. Both lookups are
 * required, so a missing id fails at bind time.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class JobFairFragment_ViewBinding implements Unbinder {
  private JobFairFragment target;

  @UiThread
  public JobFairFragment_ViewBinding(JobFairFragment target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.image_record = Utils.findRequiredViewAsType(source, R.id.push_trailer, "field 'image_record'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFairFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.image_record = null;
  }
}
