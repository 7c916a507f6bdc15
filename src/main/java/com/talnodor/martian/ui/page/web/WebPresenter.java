package com.talnodor.martian.ui.page.web;

import com.talnodor.martian.mvp.MvpPresenter;

/**
 * The view and model slots are fixed here; the model is built through createModel.
 */
class WebPresenter extends MvpPresenter<WebPageView, WebModel> {

    WebPresenter(WebPageView view) {
        super(view);
    }

    @Override
    protected WebModel createModel() {
        return new WebModel();
    }
}
