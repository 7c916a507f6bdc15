package com.valberix.mobile.android.ui;

import com.valberix.mobile.android.TestServer;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.login.UserBean;

import net.norrevo.callback.ResponseCallback;

import app.account.api.AccountService;
import app.session.UserSession;
import stubserver.StubServer;

/** Test helper: picks the role as ChoiceID does and logs in by SMS code as the login screen does. */
public final class UiSession {
    private UiSession() {
    }

    public static UserBean login(StubServer server, String phone, String userType) throws InterruptedException {
        UserSession.setUserType(userType);
        UserBean[] user = new UserBean[1];
        AccountService.sendLoginCode(phone, "+86", new ResponseCallback<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        TestServer.waitFor(() -> server.smsCode(phone) != null);
        AccountService.loginByCode(phone, server.smsCode(phone), "+86", new ResponseCallback<UserBean>() {
            @Override
            public void onNext(UserBean result) {
                user[0] = result;
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        TestServer.waitFor(() -> user[0] != null);
        UserSession.saveLoginState(user[0]);
        return user[0];
    }
}
