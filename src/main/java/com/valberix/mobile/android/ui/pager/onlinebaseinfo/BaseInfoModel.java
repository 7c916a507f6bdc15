package com.valberix.mobile.android.ui.pager.onlinebaseinfo;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;

import java.util.Map;

public class BaseInfoModel implements MvpModel {
    /**
     * Wraps the callback-based API call in an Observable; the EmitterCallback forwards the result
     * to the emitter.
     */
    Observable<HttpResult> saveUserInfo(Map<String,String> requestMap) {
        return Observable.create(emitter -> ResumeApiCalls.editResumeBaseInfo(requestMap, new EmitterCallback<>(emitter)));
    }
}
