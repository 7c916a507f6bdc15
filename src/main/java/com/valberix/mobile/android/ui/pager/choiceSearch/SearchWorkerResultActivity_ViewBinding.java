/*
 * Binds the views of SearchWorkerResultActivity for butterknife. The constructor looks up each
 * view id under a root view, either a given one or the activity's decor view, and stores it in the
 * matching field; unbind sets those fields back to null. Binding must happen after the layout is
 * set, because every lookup is required and fails if the view is not found.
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

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;

public class SearchWorkerResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SearchWorkerResultActivity target;

  @UiThread
  public SearchWorkerResultActivity_ViewBinding(SearchWorkerResultActivity target) {
    // Searches the window's decor view, so the activity's whole view hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWorkerResultActivity_ViewBinding(SearchWorkerResultActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type; the string names the
    // field in that error.
    target.jobcategory = Utils.findRequiredViewAsType(source, R.id.jobcategory, "field 'jobcategory'", LinearLayout.class);
    target.industrytype = Utils.findRequiredViewAsType(source, R.id.industrytype, "field 'industrytype'", LinearLayout.class);
    target.advancedfilter = Utils.findRequiredViewAsType(source, R.id.advancedfilter, "field 'advancedfilter'", LinearLayout.class);
    target.edu_type = Utils.findRequiredViewAsType(source, R.id.edu_type, "field 'edu_type'", LinearLayout.class);
    target.XrPostiorecuitg = Utils.findRequiredViewAsType(source, R.id.Xr_postiorecuitg, "field 'XrPostiorecuitg'", XRecycleview.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.LvCity = Utils.findRequiredViewAsType(source, R.id.Lv_City, "field 'LvCity'", ListView.class);
    target.LvCity2 = Utils.findRequiredViewAsType(source, R.id.Lv_City2, "field 'LvCity2'", ListView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LinearLayout.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    target.tv_tag4 = Utils.findRequiredViewAsType(source, R.id.tv_tag4, "field 'tv_tag4'", TextView.class);
    target.ll_search_parent = Utils.findRequiredViewAsType(source, R.id.ll_search_parent, "field 'll_search_parent'", LinearLayout.class);
    target.search_post_cancle = Utils.findRequiredViewAsType(source, R.id.search_post_cancle, "field 'search_post_cancle'", TextView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWorkerResultActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views.
    target.jobcategory = null;
    target.industrytype = null;
    target.advancedfilter = null;
    target.edu_type = null;
    target.XrPostiorecuitg = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.liEmptyLinearLayout = null;
    target.search = null;
    target.LvCity = null;
    target.LvCity2 = null;
    target.city = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.tv_tag4 = null;
    target.ll_search_parent = null;
    target.search_post_cancle = null;
    target.layout_search = null;
  }
}
