/*
 * EventBus message carrying one chat room member and its place in the online list.
 * LiveOnlineFragment appends the member when index is -1 and otherwise replaces the row at index.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class OnlineMemberEvent {
    public ChatRoomMember member;
    public int index; //全新 为-1 其余为位置

    public OnlineMemberEvent(ChatRoomMember member, int index) {
        this.member = member;
        this.index = index;
    }

    public ChatRoomMember getMember() {
        return member;
    }

    public int getIndex() {
        return index;
    }

    public void setMember(ChatRoomMember member) {
        this.member = member;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
