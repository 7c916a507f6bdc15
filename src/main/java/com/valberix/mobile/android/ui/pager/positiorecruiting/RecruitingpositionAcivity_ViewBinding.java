/*
 * Connects the activity's annotated view fields to views in its layout and releases them again.
 * The one-argument constructor searches the window's decor view and hands it to the two-argument
 * constructor, which looks up each id with findRequiredViewAsType. That call fails with an error
 * naming the field when a view is missing or of another type. unbind clears every field the
 * constructor set, as well as the stored target.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class RecruitingpositionAcivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind; unbind relies on this to detect a second call.
     */
    private RecruitingpositionAcivity target;

    @UiThread
    public RecruitingpositionAcivity_ViewBinding(RecruitingpositionAcivity target) {
        // Must run after the activity's layout is set, since every lookup searches the current
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        RecruitingpositionAcivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all fourteen bound fields so the activity no longer holds references to those
        // views.
        target.jobcategory = null;
        target.industrytype = null;
        target.advancedfilter = null;
        target.XrPostiorecuitg = null;
        target.imageEmpty = null;
        target.tvEmpty = null;
        target.liEmptyLinearLayout = null;
        target.navigationbar = null;
        target.LvCity = null;
        target.LvCity2 = null;
        target.city = null;
        target.tv_tag1 = null;
        target.tv_tag2 = null;
        target.tv_tag3 = null;
    }

    @UiThread
    public RecruitingpositionAcivity_ViewBinding(RecruitingpositionAcivity target, View source) {
        // The target is stored first so that unbind can later find the object whose fields it must
        // clear.
        this.target = target;

        target.jobcategory = Utils.findRequiredViewAsType(source, R.id.jobcategory, "field 'jobcategory'", LinearLayout.class);
        target.industrytype = Utils.findRequiredViewAsType(source, R.id.industrytype, "field 'industrytype'", LinearLayout.class);
        target.advancedfilter = Utils.findRequiredViewAsType(source, R.id.advancedfilter, "field 'advancedfilter'", LinearLayout.class);
        target.XrPostiorecuitg = Utils.findRequiredViewAsType(source, R.id.Xr_postiorecuitg, "field 'XrPostiorecuitg'", XRecycleview.class);
        target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'imageEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.liEmptyLinearLayout = Utils.findRequiredViewAsType(source, R.id.li_empty_linearLayout, "field 'liEmptyLinearLayout'", LinearLayout.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.LvCity = Utils.findRequiredViewAsType(source, R.id.Lv_City, "field 'LvCity'", ListView.class);
        target.LvCity2 = Utils.findRequiredViewAsType(source, R.id.Lv_City2, "field 'LvCity2'", ListView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", LinearLayout.class);
        target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
        target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
        target.tv_tag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tv_tag3'", TextView.class);
    }
}
