/*
 * Binds the merge activity's three annotated view fields to views found by id, and nulls them
 * again on unbind.
 */
package com.valberix.mobile.android.ui.pager.mergeAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MergeAccountActivity_ViewBinding implements Unbinder {
  private MergeAccountActivity target;

  @UiThread
  public MergeAccountActivity_ViewBinding(MergeAccountActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set for these ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeAccountActivity_ViewBinding(MergeAccountActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed to the field's class, so a layout that lacks the id or
    // holds another view type fails here instead of leaving a null field.
    target.btn_goto_merge_account = Utils.findRequiredViewAsType(source, R.id.btn_goto_merge_account, "field 'btn_goto_merge_account'", TextView.class);
    target.btn_goto_mobile_login = Utils.findRequiredViewAsType(source, R.id.btn_goto_mobile_login, "field 'btn_goto_mobile_login'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeAccountActivity target = this.target;
    // A second unbind throws, because the first one cleared target; nulling the fields lets the
    // activity drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_goto_merge_account = null;
    target.btn_goto_mobile_login = null;
    target.navigationBar = null;
  }
}
