/*
 * Bottom bar of the post detail page with two buttons. The edit button opens
 * HrEnterpriseInfoAuthAvtivity and passes along the host's entpId. The share button calls
 * actCallback(true, null) on whatever listener setOnShareCallBack set, so the sharing itself is
 * done by that listener.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrEnterpriseInfoAuthAvtivity;

public class HrPostDetailBottomFragment extends BaseFrameFragment {
    /**
     * Stays null until setOnShareCallBack is called; until then the share button does nothing.
     */
    private ActionCallback listener;

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_bottom_post_detail;
    }

    @Override
    protected void initWidget(View containerView) {
        ViewUtils2.findAndBindClick(containerView, R.id.updata_entp_detail, this);
        ViewUtils2.findAndBindClick(containerView, R.id.share, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.updata_entp_detail:
                Intent intent = new Intent(mFrameActivity, HrEnterpriseInfoAuthAvtivity.class);
                // The entpId is read from the host activity's stored parameters and passed on as
                // an intent extra.
                intent.putExtra("entpId", getParamStringActivity("entpId"));
                startActivity(intent);
                break;
            case R.id.share:
                if (listener!=null){
                    listener.actCallback(true,null);
                }
                break;

        }
    }

    /**
     *
     * @param listener 点击分享时回调的监听
     */

    public void setOnShareCallBack(ActionCallback listener){
        this.listener = listener;
    }

}
