package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.BaseModel;
import com.talnodor.martian.utils.rxjava.RxCallback;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;

import io.reactivex.Observable;

public class CompanyDetailModel implements BaseModel {

    Observable<ComPanyDetailBean> requestDetail(String entid) {
        // The network callback feeds the emitter, so the result or error arrives through the
        // observable.
        return Observable.create(emitter -> PostApiCalls.getCompanyDetail(entid, new RxCallback<>(emitter)));
    }
}
