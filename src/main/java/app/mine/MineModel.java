/*
 * Wraps the callback-based MineService.getMineBInfo in an RxJava Observable, with EmitterCallback
 * passing the result to the emitter.
 */
package app.mine;

import app.mine.api.MineService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.mine.MineBeanB;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class MineModel implements MvpModel {
    Observable<MineBeanB> fetchMineBean() {
        // Observable.create defers the request, so it starts only when subscribed to and runs
        // again for each subscription.
        return Observable.create((ObservableEmitter<MineBeanB> subscriber) -> MineService.getMineBInfo(new EmitterCallback<>(subscriber)));
    }
}
