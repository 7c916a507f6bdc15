/*
 * Callback the presenter uses to tell the screen a save succeeded.
 */
package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import com.talnodor.martian.mvp.MvpView;

public interface PostIntentView extends MvpView {
    void onSaveSuccess();
}
