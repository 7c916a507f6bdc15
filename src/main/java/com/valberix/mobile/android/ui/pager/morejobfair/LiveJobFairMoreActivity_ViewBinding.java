/*
 * Binds the activity's four view fields by id and clears them on unbind. Each lookup is required,
 * so a missing id or a view of the wrong type fails at bind time.
 */
package com.valberix.mobile.android.ui.pager.morejobfair;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveJobFairMoreActivity_ViewBinding implements Unbinder {
    private LiveJobFairMoreActivity target;

    @UiThread
    public LiveJobFairMoreActivity_ViewBinding(LiveJobFairMoreActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveJobFairMoreActivity_ViewBinding(LiveJobFairMoreActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.jobfair_vp = Utils.findRequiredViewAsType(source, R.id.jobfair_vp, "field 'jobfair_vp'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.push_trailer = Utils.findRequiredViewAsType(source, R.id.push_trailer, "field 'push_trailer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveJobFairMoreActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so a repeated call is detected.
        this.target = null;

        target.navigationbar = null;
        target.jobfair_vp = null;
        target.magic_indicator = null;
        target.push_trailer = null;
    }
}
