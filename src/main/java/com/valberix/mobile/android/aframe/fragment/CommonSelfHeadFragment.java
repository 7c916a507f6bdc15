/*
 * Extends the common head with an optional custom strip. After the standard head setup it finds
 * the head container and the title. If a subclass returns a positive layout id from
 * getHeadSelfLayout, it inflates that layout into ll_title_self and makes the container visible.
 * The background, title colour and height helpers do nothing, or return 0, when their views are
 * absent.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;

public class CommonSelfHeadFragment extends CommonHeadFragment {
	private View mHeadLayout;
	private TextView mTitle;

	@Override
	protected void initWidget(View view) {
		// super runs first, so the standard controls and click routing are wired before the custom
		// layout is added.
		super.initWidget(view);
		mHeadLayout = view.findViewById(R.id.ll_head_layout);
		mTitle = (TextView) view.findViewById(R.id.tv_common_title);
		initSelfLayout(view);
	}

	/**
	 * @param view
	 *            初始化自定义布局, 布局由 {@link #getHeadSelfLayout()} 提供
	 */
	private void initSelfLayout(View view) {
		int layout = getHeadSelfLayout();
		// Only positive ids inflate; the default of -1 skips the custom strip.
		if (layout > 0) {
			// Inflated with a null parent, so the layout root's layout_ attributes are dropped and
			// addView gives it the container's default params.
			View selfView = LayoutInflater.from(getActivity()).inflate(layout,
					null);
			LinearLayout selfLayout = (LinearLayout) view
					.findViewById(R.id.ll_title_self);
			if (selfLayout != null) {
				selfLayout.setVisibility(View.VISIBLE);
				selfLayout.addView(selfView);
			}
		}
	}

	/**
	 * @return 自定义布局 id，默认 -1 表示不使用自定义布局
	 */
	protected int getHeadSelfLayout() {
		return -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.common_head_self_layout;
	}

	public void setLeftBlankVisibility(int visible) {
		// Both blank spacers go through the base setVisibility by id.
		setVisibility(R.id.icon_blank_left, visible);
	}

	public void setRightBlankVisibility(int visible) {
		setVisibility(R.id.icon_blank_right, visible);
	}

	/**
	 * @param drawable
	 *            设置 head_layout的背景
	 */
	public void setHeadBackground(Drawable drawable) {
		if (mHeadLayout != null) {
			mHeadLayout.setBackgroundDrawable(drawable);
		}
	}

	public void setHeadBackground(int color) {
		if (mHeadLayout != null) {
			mHeadLayout.setBackgroundColor(color);
		}
	}

	/** The height of the head bar as laid out (0 before layout or without a head container). */
	public int getHeadHeiget() {
		return mHeadLayout != null ? mHeadLayout.getHeight() : 0;
	}

	public void setTitleColor(int color) {
		if (mTitle != null) {
			mTitle.setTextColor(color);
		}
	}

}
