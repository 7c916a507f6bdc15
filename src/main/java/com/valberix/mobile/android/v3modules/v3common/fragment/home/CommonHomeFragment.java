/*
 * A base fragment for a home page that combines a video holder, a pull-to-refresh scroll view and
 * a list holder supplied by the subclass. initDataAdapter starts an async task that fetches video
 * data from the subclass and hands it to the video holder. Because that task and widget setup can
 * finish in either order, both push videoData into the holder. Pulls, clicks and the data itself
 * come from abstract hooks that subclasses implement.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.IndexVideoHolder;

import java.util.List;
import java.util.Map;

public abstract class CommonHomeFragment extends BaseFrameFragment {

	private PullToRefreshScrollView mPullRefreshScrollView;

	private CommonListHolder commonListHolder;

	/**
	 * volatile so the list written by the task's doInBackground is seen by later reads on other
	 * threads.
	 */
	private volatile List<Map<String, Object>> videoData;

	@Override
	protected void initDataAdapter() {
		// 加载视频资源
		new AsyncLoadTask() {

			@Override
			protected void onPostExecute() {
				// The holder is created in initWidget; if the load ends before that, the data is
				// passed in initIndexVideoHolder instead.
				if (videoHolder != null) {
					videoHolder.setData(videoData);
				}
			}

			@Override
			protected void doInBackground() {

				videoData = getVideoData();

			}
		}.start();

	}

	private IndexVideoHolder videoHolder;

	@Override
	protected void initWidget(View parentView) {

		// videoview
		this.initIndexVideoHolder(parentView);

		this.initPullRefreshScrollView(parentView);

		setVisibility(R.id.ll_shoot_video, View.GONE);

		commonListHolder = getInitCommentHolder();
		// The list holder binds inside the same parent view as the scroll view it is later
		// refreshed with.
		this.commonListHolder.initWidget(parentView);

		ViewUtils2.findAndBindClick(parentView, R.id.fl_for_post_intention, this);
		ViewUtils2.findAndBindClick(parentView, R.id.hin_left, this);
		ViewUtils2.findAndBindClick(parentView, R.id.hin_right, this);

	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		switch (viewId) {
		case R.id.fl_for_post_intention:
			startForIntention();
			break;

		case R.id.hin_left:
			startLeftModule();
			break;

		case R.id.hin_right:
			startRightModule();
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 默认回到顶部
	 * 
	 * @param parentView
	 */
	public void setScroolTop(View parentView) {

		// The field is null until initWidget has run, so a call before then does nothing; the
		// parentView argument is not used.
		if (mPullRefreshScrollView != null)
			mPullRefreshScrollView.scrollTo(0, 0);

	}

	/**
	 * 初始化刷新控件
	 * 
	 * @param mView
	 */
	private void initPullRefreshScrollView(View mView) {
		mPullRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pull_refresh_scrollview);

		// 设置下拉上拉刷新监听事件
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			// Pull down ends in the holder's onRefresh and pull up in its onLoadMore; both reload
			// through onRefreshData first.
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

	/**
	 * 初始化IndexVideo 加载数据
	 * 
	 * @param mView
	 */
	private void initIndexVideoHolder(View mView) {
		// The holder is kept across calls, so a recreated view is rebound to the same holder
		// instance.
		if (videoHolder == null) {
			videoHolder = new IndexVideoHolder(this);
		}
		videoHolder.bindView(mView);
		// videoData may still be null here if the async load in initDataAdapter has not finished;
		// its onPostExecute then hands the loaded data to the holder.
		videoHolder.setData(videoData);
	}

	/**
	 * Called before every holder refresh or load-more from the pull listener.
	 */
	public abstract void onRefreshData();

	/**
	 * Called from the async task's doInBackground, not from the view setup or click paths in this
	 * class.
	 */
	public abstract List<Map<String, Object>> getVideoData();

	public abstract CommonListHolder getInitCommentHolder();

	// ------子类----------------------------------------------------------------

	public abstract void startForIntention();

	public abstract void startLeftModule();

	public abstract void startRightModule();

}
