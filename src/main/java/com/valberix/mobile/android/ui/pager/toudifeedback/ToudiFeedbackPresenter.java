/*
 * Loads pages of delivery feedback through the model and passes the results to the view, tracking
 * the current page in the presenter's pageNum. refreshFeedbackList restarts at page 1 and replaces
 * the shown list; loadNextPage advances the page and appends to it.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackListBean;

public class ToudiFeedbackPresenter extends MvpPresenter<ToudiFeedbackView, ToudiFeedbackModel> {

    public ToudiFeedbackPresenter(ToudiFeedbackView view) {
        super(view);
    }

    @Override
    protected ToudiFeedbackModel createModel() {
        return new ToudiFeedbackModel();
    }

    /**
     * Requests one page. The append flag decides whether a result is added to the shown list or
     * replaces it, and either outcome hides the loading indicator.
     */
    public void loadFeedbackList(String num, String size, String type, boolean append){
        subscribe(model.getFeedbackList(num, size, type), new RxSubscriber<ToudiFeedbackListBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // Rolls the page back only while it still equals the requested one, e.g. pageNum 3
                // with a failed request for "3" leaves pageNum at 2; a failed refresh never
                // changes it.
                if(append && (ToudiFeedbackPresenter.this.pageNum + "").equals(num)){
                    ToudiFeedbackPresenter.this.pageNum--;
                }
                view.hideLoading();
                view.showLoadError();
            }

            @Override
            public void onNext(ToudiFeedbackListBean bean) {
                view.hideLoading();
                if(append){
                    view.appendFeedbackList(bean);
                }else{
                    view.showFeedbackList(bean);
                }
            }
        });
    }

    public void loadNextPage(String type){
        // The page is incremented before the request and rolled back on failure, so a
        // failed page is requested again on the next call.
        pageNum++;
        loadFeedbackList(pageNum + "", pageSize + "", type,true);
    }

    public void refreshFeedbackList(String type){
        pageNum = 1;
        loadFeedbackList(pageNum + "", pageSize + "", type,false);
    }
}
