/*
 * Contract the preview presenter uses to hand a loaded post preview to its screen.
 */
package com.valberix.mobile.android.ui.pager.postpre;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;

public interface PostPreviewView extends MvpView {

    void showPreview(PostPreviewBean postDetailBean);
}
