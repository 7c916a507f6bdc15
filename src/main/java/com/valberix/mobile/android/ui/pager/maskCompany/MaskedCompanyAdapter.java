/*
 * List adapter for hidden companies. Each row shows a company name and a remove button, and a
 * click on the button passes that row's company id and position to the OnRemoveListener. setData
 * swaps in a new list and refreshes the ListView, and a null list counts as zero rows. Rows reuse
 * their child views through a ViewHolder kept in the view's tag.
 */
package com.valberix.mobile.android.ui.pager.maskCompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mine.MaskedCompanyBean;

import java.util.List;

public class MaskedCompanyAdapter extends BaseAdapter {

    interface OnRemoveListener {
        void onRemoveClick(String companyId, int position);
    }

    private Context context;
    private List<MaskedCompanyBean> companies;
    private OnRemoveListener removeListener;

    public MaskedCompanyAdapter(Context context, List<MaskedCompanyBean> companies, OnRemoveListener removeListener){

        this.context=context;
        this.companies=companies;
        this.removeListener=removeListener;
    }

    /**
     * The id is looked up at click time, so it comes from whichever list is current when the
     * button is pressed.
     */
    private void onRemoveClicked(final int position, View v){
        removeListener.onRemoveClick(companies.get(position).getId(),position);
    }

    public void setData(List<MaskedCompanyBean> companies){
        this.companies=companies;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_masked_company, null);
            holder.removeButton = (TextView) convertView.findViewById(R.id.tv_btnRemove);
            holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_companyName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.companyNameView.setText(companies.get(position).getMaskEntpName());
        // The listener is set again on every bind because a recycled row would otherwise keep the
        // position of the row it showed before.
        holder.removeButton.setOnClickListener((v) ->
           onRemoveClicked(position, v)
        );

        return convertView;
    }

    class ViewHolder {
        TextView companyNameView;
        TextView removeButton;
    }
}
