/*
 * Fills each recommendation row: the base adapter picks the row layout through the supplied
 * MultiTypeSupport and calls convert for every position. convert loads the picture URL into
 * recommed_icon and puts the share title and the recommendation title into the two text views.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import android.content.Context;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mine.CommeBean;

public class CommeAdapter extends BaseRecyclerAdapter<CommeBean> {
    public CommeAdapter(Context context, MultiTypeSupport<CommeBean> support) {
        super(context, support);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommeBean item, int position) {
        holder.setImageUrl(context, R.id.recommed_icon,item.getRecomPic());
        holder.setText(R.id.title, item.getShareTitle());
        holder.setText(R.id.title2, item.getRecomTitle());
    }
}
