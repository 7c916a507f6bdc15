/*
 * Connects each bound field of ReleasePostActivity to its view by resource ID, and clears the
 * fields again on unbind. The one-argument constructor searches the activity's decor view, while
 * the other searches any root given to it. Utils.findRequiredViewAsType fails when a view is
 * missing or has another type, and the field name in its message identifies which one.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class ReleasePostActivity_ViewBinding implements Unbinder {
    private ReleasePostActivity target;

    @UiThread
    public ReleasePostActivity_ViewBinding(ReleasePostActivity target) {
        // Uses the activity window's whole view tree as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleasePostActivity_ViewBinding(ReleasePostActivity target, View source) {
        this.target = target;

        // Every view in this list is required, so the layout must define each ID with a matching
        // widget type.
        target.post_type = Utils.findRequiredViewAsType(source, R.id.post_type, "field 'post_type'", MartianCell.class);
        target.post_name = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'post_name'", MartianEdiCell.class);
        target.recruits_num = Utils.findRequiredViewAsType(source, R.id.recruits_num, "field 'recruits_num'", MartianEdiCell.class);
        target.attribute_department = Utils.findRequiredViewAsType(source, R.id.attribute_department, "field 'attribute_department'", MartianEdiCell.class);
        target.post_highlights = Utils.findRequiredViewAsType(source, R.id.post_highlights, "field 'post_highlights'", MartianCell.class);
        target.work_locat = Utils.findRequiredViewAsType(source, R.id.work_locat, "field 'work_locat'", MartianCell.class);
        target.work_nature = Utils.findRequiredViewAsType(source, R.id.work_nature, "field 'work_nature'", MartianCell.class);
        target.salary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salary'", MartianCell.class);
        target.exp_need = Utils.findRequiredViewAsType(source, R.id.exp_need, "field 'exp_need'", MartianCell.class);
        target.edubackground = Utils.findRequiredViewAsType(source, R.id.edubackground, "field 'edubackground'", MartianCell.class);
        target.edi_des = Utils.findRequiredViewAsType(source, R.id.edi_des, "field 'edi_des'", EditText.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleasePostActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity stop holding references to the views.
        target.post_type = null;
        target.post_name = null;
        target.recruits_num = null;
        target.attribute_department = null;
        target.post_highlights = null;
        target.work_locat = null;
        target.work_nature = null;
        target.salary = null;
        target.exp_need = null;
        target.edubackground = null;
        target.edi_des = null;
        target.btn_save = null;
        target.navigationbar = null;
    }
}
