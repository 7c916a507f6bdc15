/*
 * Recycler adapter typed to LiveListitem. Both constructors hand their arguments to
 * BaseRecyclerAdapter: one passes a fixed row layout id, the other a MultiTypeSupport that chooses
 * layouts by view type.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import android.content.Context;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.bean.live.LiveListitem;

public class LiveItemAdapter extends BaseRecyclerAdapter<LiveListitem> {
    public LiveItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public LiveItemAdapter(Context context, MultiTypeSupport<LiveListitem> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LiveListitem hrLiveBean, int i) {

        getItemViewType(i);
    }
}
