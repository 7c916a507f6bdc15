/*
 * Lets the presenter hand a loaded post preview to the screen that shows it.
 */
package com.valberix.mobile.android.ui.pager.postpre2;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;

public interface PreviewView extends MvpView {
    void showPreview(PostPreviewBean postPreviewBean);
}
