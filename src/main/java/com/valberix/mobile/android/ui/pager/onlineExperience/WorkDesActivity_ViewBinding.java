/*
 * Connects the navigation bar, text field and counter of WorkDesActivity's layout to its fields,
 * and clears them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must be set first. A missing id or wrong view type makes the required lookup fail.
 * unbind nulls the target, so calling it twice throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class WorkDesActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private WorkDesActivity target;

    @UiThread
    public WorkDesActivity_ViewBinding(WorkDesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkDesActivity_ViewBinding(WorkDesActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationbar = null;
        target.ed_content = null;
        target.tv_num = null;
    }
}
