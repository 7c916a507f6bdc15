/*
 * Video-résumé screen that shows TalentVideoResumeShootedFragment under a header whose right text
 * button carries the preview label. Pressing that button reaches the inner listener, which opens
 * TalentMyHomePageActivity.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentVideoResumeShootedFragment;

public class TalentVideoResumeActivity extends BaseFrameActivity {
    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setVisibility(R.id.right_text_btn, View.VISIBLE);
        setTitle("视频简历");
        setRightText("预览");
        // getHeadFragment is used without a null check, so the head fragment must already exist
        // when initHeadWidget runs.
        getHeadFragment().setOnActHeadOperateListener(new HomePageClickListener());

    }

    @Override
    protected void initMainWidget() {
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId,new TalentVideoResumeShootedFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

    /**
     * Overrides only actOnRightText; other head actions keep whatever behaviour
     * HeadOperateListener2 gives them.
     */
    private class HomePageClickListener extends HeadOperateListener2 {

        @Override
        public void actOnRightText(View view) {
            Intent intent = new Intent(TalentVideoResumeActivity.this, TalentMyHomePageActivity.class);
            startActivity(intent);
        }
    }
}
