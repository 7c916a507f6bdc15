/*
 * Connects the activity's four annotated view fields to views in its layout and clears them again
 * on unbind.
 */
package com.valberix.mobile.android.ui.pager.choicepost;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class ChoicePostListActivity_ViewBinding implements Unbinder {
  private ChoicePostListActivity target;

  @UiThread
  public ChoicePostListActivity_ViewBinding(ChoicePostListActivity target) {
    // Without an explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicePostListActivity_ViewBinding(ChoicePostListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field
    // description is what names the field if the view is missing or of another type.
    target.tl_title = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tl_title'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteTextView.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChoicePostListActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tl_title = null;
    target.search = null;
    target.searchClear = null;
    target.image_back = null;
  }
}
