/*
 * Connects a live-watch screen to a chat room and to backend requests. startPush builds a
 * ChatRoomController for a room, enters it, and routes its callbacks to the view: extension and
 * custom messages, member list, single member join or leave, own admin status and online count.
 * The load, join and cancel methods each pass a repository observable to the inherited subscribe.
 * Each of those subscribers hides loading on both success and failure, and hands data to the view
 * only on success. sendMessage and stopPush act on the controller only after startPush has created
 * it.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.TalCardBean;
import com.valberix.mobile.android.ui.pager.livepush.ChatRoomController;

import java.util.List;

public class LiveWatchPresenter extends MvpPresenter<LiveWatchView, LiveRepository> {

    /**
     * Null until startPush runs, which is why sendMessage and stopPush check it before use.
     */
    private ChatRoomController livePusher ;
    private String liveId;
    private int liveState;

    public LiveWatchPresenter(LiveWatchView view) {
        super(view);
    }

    @Override
    protected LiveRepository createModel() {
        return new LiveRepository();
    }

    /**
     * 获取是否管理员状态，消息
     * @param roomId
     */
    public void startPush(String roomId, ChatRoomController.OnlineCountCallback onOnlineManNum) {
        // A new controller is built on every call, and the room is entered before any of the
        // callbacks below are registered.
        livePusher = new ChatRoomController(roomId);
        livePusher.enterRoom();
        // These lambdas call private handlers that forward straight to the view with no thread
        // switch, so view methods run on whatever thread the controller calls back on.
        livePusher.setMessageCallback(bean -> onExtMessage(bean));
        if(livePusher != null){
            // The online count callback goes to the controller as given and never passes through
            // the presenter.
            livePusher.setOnlineCountCallback(onOnlineManNum);
        }
        livePusher.setMemberListCallback(list -> onMembers(list));
        livePusher.setCustomMessageCallback(bean -> onCustomMessage(bean));
        // The int update flag is passed to view.updateMember unchanged; its meaning comes from the
        // controller.
        livePusher.setMemberAddCallback((update, bean)->onMemberChanged(update, bean));
        livePusher.setSelfAdminCallback(bean->onAdminChanged(bean));
    }

    /**
     * 人员入场退场时，更新id列表
     * @param update
     * @param bean
     */
    private void onMemberChanged(int update, ChatRoomMember bean) {
        view.updateMember(update,bean);
    }

    /**
     * 获取是否是管理员
     * @param isadmin
     */
    private void onAdminChanged(boolean isadmin) {
        view.setAdminState(isadmin);
    }

    private void onCustomMessage(CustomMessageBean bean) {
        view.showCustomMessage(bean);
    }

    private void onMembers(List bean) {
        view.showMembers(bean);
    }

    private void onExtMessage(MessageExtBean bean) {
        view.showExtMessage(bean);
    }

    /**
     * 获取直播状况信息
     * @param liveId
     */
    public void loadLiveData(String liveId) {
        // Only the data string of the HttpResult reaches the view; on failure the view gets no
        // status, only the loading state is hidden.
        subscribe(model.queryLiveStatus(liveId), new RxSubscriber<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> bean) {
                view.hideLoading();
                String available = bean.getData();
                view.showLiveData(available);
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }

    /**
     * Text sent before startPush is dropped without notice.
     */
    public void sendMessage(String s) {
        if(livePusher !=null){
            livePusher.sendTextMessage(s);
        }
    }

    /**
     *   加提醒用户的id ，state = 0；
     *
     */
    public void joinReminder(NewTiralerItemBean bean) {
        String previewId = bean.getPreviewId();

        // The same bean instance is captured by the subscriber, so the caller's item is changed in
        // place once the request succeeds.
        subscribe(model.requestPreview(previewId), new RxSubscriber<HttpResult>() {

            @Override
            public void onNext(HttpResult newTiralerListBean) {
                view.hideLoading();
                Logger.e("加入提醒成功");
                // The bean is only changed inside onNext, so a failed request leaves its follow
                // state as it was.
                bean.setFollowState("0");
                view.onReminderJoined();
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }

    /**
     *  移除提醒用户的id ，state = 1；
     *
     */
    public void cancelReminder(NewTiralerItemBean bean) {
        String previewId = bean.getPreviewId();
        // This follows the same pattern as joinReminder but uses a different repository call, and
        // the bean is set to "1" only on success.
        subscribe(model.requestPlaybackPreview(previewId), new RxSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult newTiralerListBean) {
                view.hideLoading();
                bean.setFollowState("1");
                view.onReminderCanceled();
                Logger.e("取消提醒成功");
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }

    /**
     * 加载人才信息
     * @param userId
     */
    public void loadTalentCard(String userId) {
        // The subscriber is typed by the card bean itself, not by an HttpResult wrapper;
        // loadHrCard below differs only in the repository call and the view method.
        subscribe(model.getTalCard(userId), new RxSubscriber<TalCardBean>() {
            @Override
            public void onNext(TalCardBean bean) {
                view.hideLoading();
                view.showTalentCard(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }
    public void loadHrCard(String userId) {
        subscribe(model.getHrCard(userId), new RxSubscriber<HrCardBean>() {
            @Override
            public void onNext(HrCardBean bean) {
                view.hideLoading();
                view.showHrCard(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }
    /**
     * 加载直播详情
     * @param liveId
     */
    public void loadLiveInfo(String liveId) {
        subscribe(model.getLiveListItem(liveId), new RxSubscriber<LiveListitem>() {
            @Override
            public void onNext(LiveListitem watchLiveBean) {
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }

    public void stopPush(){
        // Does nothing if startPush was never called; otherwise the current controller's message
        // observer is unregistered.
        if (livePusher != null){
            livePusher.unregisterMessageObserver();
        }
    }
}
