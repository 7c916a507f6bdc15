/*
 * View contract for the merge screen, adding nothing to MvpView.
 */
package com.valberix.mobile.android.ui.pager.mergeAccount;

import com.talnodor.martian.mvp.MvpView;

public interface MergeAccountView extends MvpView {
}
