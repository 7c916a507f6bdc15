/*
 * Presenter for the live-push screen that links LivePushView with LivePushModel requests and a
 * ChatRoomController. Each load method subscribes to one model observable. Both failure and
 * success hide the loading indicator, and only success hands the result to the view. enterRoom
 * must run before sendText or stopPushing can do anything, since both skip silently while
 * chatManager is null. After that, chat events flow from the controller through private helpers to
 * the view.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import java.util.List;

public class LivePushPresenter extends MvpPresenter<LivePushView, LivePushModel> {
    private String liveId;
    private int pageIndex;

    public LivePushPresenter(LivePushView v) {
        super(v);
    }


    /**
     * Assigned only by enterRoom and null until then.
     */
    private ChatRoomController chatManager;


    public void loadPushLive(String liveId) {
        subscribe(model.getPushLive(liveId), new RxSubscriber<PushLiveBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(PushLiveBean pushLiveBean) {
                view.hideLoading();
                view.showPushLive(pushLiveBean);
            }
        });
    }


    public void sendText(String msg2Send) {
        if (chatManager != null)
            chatManager.sendTextMessage(msg2Send);
    }

    public void loadTalCard(String userId) {
        subscribe(model.getTalCard(userId), new RxSubscriber<TalCardBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(TalCardBean bean) {
                view.hideLoading();
                view.showTalCard(bean);
            }
        });
    }

    private void showMessage(MessageExtBean bean) {
        view.showMessage(bean);
    }

    /**
     * Takes a raw List and passes it on to showMembers, which declares a List of ChatRoomMember.
     */
    private void showMembers(List members) {
        view.showMembers(members);
    }

    private void sendCustomMessage(CustomMessageBean bean) {
        view.showCustomMessage(bean);
    }

    private void onRoomMemberUpdate(int num, ChatRoomMember member) {
        view.onRoomMemberUpdate(num, member);
    }

    /**
     * Unregisters the chat message observer, but chatManager stays set, so sendText still reaches
     * the controller afterwards.
     */
    public void stopPushing() {
        if (chatManager != null)
            chatManager.unregisterMessageObserver();

    }

    /**
     * Finishes the activity on failure as well as success, so the screen closes whether or not the
     * server accepts the close.
     */
    public void closeLive(String id, LiveCActivity activity) {
        subscribe(model.closeLive(id), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {
                activity.finish();
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult bean) {
                view.hideLoading();
                activity.finish();
            }
        });
    }

    @Override
    protected LivePushModel createModel() {
        return new LivePushModel();
    }

    /**
     * Builds a new controller for the room and enters it. It then attaches the online-count
     * callback and four forwarding callbacks, for messages, member lists, custom messages and
     * member additions.
     */
    public void enterRoom(String roomId, ChatRoomController.OnlineCountCallback c) {
        chatManager = new ChatRoomController(roomId);
        chatManager.enterRoom();
        if (chatManager != null)
            chatManager.setOnlineCountCallback(c);

        chatManager.setMessageCallback(bean -> showMessage(bean));
        chatManager.setMemberListCallback(list -> showMembers(list));
        // Custom messages arriving from the room go to view.showCustomMessage; nothing is sent
        // here.
        chatManager.setCustomMessageCallback(bean -> sendCustomMessage(bean));
        chatManager.setMemberAddCallback((num, member) -> onRoomMemberUpdate(num, member));
    }

    private int retryCount = 0;


    public void loadHrCard(String userId) {
        subscribe(model.getHrCard(userId), new RxSubscriber<HrCardBean>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HrCardBean bean) {
                view.hideLoading();
                view.showHrCard(bean);
            }
        });
    }

    /**
     * On success only the data string of the result reaches the view, and the result's other
     * fields are dropped.
     */
    public void loadPushUrl(String id) {
        subscribe(model.getPushUrl(id), new RxSubscriber<HttpResult<String>>() {
            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult<String> bean) {
                view.hideLoading();
                String url = bean.getData();
                view.showPushUrl(url);
            }
        });
    }
}
