/*
 * Each page is a view that createPageView builds and that is added to the pager's container. That
 * view is also the key instantiateItem returns, which is why isViewFromObject compares by
 * identity. setData stores the given list and does not notify, so the caller calls
 * notifyDataSetChanged. getItemPosition's POSITION_NONE then makes the pager rebuild every page.
 */
package com.talnodor.martian.ui.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talnodor.martian.ui.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of items; createPageView builds each page.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    protected abstract View createPageView(ViewGroup container, int position);

    public void setData(List<T> data) {
        // A null list is allowed: getCount then reports 0 and getItemData returns null.
        dataList = data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * The item at a real position, or null outside the list.
     */
    public T getItemData(int position) {
        return dataList != null && position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected void performItemClick(int position, View view) {
        // Views from createPageView reach the listener through this method; without a listener the
        // click is dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, view);
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
