/*
 * Callbacks the live-watch presenter drives: chat room events such as extension and custom
 * messages, the member list, single member changes with an int update flag, and own admin status.
 * It also receives the results of backend calls: the live status string, reminder join and cancel,
 * and talent and HR cards.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import com.talnodor.martian.mvp.MvpView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import java.util.List;

public interface LiveWatchView extends MvpView {
    void showExtMessage(MessageExtBean bean);

    void showCustomMessage(CustomMessageBean custom);

    void showMembers(List<ChatRoomMember> bean);

    void updateMember(int update, ChatRoomMember bean);

    void setAdminState(boolean isadmin);

    void onReminderJoined();

    void onReminderCanceled();

    void showLiveData(String available);

    void showTalentCard(TalCardBean card);

    void showHrCard(HrCardBean card);
}
