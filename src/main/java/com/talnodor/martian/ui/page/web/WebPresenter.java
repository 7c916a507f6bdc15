/*
 * Binds the WebPageView from WebActivity and supplies an empty WebModel through createModel.
 */
package com.talnodor.martian.ui.page.web;

import com.talnodor.martian.mvp.MvpPresenter;

public class WebPresenter extends MvpPresenter<WebPageView, WebModel> {

    public WebPresenter(WebPageView view) {
        super(view);
    }

    @Override
    protected WebModel createModel() {
        return new WebModel();
    }
}
