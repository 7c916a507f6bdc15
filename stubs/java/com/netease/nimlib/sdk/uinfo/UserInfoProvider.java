// Stand-in for NIM's UserInfoProvider (com.netease.nimlib.sdk.uinfo): only its UserInfo type is used.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {

    interface UserInfo {
        String getAccount();
    }
}
