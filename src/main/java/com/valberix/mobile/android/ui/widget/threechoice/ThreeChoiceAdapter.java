/*
 * Binds each BaseNextBean to a row holding a single TextView and passes taps on that text to
 * dispatchChildClick with the row's position. The row shows the bean's value and carries its key
 * as the view tag; ThreedChoice reads that tag back as the key when it reports a selection.
 */
package com.valberix.mobile.android.ui.widget.threechoice;

import com.talnodor.martian.utils.Logger;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseNextBean;

public class ThreeChoiceAdapter extends BaseRecyclerAdapter<BaseNextBean> {


    public ThreeChoiceAdapter(Context context, MultiTypeSupport<BaseNextBean> support) {
        super(context, support);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BaseNextBean baseNextBean, final int position) {
        TextView valueTv = holder.getView(R.id.tv_post);
        valueTv.setText(baseNextBean.getValue());
        valueTv.setTag(baseNextBean.getKey());
        // The lambda captures the position from bind time and hands on the tapped TextView itself,
        // not the bean.
        valueTv.setOnClickListener(v -> onValueClicked(position, v));

    }

    private void onValueClicked(final int position, View view) {
        TextView text = (TextView) view;
        Logger.log("xrecycle   value=" + text.getText());
        dispatchChildClick(position, view);

    }
}
