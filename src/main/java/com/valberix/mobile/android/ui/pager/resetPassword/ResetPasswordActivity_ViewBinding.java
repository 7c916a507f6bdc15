/*
 * Fills ResetPasswordActivity's annotated view fields from a layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root. Each lookup by id fails, with the field's name in the message, when the
 * view is missing or has the wrong type. unbind drops the target first and then nulls all nine
 * fields, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.valberix.mobile.android.ui.pager.resetPassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    // target is kept so that unbind knows which activity's fields to clear.
    this.target = target;

    target.reset_new_pwd_ll = Utils.findRequiredViewAsType(source, R.id.reset_new_pwd_ll, "field 'reset_new_pwd_ll'", LinearLayout.class);
    target.edi_user_password = Utils.findRequiredViewAsType(source, R.id.edi_user_password, "field 'edi_user_password'", EditText.class);
    target.clear_password_num = Utils.findRequiredViewAsType(source, R.id.clear_password_num, "field 'clear_password_num'", ImageView.class);
    target.is_show_password = Utils.findRequiredViewAsType(source, R.id.is_show_password, "field 'is_show_password'", ImageView.class);
    target.btn_reset_new_pwd = Utils.findRequiredViewAsType(source, R.id.btn_reset_new_pwd, "field 'btn_reset_new_pwd'", TextView.class);
    target.reset_complete = Utils.findRequiredViewAsType(source, R.id.reset_complete, "field 'reset_complete'", LinearLayout.class);
    target.btn_reset_complete = Utils.findRequiredViewAsType(source, R.id.btn_reset_complete, "field 'btn_reset_complete'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reset_new_pwd_ll = null;
    target.edi_user_password = null;
    target.clear_password_num = null;
    target.is_show_password = null;
    target.btn_reset_new_pwd = null;
    target.reset_complete = null;
    target.btn_reset_complete = null;
    target.title = null;
    target.tv_warn = null;
  }
}
