/*
 * Assigns PostHighlightsActivity's three bound views by id from the decor view or from a given
 * root, and nulls them on unbind. A missing or wrongly typed view makes construction throw. A
 * second unbind throws because the target is already cleared.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.WidgetClearLable;

public class PostHighlightsActivity_ViewBinding implements Unbinder {
    private PostHighlightsActivity target;

    @UiThread
    public PostHighlightsActivity_ViewBinding(PostHighlightsActivity target) {
        // Works only after setContentView, since the lookups search the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        PostHighlightsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeated unbind hits the null check above.
        this.target = null;

        target.navigationbar = null;
        target.skillLableTop = null;
        target.skillLableBottom = null;
    }

    @UiThread
    public PostHighlightsActivity_ViewBinding(PostHighlightsActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        // The top list must be a WidgetClearLable and the bottom one a FlowLayout, or the lookup
        // throws.
        target.skillLableTop = Utils.findRequiredViewAsType(source, R.id.skill_lable_top, "field 'skillLableTop'", WidgetClearLable.class);
        target.skillLableBottom = Utils.findRequiredViewAsType(source, R.id.skill_lable_bottom, "field 'skillLableBottom'", FlowLayout.class);
    }
}
