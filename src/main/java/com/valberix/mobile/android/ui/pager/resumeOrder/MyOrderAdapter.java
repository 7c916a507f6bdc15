/*
 * Fills each order row of a RecyclerView list from a MyOrderBean: order number, time, product
 * name, a count line, a price line and, depending on payment status, either usage and validity
 * details or pay and delete click handlers. BaseRecyclerAdapter calls convert for each bound row,
 * passing the item and its adapter position. Taps on the pay and delete views go to
 * dispatchChildClick with that position and the tapped view, so whoever listens tells the two
 * apart by the view.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.order.MyOrderBean;

public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderBean> {

    public MyOrderAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);
    }

    private void onPayClick(final int position, View view) {
        dispatchChildClick(position, view);
    }

    private void onDeleteClick(final int position, View view) {
        dispatchChildClick(position, view);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MyOrderBean item, int position) {
        holder.setText(R.id.tv_order_no, item.getOrderNo());
        holder.setText(R.id.tv_order_time, item.getFmtorderTime());
        holder.setText(R.id.tv_order_name, item.getProductName());

        // A null or empty surplus shows as "0" rather than leaving the remaining count blank.
        String leftCount = "0";
        if (item.getSurplus() != null && !item.getSurplus().isEmpty()) {
            leftCount = item.getSurplus();
        }
        if (item.getProductType().equals("0")) {
            holder.setText(R.id.tv_order_num, context.getString(R.string.ke_xiazai) + item.getTotalsum() + context.getString(R
                    .string.fen_jianli));
        } else {
            holder.setText(R.id.tv_order_num, item.getTotalsum() + context.getString(R.string.chang_ci));
        }
        if (item.getPayStatus().equals("0")) {
            holder.setText(R.id.tv_order_money, context.getString(R.string.need_pay) + item.getProductPrice() + context.getString(R
                    .string.yuan));
        } else {
            holder.setText(R.id.tv_order_money, context.getString(R.string.real_pay) + item.getProductPrice() + context.getString(R
                    .string.yuan));
        }
        if (item.getPayStatus().equals("1")) {
            holder.setText(R.id.tv_number, context.getString(R.string.shengyu) + leftCount);
            // This is a plain string comparison. For example, totalsum "5" with surplus "5" shows
            // un_used in color007ee4, while surplus "3" keeps the shengyu text plus "3" in
            // colorf69d0f.
            if (leftCount.equals(item.getTotalsum())) {
                holder.setText(R.id.tv_number, context.getString(R.string.un_used));
                ((TextView) holder.getView(R.id.tv_number)).setTextColor(ColorUtils.getColor(R.color.color007ee4));
            } else {
                ((TextView) holder.getView(R.id.tv_number)).setTextColor(ColorUtils.getColor(R.color.colorf69d0f));
            }
            holder.setText(R.id.tv_limit, context.getString(R.string.valid_until) + item.getFmtendTime());
        } else {
            // Only rows whose payStatus is not "1" get pay and delete listeners, and each lambda
            // captures the position at bind time.
            holder.setOnClickListener(R.id.tv_pay, view -> onPayClick(position, view));
            holder.setOnClickListener(R.id.image_delete, view -> onDeleteClick(position, view));
        }
    }


}
