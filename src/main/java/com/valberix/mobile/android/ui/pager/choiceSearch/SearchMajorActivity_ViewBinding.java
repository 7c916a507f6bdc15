/*
 * Copies every view SearchMajorActivity needs from an inflated view tree into that activity's
 * fields, looking each one up by resource id and expected class through Butter Knife's helper.
 * unbind later clears the same fields and the stored target. The constructor needs a view tree
 * that already holds every listed id, and unbind can succeed only once per binding.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.valberix.mobile.android.R;

public class SearchMajorActivity_ViewBinding implements Unbinder {
  private SearchMajorActivity target;

  @UiThread
  public SearchMajorActivity_ViewBinding(SearchMajorActivity target) {
    // The window's decor view is the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMajorActivity_ViewBinding(SearchMajorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteTextView.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
    target.llSearchParent = Utils.findRequiredViewAsType(source, R.id.ll_search_parent, "field 'llSearchParent'", LinearLayout.class);
    target.searchPostCancle = Utils.findRequiredViewAsType(source, R.id.search_post_cancle, "field 'searchPostCancle'", TextView.class);
    target.liListView = Utils.findRequiredViewAsType(source, R.id.li_ListView, "field 'liListView'", GridView.class);
    // The id nature_lable is stored in the field flowLayout, so the id and field names do not
    // match here.
    target.flowLayout= Utils.findRequiredViewAsType(source, R.id.nature_lable,"field 'flowLayout'", FlowLayout.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clearHistory'", TextView.class);
    target.liLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_LinearLayout, "field 'liLinearLayout'", RelativeLayout.class);
    target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", RelativeLayout.class);
    target.noIstorical = Utils.findRequiredViewAsType(source, R.id.no_istorical, "field 'noIstorical'", TextView.class);
    target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
    target.layout_search=Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMajorActivity target = this.target;
    // A second call, made after the target was cleared, fails here instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.search = null;
    target.searchClear = null;
    target.llSearchParent = null;
    target.searchPostCancle = null;
    target.liListView = null;
    target.flowLayout = null;
    target.clearHistory = null;
    target.liLinearLayout = null;
    target.layout_history = null;
    target.noIstorical = null;
    target.liEmptyLinearLayout = null;
    target.layout_search = null;
  }
}
