/*
 * Lists education entries and opens TalentEditEducationActivity to add or edit one, using request
 * code 100. When an edit screen returns result 101, the list reloads. The back button also sets
 * 101 so the caller can react.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.listener.ItemCallback;
import com.valberix.mobile.android.v2modules.v2talmy.model.adapter.EducationListAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentEditEducationActivity;

import java.util.Map;

/**
 * Fragment - 教育经历
 */
public class TalentEducationExperienceFragment extends
        TalentCommonExperienceFragment implements ItemCallback {
    private EducationListAdapter mEducationAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public DataAdapter getDataAdapter() {
        if (mEducationAdapter == null) {
            mEducationAdapter = new EducationListAdapter(this);
        }
        // The callback is set again on every call, so row taps always reach this fragment's
        // callback.
        mEducationAdapter.setItemCallback(this);
        return mEducationAdapter;
    }

    @Override
    protected void initWidget(View contentView) {
        super.initWidget(contentView);

        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
                new HeadOperateListener2() {
                    @Override
                    public void actBack(BaseFrameActivity mFrameActivity, View view) {
                        // Returns 101 so the screen that opened this list gets the same result
                        // code an edit screen uses.
                        mFrameActivity.setResult(101);
                        mFrameActivity.finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_work_experience:
                // 跳转编辑界面 - 新增
                Intent intentAdd = new Intent(mFrameActivity,
                        TalentEditEducationActivity.class);
                // An "add" action with no "id" extra, so the edit form starts a new entry.
                intentAdd.putExtra("action", "add");
                startActivityForResult(intentAdd, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void callback(int position, int which) {
        //跳转编辑界面 - 编辑
        Intent intentEdit = new Intent(mFrameActivity, TalentEditEducationActivity.class);
        ParamMap paramMap = new ParamMap();
        // The tapped row's map is copied into a ParamMap and passed as the "map" extra with action
        // "edit".
        Object obj = mEducationAdapter.getItem(position);
        if (obj instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) obj;
            paramMap.putAll(map);
        }
        intentEdit.putExtra("map", paramMap);
        intentEdit.putExtra("action", "edit");
        startActivityForResult(intentEdit, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are evaluated. Only request 100 with result 101, sent after a successful
        // save or delete, reloads the list.
        if (requestCode == 100 & resultCode == 101) { // 页面返回数据 - 刷新
            freshFragment();
        }
    }


}
