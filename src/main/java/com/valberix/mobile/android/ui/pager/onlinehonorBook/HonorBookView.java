/*
 * Screen callbacks for the honor-certificate presenter: deliver a fetched list, or signal that a
 * change needs a reload.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;

import java.util.List;

interface HonorBookView extends MvpView {
    void showHonorBooks(List<HonorBookListBean> honorBookBeans);

    void onHonorBookChanged();
}
