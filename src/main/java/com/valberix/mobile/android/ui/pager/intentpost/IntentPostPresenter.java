/*
 * Presenter that links an IntentPostView to a new IntentPostModel from createModel; it adds no
 * behavior of its own.
 */
package com.valberix.mobile.android.ui.pager.intentpost;

import com.talnodor.martian.mvp.MvpPresenter;

public class IntentPostPresenter extends MvpPresenter<IntentPostView,IntentPostModel> {

    public IntentPostPresenter(IntentPostView view) {
        super(view);
    }

    @Override
    protected IntentPostModel createModel() {
        return new IntentPostModel();
    }
}
