/*
 * Wraps the callback-based MineService request in an RxJava Observable so the presenter can
 * subscribe to it.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import app.mine.api.MineService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.mine.MineBeanC;

import io.reactivex.Observable;

public class MineCModel implements MvpModel {
    /**
     * 获取我的页面信息体
     */
    Observable<MineBeanC> getMineBean() {
        // Observable.create is lazy, so the request is sent only on subscription and again for
        // each new subscriber; the emitter is handed to EmitterCallback to receive the result.
        return Observable.create(subscriber -> MineService.getMineCInfo(new EmitterCallback<MineBeanC>(subscriber)));
    }
}
