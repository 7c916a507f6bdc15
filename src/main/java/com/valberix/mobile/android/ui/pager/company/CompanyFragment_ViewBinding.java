/*
 * Connects CompanyFragment's @BindView fields to their views: the constructor looks up each id in
 * the given root view and assigns it, and unbind clears them again. CompanyFragment creates it
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.valberix.mobile.android.ui.pager.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  @UiThread
  public CompanyFragment_ViewBinding(CompanyFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type; the quoted field name
    // appears in the error when it does not.
    target.LvCity = Utils.findRequiredViewAsType(source, R.id.Lv_City, "field 'LvCity'", ListView.class);
    target.LvCity2 = Utils.findRequiredViewAsType(source, R.id.Lv_City2, "field 'LvCity2'", ListView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LinearLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the destroyed views.
    target.LvCity = null;
    target.LvCity2 = null;
    target.city = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.liEmptyLinearLayout = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
  }
}
