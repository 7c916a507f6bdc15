/*
 * Binds the annotated view fields of SearchCompanyResultActivity to views found by id, and clears
 * them again. The one-argument constructor searches the window's decor view; the two-argument form
 * searches any root view passed in. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * throws if the id is missing or the view has a different type. unbind nulls the same eleven
 * fields and can succeed only once per binding.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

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

public class SearchCompanyResultActivity_ViewBinding implements Unbinder {
  private SearchCompanyResultActivity target;

  @UiThread
  public SearchCompanyResultActivity_ViewBinding(SearchCompanyResultActivity target) {
    // Uses the decor view as the root, so the activity must have called setContentView before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompanyResultActivity_ViewBinding(SearchCompanyResultActivity target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.LvCity = Utils.findRequiredViewAsType(source, R.id.Lv_City, "field 'LvCity'", ListView.class);
    target.LvCity2 = Utils.findRequiredViewAsType(source, R.id.Lv_City2, "field 'LvCity2'", ListView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LinearLayout.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    target.ll_search_parent = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'll_search_parent'", LinearLayout.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompanyResultActivity target = this.target;
    // Nulling target after the first call makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LvCity = null;
    target.LvCity2 = null;
    target.city = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.search = null;
    target.liEmptyLinearLayout = null;
    target.ll_search_parent = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
  }
}
