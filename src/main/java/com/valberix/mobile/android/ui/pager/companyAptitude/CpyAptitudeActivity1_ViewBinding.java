/*
 * Binds CpyAptitudeActivity1's six view fields to the views found in a layout and sends clicks on
 * the video and card rows to its onViewClicked. The two clickable views are also kept in fields of
 * this binding so that unbind can detach their listeners and clear every field it set.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class CpyAptitudeActivity1_ViewBinding implements Unbinder {
  private CpyAptitudeActivity1 target;

  /**
   * Kept only so that unbind can remove the click listener from this row.
   */
  private View layoutVideoView;
  private View layoutCardView;

  @UiThread
  public CpyAptitudeActivity1_ViewBinding(CpyAptitudeActivity1 target) {
    // Uses the activity window's decor view as the root for finding views, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CpyAptitudeActivity1_ViewBinding(final CpyAptitudeActivity1 target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_video, "field 'layoutVideo' and method 'onViewClicked'");
    target.layoutVideo = Utils.castView(view, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    layoutVideoView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_card, "field 'layoutCard' and method 'onViewClicked'");
    target.layoutCard = Utils.castView(view, R.id.layout_card, "field 'layoutCard'", RelativeLayout.class);
    layoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpyAptitudeActivity1 target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvVideoStatus = null;
    target.layoutVideo = null;
    target.tvCardStatus = null;
    target.layoutCard = null;
    target.layout_content = null;

    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;
  }
}
