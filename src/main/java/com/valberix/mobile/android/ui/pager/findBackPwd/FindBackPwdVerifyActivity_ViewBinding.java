/*
 * Looks up the seven views of the phone-number entry screen under a root view and assigns them to
 * the activity's fields. unbind clears those fields again. Every view is required, so construction
 * must follow the activity's setContentView, and unbind may be called only once.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class FindBackPwdVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private FindBackPwdVerifyActivity target;

  @UiThread
  public FindBackPwdVerifyActivity_ViewBinding(FindBackPwdVerifyActivity target) {
    // Searching from the decor view covers the whole content of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPwdVerifyActivity_ViewBinding(FindBackPwdVerifyActivity target, View source) {
    // The activity is stored so that unbind can reach the same fields later.
    this.target = target;

    // A missing id or a view of another class throws an exception, with the quoted field name in
    // its message.
    target.edi_user_account = Utils.findRequiredViewAsType(source, R.id.edi_user_account, "field 'edi_user_account'", EditText.class);
    target.clear_mobile_num = Utils.findRequiredViewAsType(source, R.id.clear_mobile_num, "field 'clear_mobile_num'", ImageView.class);
    target.get_validdate_code = Utils.findRequiredViewAsType(source, R.id.get_validdate_code, "field 'get_validdate_code'", TextView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.edi_user_password = Utils.findRequiredViewAsType(source, R.id.edi_user_password, "field 'edi_user_password'", EditText.class);
    target.clear_code_num = Utils.findRequiredViewAsType(source, R.id.clear_code_num, "field 'clear_code_num'", ImageView.class);
    target.tv_city_code = Utils.findRequiredViewAsType(source, R.id.tv_city_code, "field 'tv_city_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackPwdVerifyActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, the activity holds none of the looked-up views.
    target.edi_user_account = null;
    target.clear_mobile_num = null;
    target.get_validdate_code = null;
    target.navigationbar = null;
    target.edi_user_password = null;
    target.clear_code_num = null;
    target.tv_city_code = null;
  }
}
