/*
 * Full-screen host for the image viewer. It copies the tapped picture's 1-based position from the
 * launching intent into the frame's parameter store, hides the head bar, and swaps in a layout
 * with no title area. It then places a SeeImagesFragmentX in the main container, which reads that
 * position back.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2common.fragment.SeeImagesFragmentX;

//显示图片
public class SeeImagesActivity extends BaseFrameActivity {

    @Override
    protected void initData(Intent intent) {
        // Defaults to 1 when the extra is absent; SeeImagesFragmentX subtracts 1, so that default
        // opens the first image (index 0).
        storeParam("clickPicturePosition", intent.getIntExtra("clickPicturePosition", 1));
    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layoutResID is ignored, and calling the View overload below keeps this
        // method from calling itself.
        View view = getLayoutInflater().inflate(R.layout.common_main_no_title_layout, null);
        setContentView(view);
    }

    @Override
    protected void initMainWidget() {
        SeeImagesFragmentX seeImagesFragmentX = new SeeImagesFragmentX();
        replaceFragment(MainContainerIds.mainContainerId, seeImagesFragmentX);
    }

    @Override
    protected void initBottomWidget() {

    }

}
