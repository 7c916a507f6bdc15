/*
 * Wires the activity's seven view fields to views looked up by id, and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails if the view is absent
 * or of another type.
 */
package com.valberix.mobile.android.ui.pager.personLiable;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PersonLiableActivity_ViewBinding implements Unbinder {
  private PersonLiableActivity activity;

  @UiThread
  public PersonLiableActivity_ViewBinding(PersonLiableActivity target) {
    // Delegates with the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonLiableActivity_ViewBinding(PersonLiableActivity target, View source) {
    this.activity = target;

    target.mc_user_name = Utils.findRequiredViewAsType(source, R.id.mc_user_name, "field 'mc_user_name'", MartianEdiCell.class);
    target.mc_user_sex = Utils.findRequiredViewAsType(source, R.id.mc_user_sex, "field 'mc_user_sex'", MartianCell.class);
    target.mc_user_birthday = Utils.findRequiredViewAsType(source, R.id.mc_user_birthday, "field 'mc_user_birthday'", MartianCell.class);
    target.mc_live_city = Utils.findRequiredViewAsType(source, R.id.mc_live_city, "field 'mc_live_city'", MartianCell.class);
    target.mc_user_phone = Utils.findRequiredViewAsType(source, R.id.mc_user_phone, "field 'mc_user_phone'", MartianEdiCell.class);
    target.mc_user_email = Utils.findRequiredViewAsType(source, R.id.mc_user_email, "field 'mc_user_email'", MartianCell.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLiableActivity target = this.activity;
    // A second unbind throws, because the first call nulls the stored activity before clearing its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the view references so the activity no longer points at its old
    // layout.
    target.mc_user_name = null;
    target.mc_user_sex = null;
    target.mc_user_birthday = null;
    target.mc_live_city = null;
    target.mc_user_phone = null;
    target.mc_user_email = null;
    target.navigationbar = null;
  }
}
