/*
 * Loads the profile bean through MineCModel and hands it to the view, hiding the loading state
 * whether the request succeeds or fails.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.mine.MineBeanC;

public class MineCPresenter extends MvpPresenter<MineCView, MineCModel> {
    
    public MineCPresenter(MineCView view) {
        super(view);
    }

    @Override
    protected MineCModel createModel() {
        return new MineCModel();
    }

    /**
     * Each call builds a new Observable and subscribes to it, so the calls from onResume,
     * loadUnreadCount and the avatar upload each send their own request.
     */
    public void loadData() {
        //此处返回的对象模型，然后把该模型与界面进行绑定
        subscribe(model.getMineBean(), new RxSubscriber<MineBeanC>() {
            @Override
            public void onNext(MineBeanC mineBean) {
                // The view is filled before loading is hidden, so the data is in place when the
                // indicator goes away.
                view.showMineInfo(mineBean);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }
}
