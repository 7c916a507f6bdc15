package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * The older resume-action listener: a ResumeActionListenerAdapter with a main and an extra action hook.
 */
public class OnActResumeOperateListener extends ResumeActionListenerAdapter {
    /**
     * Empty hooks; subclasses override the ones their icons use.
     */
    public void actResumeOperate(View icon) {
    }

    public void actResumeExtraOperate(View icon) {
    }
}
