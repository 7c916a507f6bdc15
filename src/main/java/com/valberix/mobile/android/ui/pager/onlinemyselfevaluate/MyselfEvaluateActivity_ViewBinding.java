/*
 * Assigns MyselfEvaluateActivity's navigation bar, text field and counter from views found by id,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. Any view that is missing or of another type makes the lookup
 * throw. After the first unbind the target is gone, so a second call throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.onlinemyselfevaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class MyselfEvaluateActivity_ViewBinding implements Unbinder {
    private MyselfEvaluateActivity target;

    @UiThread
    public MyselfEvaluateActivity_ViewBinding(MyselfEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        MyselfEvaluateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationbar = null;
        target.et_text_describe = null;
        target.tv_num = null;
    }

    @UiThread
    public MyselfEvaluateActivity_ViewBinding(MyselfEvaluateActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.et_text_describe = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'et_text_describe'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }
}
