/*
 * Bottom bar for the second certification step, built like the first step's bar but labelled
 * "立刻认证". The hosting activity passes in the click listener.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

public class HrApplyForCertificationBottomSenFragment extends BaseFrameFragment {

    /**
     * Attached to the button only in initWidget, so it must be set before that runs; while it is
     * null the button has no click handler.
     */
    private View.OnClickListener listener;

    @Override
    protected int getLayout() {
        return R.layout.v2_common_bottom_center_text_view;
    }

    @Override
    protected void initWidget(View root) {


        TextView tv_next = (TextView) root.findViewById(R.id.tv_bottom_next);
        tv_next.setText("立刻认证");
        if(listener!=null){
            tv_next.setOnClickListener(listener);
        }
    }
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}
