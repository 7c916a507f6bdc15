/*
 * Screen contract that LivePushPresenter calls into. It carries the card, push-live and push-url
 * results of the model's requests, along with chat messages, member lists, custom messages and
 * member updates forwarded from ChatRoomController. The hideLoading the presenter also calls is
 * inherited from MvpView.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import java.util.List;

public interface LivePushView extends MvpView {

    void showHrCard(HrCardBean bean);

    void showTalCard(TalCardBean bean);

    void showPushLive(PushLiveBean bean);

    void onRoomMemberUpdate(int num, ChatRoomMember member);

    void showMembers(List<ChatRoomMember> members);

    void showPushUrl(String url);

    void showCustomMessage(CustomMessageBean bean);

    void showMessage(MessageExtBean bean);
}
