/*
 * Screen callback the presenter calls once the evaluation is saved.
 */
package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

import com.talnodor.martian.mvp.MvpView;

public interface MyselfEvaluateView extends MvpView {
    void onSaveSuccess();
}
