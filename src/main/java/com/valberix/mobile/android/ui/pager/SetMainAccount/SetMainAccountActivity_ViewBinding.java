/*
 * Binds the two choice buttons and the navigation bar to the activity's fields, and clears them on
 * unbind. Each lookup runs under a source view, which defaults to the window's decor view. unbind
 * nulls all three fields and the stored target, so the same binding cannot be cleared twice.
 */
package com.valberix.mobile.android.ui.pager.SetMainAccount;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class SetMainAccountActivity_ViewBinding implements Unbinder {
    private SetMainAccountActivity target;

    @UiThread
    public SetMainAccountActivity_ViewBinding(SetMainAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetMainAccountActivity_ViewBinding(SetMainAccountActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type; the message names the field.
        target.btn_third_account_main = Utils.findRequiredViewAsType(source, R.id.btn_third_account_main, "field 'btn_third_account_main'", TextView.class);
        target.btn_mobile_login_main = Utils.findRequiredViewAsType(source, R.id.btn_mobile_login_main, "field 'btn_mobile_login_main'", TextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetMainAccountActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_third_account_main = null;
        target.btn_mobile_login_main = null;
        target.navigationBar = null;
    }
}
