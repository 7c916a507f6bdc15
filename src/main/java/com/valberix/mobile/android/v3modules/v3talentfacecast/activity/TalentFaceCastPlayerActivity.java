/*
 * Hosts the live cast player. initData copies the room, stream and chat extras into stored params,
 * the main container gets the player fragment, and key events in activityFinish are forwarded to
 * it. On the first onStart it shows a two-step guide overlay. The first step is anchored at the
 * close-cast button once layout gives it a size, and the next step, run from the callback's
 * onNext, is anchored at the send-message button.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.aframe.util.GuideOverlay;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastPlayerFragment;

/**
 * 直播
 */
public class TalentFaceCastPlayerActivity extends BaseFrameActivity {

    private TalentFaceCastPlayerFragment fragment;
    @Override
    public void onStart() {
        super.onStart();
        // isfirst limits the guide to the first onStart of this instance; coming back from the
        // background calls onStart again without showing it.
        if(isfirst) {
            isfirst = false;
            doTemplate();
        }
    }

    private boolean isfirst = true;
    private void doTemplate(){
        final View view1 = getWindow().getDecorView().findViewById(R.id.btn_close_cast);
        final View view = getWindow().getDecorView().findViewById(R.id.iv_send_message);
        // View sizes and screen positions are zero before layout, so the first step waits for a
        // global layout pass.
        ViewTreeObserver vto = view1.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that later layout passes don't show the step again.
                view1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int heihgt = view1.getHeight();
                int width = view1.getWidth();
                int[] location = new int[2];
                view1.getLocationOnScreen(location);
                int left0 = location[0];
                int top0 = location[1];
                // The step uses the button's left edge but a fixed top of twice 15dp plus 10
                // pixels. For example, if 15dp converts to 30px, the top is 70.
                GuideOverlay.show(TalentFaceCastPlayerActivity.this, 11, view1, left0, DensityUtils.dpToPx(TalentFaceCastPlayerActivity.this,15) * 2 + 10, width, heihgt, R.layout.v3_tenplate_hr_player_cast);
            }
        });

        // The second step reads the send-message button's size and position only when onNext runs,
        // not when the callback is registered.
        new GuideOverlay().setCallback(new GuideOverlay.Callback() {
            @Override
            public void onNext() {
                int heihgt= view.getHeight();
                int width = view.getWidth();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int left0 = location[0];
                int top0 = location[1];
                GuideOverlay.show(TalentFaceCastPlayerActivity.this, 12, view, left0, top0, width, heihgt, R.layout.v3_tenplate_send_message);
            }
        });

    }

    @Override
    protected void initData(Intent intent) {
        String roomid = intent.getStringExtra("roomid");
        String webcastId = intent.getStringExtra("webcastId");
        String rtmpPullUrl = intent.getStringExtra("rtmpPullUrl");
        // pert is read as an int and defaults to 0 when absent; the string extras become null when
        // absent.
        int pert = intent.getIntExtra("pert", 0);
        String nimAccid = intent.getStringExtra("nimAccid");
        String teamId = intent.getStringExtra("teamId");
        String webcastTitle = intent.getStringExtra("webcastTitle");

        storeParam("pert", pert);
        // The roomid extra is stored under the key roomId.
        storeParam("roomId", roomid);
        storeParam("nimAccid", nimAccid);
        storeParam("webcastId", webcastId);
        storeParam("rtmpPullUrl", rtmpPullUrl);
        storeParam("teamId", teamId);
        storeParam("webcastTitle", webcastTitle);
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
        fragment = new TalentFaceCastPlayerFragment();
        replaceFragment(MainContainerIds.mainContainerId, fragment);
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(int keyCode, KeyEvent event) {
        fragment.onKeyDown(keyCode, event);
    }

}
