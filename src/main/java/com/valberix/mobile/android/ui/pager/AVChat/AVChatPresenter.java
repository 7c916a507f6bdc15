/*
 * Drives AVChatView from AVChatModel requests. Each public method subscribes to one model
 * Observable and hides the view's loading indicator on both success and failure. Only loadTalCard
 * passes data back, handing the card to showTalCard. Failure codes and messages are dropped.
 * createModel supplies the AVChatModel that the methods reach through the inherited model field.
 */
package com.valberix.mobile.android.ui.pager.AVChat;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.TalCardBean;

public class AVChatPresenter extends MvpPresenter<AVChatView,AVChatModel>{

    public AVChatPresenter(AVChatView view) {
        super(view);
    }

    @Override
    protected AVChatModel createModel() {
        return new AVChatModel();
    }

    /**
     * The HttpResult is ignored; the call only tells the view the request has ended.
     */
    public void joinLive(String userid, String liveid){
        subscribe(model.enterLive(userid,liveid),new RxSubscriber<HttpResult>(){
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult result) {
                view.hideLoading();
            }
        });
    }
    public void loadTalCard(String userid){
        subscribe(model.getTalCard(userid),new RxSubscriber<TalCardBean>(){
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(TalCardBean o) {
                // Loading is hidden before the card is shown.
                view.hideLoading();
                view.showTalCard(o);
            }
        });
    }
    public void leaveLiveRequest(String fromUserId, String liveId){
        subscribe(model.leaveLive(fromUserId,liveId),new RxSubscriber<HttpResult>(){
            @Override
            public void onFailure(int code, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult o) {
                view.hideLoading();
            }
        });
    }
}
