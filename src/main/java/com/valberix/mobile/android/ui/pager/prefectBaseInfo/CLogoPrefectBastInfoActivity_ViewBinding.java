/*
 * Connects the activity's annotated view fields to views found by id and clears them again. The
 * constructor looks up each id under a root view and assigns it to the matching field, and unbind
 * sets those fields back to null so the activity no longer holds the views. The type must be bound
 * before any bound field is used and unbound at most once.
 */
package com.valberix.mobile.android.ui.pager.prefectBaseInfo;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class CLogoPrefectBastInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private CLogoPrefectBastInfoActivity target;

  @UiThread
  public CLogoPrefectBastInfoActivity_ViewBinding(CLogoPrefectBastInfoActivity target) {
    // With only the activity given, its window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CLogoPrefectBastInfoActivity_ViewBinding(CLogoPrefectBastInfoActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing under the root or the view
    // is not the expected type; the quoted field name appears in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.mc_user_birthday = Utils.findRequiredViewAsType(source, R.id.mc_user_birthday, "field 'mc_user_birthday'", MartianCell.class);
    target.mc_user_work_time = Utils.findRequiredViewAsType(source, R.id.mc_user_work_time, "field 'mc_user_work_time'", MartianCell.class);
    target.mc_user_education = Utils.findRequiredViewAsType(source, R.id.mc_user_education, "field 'mc_user_education'", MartianCell.class);
    target.mc_user_want_city = Utils.findRequiredViewAsType(source, R.id.mc_user_want_city, "field 'mc_user_want_city'", MartianCell.class);
    target.mc_user_email = Utils.findRequiredViewAsType(source, R.id.mc_user_email, "field 'mc_user_email'", MartianCell.class);
    target.mc_user_school = Utils.findRequiredViewAsType(source, R.id.mc_user_school, "field 'mc_user_school'", MartianCell.class);
    target.mc_user_major = Utils.findRequiredViewAsType(source, R.id.mc_user_major, "field 'mc_user_major'", MartianCell.class);
    target.mc_user_phone = Utils.findRequiredViewAsType(source, R.id.mc_user_phone, "field 'mc_user_phone'", MartianEdiCell.class);
    target.mc_user_name = Utils.findRequiredViewAsType(source, R.id.mc_user_name, "field 'mc_user_name'", MartianEdiCell.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CLogoPrefectBastInfoActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the bindings count as gone as soon as unbinding starts.
    this.target = null;

    target.navigationBar = null;
    target.mc_user_birthday = null;
    target.mc_user_work_time = null;
    target.mc_user_education = null;
    target.mc_user_want_city = null;
    target.mc_user_email = null;
    target.mc_user_school = null;
    target.mc_user_major = null;
    target.mc_user_phone = null;
    target.mc_user_name = null;
    target.radio_group = null;
  }
}
