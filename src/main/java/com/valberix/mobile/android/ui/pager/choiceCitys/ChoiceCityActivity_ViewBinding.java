/*
 * Binds the seven views ChoiceCityActivity uses, looking each one up by ID under a root view and
 * assigning it to the activity field of the same role. unbind clears those fields and the held
 * activity. A second unbind throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.choiceCitys;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.SideBar;

public class ChoiceCityActivity_ViewBinding implements Unbinder {
  private ChoiceCityActivity target;

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCityActivity_ViewBinding(ChoiceCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.lv_searchResult = Utils.findRequiredViewAsType(source, R.id.lv_searchResult, "field 'lv_searchResult'", ListView.class);
    target.ed_search_city = Utils.findRequiredViewAsType(source, R.id.ed_search_city, "field 'ed_search_city'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is how a repeated call is detected.
    this.target = null;

    target.navigationbar = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.fl_search = null;
    target.lv_searchResult = null;
    target.ed_search_city = null;
  }
}
