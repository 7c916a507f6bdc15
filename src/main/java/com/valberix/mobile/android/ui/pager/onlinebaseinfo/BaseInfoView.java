/*
 * Callback the presenter calls once a basic-info save succeeds.
 */
package com.valberix.mobile.android.ui.pager.onlinebaseinfo;

import com.talnodor.martian.mvp.MvpView;

interface BaseInfoView extends MvpView {
    void onSaveSuccess();
}
