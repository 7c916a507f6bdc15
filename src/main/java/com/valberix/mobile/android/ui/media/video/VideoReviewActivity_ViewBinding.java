/*
 * Binds the views of a VideoReviewActivity and routes clicks on three of them to the activity's
 * single onViewClicked handler. unbind undoes all of it. The one-argument constructor uses the
 * window's decor view as the lookup root and passes it to the two-argument constructor, which does
 * the work. ButterKnife's required lookups throw at bind time when an id is absent or the view has
 * another type, so no field is left silently null.
 */
package com.valberix.mobile.android.ui.media.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaShortPlayer;

public class VideoReviewActivity_ViewBinding implements Unbinder {
  private VideoReviewActivity target;

  /**
   * These are kept apart from the activity's fields so that unbind can still reach the views to
   * detach their listeners after those fields are nulled.
   */
  private View tvPostView;
  private View tvLocalImageView;
  private View imageBackView;

  @UiThread
  public VideoReviewActivity_ViewBinding(VideoReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoReviewActivity target = this.target;
    // unbind can be used only once: target is cleared first, so a repeated call fails here instead
    // of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.videoPlayer = null;
    target.tvPost = null;
    target.tv_local_image = null;
    target.image_back = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvLocalImageView.setOnClickListener(null);
    tvLocalImageView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }

  @UiThread
  public VideoReviewActivity_ViewBinding(final VideoReviewActivity target, View source) {
    this.target = target;

    View view;
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MediaShortPlayer.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    // All three listeners call the same handler with the clicked view, so onViewClicked has to
    // tell them apart by the view it receives.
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
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onViewClicked'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
