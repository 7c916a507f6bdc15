/*
 * Fills the eight view fields of SetPasswordActivity from its layout and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set, and the two-argument constructor does each lookup. No click handlers are
 * bound and no views are kept here, so unbind only has to null the activity's fields. A second
 * unbind throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.setpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity setPasswordActivity) {
        this(setPasswordActivity, setPasswordActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity setPasswordActivity = this.target;
        // Nulling target first means any later unbind reaches the throw below.
        if (setPasswordActivity != null) {
            this.target = null;
            // Clearing these fields drops the activity's references to the view tree once the
            // binding is released.
            setPasswordActivity.reset_new_pwd_ll = null;
            setPasswordActivity.edi_user_password = null;
            setPasswordActivity.clear_password_num = null;
            setPasswordActivity.is_show_password = null;
            setPasswordActivity.btn_reset_new_pwd = null;
            setPasswordActivity.reset_complete = null;
            setPasswordActivity.btn_reset_complete = null;
            setPasswordActivity.navigationbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity setPasswordActivity, View view) {
        this.target = setPasswordActivity;
        // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
        // given class, and the quoted string names the field in that message.
        setPasswordActivity.reset_new_pwd_ll = Utils.findRequiredViewAsType(view, R.id.reset_new_pwd_ll, "field 'reset_new_pwd_ll'", LinearLayout.class);
        setPasswordActivity.edi_user_password = Utils.findRequiredViewAsType(view, R.id.edi_user_password, "field 'edi_user_password'", EditText.class);
        setPasswordActivity.clear_password_num = Utils.findRequiredViewAsType(view, R.id.clear_password_num, "field 'clear_password_num'", ImageView.class);
        setPasswordActivity.is_show_password = Utils.findRequiredViewAsType(view, R.id.is_show_password, "field 'is_show_password'", ImageView.class);
        setPasswordActivity.btn_reset_new_pwd = Utils.findRequiredViewAsType(view, R.id.btn_reset_new_pwd, "field 'btn_reset_new_pwd'", TextView.class);
        setPasswordActivity.reset_complete = Utils.findRequiredViewAsType(view, R.id.reset_complete, "field 'reset_complete'", LinearLayout.class);
        setPasswordActivity.btn_reset_complete = Utils.findRequiredViewAsType(view, R.id.btn_reset_complete, "field 'btn_reset_complete'", TextView.class);
        setPasswordActivity.navigationbar = Utils.findRequiredViewAsType(view, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }
}
