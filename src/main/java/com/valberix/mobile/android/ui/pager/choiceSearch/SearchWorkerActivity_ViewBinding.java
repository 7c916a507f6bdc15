/*
 * Wires the activity's view fields to their views and clears them again in the ButterKnife
 * Unbinder style. Construction looks up each id under the root view and casts the result to the
 * field's type; Utils.findRequiredViewAsType throws an exception naming the field when an id is
 * missing or of another type. unbind sets every bound field and the stored target to null, so the
 * activity must not touch those views afterwards, and a second unbind throws.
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

public class SearchWorkerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SearchWorkerActivity target;

    @UiThread
    public SearchWorkerActivity_ViewBinding(SearchWorkerActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchWorkerActivity_ViewBinding(SearchWorkerActivity target, View source) {
        this.target = target;

        // Each lookup must succeed; a missing id aborts binding with an exception, leaving the
        // fields bound before it set and the later ones unset.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteTextView.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
        target.llSearchParent = Utils.findRequiredViewAsType(source, R.id.ll_search_parent, "field 'llSearchParent'", LinearLayout.class);
        target.searchPostCancle = Utils.findRequiredViewAsType(source, R.id.search_post_cancle, "field 'searchPostCancle'", TextView.class);
        target.liListView = Utils.findRequiredViewAsType(source, R.id.li_ListView, "field 'liListView'", GridView.class);
        target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clearHistory'", TextView.class);
        target.liLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_LinearLayout, "field 'liLinearLayout'", RelativeLayout.class);
        target.layout_history = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layout_history'", RelativeLayout.class);
        target.noIstorical = Utils.findRequiredViewAsType(source, R.id.no_istorical, "field 'noIstorical'", TextView.class);
        target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.nature_lable, "field 'flowLayout'", FlowLayout.class);
        target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchWorkerActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any repeated call hits the
        // guard above.
        this.target = null;

        target.search = null;
        target.searchClear = null;
        target.llSearchParent = null;
        target.searchPostCancle = null;
        target.liListView = null;
        target.clearHistory = null;
        target.liLinearLayout = null;
        target.layout_history = null;
        target.noIstorical = null;
        target.liEmptyLinearLayout = null;
        target.flowLayout = null;
        target.layout_search = null;
    }
}
