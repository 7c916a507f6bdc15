/*
 * ButterKnife binding for MaskCompanyActivity. The constructors look up its four annotated views
 * by id under the given root, which is the window's decor view by default. They assign the views
 * to the activity's fields and fail if a view is missing or has another type. unbind clears those
 * fields and the target.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MaskCompanyActivity_ViewBinding implements Unbinder {
    private MaskCompanyActivity target;

    @UiThread
    public MaskCompanyActivity_ViewBinding(MaskCompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaskCompanyActivity_ViewBinding(MaskCompanyActivity target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteTextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_masked, "field 'listView'", ListView.class);
        target.tv_masked_num = Utils.findRequiredViewAsType(source, R.id.tv_masked_num, "field 'tv_masked_num'", TextView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaskCompanyActivity t = this.target;
        // A null target marks an instance that has already been unbound, so a second unbind throws
        // instead of clearing again.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        t.search = null;
        t.listView = null;
        t.tv_masked_num = null;
        t.navigationBar = null;

    }
}
