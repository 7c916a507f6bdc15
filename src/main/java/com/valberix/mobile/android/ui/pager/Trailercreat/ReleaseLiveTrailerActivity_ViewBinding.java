/*
 * Binds the trailer form's views by id onto the activity's fields and clears them again on unbind.
 * The two-argument constructor looks up each id under a source view and assigns it with a type
 * check. The one-argument form uses the window's decor view as that source. unbind nulls every
 * field and the stored target, so a second call throws.
 */
package com.valberix.mobile.android.ui.pager.Trailercreat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ReleaseLiveTrailerActivity_ViewBinding implements Unbinder {
  private ReleaseLiveTrailerActivity target;

  @UiThread
  public ReleaseLiveTrailerActivity_ViewBinding(ReleaseLiveTrailerActivity target) {
    // The whole window is the lookup root, so the layout must already be set with setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseLiveTrailerActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationbar = null;
    target.upload_cover_img = null;
    target.no_cover = null;
    target.have_cover = null;
    target.live_cover = null;
    target.start_time = null;
    target.end_time = null;
    target.live_title = null;
  }

  @UiThread
  public ReleaseLiveTrailerActivity_ViewBinding(ReleaseLiveTrailerActivity target, View source) {
    this.target = target;

    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    target.upload_cover_img = Utils.findRequiredViewAsType(source, R.id.upload_cover_img, "field 'upload_cover_img'", TextView.class);
    target.no_cover = Utils.findRequiredViewAsType(source, R.id.no_cover, "field 'no_cover'", LinearLayout.class);
    target.have_cover = Utils.findRequiredViewAsType(source, R.id.have_cover, "field 'have_cover'", LinearLayout.class);
    target.live_cover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'live_cover'", ImageView.class);
    // Both time cells are bound as MartianCell and the title as MartianEdiCell; the layout must
    // use these types or the lookup fails.
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", MartianCell.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", MartianCell.class);
    target.live_title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'live_title'", MartianEdiCell.class);
  }
}
