package com.talnodor.martian.ui.page.web;

import com.talnodor.martian.mvp.MvpView;

// WebActivity的 V层接口
interface WebPageView extends MvpView {
}
