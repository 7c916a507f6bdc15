/*
 * Connects PostDetailView to PostDetailModel: each public method subscribes to one model
 * Observable through the base class's subscribe and forwards the outcome to the view. Every
 * success and failure callback calls hideLoading. Collect and cancel only log. The detail and
 * recommendation loads push their data to the view, and delivery reports success or selected
 * failure codes.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostRecommedItemBean;

import java.util.List;

import io.reactivex.Observable;

public class PostDetailPresenter extends MvpPresenter<PostDetailView, PostDetailModel> {

    public PostDetailPresenter(PostDetailView view) {
        super(view);
    }

    public void collectPost(String postid) {
        Observable<HttpResult> observable = model.collectPost(postid);
        subscribe(observable, new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorType, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                 Logger.e("收藏成功");
                view.hideLoading();
            }
        });
    }

    public void cancelCollectPost(String postid) {
        Observable<HttpResult> observable = model.cancelCollectPost(postid);
        subscribe(observable, new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorType, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                Logger.e("取消收藏");
                view.hideLoading();
            }
        });
    }


    @Override
    protected PostDetailModel createModel() {
        return new PostDetailModel();
    }

    public void loadRecommendList(String postid) {
        Observable<List<PostRecommedItemBean>> ob = model.getRecommendList(postid);
        subscribe(ob, new RxSubscriber<List<PostRecommedItemBean>>() {
            @Override
            public void onFailure(int errorType, String msg) {
                view.hideLoading();
                // loadRecommendList is the only method that calls showLoadError; a failed detail
                // load is only logged.
                view.showLoadError();

            }

            @Override
            public void onNext(List<PostRecommedItemBean> postRecommedItemBeen) {
                view.hideLoading();
                view.showRecommendList(postRecommedItemBeen);
            }

        });
    }

    public void loadPostDetail(String postId) {
        subscribe(model.getPostDetail(postId), new RxSubscriber<PostDetailBean>() {
            @Override
            public void onFailure(int errorType, String msg) {
                view.hideLoading();
                Logger.e("系统繁忙，请稍候重试");
            }

            @Override
            public void onNext(PostDetailBean postDetailbean) {
                view.hideLoading();
                view.showPostDetail(postDetailbean);
            }
        });
    }

    public void deliverPost(String postid) {
        subscribe(model.deliverPost(postid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorType, String msg) {
                // Only error types 20042 through 20045 reach showDeliverFailure with their
                // message; any other failure only hides the loading state.
                if(errorType==20042
                        || errorType==20043
                        || errorType==20044
                        || errorType==20045){
                    view.showDeliverFailure(errorType,msg);
                }
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                Logger.e("投递成功，静候佳音");
                // The success callback runs before hideLoading, in that order.
                view.showDeliverSuccess();
                view.hideLoading();
            }
        });
    }

}
