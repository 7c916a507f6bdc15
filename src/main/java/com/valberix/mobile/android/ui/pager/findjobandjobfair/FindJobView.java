/*
 * Callbacks FindJobPresenter uses to hand over the followed previews, the accumulated mixed list
 * for a first load or a load-more, and a load failure.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.live.MineFollowListBean;

import java.util.List;

interface FindJobView extends MvpView {
    void showFollowList(MineFollowListBean watchLiveBeanMineFollowList);

    void showLiveList(List<Object> listItems);

    void showMoreLiveList(List<Object> listItems);

    void showLoadError();

}
