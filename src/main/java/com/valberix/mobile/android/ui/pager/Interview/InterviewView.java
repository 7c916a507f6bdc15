/*
 * Declares the single callback the presenter uses to hand a loaded invitation to the screen.
 */
package com.valberix.mobile.android.ui.pager.Interview;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;

public interface InterviewView extends MvpView {

    void showInterview(InterViewBean interViewBean);

}
