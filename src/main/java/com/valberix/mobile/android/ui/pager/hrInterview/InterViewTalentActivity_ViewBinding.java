/*
 * Connects InterViewTalentActivity's nine annotated view fields to views found by id and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so views are only
 * found after setContentView has run. Each lookup goes through findRequiredViewAsType, which
 * checks that the view exists and has the right class, and names the field in its error. unbind
 * first clears target, so a second call throws IllegalStateException, and then drops every view
 * reference so the activity no longer holds them.
 */
package com.valberix.mobile.android.ui.pager.hrInterview;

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

public class InterViewTalentActivity_ViewBinding implements Unbinder {
    private InterViewTalentActivity target;


    @UiThread
    public InterViewTalentActivity_ViewBinding(InterViewTalentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The cells bind as MartianCell or MartianEdiCell and the description as EditText. If the
     * layout has a view of a different class under one of these ids, this constructor throws.
     */
    @UiThread
    public InterViewTalentActivity_ViewBinding(InterViewTalentActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.interview_post = Utils.findRequiredViewAsType(source, R.id.interview_post, "field 'interview_post'", MartianCell.class);
        target.interview_time = Utils.findRequiredViewAsType(source, R.id.interview_time, "field 'interview_time'", MartianCell.class);
        target.interview_place = Utils.findRequiredViewAsType(source,R.id.interview_place,"field 'interview_place'",MartianCell.class);
         target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", MartianEdiCell.class);
        target.contact_mobilenum = Utils.findRequiredViewAsType(source, R.id.contact_mobilenum, "field 'contact_mobilenum'", MartianEdiCell.class);
        target.edi_des = Utils.findRequiredViewAsType(source, R.id.edi_des, "field 'edi_des'", EditText.class);
        target.input_tv_num  = Utils.findRequiredViewAsType(source, R.id.input_tv_num, "field 'input_tv_num'", TextView.class);
        target.textMax = Utils.findRequiredViewAsType(source, R.id.text_max, "field 'textMax'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterViewTalentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same nine fields the constructor binds. A field added to one list must also
        // be added to the other.
        target.navigationbar = null;
        target.interview_post = null;
        target.interview_time = null;
        target.interview_place = null;
        target.contact_name = null;
        target.contact_mobilenum = null;
        target.edi_des = null;
        target.input_tv_num = null;
        target.textMax = null;
    }
}
