/*
 * A BasePopupWindow subclass that reports layout id 0 and sets up no views. It only passes its
 * activity to the base constructor.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import com.talnodor.martian.mvp.MartianActivity;
import com.valberix.mobile.android.views.BasePopupWindow;

public class ActivityContentView extends BasePopupWindow {

    public ActivityContentView(MartianActivity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }
}
