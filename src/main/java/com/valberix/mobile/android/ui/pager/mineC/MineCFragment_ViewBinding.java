/*
 * Binds the fragment's avatar, info block and red dot fields to views found by id in the given
 * source view, and nulls them on unbind.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineCFragment_ViewBinding implements Unbinder {
  private MineCFragment target;

  @UiThread
  public MineCFragment_ViewBinding(MineCFragment target, View source) {
    this.target = target;

    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    target.cl_mine_info = Utils.findRequiredViewAsType(source, R.id.cl_mine_info, "field 'cl_mine_info'", ConstraintLayout.class);
    // The red dot is looked up as a plain View, so a view of any type with that id is accepted.
    target.view_red_point = Utils.findRequiredView(source, R.id.view_red_point, "field 'view_red_point'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avatar = null;
    target.cl_mine_info = null;
    target.view_red_point = null;
  }
}
