/*
 * Callbacks the presenter invokes after a successful delete, add or update.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import com.talnodor.martian.mvp.MvpView;

public interface WorkExperienceView extends MvpView {

    void onDeleteSuccess();

    void onAddSuccess();

    void onUpdateSuccess();
}
