/*
 * Connects ReportActivity's annotated view fields to the views of a layout and later detaches
 * them. The one-argument constructor looks views up from the activity window's decor view, while
 * the two-argument one takes any root. Each lookup by id fails when the view is missing or has
 * another type. unbind nulls all five fields and may run once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup puts its field name in the failure message, so a missing or mistyped view can be
    // traced to the field that needed it.
    target.edi_report_info = Utils.findRequiredViewAsType(source, R.id.edi_report_info, "field 'edi_report_info'", EditText.class);
    target.btn_send_report_info = Utils.findRequiredViewAsType(source, R.id.btn_send_report_info, "field 'btn_send_report_info'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.textOpinion = Utils.findRequiredViewAsType(source, R.id.text_opinion, "field 'textOpinion'", TextView.class);
    target.textMumber = Utils.findRequiredViewAsType(source, R.id.text_mumber, "field 'textMumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edi_report_info = null;
    target.btn_send_report_info = null;
    target.navigationBar = null;
    target.textOpinion = null;
    target.textMumber = null;
  }
}
