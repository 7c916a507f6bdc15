/*
 * Base fragment for MVP screens. onCreateView builds everything in a fixed order: inflate
 * getLayoutId(), bind the ButterKnife views, wrap the root in a ViewHolderHelper, create the
 * presenter, and register with EventBus when the class carries Register with isRegister set.
 * initView and initData run last, so both hooks already see bound views and a presenter.
 * onDestroyView undoes this by unregistering, destroying the presenter and unbinding. Loading
 * calls go to the host activity.
 */
package com.valberix.mobile.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapter.ViewHolderHelper;
import app.register.Register;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.mvp.MvpView;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;

import io.reactivex.functions.Consumer;

/**
 * Fragment base of the app's screens: inflates getLayoutId(), binds its views, creates the
 * presenter and shows loading through its BaseActivity.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements MvpView {

    protected P presenter;
    protected View rootView;
    protected ViewHolderHelper viewHolder;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        viewHolder = new ViewHolderHelper(rootView);
        // A new presenter is made each time the view is created; the one before it was destroyed
        // in onDestroyView.
        presenter = createPresenter();
        Register register = getClass().getAnnotation(Register.class);
        if (register != null && register.isRegister()) {
            EventBusHelper.registerIfNotRegistered(this);
        }
        initView();
        initData();
        return rootView;
    }

    @Override
    public void showLoading() {
        // Does nothing when the host is not a BaseActivity, and also when the fragment is detached
        // and getActivity returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Looks the view up in rootView, so it works only after onCreateView has run.
     */
    protected void bindClick(int viewId, Consumer<Object> consumer) {
        RxClickUtils.onClick(consumer, rootView.findViewById(viewId));
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregisterIfRegistered(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        // The unbinder is null before onCreateView and after the first unbind, so a repeated call
        // skips it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
