/*
 * Callbacks a list screen implements to receive a loaded list bean.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import com.talnodor.martian.mvp.MvpView;

public interface MoreView extends MvpView {
    void showEmpty();

    void onSuccess(Object listBean);
}
