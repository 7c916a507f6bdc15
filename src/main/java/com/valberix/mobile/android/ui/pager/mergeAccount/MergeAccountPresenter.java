/*
 * Presenter for the merge screen that only connects its view to a new MergeAccountModel and sends
 * no requests of its own.
 */
package com.valberix.mobile.android.ui.pager.mergeAccount;

import com.talnodor.martian.mvp.MvpPresenter;

public class MergeAccountPresenter extends MvpPresenter<MergeAccountView, MergeAccountModel> {
    public MergeAccountPresenter(MergeAccountView view) {
        super(view);
    }

    //创建MvpModel 实例
    @Override
    protected MergeAccountModel createModel() {
        return new MergeAccountModel();
    }
}
