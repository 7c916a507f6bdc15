// Stand-in for NetEase NIM SDK's AuthService (login to the vendor's IM server).
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
