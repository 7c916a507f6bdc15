/*
 * Binds ImageDetailActivity's four views to its fields and clears them again. The one-argument
 * constructor searches from the window's decor view, so it must run after the activity's content
 * view is set. The two-argument form looks each id up under source.
 */
package com.valberix.mobile.android.ui.pager.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
    private ImageDetailActivity target;

    @UiThread
    public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, so the layout must contain all four views.
        target.image_detail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'image_detail'", ImageView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.image_delete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'image_delete'", TextView.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so unbind may run only once; a second call finds
        // null and throws IllegalStateException.
        this.target = null;

        target.image_detail = null;
        target.image_back = null;
        target.image_delete = null;
        target.navigationbar = null;
    }
}
