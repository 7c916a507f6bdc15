/*
 * Ties PrivacySettingActivity's annotated view fields to views found by id under a root view, in
 * ButterKnife's Unbinder form, and clears them again on unbind. The one-argument constructor uses
 * the window's decor view as that root. The two-argument constructor stores the target and assigns
 * each field in turn.
 */
package com.valberix.mobile.android.ui.pager.privacysetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    private PrivacySettingActivity target;

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
        // The activity's content view must already be set, because every lookup searches the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is cleared before the fields, so unbind works once and a second call throws.
        PrivacySettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, touching these fields in the activity throws a NullPointerException.
        target.navigationBar = null;
        target.switch_online = null;
        target.switch_is_show = null;
        target.switch_file = null;
        target.rl_search = null;
        target.img_caned_search_ = null;
        target.rl_isShow_only = null;
        target.img_isShow_only = null;
    }

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the requested
        // class; the quoted field name is used in that error.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
        target.switch_online = Utils.findRequiredViewAsType(source, R.id.switch_online, "field 'switch_online'", SwitchCompat.class);
        target.switch_is_show = Utils.findRequiredViewAsType(source, R.id.switch_is_show, "field 'switch_is_show'", SwitchCompat.class);
        target.switch_file = Utils.findRequiredViewAsType(source, R.id.switch_file, "field 'switch_file'", SwitchCompat.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.img_caned_search_ = Utils.findRequiredViewAsType(source, R.id.img_caned_search_, "field 'img_caned_search_'", ImageView.class);

        target.rl_isShow_only = Utils.findRequiredViewAsType(source, R.id.rl_isShow_only, "field 'rl_isShow_only'", RelativeLayout.class);
        target.img_isShow_only = Utils.findRequiredViewAsType(source, R.id.img_isShow_only, "field 'img_isShow_only'", ImageView.class);

    }
}
