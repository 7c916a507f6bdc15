/*
 * Turns the SearchHeadFragment head into a plain search bar. After the base setup it hides the
 * city selector and the right button, sets 15dp side and 5dp top and bottom outer margins, zero
 * inner margins and a #040404 colour for the cancel and submit texts. The fragment is its own
 * search, cancel and query listener. Search submits the query, cancel clears the text, and submit
 * hides the soft keyboard and returns false.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.OnActSearchListener;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;

public class CommonSearchFragment extends SearchHeadFragment implements
		ActCancelListener, OnActSearchListener, OnQueryTextListener {

	@Override
	protected void initWidget(View view) {
		// Runs first, because the margin and colour calls below work on search views that the base
		// setup provides.
		super.initWidget(view);
		setCitySelVisible(false);
		setRightBtnVisible(false);
		int top_marign = DensityUtils.dpToPx(mFrameActivity, 5.0F);
		int left_marign = DensityUtils.dpToPx(mFrameActivity, 15.0F);
		setSearchOuterMargins(left_marign, top_marign, left_marign, top_marign);
		setSearchInnerMargins(0, 0, 0, 0);
		setSearchBtnTextColor(Color.parseColor("#040404"));
	}

	/**
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 *            设置Search栏左，上，右，下边界
	 */
	private void setSearchOuterMargins(int left, int top, int right, int bottom) {
		// The cast requires the outer view's parent to be a LinearLayout; the existing params
		// object is changed in place.
		LinearLayout.LayoutParams outLp = (LinearLayout.LayoutParams) mLlSearchOutView
				.getLayoutParams();
		outLp.setMargins(left, top, right, bottom);
	}

	/**
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 *            设置search输入框左右上下边界
	 */
	private void setSearchInnerMargins(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams innerLp = (LinearLayout.LayoutParams) mLlSearchInnerView
				.getLayoutParams();
		innerLp.setMargins(left, top, right, bottom);
	}

	protected void setSearchVisible(int visible) {
		// Shows or hides the whole outer search container by its id.
		lazySetVisibility(R.id.ll_search_outview, visible);
	}

	/**
	 * 暂时只处理有cancel/submit 情况 这里只是改变字体颜色
	 * 
	 * @param color
	 *            color int类型
	 */
	public void setSearchBtnTextColor(int color) {
		// Applies only when the cancel view is a TextView; the submit view is then cast the same
		// way.
		if (mIconCancel instanceof TextView) {
			((TextView) mIconCancel).setTextColor(color);
			((TextView) mIconSubmit).setTextColor(color);
		}
	}

	@Override
	public void actSearch(View view) {
		// The search action submits the current query through the base class's querySubmit.
		querySubmit();
	}

	@Override
	public void actCancel(View view) {
		clearSearchText();
	}

	@Override
	public boolean onQueryTextSubmit(String cityName, String query) {
		hideSoftInput();
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

}
