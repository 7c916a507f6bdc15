/*
 * Binds the activity's recycle_view field to the view with id recycle, and clears it again on
 * unbind. The constructor looks the view up under a source view, and unbind nulls both the field
 * and the stored target.
 */
package com.valberix.mobile.android.ui.pager.ReseasedPost;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;

public class ReleasedPostActivity_ViewBinding implements Unbinder {
    private ReleasedPostActivity target;

    @UiThread
    public ReleasedPostActivity_ViewBinding(ReleasedPostActivity target) {
        // With no source view given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleasedPostActivity_ViewBinding(ReleasedPostActivity target, View source) {
        this.target = target;

        // Butter Knife throws here if the id is missing or the view is not an XRecycleview; the
        // message names the field.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle_view'", XRecycleview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleasedPostActivity target = this.target;
        // target is nulled after the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
    }
}
