/*
 * Fills each activity row using the same row layout as the recommendation adapter. convert loads
 * the activity icon URL into recommed_icon, puts the share title in title and the activity name in
 * title2. The view type comes from the MultiTypeSupport passed in.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import android.content.Context;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mine.MoreBean;

public class MoreAdapter extends BaseRecyclerAdapter<MoreBean> {
    /**
     * 多种子类构造
     */
    public MoreAdapter(Context context, MultiTypeSupport<MoreBean> support) {
        super(context, support);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MoreBean item, int position) {
        holder.setImageUrl(context, R.id.recommed_icon,item.getActivityIcon());
        holder.setText(R.id.title, item.getShareTitle());
        holder.setText(R.id.title2, item.getActivityName());
    }
}
