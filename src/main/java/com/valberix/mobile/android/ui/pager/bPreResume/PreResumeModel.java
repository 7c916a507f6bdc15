package com.valberix.mobile.android.ui.pager.bPreResume;

import app.net.http.api.ApiRequests;

import com.talnodor.martian.mvp.BaseModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

import io.reactivex.w;

/**
 * Wraps callback-style API requests as observables; each request starts when subscribed.
 */
public class PreResumeModel implements BaseModel {

    w<PreViewResumeBean> requestPreview(String resumeid, String userid,String talId) {
        // The emitter callback passes the request result or error into the subscriber.
        return w.V0(supscribe -> ApiRequests.getResumeDetail(resumeid,userid,talId, new EmitterCallback<>(supscribe)));
    }

    /**
     * The second argument goes out as the user id parameter, though the presenter passes a chance
     * id there.
     */
    w<HttpResult> requestMarkUnsuitable(String resumeid, String userid) {
        return w.V0(supscribe -> ApiRequests.makeSureResumeNot(resumeid, userid, new EmitterCallback<>(supscribe)));
    }

    w<HrResumeBottomBean> requestBottomInfo(String resumeid, String userid) {
        return w.V0(supscribe -> ApiRequests.getHrSTforResume(resumeid, userid, new EmitterCallback<>(supscribe)));
    }
}
