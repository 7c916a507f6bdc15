package app.mine;

import com.talnodor.martian.mvp.BaseView;
import com.valberix.mobile.android.bean.mine.MineBeanB;

public interface MineView extends BaseView {
    /**
     * Receives the company summary loaded by the presenter.
     */
    void showMineInfo(MineBeanB mineBean);
}
