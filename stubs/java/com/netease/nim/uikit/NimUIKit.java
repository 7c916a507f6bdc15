// Stand-in for NetEase's NIM UIKit (com.netease.nim.uikit.NimUIKit): the IM account, its friends and its chats. Nobody
// else is on the IM server, so there are no friends; UIKit's chat screens are not part of the stand-in, so no chat
// opens.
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

    /** The chat with a friend: UIKit's screen, not part of the stand-in, so none opens. */
    public static void startP2PSession(Context context, String account) {
    }

    /** A team's chat: UIKit's screen, not part of the stand-in, so none opens. */
    public static void startTeamSession(Context context, String teamId) {
    }
}
