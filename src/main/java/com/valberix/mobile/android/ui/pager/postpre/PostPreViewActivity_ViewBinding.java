/*
 * Binds the four view fields of PostPreViewActivity to their layout ids and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity window's decor view.
 * Each lookup is required, so a missing id or a wrong view type fails at bind time with the field
 * name in the message. A binding can be unbound only once.
 */
package com.valberix.mobile.android.ui.pager.postpre;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PostPreViewActivity_ViewBinding implements Unbinder {
    private PostPreViewActivity target;

    @UiThread
    public PostPreViewActivity_ViewBinding(PostPreViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostPreViewActivity_ViewBinding(PostPreViewActivity target, View source) {
        this.target = target;

        target.post_pre_main = Utils.findRequiredViewAsType(source, R.id.post_pre_main, "field 'post_pre_main'", FrameLayout.class);
        target.edi_post = Utils.findRequiredViewAsType(source, R.id.edi_post, "field 'edi_post'", TextView.class);
        target.downline_post = Utils.findRequiredViewAsType(source, R.id.downline_post, "field 'downline_post'", TextView.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostPreViewActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping its views after unbind.
        target.post_pre_main = null;
        target.edi_post = null;
        target.downline_post = null;
        target.navigationbar = null;
    }
}
