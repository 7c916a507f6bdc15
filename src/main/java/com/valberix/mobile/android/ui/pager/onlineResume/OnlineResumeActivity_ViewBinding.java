/*
 * Connects OnlineResumeActivity's annotated view fields to the views in its layout, and clears
 * them again. The constructor looks up each id in the source view, checks its type and assigns it
 * to the matching field, so the layout must already be set when binding runs. unbind clears the
 * stored target first, then nulls every field, and a second call throws instead of running again.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.views.WidgetOnlineResumeCell;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineResumeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a repeat unbind is
     * detected.
     */
    private OnlineResumeActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window.
     */
    @UiThread
    public OnlineResumeActivity_ViewBinding(OnlineResumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. An id missing from the layout, or a view of a different type, fails
     * here rather than leaving a null field. The quoted field name is used in that failure's
     * message.
     */
    @UiThread
    public OnlineResumeActivity_ViewBinding(OnlineResumeActivity target, View source) {
        this.target = target;

        target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", NavigationBar.class);
        target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'iv_head_image'", CircleImageView.class);
        target.rl_myself = Utils.findRequiredViewAsType(source, R.id.rl_myself, "field 'rl_myself'", RelativeLayout.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_edu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tv_edu'", TextView.class);
        target.tv_workyears = Utils.findRequiredViewAsType(source, R.id.tv_workyears, "field 'tv_workyears'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_progress_right_tip = Utils.findRequiredViewAsType(source, R.id.tv_progress_right_tip, "field 'tv_progress_right_tip'", TextView.class);
        target.cell_baseinfo = Utils.findRequiredViewAsType(source, R.id.cell_baseinfo, "field 'cell_baseinfo'", WidgetOnlineResumeCell.class);
        target.cell_job_intension = Utils.findRequiredViewAsType(source, R.id.cell_job_intension, "field 'cell_job_intension'", WidgetOnlineResumeCell.class);
        target.cell_myself_evaluate = Utils.findRequiredViewAsType(source, R.id.cell_myself_evaluate, "field 'cell_myself_evaluate'", WidgetOnlineResumeCell.class);
        target.cell_experience_job = Utils.findRequiredViewAsType(source, R.id.cell_experience_job, "field 'cell_experience_job'", WidgetOnlineResumeCell.class);
        target.cell_experience_project = Utils.findRequiredViewAsType(source, R.id.cell_experience_project, "field 'cell_experience_project'", WidgetOnlineResumeCell.class);
        target.cell_experience_edu = Utils.findRequiredViewAsType(source, R.id.cell_experience_edu, "field 'cell_experience_edu'", WidgetOnlineResumeCell.class);
        target.cell_honor_skill = Utils.findRequiredViewAsType(source, R.id.cell_honor_skill, "field 'cell_honor_skill'", WidgetOnlineResumeCell.class);
        target.cell_honor_book = Utils.findRequiredViewAsType(source, R.id.cell_honor_book, "field 'cell_honor_book'", WidgetOnlineResumeCell.class);
    }

    /**
     * Callers must invoke this at most once. The bindings are not set up again afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        OnlineResumeActivity target = this.target;
        // Reaching here a second time finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a nested or repeated call fails at the check
        // above.
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.navigationbar = null;
        target.iv_head_image = null;
        target.rl_myself = null;
        target.tv_sign = null;
        target.tv_name = null;
        target.tv_age = null;
        target.tv_edu = null;
        target.tv_workyears = null;
        target.tv_add = null;
        target.tv_progress = null;
        target.tv_progress_right_tip = null;
        target.cell_baseinfo = null;
        target.cell_job_intension = null;
        target.cell_myself_evaluate = null;
        target.cell_experience_job = null;
        target.cell_experience_project = null;
        target.cell_experience_edu = null;
        target.cell_honor_skill = null;
        target.cell_honor_book = null;
    }
}
