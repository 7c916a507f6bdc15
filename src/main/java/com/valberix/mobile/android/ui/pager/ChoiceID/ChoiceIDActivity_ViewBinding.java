/*
 * Copies the two role buttons out of a view tree into the activity's fields, and clears them again
 * on unbind.
 */
package com.valberix.mobile.android.ui.pager.ChoiceID;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class ChoiceIDActivity_ViewBinding implements Unbinder {
  private ChoiceIDActivity target;

  @UiThread
  public ChoiceIDActivity_ViewBinding(ChoiceIDActivity target) {
    // Without an explicit source view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceIDActivity_ViewBinding(ChoiceIDActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.job_wanted = Utils.findRequiredViewAsType(source, R.id.job_wanted, "field 'job_wanted'", LinearLayout.class);
    target.recruit = Utils.findRequiredViewAsType(source, R.id.recruit, "field 'recruit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceIDActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.job_wanted = null;
    target.recruit = null;
  }
}
