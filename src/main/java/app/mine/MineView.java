/*
 * Contract that MinePresenter calls back with the loaded summary; MineFragment implements it.
 */
package app.mine;

import com.talnodor.martian.mvp.MvpView;
import com.valberix.mobile.android.bean.mine.MineBeanB;

public interface MineView extends MvpView {
    void showMineInfo(MineBeanB mineBean);
}
