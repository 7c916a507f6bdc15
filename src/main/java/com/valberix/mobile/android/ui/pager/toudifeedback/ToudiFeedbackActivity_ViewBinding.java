package com.valberix.mobile.android.ui.pager.toudifeedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ToudiFeedbackActivity_ViewBinding implements Unbinder {
  private ToudiFeedbackActivity target;

  @UiThread
  public ToudiFeedbackActivity_ViewBinding(ToudiFeedbackActivity target) {
    // Binds against the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToudiFeedbackActivity_ViewBinding(ToudiFeedbackActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.view_red_point = Utils.findRequiredView(source, R.id.view_red_point, "field 'view_red_point'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToudiFeedbackActivity target = this.target;
    // Unbinding twice throws; the target reference is cleared first so a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity stops holding references to the destroyed views.
    target.viewpager = null;
    target.magic_indicator = null;
    target.navigationbar = null;
    target.view_red_point = null;
  }
}
