/*
 * Connects the activity's annotated view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each lookup requires a view with that id and the
 * stated type, otherwise ButterKnife throws, using the quoted field description in the message.
 */
package com.valberix.mobile.android.ui.pager.Interview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class InterviewActivity_ViewBinding implements Unbinder {
  private InterviewActivity target;

  @UiThread
  public InterviewActivity_ViewBinding(InterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewActivity_ViewBinding(InterviewActivity target, View source) {
    this.target = target;

    target.post_name = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'post_name'", TextView.class);
    target.interview_time = Utils.findRequiredViewAsType(source, R.id.interview_time, "field 'interview_time'", TextView.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.contact_mobilenum = Utils.findRequiredViewAsType(source, R.id.contact_mobilenum, "field 'contact_mobilenum'", TextView.class);
    target.interview_location = Utils.findRequiredViewAsType(source, R.id.interview_location, "field 'interview_location'", TextView.class);
    target.interview_des = Utils.findRequiredViewAsType(source, R.id.interview_des, "field 'interview_des'", TextView.class);
    target.receive_interview = Utils.findRequiredViewAsType(source, R.id.receive_interview, "field 'receive_interview'", TextView.class);
    target.refuse_interview = Utils.findRequiredViewAsType(source, R.id.refuse_interview, "field 'refuse_interview'", TextView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds the views through
    // these fields.
    target.post_name = null;
    target.interview_time = null;
    target.contact_name = null;
    target.contact_mobilenum = null;
    target.interview_location = null;
    target.interview_des = null;
    target.receive_interview = null;
    target.refuse_interview = null;
    target.navigationbar = null;
  }
}
