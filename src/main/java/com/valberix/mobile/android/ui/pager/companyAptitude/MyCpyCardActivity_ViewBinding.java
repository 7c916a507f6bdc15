/*
 * Connects the view fields of MyCpyCardActivity to the views in a layout by id. The constructors
 * assign every field, and unbind clears them once. No click listeners are set here, because the
 * activity wires its own in initListener.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MyCpyCardActivity_ViewBinding implements Unbinder {
  private MyCpyCardActivity target;

  @UiThread
  public MyCpyCardActivity_ViewBinding(MyCpyCardActivity target) {
    // Uses the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCpyCardActivity_ViewBinding(MyCpyCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing or the view
    // has another type.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.image_card = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'image_card'", ImageView.class);
    target.image_info = Utils.findRequiredViewAsType(source, R.id.image_info, "field 'image_info'", ImageView.class);
    target.image_add = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'image_add'", ImageView.class);
    target.image_tips = Utils.findRequiredViewAsType(source, R.id.image_tips, "field 'image_tips'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCpyCardActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.image_card = null;
    target.image_info = null;
    target.image_add = null;
    target.image_tips = null;
    target.tv_save = null;
    target.tv_status = null;
  }
}
