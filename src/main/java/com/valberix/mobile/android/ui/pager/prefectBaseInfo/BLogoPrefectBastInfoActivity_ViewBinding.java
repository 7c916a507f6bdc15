/*
 * Binds the eight view fields of BLogoPrefectBastInfoActivity by id: the navigation bar, five
 * MartianCell fields and two MartianEdiCell fields. The declared types matter, because
 * findRequiredViewAsType fails when a view's class does not match. It also fails when an id is
 * absent from the tree. unbind nulls every field and the target, and after that the activity's
 * cells can no longer be used.
 */
package com.valberix.mobile.android.ui.pager.prefectBaseInfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class BLogoPrefectBastInfoActivity_ViewBinding implements Unbinder {
  private BLogoPrefectBastInfoActivity target;

  @UiThread
  public BLogoPrefectBastInfoActivity_ViewBinding(BLogoPrefectBastInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BLogoPrefectBastInfoActivity_ViewBinding(BLogoPrefectBastInfoActivity target,
      View source) {
    // Kept only so that unbind can reach the fields; it is null after unbind.
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.mc_company_name = Utils.findRequiredViewAsType(source, R.id.mc_company_name, "field 'mc_company_name'", MartianCell.class);
    target.mc_compay_city = Utils.findRequiredViewAsType(source, R.id.mc_compay_city, "field 'mc_compay_city'", MartianCell.class);
    target.mc_company_type = Utils.findRequiredViewAsType(source, R.id.mc_company_type, "field 'mc_company_type'", MartianCell.class);
    target.mc_company_boos_name = Utils.findRequiredViewAsType(source, R.id.mc_company_boos_name, "field 'mc_company_boos_name'", MartianEdiCell.class);
    target.mc_user_welfare = Utils.findRequiredViewAsType(source, R.id.mc_user_welfare, "field 'mc_user_welfare'", MartianCell.class);
    target.mc_company_phone = Utils.findRequiredViewAsType(source, R.id.mc_company_phone, "field 'mc_company_phone'", MartianEdiCell.class);
    target.mc_company_email = Utils.findRequiredViewAsType(source, R.id.mc_company_email, "field 'mc_company_email'", MartianCell.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BLogoPrefectBastInfoActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mc_company_name = null;
    target.mc_compay_city = null;
    target.mc_company_type = null;
    target.mc_company_boos_name = null;
    target.mc_user_welfare = null;
    target.mc_company_phone = null;
    target.mc_company_email = null;
  }
}
