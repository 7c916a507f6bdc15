/*
 * Binds the code-entry screen's navigation bar, time label and code input to the activity. It also
 * connects a click on the time label to the activity's resend handler. unbind clears the fields
 * and detaches that listener, and may be called only once.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.PasswordEditText;

public class FindPassWordCodeActivity_ViewBinding implements Unbinder {
  private FindPassWordCodeActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View tvTimeView;

  @UiThread
  public FindPassWordCodeActivity_ViewBinding(FindPassWordCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassWordCodeActivity_ViewBinding(final FindPassWordCodeActivity target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    View view;
    // The view is found without a type and then cast, because the same view serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops a click that closely follows another one, so a quick double
    // tap sends only one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The code input gets no listener here. The activity adds its own completion listener in
    // initView.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", PasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassWordCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call to unbind throw.
    this.target = null;

    target.navigationbar = null;
    target.tvTime = null;
    target.edittext = null;

    // Removing the listener stops it from calling the activity after the fields have been cleared.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
