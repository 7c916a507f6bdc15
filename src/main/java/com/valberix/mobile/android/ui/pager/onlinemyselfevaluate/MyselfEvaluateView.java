package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

import com.talnodor.martian.mvp.MvpView;

/**
 * Adds nothing to MvpView; the screen needs only the loading calls.
 */
public interface MyselfEvaluateView extends MvpView {
}
