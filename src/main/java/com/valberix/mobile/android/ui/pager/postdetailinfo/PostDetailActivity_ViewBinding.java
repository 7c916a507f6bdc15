/*
 * Copies the activity's @BindView views into its fields by id and clears them again on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming the
 * field if the id is missing or the view has a different type. The binding holds the activity in
 * target until unbind nulls every bound field, and it rejects a second unbind.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  private PostDetailActivity target;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    target.post_detail = Utils.findRequiredViewAsType(source, R.id.post_detail, "field 'post_detail'", XRecycleview.class);
    target.btn_toudi = Utils.findRequiredViewAsType(source, R.id.btn_toudi, "field 'btn_toudi'", TextView.class);
    target.fan = Utils.findRequiredViewAsType(source, R.id.fan, "field 'fan'", ImageView.class);
    target.zhi = Utils.findRequiredViewAsType(source, R.id.zhi, "field 'zhi'", TextView.class);
    target.btnIsfollow = Utils.findRequiredViewAsType(source, R.id.btn_isfollow, "field 'btnIsfollow'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", ImageView.class);
    target.media_palyer = Utils.findRequiredViewAsType(source, R.id.media_palyer, "field 'media_palyer'", MediaPlayer.class);
    target.layout_btn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout_btn'", LinearLayout.class);
    target.tl_title = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tl_title'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mAppBarAyout = Utils.findRequiredViewAsType(source, R.id.mAppBarAyout, "field 'mAppBarAyout'", AppBarLayout.class);
    // The ctl_title id fills the field mCoolapsingToolbar; here the field name and the id differ,
    // as the activity's annotation declares.
    target.mCoolapsingToolbar = Utils.findRequiredViewAsType(source, R.id.ctl_title, "field 'mCoolapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.post_detail = null;
    target.btn_toudi = null;
    target.fan = null;
    target.zhi = null;
    target.btnIsfollow = null;
    target.btnShare = null;
    target.btnReport = null;
    target.media_palyer = null;
    target.layout_btn = null;
    target.tl_title = null;
    target.toolbar_title = null;
    target.mAppBarAyout = null;
    target.mCoolapsingToolbar = null;
  }
}
