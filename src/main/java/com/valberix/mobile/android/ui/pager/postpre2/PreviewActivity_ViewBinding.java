/*
 * Binds PreviewActivity's four view fields by id from a root view and clears them again in unbind.
 * Each lookup goes through findRequiredViewAsType, which fails when the id is missing or the view
 * has another type, so the layout must be set before binding.
 */
package com.valberix.mobile.android.ui.pager.postpre2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  private PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Uses the window's decor view as root, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.postPreMain = Utils.findRequiredViewAsType(source, R.id.post_pre_main, "field 'postPreMain'", FrameLayout.class);
    target.ediPost = Utils.findRequiredViewAsType(source, R.id.edi_post, "field 'ediPost'", TextView.class);
    target.downlinePost = Utils.findRequiredViewAsType(source, R.id.downline_post, "field 'downlinePost'", TextView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postPreMain = null;
    target.ediPost = null;
    target.downlinePost = null;
    target.navigationbar = null;
  }
}
