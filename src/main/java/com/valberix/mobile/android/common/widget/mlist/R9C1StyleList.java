/*
 * Style list that differs from BaseStyleList only in its layout; the three constructors delegate
 * unchanged, and getLayout supplies the layout resource for this variant.
 */
package com.valberix.mobile.android.common.widget.mlist;

import android.content.Context;
import android.util.AttributeSet;

import com.valberix.mobile.android.R;

public class R9C1StyleList extends BaseStyleList {

	public R9C1StyleList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public R9C1StyleList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public R9C1StyleList(Context context) {
		super(context);
	}

	@Override
	protected int getLayout() {
		return R.layout.common_widget_stylelist_r9c1_layout;
	}
}
