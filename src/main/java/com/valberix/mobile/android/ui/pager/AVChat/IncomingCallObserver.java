/*
 * Registers one static NIM observer for incoming audio and video calls and handles each call as it
 * arrives. The call gets control command 9 unless the phone is idle, no single or team call is
 * active, and the current chat id is 0. Otherwise the call's JSON extra is parsed into
 * AvchatInfoBean. NewAVChatProfile is then marked as chatting and launches the incoming-call
 * activity. No call is seen until startListening has been called.
 */
package com.valberix.mobile.android.ui.pager.AVChat;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.talnodor.martian.utils.JsonUtils;
import com.valberix.mobile.android.bean.avchat.AvchatInfoBean;

public class IncomingCallObserver {
    private static Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData avChatData) {
            Log.e("Extra", "Extra Message->" + avChatData.getExtra());
            // The negation means that any one failed check (phone busy, a call active, or a chat
            // id set) sends the command instead of launching.
            if (!(PhoneCallStateObserver.getInstance().getPhoneCallState() == PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                    && !AVChatProfile.getInstance().isAVChatting()
                    && !TeamAVChatProfile.sharedInstance().isTeamAVChatting()
                    && AVChatManager.getInstance().getCurrentChatId() == 0)) {
                AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(), (byte) 9, null);
            }else {
                String jsonStr = avChatData.getExtra();
                // Extras that are empty or lack the text "userId" are ignored, so neither a
                // command nor a launch happens for them.
                if(!TextUtils.isEmpty(jsonStr) && jsonStr.contains("userId")){
                    AvchatInfoBean avchatInfoBean = JsonUtils.fromJson(jsonStr,AvchatInfoBean.class);
                    NewAVChatProfile.getInstance().setChating(true);
                    NewAVChatProfile.getInstance().launchAVChat(avChatData,avchatInfoBean.getFromUserName(),avchatInfoBean.getUserId(),0);
                }
            }
        }
    };
    public static void startListening() {
        observeIncomingCall(true);
    }
    private static void observeIncomingCall(boolean on) {
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, on);
    }
}
