package app.net.http;

import android.app.Activity;

import com.talnodor.martian.mvp.MartianActivity;

import io.reactivex.c0;
import io.reactivex.w;

/**
 * Runs an observable and delivers its results to the observer, tying the chain to the screen's
 * lifecycle when the screen supports it.
 */
public class RxHelper {

    public static <T> void subscribe(Activity activity, w<T> observable, c0<? super T> observer) {
        // Only a MartianActivity provides bindToLifecycle; any other Activity, or null, takes the
        // unbound branch.
        if (activity instanceof MartianActivity) {
            observable.q0(((MartianActivity) activity).bindToLifecycle())
                    .j5(io.reactivex.t0.a_2.c())
                    .B3(io.reactivex.l0.e.a_2.b())
                    .c(observer);
        } else {
            // Apart from the lifecycle binding, this chain must stay in step with the branch
            // above.
            observable.j5(io.reactivex.t0.a_2.c())
                    .B3(io.reactivex.l0.e.a_2.b())
                    .c(observer);
        }
    }

}
