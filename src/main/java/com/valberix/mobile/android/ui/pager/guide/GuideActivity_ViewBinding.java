/*
 * Links GuideActivity's next-button and pager fields to views found under a root view, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor searches the given source. Each lookup throws if the id is missing or
 * the view has the wrong type.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // unbind may run only once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextbtn = null;
    target.vp_guide_pager = null;
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.nextbtn = Utils.findRequiredViewAsType(source, R.id.nextbtn, "field 'nextbtn'", TextView.class);
    target.vp_guide_pager = Utils.findRequiredViewAsType(source, R.id.vp_guide_pager, "field 'vp_guide_pager'", ViewPager.class);
  }
}
