/*
 * Presenter for the mine screen. loadMineInfo subscribes to MineModel.fetchMineBean through the
 * base subscribe helper and passes each result to MineView.showMineInfo. It hides loading on both
 * success and failure, and on failure it does nothing else.
 */
package app.mine;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.mine.MineBeanB;

public class MinePresenter extends MvpPresenter<MineView, MineModel> {
    public MinePresenter(MineView view) {
        super(view);
    }

    @Override
    protected MineModel createModel() {
        return new MineModel();
    }

    public void loadMineInfo() {
        // Each call starts a new request, because fetchMineBean builds a new Observable every
        // time.
        subscribe(model.fetchMineBean(), new RxSubscriber<MineBeanB>() {
            @Override
            public void onNext(MineBeanB mineBean) {
                view.showMineInfo(mineBean);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }
        });
    }
}
