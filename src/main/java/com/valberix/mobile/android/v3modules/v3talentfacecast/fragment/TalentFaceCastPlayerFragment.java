/*
 * Hosts the viewer side of a broadcast and hands player, chat room and UI work to a
 * FaceTeleCastHolder created in initWidget. Room id, webcast id and title come from activity
 * parameters. The chat room is entered only after IM login reports what == 1; any other result
 * shows a toast and finishes the activity. Lifecycle callbacks forward to the holder, so
 * initWidget must run before them.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.ImLoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder.FaceTeleCastHolder;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastActivity;

public class TalentFaceCastPlayerFragment extends BaseFrameFragment {
    private FaceTeleCastHolder holder;

    @Override
    protected int getLayout() {
        return R.layout.activity_player;
    }

    @Override
    protected void initWidget(View parentView) {
        holder = new FaceTeleCastHolder(this);
        holder.initWidget(parentView);

        holder.initPlayerView(parentView, getParamStringActivity("roomId"));
        holder.setOnCloseCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuc, Object object) {
                // On close, notifies state; if the current user is this cast's anchor, also closes
                // their own broadcast.
                holder.notifyCastState(false, "4", true);
                if (holder.getCastInfo().getAnchorId().equals(BaseApplication.getCurrentUserId())) {
                    holder.closeOwnCast();
                }
            }
        });
        holder.setWebcastId(getParamStringActivity("webcastId"));
        new ImLoginHelper(mFrameActivity).login(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Runs from the handler after login returns and re-reads roomId from activity
                    // parameters.
                    holder.enterChatRoom(getParamStringActivity("roomId"));
                } else {
                    ToastUtils.show(mFrameActivity, "登录失败 !", Toast.LENGTH_SHORT);
                    mFrameActivity.finish();
                }
            }
        });
        holder.setOnExitCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuc, Object obj) {
                // Only isSuc has an effect: it sets result code 102 and finishes; a non-null obj
                // with isSuc false does nothing.
                if (isSuc || obj != null) {
                    if (isSuc) {
                        mFrameActivity.setResult(102);
                        mFrameActivity.finish();
                    }
                }
            }
        });
        holder.setOnStartCastClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the broadcaster screen and closes this viewer.
                startActivity(TalentFaceCastActivity.class);
                mFrameActivity.finish();
            }
        });
        holder.setWebcastTitle(getParamStringActivity("webcastTitle"));
    }

    /**
     * Not an override, so the host activity must call it; returns false even after the holder
     * handles back.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && holder!=null) {
            holder.onBackPressed();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The player is destroyed before the holder's own teardown and the base onDestroy.
        holder.destroyPlayer();
        holder.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        holder.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        holder.onPause();
        super.onPause();
    }
}
