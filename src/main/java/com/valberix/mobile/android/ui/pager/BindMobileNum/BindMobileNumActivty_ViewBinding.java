/*
 * ButterKnife binder for the activity's view fields. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root. Each field is set by id and
 * type, and unbind detaches the binder and nulls every field. findRequiredViewAsType throws when
 * an id is missing or has the wrong view type. The quoted field name is used in that error
 * message.
 */
package com.valberix.mobile.android.ui.pager.BindMobileNum;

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

public class BindMobileNumActivty_ViewBinding implements Unbinder {
  private BindMobileNumActivty target;

  @UiThread
  public BindMobileNumActivty_ViewBinding(BindMobileNumActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileNumActivty_ViewBinding(BindMobileNumActivty target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.edi_user_account = Utils.findRequiredViewAsType(source, R.id.edi_user_account, "field 'edi_user_account'", EditText.class);
    target.clear_mobile_num = Utils.findRequiredViewAsType(source, R.id.clear_mobile_num, "field 'clear_mobile_num'", ImageView.class);
    target.tv_city_code = Utils.findRequiredViewAsType(source, R.id.tv_city_code, "field 'tv_city_code'", TextView.class);
    target.edi_user_password = Utils.findRequiredViewAsType(source, R.id.edi_user_password, "field 'edi_user_password'", EditText.class);
    target.clear_code_num = Utils.findRequiredViewAsType(source, R.id.clear_code_num, "field 'clear_code_num'", ImageView.class);
    target.get_validdate_code = Utils.findRequiredViewAsType(source, R.id.get_validdate_code, "field 'get_validdate_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileNumActivty target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.edi_user_account = null;
    target.clear_mobile_num = null;
    target.tv_city_code = null;
    target.edi_user_password = null;
    target.clear_code_num = null;
    target.get_validdate_code = null;
  }
}
