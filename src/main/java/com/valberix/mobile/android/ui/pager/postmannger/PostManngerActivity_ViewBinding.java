/*
 * Copies seven views from a root view into PostManngerActivity's bound fields and clears them
 * again on unbind. Utils.findRequiredViewAsType fails when an id is missing or the view has
 * another type. The one-argument constructor uses the window's decor view as the root, so the
 * activity's content view must be set first. unbind may run only once, since it nulls target and a
 * second call throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PostManngerActivity_ViewBinding implements Unbinder {
  private PostManngerActivity target;

  @UiThread
  public PostManngerActivity_ViewBinding(PostManngerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostManngerActivity_ViewBinding(PostManngerActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has
    // another type.
    target.inviting = Utils.findRequiredViewAsType(source, R.id.inviting, "field 'inviting'", TextView.class);
    target.downline = Utils.findRequiredViewAsType(source, R.id.downline, "field 'downline'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlRelativelayout = Utils.findRequiredViewAsType(source, R.id.rl_relativelayout, "field 'rlRelativelayout'", RelativeLayout.class);
    target.renzheng = Utils.findRequiredViewAsType(source, R.id.renzheng, "field 'renzheng'", TextView.class);
    target.rlDlinvelayout = Utils.findRequiredViewAsType(source, R.id.rl_dlinvelayout, "field 'rlDlinvelayout'", RelativeLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostManngerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    target.inviting = null;
    target.downline = null;
    target.viewpager = null;
    target.rlRelativelayout = null;
    target.renzheng = null;
    target.rlDlinvelayout = null;
    target.navigationBar = null;
  }
}
