/*
 * Gives every HeadOperateListener method an empty body except actBack, which finishes the activity
 * it is passed. Screens subclass it anonymously and override only the controls they display.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * Title bar listener that does nothing for each control, except back, which closes the screen;
 * screens override the controls they show.
 */
public class HeadOperateListener2 implements HeadOperateListener {
    /**
     * Overriding this without calling super removes the finish, so back then leaves the screen
     * open.
     */
    @Override
    public void actBack(BaseFrameActivity activity, View view) {
        // A null activity makes back do nothing instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void actSearch(View view) {
    }

    @Override
    public void actShare(View view) {
    }

    @Override
    public void actAdd(View view) {
    }

    @Override
    public void actSave(View view) {
    }

    @Override
    public void actEdit(View view) {
    }

    @Override
    public void actSignin(View view) {
    }

    @Override
    public void actSwitch(View view) {
    }

    @Override
    public void actOneText(View view) {
    }

    @Override
    public void actTwoText(View view) {
    }

    @Override
    public void actOnLeftIcon(View view) {
    }

    @Override
    public void actOnLeftText(View view) {
    }

    @Override
    public void actOnRightIcon(View view) {
    }

    @Override
    public void actOnRightText(View view) {
    }
}
