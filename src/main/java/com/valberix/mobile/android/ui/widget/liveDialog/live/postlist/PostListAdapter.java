/*
 * Binds each job post row in a recycler list: name, salary, a " | "-joined line of city, education
 * and experience, and a deliver button whose label and enabled state follow the item's delivered
 * flag. Taps on the button and on the whole row both call dispatchChildClick with the row position
 * and the tapped view. The owner's child-click listener tells the two apart by view id. The
 * company flag hides the deliver button.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.PostlistItemBean;

public class PostListAdapter extends BaseRecyclerAdapter<PostlistItemBean> {
    /**
     * Read on every bind, so a change made through setCompany shows after the next
     * notifyDataSetChanged.
     */
    private boolean company;
    public PostListAdapter(Context context, MultiTypeSupport<PostlistItemBean> multiTypeSupport,boolean company) {
        super(context, multiTypeSupport);
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PostlistItemBean item, int  position) {
        holder.setText(R.id.post_name, item.getPostName());
        holder.setText(R.id.post_salary, item.getPostSalary());
        String city = item.getPostCity();
        String reqAcademic = item.getReqAcademic();
        String reqJobExp = item.getReqJobExp();
        // Example: city "X", education "A", experience "E" gives "X | A | E". Experience is shown
        // only when education is present. An empty city with education present gives text that
        // starts with " | ".
        String ss = "";
        if (!TextUtils.isEmpty(city)) {
            ss += city;
        }
        if (!TextUtils.isEmpty(reqAcademic)) {
            if (TextUtils.isEmpty(reqJobExp)) {
                ss = ss + " | " + reqAcademic ;
            } else {
                ss = ss + " | " + reqAcademic + " | " + reqJobExp;
            }
        }
        holder.setText(R.id.city_edu_exp, ss);
        // The lambda keeps the position from bind time and passes it to the owner together with
        // the button view.
        holder.setOnClickListener(R.id.btn_toudi,view1 -> {
            onDeliverClick(position, view1);
        });

        TextView textView = (TextView) holder.getView(R.id.btn_toudi);
        String delivered = item.getDelivered();
        // This only hides the button; the enabled state and label below are still set on it.
        if (company){   //公司 不显示投递
            textView.setVisibility(View.GONE);
        }
        // Only the exact string "0" counts as not delivered. Null or any other value gives the
        // disabled "已投递" label.
        if ("0".equals(delivered)) {
            textView.setEnabled(true);
            textView.setText("一键投递");
        } else {
            textView.setEnabled(false);
            textView.setText("已投递");
        }
        // A row tap goes through the same dispatch path as the button, so the listener must check
        // the view id.
        holder.getItemView().setOnClickListener(view1 -> {
            onDetailClick(position, view1);


        });
    }

    //点击了item
    private void onDetailClick(int position, View view1) {
        dispatchChildClick(position, view1);
    }

    //点击了快捷投递
    private void onDeliverClick(int position, View view1) {
        dispatchChildClick(position, view1);
    }
}
