/*
 * Declares one method per title-bar control, each given the tapped view. Implementations such as
 * HeadOperateListener2 supply defaults, so screens override only the controls they show.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * Clicks on the controls of the common title bar (CommonHeadFragment).
 */
public interface HeadOperateListener {
    /**
     * Only back also receives the activity, so an implementation can close it.
     */
    void actBack(BaseFrameActivity activity, View view);

    void actSearch(View view);

    void actShare(View view);

    void actAdd(View view);

    void actSave(View view);

    void actEdit(View view);

    void actSignin(View view);

    void actSwitch(View view);

    void actOneText(View view);

    void actTwoText(View view);

    void actOnLeftIcon(View view);

    void actOnLeftText(View view);

    void actOnRightIcon(View view);

    void actOnRightText(View view);
}
