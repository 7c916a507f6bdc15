/*
 * Assigns PostTypeChoiceActivity's picker and navigation bar by id, from the decor view or from a
 * given root, and nulls both on unbind. A missing or wrongly typed view makes construction throw,
 * and a second unbind throws.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.threechoice.ThreedChoice;

public class PostTypeChoiceActivity_ViewBinding implements Unbinder {
    private PostTypeChoiceActivity target;

    @UiThread
    public PostTypeChoiceActivity_ViewBinding(PostTypeChoiceActivity target) {
        // The decor view is searched, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        PostTypeChoiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any second unbind fail at the null check.
        this.target = null;

        target.choice_post = null;
        target.navigationBar = null;
    }

    @UiThread
    public PostTypeChoiceActivity_ViewBinding(PostTypeChoiceActivity target, View source) {
        this.target = target;

        // The choice_post view must be a ThreedChoice, or the lookup throws.
        target.choice_post = Utils.findRequiredViewAsType(source, R.id.choice_post, "field 'choice_post'", ThreedChoice.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    }
}
