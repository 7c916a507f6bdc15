package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

import com.talnodor.martian.mvp.BaseView;

/**
 * Adds nothing to BaseView; the screen needs only the loading calls.
 */
public interface MyselfEvaluateView extends BaseView {
}
