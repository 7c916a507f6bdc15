/*
 * Shows a static screen: getLayout supplies the layout for the base fragment to inflate, and
 * initWidget binds nothing to it.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

//主播 播放完成
public class TalentFaceCastFinishFragment  extends BaseFrameFragment {

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_face_cast_finish;
    }

    @Override
    protected void initWidget(View parentView) {

    }
}
