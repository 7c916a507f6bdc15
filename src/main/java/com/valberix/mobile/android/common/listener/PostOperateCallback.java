package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * The actions of a post's bottom bar (PostDetailOperateFragment): deliver, delivered, accept or give up the
 * interview.
 */
public interface PostOperateCallback {
    /**
     * v is the tapped button of the bar.
     */
    void onDelive(View v);

    void onHadDelive(View v);

    void onAgreeInterview(View v);

    void onGiveupInterview(View v);
}
