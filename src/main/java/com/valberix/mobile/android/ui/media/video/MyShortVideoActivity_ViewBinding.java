/*
 * Binds MyShortVideoActivity's views from a root view, wires their clicks, and undoes both in
 * unbind. The constructor looks up each required view by id and stores it, cast, in the activity's
 * fields. update_cover, tv_post, tv_local_image and tv_video_open each get a debouncing listener
 * that forwards to onViewClicked. Those four views are also held here so unbind can detach their
 * listeners after clearing the fields. unbind may run only once.
 */
package com.valberix.mobile.android.ui.media.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaShortPlayer;

public class MyShortVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MyShortVideoActivity target;

  /**
   * This and the next three view fields are kept only so unbind can remove their click listeners.
   */
  private View updateCoverView;

  private View tvPostView;

  private View tvLocalImageView;

  private View tvVideoOpenView;

  @UiThread
  public MyShortVideoActivity_ViewBinding(MyShortVideoActivity target) {
    // Without an explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShortVideoActivity_ViewBinding(final MyShortVideoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MediaShortPlayer.class);
    view = Utils.findRequiredView(source, R.id.update_cover, "field 'updateCover' and method 'onViewClicked'");
    target.updateCover = Utils.castView(view, R.id.update_cover, "field 'updateCover'", TextView.class);
    updateCoverView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_image, "field 'tv_local_image' and method 'onViewClicked'");
    target.tv_local_image = Utils.castView(view, R.id.tv_local_image, "field 'tv_local_image'", TextView.class);
    tvLocalImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_video_open has no field in the activity, so only its view is kept here.
    view = Utils.findRequiredView(source, R.id.tv_video_open, "method 'onViewClicked'");
    tvVideoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShortVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.videoPlayer = null;
    target.updateCover = null;
    target.tvPost = null;
    target.tv_local_image = null;

    // Listeners are removed after the fields are cleared, and then the held views are dropped.
    updateCoverView.setOnClickListener(null);
    updateCoverView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvLocalImageView.setOnClickListener(null);
    tvLocalImageView = null;
    tvVideoOpenView.setOnClickListener(null);
    tvVideoOpenView = null;
  }
}
