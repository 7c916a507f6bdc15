package com.valberix.mobile.android.ui.pager.AVChat;

import app.live.LiveService;

import com.talnodor.martian.mvp.BaseModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.SubscriberCallback;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.w;

/**
 * Wraps the callback-based live service calls as observables for the presenter.
 */
public class AVChatModel implements BaseModel{

    w<HttpResult> enterLive(final String fromUserId, final String liveId) {
        // Each call starts only when subscribed, passing the subscriber to the service through
        // SubscriberCallback.
        return w.V0(subscriber -> LiveService.enterLive(fromUserId, liveId, new SubscriberCallback<>(subscriber)));
    }

    w<HttpResult> leaveLive(final String fromUserId,final String liveId) {
        return w.V0(subscriber -> LiveService.leaveLive(fromUserId, liveId, new SubscriberCallback<>(subscriber)));
    }

    w<TalCardBean> getTalCard(final String userId) {
        return w.V0(subscriber -> LiveService.getTalCard(userId, new SubscriberCallback<>(subscriber)));
    }
}
