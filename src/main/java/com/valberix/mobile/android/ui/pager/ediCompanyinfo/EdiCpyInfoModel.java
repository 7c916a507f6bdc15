/*
 * Wraps two callback-based network requests as RxJava Observables. One saves edited company
 * details sent as a string map, and the other fetches the company info preview. Neither request is
 * sent until its Observable is subscribed, and each passes the emitter to an EmitterCallback.
 */
package com.valberix.mobile.android.ui.pager.ediCompanyinfo;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.net.http.api.ApiRequests;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.mineb.MineEntpInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public class EdiCpyInfoModel implements MvpModel {

    Observable<HttpResult> saveEntpDetail(Map<String, String> map) {
        return Observable.create(e -> ApiRequests.saveEntpDetail(map, new EmitterCallback<HttpResult>(e)));
    }

    Observable<MineEntpInfoBean> fetchEntpInfo(){
        return Observable.create(e -> ApiRequests.getEntpPreview( new EmitterCallback<MineEntpInfoBean>(e)));
    }


}
