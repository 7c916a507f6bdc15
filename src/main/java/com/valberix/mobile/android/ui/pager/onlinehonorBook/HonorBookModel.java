package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import app.net.resume.ResumeApiCalls;
import api.upload.UploadRequest;

import com.talnodor.martian.mvp.BaseModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHonorBookBean;

import io.reactivex.w;

import java.util.List;

import okhttp3.RequestBody;

public class HonorBookModel implements BaseModel {
    w<List<HonorBookListBean>> getHonorBooks(){
        // Each call wraps one API request; nothing is sent until the observable is subscribed.
        return w.V0(emitter->{
            // EmitterCallback forwards the API callback's result or error to the RxJava emitter.
            ResumeApiCalls.getMirrorAlbum(new EmitterCallback<>(emitter));
        });
    }

    w<HttpResult> deleteSelfMirror(String delSelfMirror) {
        return w.V0(subscriber -> ResumeApiCalls.deleteSelfMirror(delSelfMirror,new EmitterCallback<>(subscriber)));
    }

    w<UploadHeadpicBean> uploadHeadpic(RequestBody body) {
        return w.V0(subscriber -> UploadRequest.uploadHeadPic(body,new EmitterCallback<>(subscriber)));
    }

    /**
     * The body is built by the presenter, which sets it as an image file.
     */
    w<UploadHonorBookBean> uploadHonorBook(RequestBody body) {
        return w.V0(subscriber -> UploadRequest.uploadHonorBook(body,new EmitterCallback<>(subscriber)));
    }
}
