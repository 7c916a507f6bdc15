/*
 * Binds each certificate into the grid by loading its attachment URL into the image view. The
 * clear button is hidden and given a click listener that does nothing, so items offer no delete
 * action here. The layout and view type of each item come from the MultiTypeSupport passed to the
 * constructor.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import android.content.Context;
import android.view.View;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;

public class HonorBookAdapter extends BaseRecyclerAdapter<HonorBookListBean> {
    public HonorBookAdapter(Context context, MultiTypeSupport<HonorBookListBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, HonorBookListBean honorBookListBean, int position) {
        holder.setImageUrl(this.context,R.id.iv_prove_book,honorBookListBean.getAttachUrl());
        holder.setVisibility(R.id.clear,View.GONE);
        holder.setOnClickListener(R.id.clear, (View.OnClickListener)v->{
        });
    }
}
