// Stand-in for NetEase's NIM UIKit (com.netease.nim.uikit.NimUIKit): the IM account and its friends; with no IM
// server there are no friends.
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class NimUIKit {

    private static String account;

    public interface ContactProvider {
        List<UserInfoProvider.UserInfo> getUserInfoOfMyFriends();
    }

    public static ContactProvider getContactProvider() {
        return ArrayList::new;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }
}
