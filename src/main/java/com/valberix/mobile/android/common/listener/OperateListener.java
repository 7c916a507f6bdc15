package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * A TalentOperateListener that does nothing for each action; screens override the actions they show.
 */
public class OperateListener implements TalentOperateListener {
    /**
     * Each action is empty, so a screen overrides just the buttons its bar shows.
     */
    @Override
    public void onHire(View v) {
    }

    @Override
    public void onUnfit(View v) {
    }

    @Override
    public void onFit(View v) {
    }

    @Override
    public void onCall(View v) {
    }

    @Override
    public void onInterview(View v) {
    }

    @Override
    public void onPreselect(View v) {
    }

    @Override
    public void onRecommend(View v) {
    }
}
