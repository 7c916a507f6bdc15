/*
 * Binds the activity's three view fields by looking up their ids in a view tree, and clears them
 * again on unbind. The activity's onCreate calls ButterKnife.bind(this), which relies on this
 * lookup.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BpostManngerActivity_ViewBinding implements Unbinder {
    private BpostManngerActivity target;

    @UiThread
    public BpostManngerActivity_ViewBinding(BpostManngerActivity target) {
        // With no source view given, the lookup uses the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BpostManngerActivity_ViewBinding(BpostManngerActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or is a
        // different view type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BpostManngerActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.magic_indicator = null;
        target.navigationbar = null;
    }
}
