/*
 * Specialises the common cast-start fragment for this module. It supplies the header image and
 * keeps the last cast title in preferences across sessions. Starting a cast goes through
 * CastServiceRequest. When a cast is closed, showCloseWindow updates the cast status, leaves the
 * chat room, stops the stream, and then either shows a summary dialog or finishes the activity.
 */
package com.valberix.mobile.android.v3modules.v3hrfacecast.fragment;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.CastCloseDialog;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastInfo;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.request.CastServiceRequest;

import java.util.Map;

public class HrFaceTelecastFragment extends CommonFaceTeleCastFragment {
    @Override
    protected void showCloseWindow(Object data) {
        // Status and notifications are sent before resources are released, while the holder still
        // has an active cast.
        holder.updateCastStatus("2");
        holder.notifyCastState(true, "6", true);
        releaseSourse();
        clearCache(data);
        if (holder != null) {
            holder.stopCast();
        }
        CastInfo castInfo = holder.getCastInfo();


        // With cast info present, the holder is marked as closing and the summary dialog shows the
        // room, title and pert. Any dialog callback finishes the activity. Without cast info, the
        // activity finishes at once.
        if (castInfo != null) {
            holder.setClosing(true);
            new CastCloseDialog(mFrameActivity, getView()).setData(castInfo.getRoomId(), castInfo.getTitle(), castInfo.getPert()+"")
                    .setCallback(new ActionCallback() {
                        @Override
                        public void actCallback(boolean isSuccess, Object data) {
                            mFrameActivity.finish();

                        }
                    }).show();
        } else {
            mFrameActivity.finish();
        }
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        // Restores the title saved by saveCountMsg. With the empty default, the field keeps its
        // current text.
        String countTitle = PreferenceUtils.get(mFrameActivity, "hr_start_cast_title", "");
        if (!(StringUtils.isEmpty(countTitle))) {
            et_telecast_title.setText(countTitle);
        }
    }

    @Override
    protected int getTelecastImageTitle() {
        return R.drawable.icon_face_telecast_find_telent;
    }

    private void clearCache(Object data) {
        // The data passed to showCloseWindow must be the chat room id as a String, or this cast
        // throws ClassCastException.
        NIMClient.getService(ChatRoomService.class).exitChatRoom((String) data);
        holder.releaseCache();
    }

    @Override
    protected void saveCountMsg(String countTitle) {
        // Writes the same preference key that initWidget reads back.
        PreferenceUtils.put(mFrameActivity, "hr_start_cast_title", countTitle);
    }

    @Override
    protected Map<String, Object> getCastServiceMap(ParamMap params) {
        // A new request object is created for each call, and its result map goes straight back to
        // the base fragment.
        CastServiceRequest bpo = new CastServiceRequest(mFrameActivity);
        return bpo.request(params);
    }

    @Override
    protected void startSuccess() {
    }
}
