package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * The older talent-action listener: an OperateListener with a main and an extra action hook.
 */
public class OnActTalentOperateListener extends OperateListener {
    /**
     * Empty hooks; subclasses override the ones their icons use.
     */
    public void actTalentOperate(View icon) {
    }

    public void actTalentExtraOperate(View icon) {
    }
}
