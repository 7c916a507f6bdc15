/*
 * Binds the views of the company-info editing screen to fields of an EdiCpyInfoActivity and later
 * clears them. The constructor looks up each view by its layout id under a root view and stores it
 * in the matching activity field. unbind then sets each of those fields to null and drops the
 * activity reference. Binding must happen after the activity's layout has been set, and unbind may
 * be called only once per binding.
 */
package com.valberix.mobile.android.ui.pager.ediCompanyinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class EdiCpyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value afterwards marks the binding as
   * cleared.
   */
  private EdiCpyInfoActivity target;

  @UiThread
  public EdiCpyInfoActivity_ViewBinding(EdiCpyInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdiCpyInfoActivity_ViewBinding(EdiCpyInfoActivity target, View source) {
    // The activity is stored first so that unbind can later reach the same fields it fills here.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given class. The layout must therefore contain all fifteen views with
    // these exact types.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", ImageView.class);
    target.entp_detail_name = Utils.findRequiredViewAsType(source, R.id.entp_detail_name, "field 'entp_detail_name'", MartianEdiCell.class);
    target.entp_simple_name = Utils.findRequiredViewAsType(source, R.id.entp_simple_name, "field 'entp_simple_name'", MartianEdiCell.class);
    target.entp_simple_boss_info = Utils.findRequiredViewAsType(source, R.id.entp_simple_boss_info, "field 'entp_simple_boss_info'", MartianCell.class);
    target.living_city = Utils.findRequiredViewAsType(source, R.id.living_city, "field 'living_city'", MartianCell.class);
    target.industry_field = Utils.findRequiredViewAsType(source, R.id.industry_field, "field 'industry_field'", MartianCell.class);
    target.entp_nature = Utils.findRequiredViewAsType(source, R.id.entp_nature, "field 'entp_nature'", MartianCell.class);
    target.entp_scale = Utils.findRequiredViewAsType(source, R.id.entp_scale, "field 'entp_scale'", MartianCell.class);
    target.entp_welfare = Utils.findRequiredViewAsType(source, R.id.entp_welfare, "field 'entp_welfare'", MartianCell.class);
    target.entp_website = Utils.findRequiredViewAsType(source, R.id.entp_website, "field 'entp_website'", MartianEdiCell.class);
    target.entp_place = Utils.findRequiredViewAsType(source, R.id.entp_place, "field 'entp_place'", MartianCell.class);
    target.edi_des = Utils.findRequiredViewAsType(source, R.id.edi_des, "field 'edi_des'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdiCpyInfoActivity target = this.target;
    // A second unbind call finds the reference already null and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds any of the views once unbinding is
    // done.
    target.navigationbar = null;
    target.headpic = null;
    target.entp_detail_name = null;
    target.entp_simple_name = null;
    target.entp_simple_boss_info = null;
    target.living_city = null;
    target.industry_field = null;
    target.entp_nature = null;
    target.entp_scale = null;
    target.entp_welfare = null;
    target.entp_website = null;
    target.entp_place = null;
    target.edi_des = null;
    target.tv_text_num = null;
    target.btn_save = null;
  }
}
