/*
 * Attaches BResumePayChoiceActivity's ten view fields to the views with matching ids in a given
 * root, and releases them on unbind. The one-argument constructor binds against the window's decor
 * view; the two-argument form searches only the tree under source. The fields hold views only
 * between construction and unbind.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.MyGrideView;

public class BResumePayChoiceActivity_ViewBinding implements Unbinder {
    private BResumePayChoiceActivity target;

    @UiThread
    public BResumePayChoiceActivity_ViewBinding(BResumePayChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BResumePayChoiceActivity_ViewBinding(BResumePayChoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent or the view is not of the stated type, so
        // binding fails at once instead of leaving a null field to crash later. The string names
        // the field in that error.
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.tvCpy = Utils.findRequiredViewAsType(source, R.id.tv_cpy, "field 'tvCpy'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.gridPay = Utils.findRequiredViewAsType(source, R.id.grid_pay, "field 'gridPay'", MyGrideView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_type_order = Utils.findRequiredViewAsType(source, R.id.tv_type_order, "field 'tv_type_order'", TextView.class);
        target.payWarn = Utils.findRequiredViewAsType(source, R.id.tv_pay_warn, "field 'payWarn'", TextView.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BResumePayChoiceActivity target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity holds no references to views after unbind.
        target.navigationbar = null;
        target.tvCpy = null;
        target.tvUser = null;
        target.gridPay = null;
        target.tvPay = null;
        target.tvInfo = null;
        target.tv_price = null;
        target.tv_type_order = null;
        target.payWarn = null;
        target.layout_content = null;
    }
}
