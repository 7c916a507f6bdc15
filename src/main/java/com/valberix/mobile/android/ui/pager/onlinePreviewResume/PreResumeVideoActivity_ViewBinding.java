/*
 * Assigns PreResumeVideoActivity's navigation bar and media player from views found by id in a
 * root view, and sets both back to null in unbind; a binding can be unbound only once.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;

public class PreResumeVideoActivity_ViewBinding implements Unbinder {

  private PreResumeVideoActivity target;

  @UiThread
  public PreResumeVideoActivity_ViewBinding(PreResumeVideoActivity target) {
    // Defaults the root to the window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreResumeVideoActivity_ViewBinding(PreResumeVideoActivity target, View source) {
    this.target = target;

    // Required lookups fail with a message naming the field when the id is missing or the view has
    // another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.mediaplayer = Utils.findRequiredViewAsType(source, R.id.mediaplayer, "field 'mediaplayer'", MediaPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreResumeVideoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a repeat unbind hit the check above and throw.
    this.target = null;

    target.navigationBar = null;
    target.mediaplayer = null;
  }
}
