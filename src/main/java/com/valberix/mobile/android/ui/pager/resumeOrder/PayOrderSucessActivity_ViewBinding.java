/*
 * Connects PayOrderSucessActivity's fields to views in its layout and routes clicks on the order
 * and home views to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as the search root. The other constructor does the lookups, fills navigationbar,
 * tvPrice, tvOrder and tvHome, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears the activity fields and the listeners, and a second call throws.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class PayOrderSucessActivity_ViewBinding implements Unbinder {
    private PayOrderSucessActivity target;
    private View viewTvHome;
    private View viewTvOrder;

    @UiThread
    public PayOrderSucessActivity_ViewBinding(PayOrderSucessActivity payOrderSucessActivity) {
        // The decor view holds the whole window, so the layout must already be set on the activity
        // when this runs.
        this(payOrderSucessActivity, payOrderSucessActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderSucessActivity payOrderSucessActivity = this.target;
        if (payOrderSucessActivity != null) {
            this.target = null;
            payOrderSucessActivity.navigationbar = null;
            payOrderSucessActivity.tvPrice = null;
            payOrderSucessActivity.tvOrder = null;
            payOrderSucessActivity.tvHome = null;
            this.viewTvOrder.setOnClickListener(null);
            this.viewTvOrder = null;
            this.viewTvHome.setOnClickListener(null);
            this.viewTvHome = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public PayOrderSucessActivity_ViewBinding(final PayOrderSucessActivity payOrderSucessActivity, View view) {
        this.target = payOrderSucessActivity;
        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // description names the field in that error.
        payOrderSucessActivity.navigationbar = Utils.findRequiredViewAsType(view, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        payOrderSucessActivity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        View orderView = Utils.findRequiredView(view, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
        payOrderSucessActivity.tvOrder = Utils.castView(orderView, R.id.tv_order, "field 'tvOrder'", TextView.class);
        this.viewTvOrder = orderView;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not run onViewClicked twice. Both views share that method, which receives the
        // tapped view.
        orderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                payOrderSucessActivity.onViewClicked(v);
            }
        });
        View homeView = Utils.findRequiredView(view, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
        payOrderSucessActivity.tvHome = Utils.castView(homeView, R.id.tv_home, "field 'tvHome'", TextView.class);
        this.viewTvHome = homeView;
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                payOrderSucessActivity.onViewClicked(v);
            }
        });
    }
}
