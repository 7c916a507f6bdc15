/*
 * Looks up the six views that VideoSelectCoverActivity declares with @BindView, assigns them to
 * its fields, and nulls them again in unbind. No listeners are attached here; the activity sets
 * its own in initListener. The required lookups throw at bind time if an id is missing from the
 * layout or its view has another type.
 */
package com.valberix.mobile.android.ui.media.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.LazyScrollView;

public class VideoSelectCoverActivity_ViewBinding implements Unbinder {
  private VideoSelectCoverActivity target;

  @UiThread
  public VideoSelectCoverActivity_ViewBinding(VideoSelectCoverActivity target) {
    // Using the decor view as the root means ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoSelectCoverActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.scroll_view = null;
    target.image_cover = null;
    target.tv_finish = null;
    target.tv_cancel = null;
    target.image_select = null;
  }

  @UiThread
  public VideoSelectCoverActivity_ViewBinding(VideoSelectCoverActivity target, View source) {
    this.target = target;

    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", LazyScrollView.class);
    target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", ImageView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.image_select = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'image_select'", ImageView.class);
  }
}
