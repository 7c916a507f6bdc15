/*
 * Wraps the résumé API's signature edit in an Observable, so the save request is sent when the
 * presenter subscribes, once per subscription.
 */
package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;

public class MyselfEvaluateModel implements MvpModel {

    Observable<HttpResult> saveSignature(String signat) {
        return Observable.create(subscriber -> ResumeApiCalls.editSignature(signat, new EmitterCallback<>(subscriber)));
    }

}
