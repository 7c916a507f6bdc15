/*
 * Binds fifteen view fields of CpyAptitudeActivity to the views found in a layout and routes
 * clicks on four of them (the file, video-open, photo-card and photo-cover views) to its
 * onViewClicked. The clickable views are also kept in fields of this binding, so that unbind can
 * remove their listeners after it has cleared every field it assigned on the activity. The
 * constructor that takes only the activity looks views up from the window's decor view.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;

public class CpyAptitudeActivity_ViewBinding implements Unbinder {
  private CpyAptitudeActivity target;

  /**
   * These four fields hold the clickable views, so unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View tvFileView;
  private View tvVideoOpenView;
  private View tvPhotoCardView;
  private View tvPhotoCoverView;

  @UiThread
  public CpyAptitudeActivity_ViewBinding(CpyAptitudeActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpyAptitudeActivity_ViewBinding(final CpyAptitudeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view is of another type.
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.tvVideoState = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tvVideoState'", TextView.class);
    View view;
    // Looked up as a plain View first so that one reference serves the typed field, the stored
    // listener field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onViewClicked'");
    target.tvFile = Utils.castView(view, R.id.tv_file, "field 'tvFile'", TextView.class);
    tvFileView = view;
    // The debouncing listener ignores a repeated click until the current one has been handled,
    // then passes the view on, so onViewClicked must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_open, "field 'tvVideoOpen' and method 'onViewClicked'");
    target.tvVideoOpen = Utils.castView(view, R.id.tv_video_open, "field 'tvVideoOpen'", TextView.class);
    tvVideoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNoVideo = Utils.findRequiredViewAsType(source, R.id.layout_no_video, "field 'layoutNoVideo'", LinearLayout.class);
    // The player widget is taken from the app's own mediaPlayer package rather than from Android's
    // media classes.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MediaPlayer.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    target.tvCompanyState = Utils.findRequiredViewAsType(source, R.id.tv_company_state, "field 'tvCompanyState'", TextView.class);
    target.imageCompanyCard = Utils.findRequiredViewAsType(source, R.id.image_company_card, "field 'imageCompanyCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_card, "field 'tvPhotoCard' and method 'onViewClicked'");
    target.tvPhotoCard = Utils.castView(view, R.id.tv_photo_card, "field 'tvPhotoCard'", TextView.class);
    tvPhotoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageVideoCover = Utils.findRequiredViewAsType(source, R.id.image_video_cover, "field 'imageVideoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_cover, "field 'tvPhotoCover' and method 'onViewClicked'");
    target.tvPhotoCover = Utils.castView(view, R.id.tv_photo_cover, "field 'tvPhotoCover'", TextView.class);
    tvPhotoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPalyerUp = Utils.findRequiredViewAsType(source, R.id.layout_palyer_up, "field 'layoutPalyerUp'", LinearLayout.class);
    target.layoutPlayerDown = Utils.findRequiredViewAsType(source, R.id.layout_player_down, "field 'layoutPlayerDown'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // fails at the null check.
    CpyAptitudeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.tvVideoState = null;
    target.tvFile = null;
    target.tvVideoOpen = null;
    target.layoutNoVideo = null;
    target.videoPlayer = null;
    target.layoutVideo = null;
    target.tvCompanyState = null;
    target.imageCompanyCard = null;
    target.tvPhotoCard = null;
    target.imageVideoCover = null;
    target.tvPhotoCover = null;
    target.layoutPalyerUp = null;
    target.layoutPlayerDown = null;
    target.layoutInfo = null;

    // Listeners are removed from the stored views so that they no longer keep a reference to the
    // activity.
    tvFileView.setOnClickListener(null);
    tvFileView = null;
    tvVideoOpenView.setOnClickListener(null);
    tvVideoOpenView = null;
    tvPhotoCardView.setOnClickListener(null);
    tvPhotoCardView = null;
    tvPhotoCoverView.setOnClickListener(null);
    tvPhotoCoverView = null;
  }
}
