/*
 * Header layout built on BaseLayout: getlyout supplies item_job_fair_type1, and initView wires its
 * more_date view to open LiveJobFairMoreActivity at index 0.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.MineFollowItemBean;
import com.valberix.mobile.android.ui.pager.morejobfair.LiveJobFairMoreActivity;

import java.util.List;

public class FollowHeaderView extends BaseLayout {
    @Override
    protected void initView(Context context, AttributeSet attrs) {
        //更多
        viewHolder.getView(R.id.more_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveJobFairMoreActivity.launchAtIndex(0);
            }
        });
    }

    /**
     * Both constructors only pass their arguments to BaseLayout.
     */
    public FollowHeaderView(Context context) {
        super(context);
    }


    public FollowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getlyout() {
        return R.layout.item_job_fair_type1;
    }

    public void setFollowDate(List<MineFollowItemBean> beans) {
       
    }
}
