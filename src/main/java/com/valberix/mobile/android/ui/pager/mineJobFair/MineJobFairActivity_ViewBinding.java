/*
 * Assigns the activity's four required views by id to its fields, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails with
 * a message naming the field when a view is missing or has the wrong type.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineJobFairActivity_ViewBinding implements Unbinder {
  private MineJobFairActivity target;

  @UiThread
  public MineJobFairActivity_ViewBinding(MineJobFairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineJobFairActivity_ViewBinding(MineJobFairActivity target, View source) {
    this.target = target;

    target.jobfair_vp = Utils.findRequiredViewAsType(source, R.id.jobfair_vp, "field 'jobfair_vp'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.push_trailer = Utils.findRequiredViewAsType(source, R.id.push_trailer, "field 'push_trailer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineJobFairActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobfair_vp = null;
    target.magic_indicator = null;
    target.navigationBar = null;
    target.push_trailer = null;
  }
}
