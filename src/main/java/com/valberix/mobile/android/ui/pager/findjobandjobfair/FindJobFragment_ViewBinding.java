/*
 * Sets and clears the six view fields of FindJobFragment. The constructor finds each view by id in
 * the inflated source view and casts it to the field's type; unbind sets them back to null. The
 * lookups are required, so a layout lacking one of these ids fails at bind time instead of leaving
 * a null field.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindJobFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null so that a second call can be detected.
   */
  private FindJobFragment target;

  @UiThread
  public FindJobFragment_ViewBinding(FindJobFragment target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.secnMsg = Utils.findRequiredViewAsType(source, R.id.secn_msg, "field 'secnMsg'", ImageView.class);
    target.emailMsg = Utils.findRequiredViewAsType(source, R.id.email_msg, "field 'emailMsg'", ImageView.class);
    target.image_record = Utils.findRequiredViewAsType(source, R.id.image_record, "field 'image_record'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindJobFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.layout_content = null;
    target.viewpager = null;
    target.secnMsg = null;
    target.emailMsg = null;
    target.image_record = null;
  }
}
