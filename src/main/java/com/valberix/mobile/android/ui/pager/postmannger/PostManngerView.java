/*
 * Callbacks the presenter uses to give the screen paged post lists, load errors, item removal by
 * position and refresh confirmation.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mineb.InvitingListBean;

public interface PostManngerView extends MvpView {

    void showMoreInvitingList(InvitingListBean invitingListBean);

    void showInvitingList(InvitingListBean invitingListBean);

    void showLoadError();

    void removeInvitingItem(int pos);

    void onPostRefreshed();
}
