// Stand-in for AVChatKit's PhoneCallStateObserver (com.netease.nim.avchatkit.receiver): the phone line's state; no
// phone call is ever going on here.
package com.netease.nim.avchatkit.receiver;

import com.netease.nimlib.sdk.Observer;

public class PhoneCallStateObserver {

    public enum PhoneCallStateEnum { IDLE }

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        return PhoneCallStateEnum.IDLE;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
    }
}
