/*
 * Assigns ChoiceOrderTypeActivity's fields from views found under a root view and attaches click
 * listeners to both pay buttons, which forward to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. Each lookup fails when its id is missing or has the wrong
 * type. The two clickable views are kept in fields so that unbind can detach their listeners.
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

public class ChoiceOrderTypeActivity_ViewBinding implements Unbinder {
    private ChoiceOrderTypeActivity target;

    /**
     * Held only so unbind can remove the click listeners; both are set in the constructor.
     */
    private View payOneView;
    private View payTwoView;

    @UiThread
    public ChoiceOrderTypeActivity_ViewBinding(ChoiceOrderTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceOrderTypeActivity_ViewBinding(final ChoiceOrderTypeActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // Looked up first as a plain View so that the same instance gets both the typed field and
        // the listener.
        View payOneView = Utils.findRequiredView(source, R.id.tv_pay1, "field 'tvPay1' and method 'onViewClicked'");
        target.tvPay1 = Utils.castView(payOneView, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
        this.payOneView = payOneView;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // rapid double tap does not forward two clicks.
        payOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
        View payTwoView = Utils.findRequiredView(source, R.id.tv_pay2, "field 'tvPay2' and method 'onViewClicked'");
        target.tvPay2 = Utils.castView(payTwoView, R.id.tv_pay2, "field 'tvPay2'", TextView.class);
        this.payTwoView = payTwoView;
        payTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceOrderTypeActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationbar = null;
        target.title = null;
        target.content = null;
        target.tvPay1 = null;
        target.title1 = null;
        target.content1 = null;
        target.tvPay2 = null;

        // Removing the listeners drops the anonymous objects that still reference the target
        // activity.
        payOneView.setOnClickListener(null);
        payOneView = null;
        payTwoView.setOnClickListener(null);
        payTwoView = null;
    }
}
