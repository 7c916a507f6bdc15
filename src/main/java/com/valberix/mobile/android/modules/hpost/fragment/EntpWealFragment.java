/*
 * Shows a list of company perks the user can tick, up to eight, and returns the ticked set when
 * the header's save action fires. Two maps are kept in step: isShow tells the adapter which rows
 * show the check mark, and map holds the chosen key-value pairs that are returned. Preselected
 * perks arrive as a comma-separated string in the launching intent and seed both maps. Each row
 * click then flips the check icon, updates both maps and pushes isShow back to the adapter.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.adapter.data.EntpWealDataAdapter;

import java.util.HashMap;
import java.util.Map;

public class EntpWealFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {
    private EntpWealDataAdapter mEntpWealDataAdapter;
    /**
     * Holds the chosen perks, key to value. Its size is what the eight-item limit checks and what
     * actSave reports.
     */
    private ParamMap map = new ParamMap();
    /**
     * Check state per key. Deselected keys stay in the map with false rather than being removed.
     */
    private Map<String, Boolean> isShow = new HashMap<>();


    @Override
    protected int getLayout() {
        return R.layout.entp_weal_item_list;
    }

    @Override
    protected void initWidget(View parentView) {
        ListView lv_list = (ListView) parentView.findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(this);
        lv_list.setAdapter(getAdapter());
        getDefaultWeals();
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new ConfirmClickListener());
    }

    private void getDefaultWeals() {
        ParamMap intentParamMap = (ParamMap)mFrameActivity.getIntent().getSerializableExtra("sMap");
        String entpWeals = (String) intentParamMap.get("entpWeals");
        if(!StringUtils.isEmpty(entpWeals)){
            String[] split = entpWeals.split(",");
            for(String entpWeal:split){
                // Preselected entries store the name as both key and value, because the incoming
                // string carries no separate value.
                isShow.put(entpWeal,true);
                map.put(entpWeal,entpWeal);
            }
        }
    }

    private ListAdapter getAdapter() {
        if(mEntpWealDataAdapter==null){
            mEntpWealDataAdapter = new EntpWealDataAdapter(this);
        }
        mEntpWealDataAdapter.updateShow(isShow);
        return mEntpWealDataAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = mEntpWealDataAdapter.getItem(position);
        if(item instanceof Map){
            String key = (String) ((Map) item).get("key");
            String value = (String) ((Map) item).get("value");
            View iv_image_right = view.findViewById(R.id.iv_image_right);
            // The check icon's visibility decides the direction: a hidden icon means select, a
            // shown icon means deselect.
            switch (iv_image_right.getVisibility()){
                case View.GONE:
                    // With eight perks already chosen, size 8 > 7 refuses a ninth. At seven, the
                    // eighth is still allowed.
                    if (map.size() > 7) {
						ToastUtils.show(mFrameActivity, "目前只能选择8项亮点标签哦~",
								Toast.LENGTH_SHORT);
                        return;
                    }
                    iv_image_right.setVisibility(View.VISIBLE);
                    isShow.put(key,true);
                    map.put(key,value);
                    break;
                case View.VISIBLE:
                    iv_image_right.setVisibility(View.GONE);
                    isShow.put(key,false);
                    map.remove(key);
                    break;
            }
            mEntpWealDataAdapter.updateShow(isShow);
        }
    }

    private class ConfirmClickListener extends HeadOperateListener2 {
        @Override
        public void actSave(View v) {
            Intent intent = new Intent();
            intent.putExtra("map",map);
            // The count is sent as a string, so three chosen perks give "3".
            intent.putExtra("size",map.size()+"");
            mFrameActivity.setResult(50,intent);
            mFrameActivity.finish();
        }
    }
}
