/*
 * Fills the fifteen view fields that SearchMajorResultActivity marks with @BindView, looking each
 * one up by resource id and expected class, and clears all fifteen on unbind. Any missing or
 * mistyped view makes construction throw, so the layout must already be inflated. unbind can
 * succeed only once, because it clears the stored target before the fields.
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

public class SearchMajorResultActivity_ViewBinding implements Unbinder {
  private SearchMajorResultActivity target;

  @UiThread
  public SearchMajorResultActivity_ViewBinding(SearchMajorResultActivity target) {
    // Using the window's decor view as the root makes the whole activity window searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMajorResultActivity_ViewBinding(SearchMajorResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an instance of the given class,
    // and the quoted text names the field in that error.
    target.jobcategory = Utils.findRequiredViewAsType(source, R.id.jobcategory, "field 'jobcategory'", LinearLayout.class);
    target.industrytype = Utils.findRequiredViewAsType(source, R.id.industrytype, "field 'industrytype'", LinearLayout.class);
    target.advancedfilter = Utils.findRequiredViewAsType(source, R.id.advancedfilter, "field 'advancedfilter'", LinearLayout.class);
    target.XrPostiorecuitg = Utils.findRequiredViewAsType(source, R.id.Xr_postiorecuitg, "field 'XrPostiorecuitg'", XRecycleview.class);
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    target.tv_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    // The type check only requires some TextView, so any TextView subclass in the layout passes.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    // These two city lists are the ones the activity fills when a city and then a sub-city are
    // tapped.
    target.LvCity = Utils.findRequiredViewAsType(source, R.id.Lv_City, "field 'LvCity'", ListView.class);
    target.LvCity2 = Utils.findRequiredViewAsType(source, R.id.Lv_City2, "field 'LvCity2'", ListView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LinearLayout.class);
      target.ll_search_parent = Utils.findRequiredViewAsType(source, R.id.ll_search_parent, "field 'll_search_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMajorResultActivity target = this.target;
    // Calling unbind again after a successful unbind ends here with an exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use of these
    // fields finds null.
    target.jobcategory = null;
    target.industrytype = null;
    target.advancedfilter = null;
    target.XrPostiorecuitg = null;
    target.imageEmpty = null;
    target.tvEmpty = null;
    target.liEmptyLinearLayout = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.search = null;
    target.LvCity = null;
    target.LvCity2 = null;
    target.city = null;
      target.ll_search_parent = null;
  }
}
