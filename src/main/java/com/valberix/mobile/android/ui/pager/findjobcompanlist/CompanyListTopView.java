/*
 * Header widget for the company list. It inflates its layout, finds four tab views and three
 * filter rows, and gives the first tab an action that opens the company detail screen. The host
 * supplies the click handling for the filter rows through the three setters.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.companyDetailinfo.CpyDetailInfoActivity;

public class CompanyListTopView extends BaseLayout {
    private  View tab1,tab2,tab3,tab4;
    private LinearLayout companyNatureLayout,companyScaleLayout,liveCityLayout;
    public CompanyListTopView(Context context) {
        super(context);
    }

    public CompanyListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the layout whose child views initView looks up through viewHolder.
     */
    @Override
    protected int getlyout() {
        return R.layout.widget_company_list_top_layout;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
       // Views are found by id. The three filter rows are cast to LinearLayout, so the layout must
       // declare them with that type or the cast throws.
       tab1 = viewHolder.getView(R.id.tab1);
        tab2 = viewHolder.getView(R.id.tab2);
        tab3 = viewHolder.getView(R.id.tab3);
        tab4 = viewHolder.getView(R.id.tab4);

        companyNatureLayout =(LinearLayout) viewHolder.getView(R.id.companyNature);
        companyScaleLayout = (LinearLayout) viewHolder.getView(R.id.companyscale);
        liveCityLayout = (LinearLayout) viewHolder.getView(R.id.livecity);

        tab1.setOnClickListener(v -> {
            // Only the activity class is passed to ActivityNavigator, so the detail screen starts
            // with no data from this view.
            ActivityNavigator.startActivity(CpyDetailInfoActivity.class);
        });
        tab2.setOnClickListener(v -> {
        });
        tab3.setOnClickListener(v -> {
        });
        tab4.setOnClickListener(v -> {
        });
    }

    /**
     * Each setter replaces the listener on its row. The setters dereference fields assigned in
     * initView, so they must be called only after initView has run.
     */
    public void setCompanyNatureclick(OnClickListener listener){
        companyNatureLayout.setOnClickListener(listener);
    }
    public void setCompanyscaleclick(OnClickListener listener){
        companyScaleLayout.setOnClickListener(listener);
    }
    public void setLivecityclick(OnClickListener listener){
        liveCityLayout.setOnClickListener(listener);
    }
}
