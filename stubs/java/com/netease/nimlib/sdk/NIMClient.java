// Stand-in for the NetEase IM (NIM) SDK's NIMClient (com.netease.nimlib.sdk): a client connected to an IM server on
// which nobody else is online. Login succeeds for an account given with its token (the app passes the ones its
// backend answers) and fails with 302 without them; logout ends the session. Other requests need the login (else
// they fail with 403). A chat room can be entered and left: its info names no creator and no announcement, its only
// member online is the client itself (a guest), and a message sent to it is accepted (a room not entered: 404). There
// are no friends, teams or recent contacts: lists are empty, joining a team fails with 803 (no such team), friend
// changes with 404. Answers come on the main thread; observers never fire (nobody else sends anything), notification
// settings change nothing.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {

    private static final int OK = 200, WRONG_LOGIN = 302, NOT_LOGGED_IN = 403, NOT_FOUND = 404, NO_TEAM = 803;

    /** The account logged in, or null. */
    private static String account;
    /** The chat rooms entered: room id -> the client as their member. */
    private static final Map<String, ChatRoomMember> rooms = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                if (method.getName().equals("equals")) return proxy == args[0];
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : service.getName();
            }
            Class<?> type = method.getReturnType();
            if (type == InvocationFuture.class) return request(method.getName(), args);
            if (method.getName().equals("logout")) {
                account = null;
                rooms.clear();
            } else if (method.getName().equals("exitChatRoom")) {
                rooms.remove((String) args[0]);
            }
            if (type == List.class) return new ArrayList<>();
            if (type == boolean.class) return false;
            if (type.isPrimitive() && type != void.class) return 0;
            return null;
        });
    }

    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }

    private static InvocationFuture<?> request(String name, Object[] args) {
        if (name.equals("login")) {
            LoginInfo info = (LoginInfo) args[0];
            if (empty(info.getAccount()) || empty(info.getToken())) return answer(WRONG_LOGIN, null);
            account = info.getAccount();
            return answer(OK, info);
        }
        if (account == null) return answer(NOT_LOGGED_IN, null);
        switch (name) {
            case "enterChatRoomEx":
                return answer(OK, enter((EnterChatRoomData) args[0]));
            case "applyJoinTeam":
                return answer(NO_TEAM, null);
            case "updateFriendFields": case "deleteFriend":
                return answer(NOT_FOUND, null);
            default: // a chat room's
                break;
        }
        String roomId = args[0] instanceof ChatRoomMessage ? ((ChatRoomMessage) args[0]).getRoomId() : String.valueOf(args[0]);
        ChatRoomMember self = rooms.get(roomId);
        if (self == null) return answer(NOT_FOUND, null);
        switch (name) {
            case "fetchRoomInfo":
                return answer(OK, info());
            case "fetchRoomMembers":
                return answer(OK, members(self, args[1] == MemberQueryType.GUEST));
            case "fetchRoomMembersByIds":
                return answer(OK, members(self, ((Collection<?>) args[1]).contains(account)));
            default: // sendMessage
                return answer(OK, null);
        }
    }

    private static EnterChatRoomResultData enter(EnterChatRoomData data) {
        final ChatRoomMember self = new ChatRoomMember();
        self.setAccount(account);
        self.setNick(data.getNick());
        self.setAvatar(data.getAvatar());
        self.setExtension(data.getExtension());
        self.setMemberType(MemberType.GUEST);
        rooms.put(data.getRoomId(), self);
        final String me = account;
        return new EnterChatRoomResultData() {
            public ChatRoomInfo getRoomInfo() {
                return info();
            }

            public ChatRoomMember getMember() {
                return self;
            }

            public String getAccount() {
                return me;
            }
        };
    }

    private static ChatRoomInfo info() {
        return new ChatRoomInfo() {
            public String getAnnouncement() {
                return "";
            }

            public int getOnlineUserCount() {
                return 1;
            }

            public String getCreator() {
                return "";
            }
        };
    }

    private static List<ChatRoomMember> members(ChatRoomMember self, boolean listed) {
        List<ChatRoomMember> out = new ArrayList<>();
        if (listed) out.add(self);
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Only onSuccess or onFailed is ever called here; onException, which the NIM SDK calls when a
     * request throws, never is.
     */
    private static <T> InvocationFuture<T> answer(final int code, final Object value) {
        return callback -> {
            if (callback == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                @SuppressWarnings("unchecked") T result = (T) value;
                if (code == OK) callback.onSuccess(result);
                else callback.onFailed(code);
            });
        };
    }
}
