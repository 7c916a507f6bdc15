/*
 * Assigns the fragment's three empty-state views from the source view and clears them on unbind.
 * The list view is looked up separately in the fragment's initView. findRequiredViewAsType fails
 * with a message naming the field when a view is absent.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class AllMineJobfairFragment_ViewBinding implements Unbinder {
  private AllMineJobfairFragment target;

  @UiThread
  public AllMineJobfairFragment_ViewBinding(AllMineJobfairFragment target, View source) {
    this.target = target;

    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMineJobfairFragment target = this.target;
    // target is set to null first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEmpty = null;
    target.tvEmpty = null;
    target.liEmptyLinearLayout = null;
  }
}
