/*
 * Specializes the shared broadcast-start screen: it prefills title and invite code from
 * preferences, saves them back, and adds the invite code to the start request. Closing reports
 * status to the holder, stops the broadcast, leaves the NIM chat room and releases cached data.
 * Then, if cast info exists, it shows a summary dialog whose callback finishes the activity;
 * otherwise the activity finishes at once. holder, et_invite_code and et_telecast_title come from
 * the base class.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.fragment;

import android.app.Dialog;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.CastCloseDialog;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.CommonFaceTeleCastFragment;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastInfo;
import com.valberix.mobile.android.v3modules.v3hrfacecast.data.request.CastServiceRequest;

import java.util.Map;

public class TalentFaceCastFragment extends CommonFaceTeleCastFragment {


    @Override
    protected void showCloseWindow(Object param) {
        holder.updateCastStatus("2");
        holder.notifyCastState(true, "6", true);
        releaseSourse();
        // clearCache casts param to String as the chat room id, so callers must pass the room id
        // here.
        clearCache(param);

        if (null != holder) {
            holder.stopCast();
        }
        CastInfo castInfo = holder.getCastInfo();
        if (null != castInfo) {
            // The activity is finished only from the dialog callback, whatever isSuc is.
            holder.setClosing(true);
            new CastCloseDialog(mFrameActivity, getView()).setData(castInfo.getRoomId(), castInfo.getTitle(), castInfo.getPert() + "").setCallback(new ActionCallback() {
                @Override
                public void actCallback(boolean isSuc, Object object) {
                    mFrameActivity.finish();
                }
            }).show();
        } else {
            mFrameActivity.finish();
        }
    }

    @Override
    protected void initWidget(View parentView) {
        // Looked up before the base setup and then made visible with a handler that opens a
        // contact dialog.
        View tv_get_invite_Code = parentView.findViewById(R.id.tv_get_invite_Code);
        super.initWidget(parentView);
        tv_get_invite_Code.setVisibility(View.VISIBLE);
        tv_get_invite_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogBuilder builder = new AlertDialogBuilder(mFrameActivity);
                builder.setTitle("申请邀请码请联系我们的客服");
                builder.setMessage("QQ:10000000");
                Dialog show = builder.create();
                show.show();
            }
        });
        // Keys must match those written in saveCountMsg; an empty stored value leaves the field as
        // the base set it.
        String title = PreferenceUtils.get(mFrameActivity, "talent_start_cast_title", "");
        String inviteCode = PreferenceUtils.get(mFrameActivity, "talent_cast_start_code", "");
        if (!StringUtils.isEmpty(inviteCode)) {
            et_invite_code.setText(inviteCode);
        }
        if (!StringUtils.isEmpty(title)) {
            et_telecast_title.setText(title);
        }
    }

    @Override
    protected void startSuccess() {

    }

    @Override
    protected void saveCountMsg(String telecastTitle) {
        // Stores the title and current invite code so the next initWidget can prefill them.
        PreferenceUtils.put(mFrameActivity, "talent_start_cast_title", telecastTitle);
        PreferenceUtils.put(mFrameActivity, "talent_cast_start_code", et_invite_code.getText().toString());
    }

    @Override
    protected Map<String, Object> getCastServiceMap(ParamMap map) {
        CastServiceRequest service = new CastServiceRequest(mFrameActivity);
        // With a null map no invite code is added and null goes on to request.
        if (null != map) {
            map.put("inviteCode", et_invite_code.getText().toString());
        }
        return service.request(map);
    }

    @Override
    protected int getTelecastImageTitle() {
        return R.drawable.icon_face_telecast_findjob;
    }

    /**
     * Exits the chat room named by param, then releases the holder's cached data.
     */
    protected void clearCache(Object param) {
        NIMClient.getService(ChatRoomService.class).exitChatRoom((String) param);
        holder.releaseCache();
    }

}
