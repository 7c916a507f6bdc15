/*
 * Adds nothing to MvpView, which supplies the hideLoading the presenter calls.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import com.talnodor.martian.mvp.MvpView;

public interface ReleasePostView extends MvpView {
}
