/*
 * Base of the MVP screens, driven by the framework's callbacks in a fixed order. onCreate emits
 * CREATE, creates the presenter, then calls initView, initListener and initData in that order, so
 * each hook can use the presenter. Every setContentView triggers onContentChanged, which rebinds
 * ButterKnife and the view holder and styles the navigation bar. Bound views exist only after
 * that, so a screen sets its content in initView at the latest. Lifecycle events go into one
 * subject that RxLifecycle streams read to end themselves.
 */
package com.talnodor.martian.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ViewHolderHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talnodor.martian.R;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity base of the MVP screens: creates the presenter, binds the views of each content view
 * (ButterKnife and the view holder), styles the navigation bar from {@link NavigationBarStyle}
 * and reports its lifecycle to RxLifecycle.
 */
public abstract class MartianActivity<P extends MvpPresenter> extends AppCompatActivity
        implements LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event, so a stream bound late still knows which state
     * the activity is in.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    protected P presenter;
    protected ViewHolderHelper viewHolder;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Back key and the navigation bar's back item; a screen overrides it to stay.
     */
    protected void onBackAction() {
        // Calls AppCompatActivity's back handling directly, because calling this.onBackPressed
        // here would loop back into onBackAction.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        presenter = createPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Content can be set more than once, so the previous bindings are released before the new
        // views are bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
        viewHolder = new ViewHolderHelper(getWindow().getDecorView());
        View bar = findViewById(R.id.navigationbar);
        // getAnnotation reads the concrete screen class, and the annotation is not @Inherited, so
        // a style on a base screen does not reach its subclasses.
        NavigationBarStyle style = getClass().getAnnotation(NavigationBarStyle.class);
        if (bar instanceof NavigationBar && style != null) {
            ((NavigationBar) bar).applyStyle(style, v -> onBackAction());
        }
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Closing events are emitted before super and opening events after it, so streams bound to
        // an event stop while the activity is still in the state they ran in.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (presenter != null) {
            presenter.onDestroy();
        }
        // The views stay bound: screens release their players and maps after super.onDestroy().
        super.onDestroy();
    }
}
