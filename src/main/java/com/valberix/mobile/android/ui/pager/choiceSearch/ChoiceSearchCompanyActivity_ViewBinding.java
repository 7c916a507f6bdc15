/*
 * Looks up the search field and navigation bar of ChoiceSearchCompanyActivity, assigns them to its
 * package-private fields and clears them again on unbind.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ChoiceSearchCompanyActivity_ViewBinding implements Unbinder {
    private ChoiceSearchCompanyActivity target;

    @UiThread
    public ChoiceSearchCompanyActivity_ViewBinding(ChoiceSearchCompanyActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceSearchCompanyActivity_ViewBinding(ChoiceSearchCompanyActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or of another type, naming the field in the message.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoCompleteTextView.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceSearchCompanyActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled.
        this.target = null;

        target.search = null;
        target.navigationbar = null;
    }
}
