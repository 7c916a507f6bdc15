/*
 * Empty MVP view contract for the online-member screen that adds nothing to MvpView.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan;

import com.talnodor.martian.mvp.MvpView;

public interface LiveOnlineView extends MvpView {
}
