/*
 * Lists the user's webcast rooms in a pull-to-refresh list and, on a tap, returns that room's
 * cover, title and vs cover to the calling activity, then closes.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.cast;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.CastOrderAdapter;

/**
 * 选择直播间
 */
public class CommonChoiceMyCastOrderFragment extends PullRefreshFragment {
    private CastOrderAdapter mCommonChoiceMyCastOrderAdapter;

    @Override
    protected DataAdapter getDataAdapter() {
        // Created lazily and reused, so onItemClick reads from the same adapter instance that the
        // list displays.
        if (mCommonChoiceMyCastOrderAdapter == null) {
            mCommonChoiceMyCastOrderAdapter = new CastOrderAdapter(this);
        }
        return mCommonChoiceMyCastOrderAdapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_cast_choice_order_list_layout;
    }

    @Override
    protected int getViewId() {
        return R.id.pull_refresh_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one before lookup, so a tap reported as position 1 reads
        // adapter item 0.
        Object obj = mCommonChoiceMyCastOrderAdapter.getItem(position - 1);
        String castCover = DataUtils.getString(obj, "castCover");
        String castTitle = DataUtils.getString(obj, "castTitle");
        String vsCastCover = DataUtils.getString(obj, "vsCastCover");
        Intent intent = new Intent();
        intent.putExtra("castCover", castCover);
        intent.putExtra("castTitle", castTitle);
        intent.putExtra("vsCastCover", vsCastCover);
        // Result code 100 carries the three strings back to the caller before the picker closes.
        mFrameActivity.setResult(100, intent);
        mFrameActivity.finish();
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        // Image shown when the list has no data.
        return R.drawable.v3_image_null;
    }
}
