// Stand-in for NIM's ChatRoomMember (com.netease.nimlib.sdk.chatroom.model): a chat-room member as the app fills it.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.util.Map;

/**
 * Holds only account, nick, avatar, role and extension, set by the app or on entering; other
 * members of NIM's class are absent here.
 */
public class ChatRoomMember {

    private String account;
    private String nick;
    private String avatar;
    private MemberType memberType;
    private Map<String, Object> extension;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
