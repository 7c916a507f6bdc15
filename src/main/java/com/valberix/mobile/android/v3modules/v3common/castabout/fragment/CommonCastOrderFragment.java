/*
 * Pull-to-refresh list of the user's broadcast bookings, backed by CastOrderAdapter. The adapter
 * is built once and given a callback that reloads the list. Tapping position 1 opens
 * CommonStartCastOrderActivity with request code 106, and a result code of 101 reloads the list.
 * The empty image and text stay visible while the adapter holds one row or fewer.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonStartCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.CastOrderAdapter;

/**
 * 文件描述：直播预告
 */
public class CommonCastOrderFragment extends PullRefreshFragment {

    private View start_live;
    private CastOrderAdapter orderAdapter;

    @Override
    protected int getLayout() {
        return R.layout.cast_order_common;
    }


    @Override
    protected DataAdapter getDataAdapter() {
        if (null==orderAdapter){
            orderAdapter=new CastOrderAdapter(CommonCastOrderFragment.this);
        }
        // The listener is set again on every getDataAdapter call, even when the adapter already
        // exists, and it always routes back to this fragment's refreshData.
        orderAdapter.setRefreshListener(new CastOrderAdapter.CastOrderRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        return orderAdapter;
    }
    @Override
    protected Integer getNullDisplayImageResource(){
        return R.drawable.image_yugao_loading;
    }
    @Override
    protected String getNullTextview(){
        return "\u8d76\u5feb\u53d1\u8d77\u76f4\u64ad\u9884\u7ea6\u5427";
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 1 reacts; taps on any other position do nothing here.
        if (position==1){//发起直播预告
            Intent intent=new Intent(mFrameActivity,CommonStartCastOrderActivity.class);
            startActivityForResult(intent,106);
        }
    }

    @Override
    protected void setNullDisplayVisibility() {
        if (null != dataAdapter) {
            if (null != nullView) {
                // A single row still counts as empty: a count of 0 or 1 shows the empty view, and
                // 2 or more hides it.
                if (dataAdapter.getCount() <=1) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 106:
                // Any other result code, including a cancelled return (0), leaves the list as it
                // is.
                if (resultCode==101){
                    refreshData();
                }
            break;

            default:
                break;
        }
    }
}
