/*
 * Turns three LiveService requests into Observables for AVChatPresenter: entering a live session,
 * leaving it, and fetching a user's TalCardBean.
 */
package com.valberix.mobile.android.ui.pager.AVChat;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.live.LiveService;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.Observable;

public class AVChatModel implements MvpModel{

    Observable<HttpResult> enterLive(final String fromUserId, final String liveId) {
        // Each call starts only when subscribed, passing the subscriber to the service through
        // EmitterCallback.
        return Observable.create(subscriber -> LiveService.viewLive(fromUserId, liveId, new EmitterCallback<>(subscriber)));
    }

    /**
     * Follows the same deferred pattern as enterLive, so each new subscription sends the leave
     * request again.
     */
    Observable<HttpResult> leaveLive(final String fromUserId,final String liveId) {
        return Observable.create(subscriber -> LiveService.leaveLive(fromUserId, liveId, new EmitterCallback<>(subscriber)));
    }

    /**
     * Emits TalCardBean rather than HttpResult; the presenter hands it straight to showTalCard.
     */
    Observable<TalCardBean> getTalCard(final String userId) {
        return Observable.create(subscriber -> LiveService.getTalCard(userId, new EmitterCallback<>(subscriber)));
    }
}
