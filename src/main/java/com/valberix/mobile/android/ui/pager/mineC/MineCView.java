/*
 * View contract for the profile tab: MvpView plus one callback that receives the loaded profile
 * bean.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mine.MineBeanC;

public interface MineCView extends MvpView {
    
    void showMineInfo(MineBeanC mineBean);
}
