/*
 * Bottom bar for the HR post management screen with a single add-post button. A click launches the
 * post publish activity through the host activity with request code 100 and then finishes that
 * host.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostPublishAvtivity;

/**
 * hr职位管理底部布局
 */
public class HrPostManagerBottomFragment extends BaseFrameFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_post_manager_bottom_fragment;
    }

    @Override
    protected void initWidget(View parentView) {
        ViewUtils2.findAndBindClick(parentView, R.id.tv_add_post, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_post:   // 添加职位


                Intent intent = new Intent(mFrameActivity, HrPostPublishAvtivity.class);

                // The host finishes right after launching, so it leaves the back stack and going
                // back from the publish screen does not return here.
                mFrameActivity.startActivityForResult(intent, 100);
                mFrameActivity.finish();

                break;
        }
        super.onClick(view);
    }
}
