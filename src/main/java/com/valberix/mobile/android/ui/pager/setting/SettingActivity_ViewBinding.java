/*
 * Butterknife binder for SettingActivity. The constructor looks up every annotated view by id and
 * assigns it to the activity's field, and unbind sets those fields back to null. The one-argument
 * constructor uses the window's decor view as the lookup root, so it must run after setContentView
 * has inflated the layout; otherwise the lookups fail. unbind may be called only once, and a
 * second call throws.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Null afterwards marks the bindings as cleared.
     */
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        final SettingActivity target = this.target;
        // A second unbind finds target null and throws instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field is nulled so the activity holds no view references from this binding after
        // unbinding.
        target.btn_login_out = null;
        target.account_mannger = null;
        target.mine_privacy = null;
        target.mask_company = null;
        target.clear_cache = null;
        target.suggest_feedback = null;
        target.about_yiziwang = null;
        target.like_yiziwang = null;
        target.about_vision = null;
        target.switchNetwork = null;
        target.navigationBar = null;
        target.language = null;
        target.user_agreement = null;
        target.user_secret = null;
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.btn_login_out = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btn_login_out'", TextView.class);
        target.account_mannger = Utils.findRequiredViewAsType(source, R.id.account_mannger, "field 'account_mannger'", MartianCell.class);
        target.mine_privacy = Utils.findRequiredViewAsType(source, R.id.mine_privacy, "field 'mine_privacy'", MartianCell.class);
        target.mask_company = Utils.findRequiredViewAsType(source, R.id.mask_company, "field 'mask_company'", MartianCell.class);
        target.clear_cache = Utils.findRequiredViewAsType(source, R.id.clear_cache, "field 'clear_cache'", MartianCell.class);
        target.suggest_feedback = Utils.findRequiredViewAsType(source, R.id.suggest_feedback, "field 'suggest_feedback'", MartianCell.class);
        target.about_yiziwang = Utils.findRequiredViewAsType(source, R.id.about_yiziwang, "field 'about_jobportal'", MartianCell.class);
        target.like_yiziwang = Utils.findRequiredViewAsType(source, R.id.like_yiziwang, "field 'like_jobportal'", MartianCell.class);
        target.about_vision = Utils.findRequiredViewAsType(source, R.id.about_vision, "field 'about_vision'", MartianCell.class);
        // switch_network is the only Switch here. The logout button is a TextView, the navigation
        // bar a NavigationBar, and the rest are MartianCell.
        target.switchNetwork = Utils.findRequiredViewAsType(source, R.id.switch_network, "field 'switchNetwork'", Switch.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
        target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", MartianCell.class);
        target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", MartianCell.class);
        target.user_secret = Utils.findRequiredViewAsType(source, R.id.user_secret, "field 'user_secret'", MartianCell.class);
    }
}
