/*
 * Assigns VideoCutActivity's ten view fields from a root view and clears them in unbind. Every
 * lookup is required, so a layout that lacks any of these ids, or has a view of another type,
 * fails while binding. No click listeners are set here; VideoCutActivity attaches its own in
 * initListener.
 */
package com.valberix.mobile.android.ui.media.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;
import com.valberix.mobile.android.utils.MyGrideView;
import com.valberix.mobile.android.views.LazyScrollView;

public class VideoCutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  private VideoCutActivity target;

  @UiThread
  public VideoCutActivity_ViewBinding(VideoCutActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCutActivity_ViewBinding(VideoCutActivity target, View source) {
    this.target = target;

    // The quoted field names appear in the error raised when a view is missing or has the wrong
    // type.
    target.my_grideView = Utils.findRequiredViewAsType(source, R.id.my_grideView, "field 'my_grideView'", MyGrideView.class);
    target.mediaplayer = Utils.findRequiredViewAsType(source, R.id.mediaplayer, "field 'mediaplayer'", MediaPlayer.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.view_group = Utils.findRequiredViewAsType(source, R.id.view_group, "field 'view_group'", ViewGroup.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", LazyScrollView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    target.image_tag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'image_tag'", ImageView.class);
    target.image_knife = Utils.findRequiredViewAsType(source, R.id.image_knife, "field 'image_knife'", ImageView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are reset; the listeners the activity set on these views stay in place.
    target.my_grideView = null;
    target.mediaplayer = null;
    target.layout_content = null;
    target.seekbar = null;
    target.view_group = null;
    target.scroll_view = null;
    target.tv_over = null;
    target.image_tag = null;
    target.image_knife = null;
    target.image_back = null;
  }
}
