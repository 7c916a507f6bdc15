/*
 * On the first onStart, waits for the map-date view to be laid out, then shows a guide overlay
 * over its on-screen bounds; a GuideOverlay callback measures a second view and shows another
 * overlay over it when onNext fires. initData stores the current coordinates as a
 * "latitude,longitude" string under "CurrentLocation". The map screen itself is a fragment placed
 * in the main container.
 */
package com.valberix.mobile.android.v3modules.v3hrmapvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.GuideOverlay;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v3modules.v3hrmapvideo.fragment.HrMapVideoFragment;

/**
 *Hr地图界面
 */
public class HrMapVideoActivity extends BaseFrameActivity {

    /**
     * Limits the guide to the first onStart of this activity instance; returning from the
     * background does not show it again.
     */
    private boolean isfirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isfirst) {
            isfirst = false;
            final View view1 = getWindow().getDecorView().findViewById(R.id.id_map_date);
            final View view = getWindow().getDecorView().findViewById(R.id.id_show);
            ViewTreeObserver vto = view1.getViewTreeObserver();
            // Size and screen position are only known after layout, so measuring waits for the
            // first global layout pass.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps later layout passes from showing the
                    // overlay again.
                    view1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int heihgt = view1.getHeight();
                    int width = view1.getWidth();
                    int[] location = new int[2];
                    view1.getLocationOnScreen(location);
                    int left0 = location[0];
                    int top0 = location[1];
                    GuideOverlay.show(HrMapVideoActivity.this, 3, view1, left0, top0, width, heihgt, R.layout.v3_tenplate_advance_notice);
                }
            });
            // The second view is measured only when onNext runs, so its position reflects the
            // layout at that moment.
            new GuideOverlay().setCallback(new GuideOverlay.Callback() {
                @Override
                public void onNext() {
                    int[] location2 = new int[2];
                    view.getLocationOnScreen(location2);
                    int left01 = location2[0];
                    int top01 = location2[1];
                    int heihgt1 = view.getHeight();
                    int width1 = view.getWidth();
                    GuideOverlay.show(HrMapVideoActivity.this, 9, view, left01, top01, width1, heihgt1, R.layout.v3_tenplate_hr_start_cast);
                }
            });
        }
    }

    @Override
    protected void initData(Intent intent) {
        getCurrentLication();
    }

    @Override
    public boolean setHeadVisibility() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.common_main_cross_layout;
    }

    @Override
    protected void initHeadWidget() {

    }

    @Override
    protected void initMainWidget() {
        // The map content is a fragment swapped into the main container.
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new HrMapVideoFragment());
    }

    @Override
    protected void initBottomWidget() {

    }

    /**
     * Joins latitude and longitude with a comma; for example 12.5 and 45.25 give "12.5,45.25", and
     * a null coordinate is written as "null".
     */
    private void getCurrentLication() {
        new BaseApplication();
        StringBuffer sb = new StringBuffer();
        Double mCurrentLantitude = BaseApplication.getLatitude();
        Double mCurrentLongitude = BaseApplication.getLongitude();
        sb.append(mCurrentLantitude + "," + mCurrentLongitude);
        storeParam("CurrentLocation", sb.toString());
    }
}
