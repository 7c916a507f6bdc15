package com.valberix.mobile.android.common.application;

import android.content.Context;
import android.os.Handler;

import app.session.UserSession;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Logs the user in to the IM service with the IM account and token of the session; the handler
 * gets message 1 on success, 0 when the service refuses, -1 on an error.
 */
public class ImLoginHelper {

    /**
     * The 'what' values of the message the handler receives.
     */
    public static final int LOGIN_OK = 1;
    public static final int LOGIN_FAILED = 0;
    public static final int LOGIN_ERROR = -1;

    /** The context is the screen that asks; the session holds the account. */
    public ImLoginHelper(Context context) {
    }

    public void login(final Handler handler) {
        LoginInfo info = new LoginInfo(UserSession.getNimAccount(), UserSession.getNimToken());
        // Account and token are read from the session at each call, so they are always current.
        NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                handler.sendEmptyMessage(LOGIN_OK);
            }

            @Override
            public void onFailed(int code) {
                // code is the service's reason; the handler receives only LOGIN_FAILED.
                handler.sendEmptyMessage(LOGIN_FAILED);
            }

            @Override
            public void onException(Throwable exception) {
                handler.sendEmptyMessage(LOGIN_ERROR);
            }
        });
    }
}
