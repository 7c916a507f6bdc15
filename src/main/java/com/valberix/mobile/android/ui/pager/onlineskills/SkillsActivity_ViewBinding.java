/*
 * Connects SkillsActivity's navigation bar, top label widget and bottom flow layout to its fields
 * by id and type. The one-argument constructor searches the activity window's decor view. Each
 * lookup is required, so a missing id or a wrong view type fails construction with an exception
 * that names the field.
 */
package com.valberix.mobile.android.ui.pager.onlineskills;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.WidgetClearLable;

public class SkillsActivity_ViewBinding implements Unbinder {
    private SkillsActivity target;

    @UiThread
    public SkillsActivity_ViewBinding(SkillsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkillsActivity_ViewBinding(SkillsActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
        target.skill_lable_top = Utils.findRequiredViewAsType(source, R.id.skill_lable_top, "field 'skill_lable_top'", WidgetClearLable.class);
        target.skill_lable_bottom = Utils.findRequiredViewAsType(source, R.id.skill_lable_bottom, "field 'skill_lable_bottom'", FlowLayout.class);

    }

    /**
     * Clears the target before nulling the fields, so a second call throws; after this the
     * activity's bound views must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        SkillsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationBar = null;
        target.skill_lable_top = null;
        target.skill_lable_bottom = null;

    }
}
