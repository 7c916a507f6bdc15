/*
 * Wires a FaceTeleCastHolder to the player screen. It builds the player for the stored room id,
 * logs in to IM and then enters that chat room. It also connects close, exit and start-cast
 * actions to finishing or switching activities. Lifecycle and back-key events are passed on to the
 * holder.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.fragment;

import app.session.UserSession;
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
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;

public class HrFaceTeleCastPlayerFragment extends BaseFrameFragment {
    private FaceTeleCastHolder holder;

    @Override
    protected int getLayout() {
        return R.layout.activity_player;
    }

    @Override
    protected void initWidget(View rootView) {
        // The widgets must be initialised before initPlayerView, which attaches the player to the
        // same root view for the stored roomId.
        holder = new FaceTeleCastHolder(HrFaceTeleCastPlayerFragment.this);
        holder.initWidget(rootView);
        holder.initPlayerView(rootView, getParamStringActivity("roomId"));
        holder.setOnCloseCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                // The cast is only torn down when its owner account matches the logged-in IM
                // account. Viewers just send the state notification.
                holder.notifyCastState(false,"4", true);

                if (holder.getCastInfo().getNimAccid().equals(UserSession.getNimAccount())) {
                    holder.closeOwnCast();
                }
            }
        });
        holder.setWebcastId(getParamStringActivity("webcastId"));

        // The chat room can only be entered after IM login reports what == 1. Any other result
        // shows a login-failure toast and closes the player.
        ImLoginHelper imLoginHelper = new ImLoginHelper(mFrameActivity);
        imLoginHelper.login(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    holder.enterChatRoom(getParamStringActivity("roomId"));
                } else {
                    ToastUtils.show(mFrameActivity, "登录失败 !", Toast.LENGTH_SHORT);
                    mFrameActivity.finish();
                }
            }
        });
        holder.setOnStartCastClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting one's own cast swaps this player for the cast-start screen instead of
                // stacking it.
                startActivity(HrFaceTelecastActivity.class);
                mFrameActivity.finish();
            }
        });
        holder.setOnExitCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                if (isSuccess) {
                    if (isSuccess) {
                        // The result code 102 is set before finish, so the caller receives it in
                        // onActivityResult.
                        mFrameActivity.setResult(102);
                        mFrameActivity.finish();
                    }
                }
            }
        });
        holder.setWebcastTitle(getParamStringActivity("webcastTitle"));

    }

    /**
     * A back key is handled by the holder, which decides what happens next. The method returns
     * false on every path.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (holder != null) {
                holder.onBackPressed();
                return false;


            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        // The player is released before the holder's own cleanup, and both run before the fragment
        // is destroyed.
        holder.destroyPlayer();
        holder.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The holder runs its resume and pause work before the base fragment handles these
        // lifecycle steps.
        holder.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        holder.onPause();
        super.onPause();
    }
}
