package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * A ResumeActionListener that does nothing for each action; screens override the actions they offer.
 */
public class ResumeActionListenerAdapter implements ResumeActionListener {
    /**
     * Empty defaults: OnActResumeOperateListener and screens override only the actions they show.
     */
    @Override
    public void onShootVideo(View v) {
    }

    @Override
    public void onEditResume(View v) {
    }

    @Override
    public void onPersonFigure(View v) {
    }

    @Override
    public void onMapFind(View v) {
    }

    @Override
    public void onAttachEdit(View v) {
    }

    @Override
    public void onAttachView(View v) {
    }
}
