/*
 * Links MainVideoGuideActivity's VideoView field to the view with the video id, searched from the
 * window's decor view or from a given source view. The field is nulled again on unbind. The lookup
 * throws if that view is missing or is not a VideoView.
 */
package com.valberix.mobile.android.ui.pager.guide;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class MainVideoGuideActivity_ViewBinding implements Unbinder {
  private MainVideoGuideActivity target;

  @UiThread
  public MainVideoGuideActivity_ViewBinding(MainVideoGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVideoGuideActivity target = this.target;
    // The first unbind clears target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
  }

  @UiThread
  public MainVideoGuideActivity_ViewBinding(MainVideoGuideActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.video, "field 'player'", VideoView.class);
  }
}
