package com.talnodor.martian.ui.page.web;

import com.talnodor.martian.mvp.MvpView;

// WebActivity的 V层接口
public interface WebPageView extends MvpView {
}
