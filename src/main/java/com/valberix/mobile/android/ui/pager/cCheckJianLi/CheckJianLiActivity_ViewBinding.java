/*
 * Binds the annotated fields of CheckJianLiActivity to views found under a root view. Clicks on
 * the file button, the computer button and the failure layout are routed into onViewClicked. The
 * constructor looks up each id once and fails fast if a required view is missing or has the wrong
 * type. It keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears the activity's fields and these references, and it may run only once.
 */
package com.valberix.mobile.android.ui.pager.cCheckJianLi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class CheckJianLiActivity_ViewBinding implements Unbinder {
  private CheckJianLiActivity target;

  private View btnFileView;
  private View btnComputerView;
  private View layoutFailedView;

  @UiThread
  public CheckJianLiActivity_ViewBinding(CheckJianLiActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckJianLiActivity_ViewBinding(final CheckJianLiActivity target, View source) {
    this.target = target;

    View view;
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    // The lookup message names both the field and the method, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'onViewClicked'");
    target.btnFile = Utils.castView(view, R.id.btn_file, "field 'btnFile'", TextView.class);
    btnFileView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_computer, "field 'btnComputer' and method 'onViewClicked'");
    target.btnComputer = Utils.castView(view, R.id.btn_computer, "field 'btnComputer'", Button.class);
    btnComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imageNoJianli = Utils.findRequiredViewAsType(source, R.id.image_no_jianli, "field 'imageNoJianli'", ImageView.class);
    target.layoutNo = Utils.findRequiredViewAsType(source, R.id.layout_no_, "field 'layoutNo'", LinearLayout.class);
    target.imageFailed = Utils.findRequiredViewAsType(source, R.id.image_failed, "field 'imageFailed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_failed, "field 'layoutFailed' and method 'onViewClicked'");
    target.layoutFailed = Utils.castView(view, R.id.layout_failed, "field 'layoutFailed'", RelativeLayout.class);
    layoutFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageJianli = Utils.findRequiredViewAsType(source, R.id.image_jianli, "field 'imageJianli'", ImageView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckJianLiActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.btnFile = null;
    target.btnComputer = null;
    target.linearLayout = null;
    target.imageNoJianli = null;
    target.layoutNo = null;
    target.imageFailed = null;
    target.layoutFailed = null;
    target.imageJianli = null;
    target.pdfView = null;

    // Listeners are removed through the saved views because the activity's own fields were already
    // nulled above.
    btnFileView.setOnClickListener(null);
    btnFileView = null;
    btnComputerView.setOnClickListener(null);
    btnComputerView = null;
    layoutFailedView.setOnClickListener(null);
    layoutFailedView = null;
  }
}
