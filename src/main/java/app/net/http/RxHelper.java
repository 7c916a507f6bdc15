/*
 * Subscribes an observable with work on the io scheduler and delivery on the Android main thread;
 * for a MartianActivity it first composes bindToLifecycle, so the stream is tied to that
 * activity's lifecycle.
 */
package app.net.http;

import android.app.Activity;

import com.talnodor.martian.mvp.MartianActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static <T> void subscribe(Activity activity, Observable<T> observable, Observer<? super T> observer) {
        // Other activities, or null, get no lifecycle binding.
        if (activity instanceof MartianActivity) {
            observable.compose(((MartianActivity) activity).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

}
