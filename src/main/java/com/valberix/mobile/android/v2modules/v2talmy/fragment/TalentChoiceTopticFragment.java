/*
 * Shows a pull-to-refresh list of topics for the user to choose from. A tap marks the tapped row
 * and hides the mark on the row the adapter reports as last chosen. It then sends the topic's id
 * and title back to the calling activity with result code 108 and closes it.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2common.utils.TitledItem;
import com.valberix.mobile.android.v2modules.v2talmy.data.adapter.TalentChoiceTopticAdapter;

public class TalentChoiceTopticFragment extends PullRefreshFragment {
    private TalentChoiceTopticAdapter mTalentChoiceTopticAdapter;

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // Adapter index is list position minus one, so with a count of 5, positions 1 to 4 map to
        // items 0 to 3 and position 5 is ignored.
        if (position != mTalentChoiceTopticAdapter.getCount()) {
            String id = DataUtils.toStringSafe(getadApterData(position - 1, "id", mTalentChoiceTopticAdapter));
            TitledItem title = (TitledItem) getadApterData(position - 1, "title", mTalentChoiceTopticAdapter);
            view.findViewById(R.id.iv_choice).setVisibility(View.VISIBLE);
            int positionLast = mTalentChoiceTopticAdapter.getLastPosition();// 记住上一次选取位置
            if (positionLast != -1) {
                // The row for the last chosen position comes from the adapter's getView, with no
                // parent and no view to reuse.
                View view_last = mTalentChoiceTopticAdapter.getView(positionLast, null, null);
                view_last.findViewById(R.id.iv_choice).setVisibility(View.GONE);// 消除上次选取
            }
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("title", title.getTitle());
            // The caller has to check for result code 108 to read the id and title extras.
            mFrameActivity.setResult(108, intent);
            mFrameActivity.finish();
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Created once, so every later call returns the same adapter.
        if (mTalentChoiceTopticAdapter == null) {
            mTalentChoiceTopticAdapter = new TalentChoiceTopticAdapter(this);
        }
        return mTalentChoiceTopticAdapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_toptic_list_layout;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
    }

}
