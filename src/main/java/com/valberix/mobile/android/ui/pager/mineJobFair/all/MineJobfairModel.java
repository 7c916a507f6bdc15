package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import app.live.LiveService;

import com.talnodor.martian.mvp.BaseModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;

import io.reactivex.w;

/**
 * Wraps the callback-based live service calls as observables that emit through the given emitter.
 */
public class MineJobfairModel implements BaseModel {


    w<MIneJobFairListBean> getJobFairList(String pageNum, String pageSize, String state) {
        return w.V0(emitter -> LiveService.listPreviews(pageNum, pageSize, state, new EmitterCallback<>(emitter)));
    }


    w<PushLiveBean> pushLive(String previewId) {
        return w.V0(emitter -> LiveService.publishLive(previewId, new EmitterCallback<>(emitter)));
    }

}
