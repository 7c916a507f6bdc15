package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * A PostOperateCallback that does nothing for each action; screens override the actions they handle.
 */
public class PostOperateAdapter implements PostOperateCallback {
    /**
     * Empty defaults, so handling one action needs no stubs for the other three.
     */
    @Override
    public void onDelive(View v) {
    }

    @Override
    public void onHadDelive(View v) {
    }

    @Override
    public void onAgreeInterview(View v) {
    }

    @Override
    public void onGiveupInterview(View v) {
    }
}
