/*
 * Connects the view fields of CpyPostCardGuidActivity to the views in a layout and sends taps on
 * the post button to onViewClicked. The constructors look up each view by id and assign it to the
 * target. unbind clears those fields and the listener, and it may run only once.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class CpyPostCardGuidActivity_ViewBinding implements Unbinder {
  private CpyPostCardGuidActivity target;

  private View tvPostView;

  @UiThread
  public CpyPostCardGuidActivity_ViewBinding(CpyPostCardGuidActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpyPostCardGuidActivity_ViewBinding(final CpyPostCardGuidActivity target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
    // Looked up once as a plain View because it serves both as the tvPost field and as the click
    // source.
    View view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    // The debouncing listener filters rapid repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.image_zizhi = Utils.findRequiredViewAsType(source, R.id.image_zizhi, "field 'image_zizhi'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpyPostCardGuidActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.idViewpager = null;
    target.tvPost = null;
    target.image_zizhi = null;
    target.content = null;

    // Removing the listener drops the listener's captured reference to the activity.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
