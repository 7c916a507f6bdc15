/*
 * Assigns each annotated view field of MapActivity by looking up its id, either in the activity's
 * decor view or in a given root view. A missing view or a view of the wrong type raises an error
 * at binding time. unbind sets every one of these fields back to null.
 */
package com.valberix.mobile.android.ui.pager.Map;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.position_location = Utils.findRequiredViewAsType(source, R.id.position_location, "field 'position_location'", LinearLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.adress_bottom = Utils.findRequiredViewAsType(source, R.id.adress_bottom, "field 'adress_bottom'", TextView.class);
    target.btn_navigation = Utils.findRequiredViewAsType(source, R.id.btn_navigation, "field 'btn_navigation'", TextView.class);
    target.map_search = Utils.findRequiredViewAsType(source, R.id.map_search, "field 'map_search'", EditText.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
    target.layout_list = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layout_list'", LinearLayout.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity gets null.
    target.mapview = null;
    target.adress = null;
    target.position_location = null;
    target.company_name = null;
    target.adress_bottom = null;
    target.btn_navigation = null;
    target.map_search = null;
    target.search_list = null;
    target.layout_list = null;
    target.navigationbar = null;
  }
}
