/*
 * Shows an on/off switch as a single inner view whose background swaps between two drawables
 * according to the checked flag. Attribute reading fills checked and both drawables, binding finds
 * the switch view and paints it, and clicks on it flip the flag, repaint, then notify a listener
 * stored in this class.
 */
package com.valberix.mobile.android.common.widget.switchbtn;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

public class SwitchButton extends BaseCustomView {

	/**
	 * Current on/off state; read from attribute index 0 with false as default, and afterwards
	 * changed only by toggle or setValue.
	 */
	private boolean checked;
	private Drawable onDrawable;
	private Drawable offDrawable;

	private View switchView;
	private OnClickListener clickListener;

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchButton(Context context) {
		super(context);
	}

	@Override
	protected int getLayout() {
		return R.layout.common_widget_switch_button_layout;
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.MySwitchButton);
		// Indices are positions within the MySwitchButton styleable, so reordering its entries
		// changes which attribute each index reads.
		checked = array.getBoolean(0, false);
		onDrawable = array.getDrawable(1);
		offDrawable = array.getDrawable(2);
		if (onDrawable == null) {
			onDrawable = context.getResources().getDrawable(
					R.drawable.selecter_1);
		}
		if (offDrawable == null) {
			offDrawable = context.getResources().getDrawable(
					R.drawable.selecter_2);
		}
	}

	@Override
	protected void bindView(View view) {
		switchView = ViewUtils2.findAndBindClick(view, R.id.tv_switch_button, this);
		// Needs checked and both drawables already set by readAttributes, since refreshState
		// paints from them.
		refreshState();
	}

	private void refreshState() {
		if (checked) {
			setViewBackground(switchView, onDrawable);
		} else {
			setViewBackground(switchView, offDrawable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_switch_button:
			toggle(v);
			break;
		}
	}

	/**
	 * The flag is flipped and repainted before the listener runs, so a listener calling getValue
	 * sees the new state.
	 */
	protected void toggle(View v) {
		checked = !checked;
		refreshState();
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}

	public boolean getValue() {
		return checked;
	}

	public void setValue(boolean value) {
		checked = value;
		refreshState();
	}

	/**
	 * Kept in a field instead of being passed to View, so it fires only from toggle, after the
	 * switch view is clicked.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		clickListener = onClickListener;
	}

}
