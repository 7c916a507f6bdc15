/*
 * Connects BCheckResumeActivity's @BindView fields to the views with matching ids under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup throws an exception naming the field if the view is missing or has the
 * wrong type.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.valberix.mobile.android.R;

public class BCheckResumeActivity_ViewBinding implements Unbinder {
	private BCheckResumeActivity target;

	@UiThread
	public BCheckResumeActivity_ViewBinding(BCheckResumeActivity target) {
		// The decor view is the root of the whole window, so it contains the content view set in
		// initView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BCheckResumeActivity_ViewBinding(BCheckResumeActivity target, View source) {
		this.target = target;

		target.preview_reseme = Utils.findRequiredViewAsType(source, R.id.preview_reseme, "field 'preview_reseme'", XRecycleview.class);
		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
		target.btn_call_phone = Utils.findRequiredViewAsType(source, R.id.btn_call_phone, "field 'btn_call_phone'", TextView.class);
		target.interview = Utils.findRequiredViewAsType(source, R.id.interview, "field 'interview'", TextView.class);
		target.un_suitable = Utils.findRequiredViewAsType(source, R.id.un_suitable, "field 'un_suitable'", TextView.class);
		target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
		target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BCheckResumeActivity target = this.target;
		// unbind works only once. After the first call target is null, so a second call throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.preview_reseme = null;
		target.navigationBar = null;
		target.btn_call_phone = null;
		target.interview = null;
		target.un_suitable = null;
		target.tv_star = null;
		target.layout_bottom = null;
	}
}
