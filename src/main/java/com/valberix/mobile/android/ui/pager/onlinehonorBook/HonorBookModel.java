/*
 * Turns the callback-style résumé and upload API calls into RxJava Observables for
 * HonorBookPresenter. Each method uses Observable.create and hands the emitter to an
 * EmitterCallback. As a result, a request is only sent when the presenter subscribes, and it is
 * sent again for every new subscription. The list fetch takes no arguments, the delete takes an id
 * string, and the uploads take an already built RequestBody.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import app.net.resume.ResumeApiCalls;
import api.upload.UploadRequest;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHonorBookBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class HonorBookModel implements MvpModel {
    Observable<List<HonorBookListBean>> getHonorBooks(){
        return Observable.create(emitter->{
            ResumeApiCalls.getMirrorAlbum(new EmitterCallback<>(emitter));
        });
    }

    Observable<HttpResult> deleteSelfMirror(String delSelfMirror) {
        return Observable.create(subscriber -> ResumeApiCalls.deleteSelfMirror(delSelfMirror,new EmitterCallback<>(subscriber)));
    }

    Observable<UploadHeadpicBean> uploadHeadpic(RequestBody body) {
        return Observable.create(subscriber -> UploadRequest.uploadHeadPic(body,new EmitterCallback<>(subscriber)));
    }

    Observable<UploadHonorBookBean> uploadHonorBook(RequestBody body) {
        return Observable.create(subscriber -> UploadRequest.uploadHonorBook(body,new EmitterCallback<>(subscriber)));
    }
}
