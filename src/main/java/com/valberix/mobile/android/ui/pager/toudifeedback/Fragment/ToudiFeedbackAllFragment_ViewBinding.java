/*
 * Connects the fragment's three @BindView fields to views found by id under the given root view,
 * and clears them again on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type. Unbinding works once only.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class ToudiFeedbackAllFragment_ViewBinding implements Unbinder {
  private ToudiFeedbackAllFragment target;

  @UiThread
  public ToudiFeedbackAllFragment_ViewBinding(ToudiFeedbackAllFragment target, View source) {
    this.target = target;

    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToudiFeedbackAllFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEmpty = null;
    target.tvEmpty = null;
    target.liEmptyLinearLayout = null;
  }
}
