/*
 * A base fragment for a page with a pull-to-refresh scroll view, a list holder supplied by the
 * subclass, and two copies of an intention entry: one inline and one floating. initWidget wires
 * the scroll view, the holder and the click targets. Clicks, pulls and the fragment becoming
 * visible again are routed to abstract hooks that subclasses implement. The scroll listener
 * compares the screen positions of the two entries to decide whether the floating copy shows.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.findjobortalent;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;

/**
 * 我期望fragment 通用页面
 */
public abstract class CommonForExpectFragment extends BaseFrameFragment implements ScrollViewListener {

	/**
	 * The inline entry; its on-screen position is read on every scroll.
	 */
	protected View fl_for_post_intention;

	/**
	 * Floating copy of the entry; it starts GONE and is then shown or hidden only by
	 * onScrollChanged.
	 */
	private View fl_for_post_intention_2;

	protected PullToRefreshScrollView mPullRefreshScrollView;
	private CommonListHolder commonListHolder;

	@Override
	protected void initDataAdapter() {

	}

	@Override
	protected void initWidget(View parentView) {

		// Runs first so that mPullRefreshScrollView is set and this fragment is its scroll
		// listener before the holder is built.
		this.initPullRefreshScrollView(parentView);

		// holder
		commonListHolder = getInitCommentHolder();
		// The holder comes from the subclass hook and binds its own views inside the same parent
		// view.
		this.commonListHolder.initWidget(parentView);

		fl_for_post_intention = ViewUtils2.findAndBindClick(parentView, R.id.fl_for_post_intention, this);

		fl_for_post_intention_2 = ViewUtils2.findAndBindClick(parentView, R.id.fl_for_post_intention_2, this);
		// Stays hidden until a scroll moves the inline entry up to the floating entry's position.
		fl_for_post_intention_2.setVisibility(View.GONE);

		ViewUtils2.findAndBindClick(parentView, R.id.ll_quanzhi, this);
		ViewUtils2.findAndBindClick(parentView, R.id.ll_jianzhi, this);
		ViewUtils2.findAndBindClick(parentView, R.id.ll_shixi, this);
		ViewUtils2.findAndBindClick(parentView, R.id.ll_fujin, this);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		switch (viewId) {
		// Both copies of the entry lead to the same hook, so the floating one acts exactly like
		// the inline one.
		case R.id.fl_for_post_intention:
			startForIntention();
			break;

		case R.id.fl_for_post_intention_2:
			startForIntention();
			break;

		case R.id.ll_quanzhi:
			startQuanzhi();
			break;

		case R.id.ll_jianzhi:
			startJianzhi();
			break;

		case R.id.ll_shixi:
			startShixi();
			break;

		case R.id.ll_fujin:
			startFujin();
			break;

		// Ids not handled here fall back to the base fragment's click handling.
		default:
			super.onClick(v);
			break;

		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Runs only when the fragment becomes visible again: subclass setup first, then the data
		// reload, then the holder refresh, which asks getInitCommentHolder again rather than
		// reading the stored field.
		if (!hidden) {
			// 数据绑定到holder
			this.initCustom();
			this.onRefreshData();
			getInitCommentHolder().onRefresh(mPullRefreshScrollView);
		}

	}

	/**
	 * 抽取的要定制的自定义的初始化工作
	 */
	public void initCustom() {

	}

	public abstract void setForText(View headView, String forText);

	public abstract void startForIntention();

	public abstract void startQuanzhi();

	public abstract void startJianzhi();

	public abstract void startShixi();

	public abstract void startFujin();

	/**
	 * Called before every holder refresh or load-more, from both pull directions and from
	 * onHiddenChanged.
	 */
	protected abstract void onRefreshData();

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {

		// Screen y is compared, not scroll offset: with the floating entry at y=120 and the inline
		// one at y=300 the floating copy stays hidden; after a 200px scroll the inline one is at
		// y=100, and since 100 <= 120 the floating copy is shown.
		int[] loc_fl = new int[2];
		fl_for_post_intention.getLocationOnScreen(loc_fl);
		int x_fl = loc_fl[0];
		int y_fl = loc_fl[1];

		int[] loc_fl2 = new int[2];
		fl_for_post_intention_2.getLocationOnScreen(loc_fl2);
		// These assign the fields, while the locals above hold the inline entry's position under
		// the same names.
		this.x_fl = loc_fl2[0];
		this.y_fl = loc_fl2[1];

		// 原入口滚到悬浮入口位置及以上时显示悬浮入口
		if (y_fl <= this.y_fl) {
			fl_for_post_intention_2.setVisibility(View.VISIBLE);
		} else {
			fl_for_post_intention_2.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化刷新控件
	 * 
	 * @param mView
	 */
	private void initPullRefreshScrollView(View mView) {
		mPullRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pull_refresh_scrollview);

		// Registers this fragment so that onScrollChanged runs as the content scrolls.
		mPullRefreshScrollView.setOnScrollViewListener(this);
		// 设置下拉上拉刷新监听事件
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			// Pull down ends in the holder's onRefresh and pull up in its onLoadMore; both call
			// onRefreshData first and pass the scroll view.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				onRefreshData();
				getInitCommentHolder().onRefresh(mPullRefreshScrollView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				onRefreshData();
				getInitCommentHolder().onLoadMore(mPullRefreshScrollView);
			}
		});
	}

	protected abstract CommonListHolder getInitCommentHolder();

	/**
	 * Last screen position of the floating entry, rewritten on each scroll.
	 */
	private float x_fl;
	private float y_fl;

	public View getFl_for_post_intention() {
		return fl_for_post_intention;
	}

	public View getFl_for_post_intention_2() {
		return fl_for_post_intention_2;
	}

}
