/*
 * Connects the navigation bar and RecyclerView of ProjectExperienceListActivity's layout to its
 * fields, and clears them on unbind. The one-argument constructor looks them up in the window's
 * decor view, so the content view must already be set. A missing or mistyped view makes the lookup
 * fail. After unbind the target is null, so a second unbind throws.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ProjectExperienceListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    private ProjectExperienceListActivity target;

    @UiThread
    public ProjectExperienceListActivity_ViewBinding(ProjectExperienceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectExperienceListActivity_ViewBinding(ProjectExperienceListActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectExperienceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationbar = null;
        target.recyclerView = null;
    }
}
