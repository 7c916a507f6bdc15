/*
 * Connects CompanyDetailFragment's annotated fields to views in an inflated layout and can later
 * disconnect them. The constructor finds every view by id and required type and stores it in the
 * target's field; unbind nulls those same fields. A binding can be cleared once, and a second
 * unbind throws.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class CompanyDetailFragment_ViewBinding implements Unbinder {
    private CompanyDetailFragment target;

    @UiThread
    public CompanyDetailFragment_ViewBinding(CompanyDetailFragment target, View source) {
        this.target = target;

        target.detial_company_logo = Utils.findRequiredViewAsType(source, R.id.detial_company_logo, "field 'detial_company_logo'", ImageView.class);
        target.yirenzheng = Utils.findRequiredViewAsType(source, R.id.yirenzheng, "field 'yirenzheng'", ImageView.class);
        target.detail_company_name = Utils.findRequiredViewAsType(source, R.id.detail_company_name, "field 'detail_company_name'", TextView.class);
        target.detail_entp_territory = Utils.findRequiredViewAsType(source, R.id.detail_entp_territory, "field 'detail_entp_territory'", TextView.class);
        target.detail_company_info = Utils.findRequiredViewAsType(source, R.id.detail_company_info, "field 'detail_company_info'", TextView.class);
        target.ent_des = Utils.findRequiredViewAsType(source, R.id.ent_des, "field 'ent_des'", TextView.class);
        target.open_close_more_des = Utils.findRequiredViewAsType(source, R.id.open_close_more_des, "field 'open_close_more_des'", LinearLayout.class);
        target.location_item = Utils.findRequiredViewAsType(source, R.id.location_item, "field 'location_item'", LinearLayout.class);
        target.ent_location = Utils.findRequiredViewAsType(source, R.id.ent_location, "field 'ent_location'", TextView.class);
        target.image_arrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'image_arrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the stored reference dropped first, so a second call
        // sees null and throws instead of clearing twice.
        CompanyDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.detial_company_logo = null;
        target.yirenzheng = null;
        target.detail_company_name = null;
        target.detail_entp_territory = null;
        target.detail_company_info = null;
        target.ent_des = null;
        target.open_close_more_des = null;
        target.location_item = null;
        target.ent_location = null;
        target.image_arrow = null;
    }
}
