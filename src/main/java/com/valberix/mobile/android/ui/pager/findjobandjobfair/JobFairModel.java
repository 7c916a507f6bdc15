package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.HttpSubscriber;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.MineFollowListBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import io.reactivex.w;

//调用live的接口，实现网络请求
public class JobFairModel implements MvpModel {

    //添加直播预告提醒
    w<HttpResult> addReminder(String previewId) {
        // Each method wraps one LiveService call. The response reaches the caller through an
        // HttpSubscriber built around the lambda's argument.
        return w.V0(s ->
                LiveService.addReminder(previewId, new HttpSubscriber<>(s))
        );
    }

    //我预约的直播列表
    w<MineFollowListBean> getFollowList(String pageNum, String pageSize) {
        // Page number and page size are strings and go to LiveService unchanged.
        return w.V0(s ->
                LiveService.getFollowList(pageNum, pageSize, new HttpSubscriber<>(s))
        );
    }

    //直播列表
    w<LiveListcBean> getLiveList(String pageNum, String pageSize) {
        return w.V0(s ->
                LiveService.getLiveList(pageNum, pageSize, new HttpSubscriber<>(s))
        );
    }

    //直播预告列表
    w<NewTiralerListBean> getNewTrailerList(String pageNum, String pageSize) {
        return w.V0(s ->
                LiveService.getNewTrailerList(pageNum, pageSize, new HttpSubscriber<>(s))
        );
    }

    //取消直播预约
    w<HttpResult> cancelReminder(String previewId) {
        // Takes the same previewId that addReminder uses.
        return w.V0(s ->
                LiveService.cancelReminder(previewId, new HttpSubscriber<>(s))
        );
    }
}
