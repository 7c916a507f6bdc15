/*
 * Style list that changes BaseStyleList only in the layout it inflates; all three constructors
 * pass straight to the base class and getLayout returns this variant's layout resource.
 */
package com.valberix.mobile.android.common.widget.mlist;

import android.content.Context;
import android.util.AttributeSet;

import com.valberix.mobile.android.R;

public class R1C3T5L8StyleList extends BaseStyleList {

	public R1C3T5L8StyleList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public R1C3T5L8StyleList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public R1C3T5L8StyleList(Context context) {
		super(context);
	}

	@Override
	protected int getLayout() {
		return R.layout.common_widget_stylelist_r1c3_t5l8_layout;
	}
}
