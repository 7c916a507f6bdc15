// Stand-in for NIM's AuthService (com.netease.nimlib.sdk.auth): IM login, answered by NIMClient's stand-in.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {

    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
