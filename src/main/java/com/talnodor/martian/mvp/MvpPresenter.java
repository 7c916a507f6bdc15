package com.talnodor.martian.mvp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the model of one screen and the requests it started; the requests are
 * disposed of when the screen is destroyed.
 */
public abstract class MvpPresenter<V, M> {

    protected V view;
    protected M model;
    protected int pageNum = 1;
    protected int pageSize = 10;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MvpPresenter(V view) {
        this.view = view;
        // Called from the constructor, before a subclass's own fields are assigned, so createModel
        // must not rely on them.
        this.model = createModel();
    }

    protected abstract M createModel();

    /**
     * Runs the observable on the io threads and delivers to the observer on the main thread.
     */
    protected <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(observer);
    }

    public void onDestroy() {
        // clear disposes of them and leaves the container usable; dispose would refuse later
        // additions.
        disposables.clear();
    }
}
