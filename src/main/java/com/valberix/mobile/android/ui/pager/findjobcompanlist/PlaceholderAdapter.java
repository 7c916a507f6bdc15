/*
 * Recycler adapter over plain Object items. It passes the data list and row layout to
 * BaseRecyclerAdapter, and its convert binds nothing, so each row stays as inflated from that
 * layout.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.content.Context;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;

import java.util.List;

public class PlaceholderAdapter extends BaseRecyclerAdapter<Object> {

    public PlaceholderAdapter(Context context, List<Object> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object object, int position) {

    }
}
