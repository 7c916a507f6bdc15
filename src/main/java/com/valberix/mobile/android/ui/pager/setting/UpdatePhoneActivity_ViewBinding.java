/*
 * Butterknife binder for UpdatePhoneActivity. The constructor resolves each bound view by id under
 * the source view and assigns it to the matching field; the source is the window's decor view when
 * only the activity is given. unbind clears the fields and throws if called a second time.
 */
package com.valberix.mobile.android.ui.pager.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private UpdatePhoneActivity target;

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        final UpdatePhoneActivity target = this.target;
        // A second call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edi_user_account = null;
        target.clear_mobile_num = null;
        target.get_validdate_code = null;
        target.navigationbar = null;
        target.edit_code = null;
        target.clear_code_num = null;
        target.btn_findback_pwd_check = null;
        target.edi_user_password = null;
        target.clear_password_num = null;
        target.is_show_password = null;
        target.btn_reset_new_pwd = null;
    }

    @UiThread
    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the shown layout or the view has another
        // type, so every one of these ids must exist in the view hierarchy the activity displays.
        target.edi_user_account = Utils.findRequiredViewAsType(source, R.id.edi_user_account, "field 'edi_user_account'", TextView.class);
        target.clear_mobile_num = Utils.findRequiredViewAsType(source, R.id.clear_mobile_num, "field 'clear_mobile_num'", ImageView.class);
        target.get_validdate_code = Utils.findRequiredViewAsType(source, R.id.get_validdate_code, "field 'get_validdate_code'", TextView.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        // Field and id names cross over here: edit_code comes from id edi_user_password, and
        // edi_user_password comes from id edi_new_password.
        target.edit_code = Utils.findRequiredViewAsType(source, R.id.edi_user_password, "field 'edit_code'", EditText.class);
        target.clear_code_num = Utils.findRequiredViewAsType(source, R.id.clear_code_num, "field 'clear_code_num'", ImageView.class);
        target.btn_findback_pwd_check = Utils.findRequiredViewAsType(source, R.id.btn_findback_pwd_check, "field 'btn_findback_pwd_check'", TextView.class);
        target.edi_user_password = Utils.findRequiredViewAsType(source, R.id.edi_new_password, "field 'edi_user_password'", EditText.class);
        target.clear_password_num = Utils.findRequiredViewAsType(source, R.id.clear_password_num, "field 'clear_password_num'", ImageView.class);
        target.is_show_password = Utils.findRequiredViewAsType(source, R.id.is_show_password, "field 'is_show_password'", ImageView.class);
        target.btn_reset_new_pwd = Utils.findRequiredViewAsType(source, R.id.btn_reset_new_pwd, "field 'btn_reset_new_pwd'", TextView.class);
    }
}
