/*
 * Looks up the splash image and the skip label by id and assigns them to the activity's fields;
 * unbind nulls both fields and the stored target. The one-argument constructor searches the
 * window's decor view, so the layout must already be set.
 */
package com.valberix.mobile.android.ui.pager.SplashAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class SplashAdActivity_ViewBinding implements Unbinder {
  private SplashAdActivity target;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    // Because the first unbind clears target, a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_pager = null;
    target.tv_skip_countdow = null;
  }

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    target.ad_pager = Utils.findRequiredViewAsType(source, R.id.ad_pager, "field 'ad_pager'", ImageView.class);
    target.tv_skip_countdow = Utils.findRequiredViewAsType(source, R.id.tv_skip_countdow, "field 'tv_skip_countdow'", TextView.class);
  }
}
