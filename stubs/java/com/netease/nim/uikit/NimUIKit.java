// Stand-in for NetEase's NIM UIKit (com.netease.nim.uikit.NimUIKit): the IM account, its friends and its chats; with
// no IM server there are no friends and no chat opens.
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

    /** The chat with a friend; without the IM server there is none to open. */
    public static void startP2PSession(Context context, String account) {
    }

    /** A team's chat; without the IM server there is none to open. */
    public static void startTeamSession(Context context, String teamId) {
    }
}
