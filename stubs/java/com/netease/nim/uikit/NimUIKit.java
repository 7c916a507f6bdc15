// Stand-in for NetEase's NIM UIKit (com.netease.nim.uikit.NimUIKit): the IM account and its friends; with no IM
// server there are no friends and no chats.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class NimUIKit {

    public interface ContactProvider {
        List<UserInfoProvider.UserInfo> getUserInfoOfMyFriends();
    }

    public static ContactProvider getContactProvider() {
        return ArrayList::new;
    }

    public static void setAccount(String account) {
    }

    /** The real kit opens its chat screen; with no IM server there is no chat to open. */
    public static void startP2PSession(Context context, String account) {
    }

    public static void startTeamSession(Context context, String teamId) {
    }
}
