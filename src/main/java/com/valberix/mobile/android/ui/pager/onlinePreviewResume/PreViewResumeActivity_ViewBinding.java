/*
 * Assigns PreViewResumeActivity's résumé list, navigation bar and talent label from views found by
 * id in a root view, and sets them back to null in unbind. The binding keeps its activity
 * reference only until unbind, and a second unbind throws.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PreViewResumeActivity_ViewBinding implements Unbinder {

  private PreViewResumeActivity target;

  @UiThread
  public PreViewResumeActivity_ViewBinding(PreViewResumeActivity target) {
    // Uses the window decor view as the root, which finds the views only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewResumeActivity_ViewBinding(PreViewResumeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field if the id is missing or the view
    // is of another type.
    target.preview_reseme = Utils.findRequiredViewAsType(source, R.id.preview_reseme, "field 'preview_reseme'", XRecycleview.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.textTalents = Utils.findRequiredViewAsType(source, R.id.text_talents, "field 'textTalents'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewResumeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, so any later unbind call stops at the check above.
    this.target = null;

    target.preview_reseme = null;
    target.navigationBar = null;
    target.textTalents = null;
  }
}
