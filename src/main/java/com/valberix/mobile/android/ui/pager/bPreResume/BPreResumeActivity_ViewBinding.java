/*
 * Connects BPreResumeActivity's bound fields to the views with matching ids under a root view, and
 * clears them on unbind. It covers the same recycler, navigation bar and bottom-bar controls as
 * the check-resume screen, plus rootView and view_line, which are looked up as plain View without
 * a type check. The one-argument constructor uses the window's decor view as the root. A missing
 * id makes the constructor throw with the field name.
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

public class BPreResumeActivity_ViewBinding implements Unbinder {
	private BPreResumeActivity target;

	@UiThread
	public BPreResumeActivity_ViewBinding(BPreResumeActivity target) {
		// Delegates to the two-argument constructor, with the decor view as the lookup root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BPreResumeActivity_ViewBinding(BPreResumeActivity target, View source) {
		this.target = target;

		target.preview_reseme = Utils.findRequiredViewAsType(source, R.id.preview_reseme, "field 'preview_reseme'", XRecycleview.class);
		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationBar'", NavigationBar.class);
		target.btn_call_phone = Utils.findRequiredViewAsType(source, R.id.btn_call_phone, "field 'btn_call_phone'", TextView.class);
		target.interview = Utils.findRequiredViewAsType(source, R.id.interview, "field 'interview'", TextView.class);
		target.un_suitable = Utils.findRequiredViewAsType(source, R.id.un_suitable, "field 'un_suitable'", TextView.class);
		target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
		target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
		target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
		target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
	}

	@Override
	@CallSuper
	public void unbind() {
		BPreResumeActivity target = this.target;
		// A second call throws, because target is cleared before the fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.preview_reseme = null;
		target.navigationBar = null;
		target.btn_call_phone = null;
		target.interview = null;
		target.un_suitable = null;
		target.tv_star = null;
		target.layout_bottom = null;
		target.rootView = null;
		target.view_line = null;
	}
}
