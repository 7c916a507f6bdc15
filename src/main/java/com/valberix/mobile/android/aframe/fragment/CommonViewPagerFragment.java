/*
 * Abstract base for tabbed pages. initView gets the pager, page fragments, tab containers, tab
 * labels and indicator line from subclass hooks. It wires a click on each tab container to its
 * page, sizes the line to one tab's share of the screen width and sets up an adapter over the
 * fragment list. As the pager's page listener it slides the line while scrolling and recolours
 * labels and containers on selection; curTabIndex carries the selected page between those two
 * callbacks. startItem lets setCurrentItem be called before the pager exists.
 */
package com.valberix.mobile.android.aframe.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.widget.viewpager.CustomViewPager;

import java.util.List;

/**
 * ViewPager 的抽象类 提供了基本的公共实现 子类需要实现其中的抽象方法
 * 
 * 调用 setFixed(boolean) 来设置 ViewPager 是否固定
 */
public abstract class CommonViewPagerFragment extends BaseFrameFragment
		implements ViewPager.OnPageChangeListener {
	/**
	 * Set in initView; isFixed, setFixed and tab clicks all use it, so they need initView to have
	 * run.
	 */
	private CustomViewPager mViewPager;
	// tab滑动线
	protected View mTabline;
	// 用户tab点击事件
	private List<ViewGroup> mTabViewGroups;
	// tab文字
	private List<TextView> mTabViews;
	private List<Fragment> mTabFragments;
	private FragmentPagerAdapter mAdapter;
	// 每个tab的宽度
	private int tabMetricWidth;
	//当前Tab位置
	protected int curTabIndex;

	/**
	 * Page requested before or after setup; initView applies it, and it defaults to 0.
	 */
	private int startItem;

	@Override
	protected void initWidget(View view) {
		this.initView(view);
	}

	/**
	 * @param view
	 *            初始化视图控件
	 */
	private void initView(View view) {
		mViewPager = getViewPage(view);
		// isFixed reads the pager's own flag, so unless a subclass overrides isFixed this writes
		// back the pager's current value.
		mViewPager.setFixed(isFixed());
		// Fetched before initTabLine, which divides the screen width by the number of fragments.
		mTabFragments = getTabFragments();
		mTabViewGroups = getTabViewGroups(view);
		initTabViewGroups();
		mTabViews = getTabViews(view);
		initTabViews();
		mTabline = getTabLineView(view);
		initTabLine();
		// Uses the child fragment manager, so pages are nested in this fragment; getItem returns
		// the listed instance itself.
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mTabFragments.get(position);
			}

			@Override
			public int getCount() {
				return mTabFragments.size();
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(startItem);
		// Called directly so the starting tab gets its selected colours even if the pager reports
		// no selection for the starting page.
		onPageSelected(mViewPager.getCurrentItem());
	}

	/** The page shown first (or at once, when the pages are up). */
	public void setCurrentItem(int index) {
		// Always stored for a later initView; if the pager already exists it switches at once.
		startItem = index;
		if (mViewPager != null) {
			mViewPager.setCurrentItem(index);
		}
	}

	/**
	 * 初始化TabViewGroup 里面有TabText;
	 */
	private void initTabViewGroups() {
		if (mTabViewGroups == null) {
			return;
		}
		ViewGroup vg;
		for (int i = 0; i < mTabViewGroups.size(); i++) {
			vg = mTabViewGroups.get(i);
			// Each listener keeps its loop index, so container i selects page i; the container
			// order must match the fragment order.
			vg.setOnClickListener(new TabClickListener(i));
		}
	}

	/**
	 * 初始化tabText
	 */
	private void initTabViews() {
		if (mTabViews == null) {
			return;
		}
		List<String> tabTexts = getTabText();
		// Labels are set only when the text count equals the label count; otherwise they keep
		// their layout text.
		if (tabTexts == null || tabTexts.size() != mTabViews.size()) {
			return;
		}
		String text;
		TextView tv;
		for (int i = 0; i < mTabViews.size(); i++) {
			text = tabTexts.get(i);
			tv = mTabViews.get(i);
			tv.setText(text);
		}
	}

	/**
	 * 设置线的长度
	 */
	private void initTabLine() {
		if (mTabline == null) {
			return;
		}
		// For example, 3 fragments on a 1080px-wide screen give a 360px line.
		this.tabMetricWidth = getTabMetricWidth(mTabFragments.size());
		ViewGroup.LayoutParams lp = this.mTabline.getLayoutParams();
		// 取屏幕的1/n的宽
		lp.width = tabMetricWidth;
		this.mTabline.setLayoutParams(lp);
	}

	/**
	 * @param tabs
	 *            根据tab的数量来获取tabMetricWidth
	 * @return
	 */
	protected int getTabMetricWidth(int tabs) {
		// tabs must be above zero; integer division drops the remainder, e.g. 1080 / 7 = 154. It
		// also stores the result in tabMetricWidth itself.
		Display display = getActivity().getWindow().getWindowManager()
				.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// 取屏幕的1/n的宽
		tabMetricWidth = outMetrics.widthPixels / tabs;
		return tabMetricWidth;
	}

	protected abstract List<Fragment> getTabFragments();

	protected abstract List<String> getTabText();

	/**
	 * @return color
	 */
	protected abstract int getSelectedTabTextColor();

	/**
	 * @return color
	 */
	protected abstract int getTabTextColor();

	/**
	 * 获取对应的tab点击按钮事件
	 * 
	 * @return List<ViewGroup>
	 */
	protected abstract List<ViewGroup> getTabViewGroups(View view);

	protected abstract List<TextView> getTabViews(View view);

	/**
	 * 获取装载fragment的viewPager 确保都不会得到null
	 * 
	 * @param view
	 * @return CustomViewPager
	 */
	protected abstract CustomViewPager getViewPage(View view);

	/**
	 * @param view
	 * @return View
	 */
	protected abstract View getTabLineView(View view);

	/**
	 * @return color
	 */
	protected abstract int getSelectedTabBackgroundColor();

	/**
	 * @return color
	 */
	protected abstract int getTabBackgroundColor();

	/**
	 * @return boolean ViewPager 是否固定
	 */
	protected boolean isFixed() {
		// Needs mViewPager, so it is valid only once getViewPage has been called in initView.
		return mViewPager.isFixed();
	}

	/**
	 * @param fixed
	 *            设置viewPager 是否固定
	 */
	protected void setFixed(boolean fixed) {
		mViewPager.setFixed(fixed);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The line is moved by its left margin, measured in whole tab widths from the left edge.
		if (mTabline == null) {
			return;
		}
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) mTabline
				.getLayoutParams();
		// Dragging toward the next page reports the current position with an offset rising from 0,
		// e.g. curTabIndex 1, width 360 and offset 0.5 give 360 + 180 = 540.
		if (position == curTabIndex) {
			lp.leftMargin = (int) (curTabIndex * tabMetricWidth + tabMetricWidth
					* positionOffset);
		} else if (position == curTabIndex - 1) {
			// Dragging back reports the previous position with an offset falling from 1, e.g.
			// curTabIndex 1, width 360 and offset 0.75 give 360 + 360 * (-0.25) = 270.
			lp.leftMargin = (int) (curTabIndex * tabMetricWidth + tabMetricWidth
					* (positionOffset - 1));
		}
		mTabline.setLayoutParams(lp);
	}

	@Override
	public void onPageSelected(int position) {
		// Recorded first, because onPageScrolled measures the line's position from this index.
		curTabIndex = position;
		// tab文字变色
		if (mTabViews != null && mTabViews.size() > position) {
			// 先重置全部颜色
			this.resetTabTextColor(position);
			// All labels are reset to the normal colour and then the selected one is repainted;
			// the size check skips positions that have no label.
			mTabViews.get(position).setTextColor(getSelectedTabTextColor());
		}
		if (mTabViewGroups != null && mTabViewGroups.size() > position) {
			// 重置背景色
			this.resetTabBackgroundColor(position);
			mTabViewGroups.get(position).setBackgroundColor(
					getSelectedTabBackgroundColor());
		}
	}

	/**
	 * Paints every label in the unselected colour; onPageSelected then paints the chosen one.
	 */
	private void resetTabTextColor(int position) {
		if (mTabViews == null) {
			return;
		}
		for (int i = 0; i < mTabViews.size(); i++) {
			mTabViews.get(i).setTextColor(getTabTextColor());
		}
	}

	private void resetTabBackgroundColor(int position) {
		if (mTabViewGroups == null) {
			return;
		}
		for (int i = 0; i < mTabViewGroups.size(); i++) {
			mTabViewGroups.get(i).setBackgroundColor(getTabBackgroundColor());
		}
	}

	private class TabClickListener implements View.OnClickListener {
		private int tabIndex = -1;

		public TabClickListener(int position) {
			tabIndex = position;
		}

		@Override
		public void onClick(View v) {
			// Switching the page makes the pager call onPageSelected, which updates the colours.
			mViewPager.setCurrentItem(tabIndex);
		}
	}

}
