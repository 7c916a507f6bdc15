/*
 * EventBus message that carries a full member list and the row click listener from
 * LiveOnlineDialog to LiveOnlineFragment. The fragment puts the list into its adapter and attaches
 * the listener to it. Either value can be replaced through its setter before the event is posted.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.ui.recycler.OnItemClickListener;

import java.util.List;

public class OnlineMemberListEvent {
    private List<ChatRoomMember> members;
    private OnItemClickListener listener;

    public OnlineMemberListEvent(List<ChatRoomMember> members, OnItemClickListener listener) {
        this.members = members;
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public List<ChatRoomMember> getMembers() {
        return members;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMembers(List<ChatRoomMember> members) {
        this.members = members;
    }
}
