/*
 * Serves a list of ready-made views as pager pages, each view being its own page key.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.adapter.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages that are ready-made views.
 */
public class PageViewAdapter extends PagerAdapter {
	private List<View> views;

	public PageViewAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * The pager is not told of the new list by this call.
	 */
	public void setViews(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = views.get(position);
		// Adds the page only when it has no parent, so a view still attached to a container is not
		// added twice.
		if (page.getParent() == null) {
			container.addView(page);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
