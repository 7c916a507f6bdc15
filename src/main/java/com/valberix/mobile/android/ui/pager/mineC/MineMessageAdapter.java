/*
 * Fills message list rows according to each row's view type, which MessageTypeSupport sets to
 * 65281 or 65282.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import android.content.Context;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mine.MineMessageBean;

public class MineMessageAdapter extends BaseRecyclerAdapter<MineMessageBean> {
    public MineMessageAdapter(Context context, MultiTypeSupport<MineMessageBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MineMessageBean mineMessage, int position) {
        // Both known types set the same two views, send time and content, which works because
        // MessageTypeSupport gives every type the same layout; any other type leaves the row
        // untouched.
        switch (holder.getItemViewType()){
            case 65281:
            {
                holder.setText(R.id.tv_send_time,mineMessage.getFmtSendTime());
                holder.setText(R.id.tv_message_content,mineMessage.getMesContent());
                break;
            }
            case 65282:{
                holder.setText(R.id.tv_send_time,mineMessage.getFmtSendTime());
                holder.setText(R.id.tv_message_content,mineMessage.getMesContent());
                break;
            }
            default:
                break;
        }
    }
}
