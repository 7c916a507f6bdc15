package com.valberix.mobile.android.ui.pager.AVChat;

import com.talnodor.martian.mvp.MvpView;
import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.live.TalCardBean;

/**
 * View side of AVChatPresenter, adding only the card display to MvpView.
 */
public interface AVChatView extends MvpView {
    void showTalCard(TalCardBean o);
}
