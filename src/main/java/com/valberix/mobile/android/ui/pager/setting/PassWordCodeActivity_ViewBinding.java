/*
 * Connects PassWordCodeActivity to its layout. It finds the navigation bar, the time label and the
 * code field, stores them in the activity's fields, and sends clicks on the label to the
 * no-argument onViewClicked. unbind clears the fields and the listener.
 */
package com.valberix.mobile.android.ui.pager.setting;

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

public class PassWordCodeActivity_ViewBinding implements Unbinder {
  private PassWordCodeActivity target;

  private View timeView;

  @UiThread
  public PassWordCodeActivity_ViewBinding(PassWordCodeActivity target) {
    // Searches the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordCodeActivity_ViewBinding(final PassWordCodeActivity target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Held so that unbind can remove the click listener.
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The code field gets no listener here; initView attaches its completion listener.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", PasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWordCodeActivity target = this.target;
    // Throws if called twice, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.tvTime = null;
    target.edittext = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
