/*
 * Adds nothing to ViewPager. The two-argument constructor is the one that layout inflation calls.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Cards swiped one after another.
 */
public class CardView extends ViewPager {

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
