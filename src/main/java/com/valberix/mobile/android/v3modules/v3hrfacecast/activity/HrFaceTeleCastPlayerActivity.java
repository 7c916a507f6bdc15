/*
 * Hosts the cast player. initData copies the launching intent's extras into the activity's stored
 * parameters, and the player fragment reads some of them back by key. initMainWidget keeps a
 * reference to that fragment so that activityFinish can hand key events to it. On the first
 * onStart only, doTemplate waits for layout and then shows a guide overlay over the close button.
 * A GuideOverlay callback shows a second overlay over the send-message button when the user moves
 * on.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.aframe.util.GuideOverlay;
import com.valberix.mobile.android.v3modules.v3hrfacecast.fragment.HrFaceTeleCastPlayerFragment;

public class HrFaceTeleCastPlayerActivity extends BaseFrameActivity {
    private HrFaceTeleCastPlayerFragment fragment;
    /**
     * Cleared on the first onStart, so the guide overlays are not set up again when the activity
     * returns from the background.
     */
    private boolean isfirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {

        super.onStart();
        if (isfirst) {
            isfirst = false;
            doTemplate();
        }
    }

    /** Shows the guide overlays over the close and send-message buttons once they are laid out. */
    private void doTemplate() {
        final View closeButton = getWindow().getDecorView().findViewById(R.id.btn_close_cast);
        final View sendButton = getWindow().getDecorView().findViewById(R.id.iv_send_message);
        // The buttons have no size or position until layout finishes, so measuring is deferred to
        // a global layout listener.
        ViewTreeObserver vto = closeButton.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before it does any work, so later layout passes do not
                // show the overlay again.
                closeButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = closeButton.getHeight();
                int width = closeButton.getWidth();
                int size[] = new int[2];
                closeButton.getLocationOnScreen(size);
                int x = size[0];
                int y = size[1];

                // The vertical value passed is twice 15dp plus 10 pixels, not the measured y. At a
                // density of 2, for example, 15dp is 30px, so the value is 70.
                GuideOverlay.show(HrFaceTeleCastPlayerActivity.this, 11, closeButton, x, DensityUtils.dpToPx(HrFaceTeleCastPlayerActivity.this, 15.0F) * 2 + 10, width, height, R.layout.v3_tenplate_hr_player_cast);
            }
        });
        // Unlike the close overlay, the send-button overlay uses the button's real screen x and y,
        // read when onNext fires.
        new GuideOverlay().setCallback(new GuideOverlay.Callback() {
            @Override
            public void onNext() {

                int height = sendButton.getHeight();
                int width = sendButton.getWidth();
                int size[] = new int[2];
                sendButton.getLocationOnScreen(size);
                int x = size[0];
                int y = size[1];

                GuideOverlay.show(HrFaceTeleCastPlayerActivity.this, 12, sendButton, x, y, width, height, R.layout.v3_tenplate_send_message);
            }
        });
    }

    @Override
    protected void initData(Intent bundle) {
        // The extra "roomid" is stored under the key "roomId", which is the key the player
        // fragment reads.
        String roomid = bundle.getStringExtra("roomid");
        String webcastId = bundle.getStringExtra("webcastId");

        String nimAccid = bundle.getStringExtra("nimAccid");
        String rtmpPullUrl = bundle.getStringExtra("rtmpPullUrl");
        String teamId = bundle.getStringExtra("teamId");
        String webcastTitle = bundle.getStringExtra("webcastTitle");
        String liveType = bundle.getStringExtra("liveType");


        // "pert" is read as an int and defaults to 0 when the intent does not carry it.
        storeParam("pert", bundle.getIntExtra("pert", 0));
        storeParam("roomId", roomid);
        storeParam("webcastId", webcastId);


        storeParam("nimAccid", nimAccid);
        storeParam("rtmpPullUrl", rtmpPullUrl);
        storeParam("teamId", teamId);

        storeParam("webcastTitle", webcastTitle);
        storeParam("liveType",liveType);

    }

    @Override
    protected void initHeadWidget() {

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
    protected void initMainWidget() {
        fragment = new HrFaceTeleCastPlayerFragment();
        // The fragment is kept in a field because activityFinish forwards key events to this
        // instance.
        replaceFragment(MainContainerIds.mainContainerId, fragment);
    }

    @Override
    protected void initBottomWidget() {

    }

    @Override
    protected void activityFinish(final int keyCode, final KeyEvent event) {
        // Key handling, including back, goes to the fragment and its holder instead of the base
        // activity's own finishing logic.
        fragment.onKeyDown(keyCode, event);
    }
}
