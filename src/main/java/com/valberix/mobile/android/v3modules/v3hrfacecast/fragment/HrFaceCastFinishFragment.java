/*
 * Shows the static cast-finished layout. There are no widgets to set up.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

public class HrFaceCastFinishFragment extends BaseFrameFragment {
    @Override
    protected int getLayout() {
        return R.layout.v3_hr_face_cast_finish;

    }

    @Override
    protected void initWidget(View rootView) {
    }
}
