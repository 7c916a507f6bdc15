/*
 * Lets an HR user swipe through talent resume detail screens. Each page is a
 * HrSeeTalentResumeDetailActivity started by a LocalActivityManager and shown in a ViewPager
 * through its window's view. The intent supplies the user id list and a start index;
 * loadInitialPages builds up to three pages around that index, and the page listener adds more as
 * the user reaches either end. nextIndex and prevIndex track the next ids to load forward and
 * backward, and a Handler adds each page after a 300 ms delay, appending forward pages and
 * inserting backward ones at the front.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.adapter.pager.PageViewAdapter;

import java.util.ArrayList;

/**
 * Hr滑动查看简历界面
 */
public class HrScollSeeTalenResumeDetailActivity extends ActivityGroup {

	private ViewPager viewPager;
	private PageViewAdapter pagerAdapter;
	private LocalActivityManager activityManager;
	public static boolean scrollEnabled = true;
	private String userName;
	private int startIndex;
	private ArrayList<View> pageViews;
	private ArrayList<String> userIds;// 用户id集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hr_scoll_see_talen_resume_detail);

		// The dispatch calls in onCreate, onPause and onResume keep the hosted activities in step
		// with this group's create, pause and resume.
		activityManager = new LocalActivityManager(HrScollSeeTalenResumeDetailActivity.this, true);
		activityManager.dispatchCreate(savedInstanceState);

		initViewPager();
		readIntent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	private void readIntent() {
		Intent intent = getIntent();
		userName = intent.getStringExtra("userName");
		// The start index falls back to -2 when the "i" extra is missing.
		startIndex = intent.getIntExtra("i", -2);
		userIds = intent.getStringArrayListExtra("userIdlist");
		pageViews = new ArrayList<View>();
		// Both cursors begin at the start index; loadInitialPages and the page listener move them
		// from there.
		nextIndex = startIndex;
		prevIndex = startIndex;
		loadInitialPages();
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	// 下一个要加载的项
	private int nextIndex = 0;
	// 加载个数
	private int loadedCount = 0;
	// 是否可以加载下一个
	private boolean canLoadNext = true;
	// 是否可以加载上一个
	private boolean canLoadPrevious = true;
	// 上一个项
	private int prevIndex = 0;

	/**
	 * 加载初始化Pages
	 */
	private void loadInitialPages() {

		// From the first id, ids 0, 1 and 2 are loaded, but nextIndex stops at 2 instead of 3
		// because the third page is added without advancing. With only two ids the missing third
		// slot just counts up, so two pages load and nextIndex ends at 2. The pager opens on item
		// 0.
		if (nextIndex == 0) {
			loadedCount = 0;// 在这里一定要归零
			while (loadedCount < 3) {
				if (nextIndex >= userIds.size()) {
					loadedCount++;
					continue;
				}
				if (loadedCount == 2) {
					addPage(nextIndex);// 加载下一页
				} else {
					addPage(nextIndex++);// 加载下一页
				}
			}
			pagerAdapter = new PageViewAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);// 设置ViewPager适配器
			viewPager.setCurrentItem(0);
		} else {
			// Otherwise the id before the start is loaded first, then ids after it until three
			// pages exist or the last id is reached. For example, start 4 of 10 ids loads ids 3, 4
			// and 5, leaves nextIndex at 5, and item 1 shows id 4.
			loadedCount = 0;
			while (loadedCount < 3) {
				if (loadedCount == 0) {
					addPage(--nextIndex);// 加载前一页
					Log.i("views", "执行了if i=" + loadedCount);
				} else {
					Log.i("views", "执行了else i=" + loadedCount);

					if (nextIndex >= userIds.size() - 1) {
						loadedCount++;
					} else {
						addPage(++nextIndex);// 加载下一页
					}
				}
			}
			Log.i("views", pageViews.size() + "");
			pagerAdapter = new PageViewAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);// 设置ViewPager适配器
			viewPager.setCurrentItem(1);
		}

	}

	/**
	 * 添加页面
	 */
	private void addPage(int i) {
		// Builds the page for id index i and appends it. It also counts the page in loadedCount,
		// which is what ends the loops in loadInitialPages.
		if (pageViews == null) {
			pageViews = new ArrayList<>();
		}
		// 每个页面对应的Id是其位置
		View view = createPageView("" + i, i);
		pageViews.add(view);

		loadedCount++;
	}

	/**
	 * 创建页面
	 */
	@SuppressWarnings("deprecation")
	private View createPageView(String tag, int position) {

		// Each page's tag is its id index, and the hosted screen receives the talent id and that
		// index.
		Intent i = new Intent(this, HrSeeTalentResumeDetailActivity.class);
		i.putExtra("talId", userIds.get(position));
		i.putExtra("position", position);
		Window window = activityManager.startActivity(tag, i);
		return window.getDecorView();
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_detail_talen);
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Reaching the last page queues a forward load, and reaching page 0 queues a backward one.
		 * The first forward trigger moves nextIndex past the id already shown as the last page,
		 * for example from 5 to 6, before queuing message 1. Later forward triggers queue
		 * directly, because the handler has already advanced nextIndex.
		 */
		public void onPageSelected(int position) {

			if (position == viewPager.getAdapter().getCount() - 1) {

				if (canLoadNext) {
					canLoadNext = false;

					nextIndex++;

					if (nextIndex >= userIds.size()) {
						// 没有更多页面可供加载
						return;
					}
					// 延迟300毫秒再加载下一页
					pageHandler.sendEmptyMessageDelayed(1, 300);
				} else {
					if (nextIndex < userIds.size()) {
						pageHandler.sendEmptyMessageDelayed(1, 300);
					}
				}

			} else if (position == 0) {

				// prevIndex still equals the start id here, so the first backward trigger
				// subtracts two. With start 4 and id 3 already first, prevIndex goes from 4 to 2
				// and id 2 is put in front. Later triggers step down by one. At -1 or below
				// nothing is queued.
				if (canLoadPrevious) {
					canLoadPrevious = false;
					prevIndex--;
					prevIndex--;
					if (prevIndex <= -1) {
						return;
					}

					pageHandler.sendEmptyMessageDelayed(2, 300);
				} else {
					prevIndex--;
					if (prevIndex <= -1) {
						return;
					}
					pageHandler.sendEmptyMessageDelayed(2, 300);
				}
			}
			Log.i("page", "执行了Item" + viewPager.getCurrentItem());
			Log.i("page", "执行了Item啊");
			Log.i("page", "执行了Item" + viewPager.getChildCount());
		}

	}

	/**
	 * Message 1 appends the page for nextIndex, advances it and refreshes the adapter. Message 2
	 * inserts the page for prevIndex at the front and sets the adapter again so positions shift.
	 * It then moves to item 1, where the page the user was viewing at item 0 now sits.
	 */
	private Handler pageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1: {
				// 加载下一页
				if (nextIndex >= userIds.size()) {
					break;
				}
				View nextPage = createPageView("" + nextIndex, nextIndex++);// 每个页面对应的Id是其位置
				pageViews.add(nextPage);// 添加到ArrayList中去
				pagerAdapter.setViews(pageViews);
				pagerAdapter.notifyDataSetChanged();
				break;
			}
			case 2: {
				// 加载上一页
				View prevPage = createPageView("" + prevIndex, prevIndex);

				pageViews.add(0, prevPage);// 重要！ 把该页放置首位
				pagerAdapter.setViews(pageViews);
				viewPager.setAdapter(pagerAdapter);

				viewPager.setCurrentItem(1);// 重要！
			}
			}
		}
	};

}
