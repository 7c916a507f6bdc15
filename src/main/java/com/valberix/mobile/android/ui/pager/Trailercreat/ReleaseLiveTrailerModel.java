/*
 * Wraps the preview create and update calls and the cover upload in RxJava Observables for the
 * presenter. Each method builds a cold Observable with Observable.create. The service request
 * starts only when the presenter subscribes, and each new subscription issues a new request.
 */
package com.valberix.mobile.android.ui.pager.Trailercreat;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;

import api.upload.UploadRequest;

import io.reactivex.Observable;

import java.util.Map;

public class ReleaseLiveTrailerModel implements MvpModel {
    Observable<HttpResult<String>> createTrailer(Map<String, String> param) {
        // EmitterCallback passes the service callback's result or error on to the stream
        // subscriber.
        return Observable.create(subscriber -> LiveService.createPreview(param,
                new EmitterCallback<>(subscriber)));
    }

    Observable<HttpResult<String>> updateTrailer(Map<String, String> param) {
        return Observable.create(subscriber -> LiveService.updatePreview(param,
                new EmitterCallback<>(subscriber)));
    }

    /**
     * The upload result is emitted as an UploadCoverBean; the presenter passes it to
     * showUploadedCover, which reads its URL.
     */
    Observable<UploadCoverBean> uploadCover(String filePath) {
        return Observable.create(subscriber -> UploadRequest.uploadCover(filePath,
                new EmitterCallback<>(subscriber)));
    }
}
