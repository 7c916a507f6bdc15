/*
 * Subscribes to the model's two list Observables and hands each list bean to the activity's
 * onSuccess, or clears the loading state on error. The base presenter supplies the subscribe
 * helper and the model field, and createModel provides a MoreModel instance.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.bean.mine.CommeListBean;
import com.valberix.mobile.android.bean.mine.MoreListBean;

public class MorePresenter extends MvpPresenter<MorePagerActivity,MoreModel> {
    public MorePresenter(MorePagerActivity view) {
        super(view);
    }

    @Override
    protected MoreModel createModel() {
        return new MoreModel();
    }

    public void loadMoreList( String pa,String ps) {
        subscribe(model.requestMoreList(pa, ps), new RxSubscriber<MoreListBean>() {
            // A failure only hides the loading state the view showed.
            @Override
            public void onFailure(int errorCode, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(MoreListBean moreListBean) {
                view.onSuccess(moreListBean);
            }

        });
    }

    /**
     * Works the same way as loadMoreList but for the recommendation list. The activity must have
     * attached its CommeAdapter, because onSuccess casts the bean according to its own type field.
     */
    public void loadCommeList( String pa,String ps) {
        subscribe(model.requestCommeList(pa, ps), new RxSubscriber<CommeListBean>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(CommeListBean commeListBean) {
                view.onSuccess(commeListBean);
            }

        });
    }
}
