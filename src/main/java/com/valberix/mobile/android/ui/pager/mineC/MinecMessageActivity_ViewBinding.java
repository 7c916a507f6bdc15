/*
 * Binds the message screen's navigation bar, empty-state views and list to views found by id,
 * either in the activity's decor view or in a given source view, and clears them on unbind.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MinecMessageActivity_ViewBinding implements Unbinder {
  private MinecMessageActivity target;

  @UiThread
  public MinecMessageActivity_ViewBinding(MinecMessageActivity target) {
    // Searching the decor view requires the activity's content view to be in the window already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinecMessageActivity_ViewBinding(MinecMessageActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks one of these five ids or holds a
    // different view type fails during binding.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecycleview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinecMessageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.liEmptyLinearLayout = null;
    target.recyclerView = null;
  }
}
