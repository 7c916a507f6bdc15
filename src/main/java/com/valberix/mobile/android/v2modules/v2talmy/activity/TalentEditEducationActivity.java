/*
 * Add-or-edit screen for an education entry. initData stores the action extra; for "edit" it also
 * stores the id and the whole ParamMap from the map extra. One TalentEditEducationFargment fills
 * the main container, and the delete/save bottom fragment forwards its clicks to that same
 * instance.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.CommonDeleteSavebottomFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentEditEducationFargment;

/**
 * 新增 编辑 教育经历界面
 */
public class TalentEditEducationActivity extends BaseFrameActivity {
    /**
     * Created lazily in initMainWidget and then reused as the bottom bar's click listener.
     */
    private TalentEditEducationFargment talentEditEducationFargment;
    @Override
    protected void initData(Intent data) {
        String action =data.getStringExtra("action");
        storeParam("action",action);
        // Putting the literal first means a null action skips the edit branch instead of throwing.
        if("edit".equals(action)){
            // An edit launch must include the map extra, because map.get is called on it without a
            // null check.
            ParamMap map=(ParamMap)data.getSerializableExtra("map");
            String id=(String)map.get("id");
            storeParam("id",id);
            storeParam("map",map);
        }
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setTitle("教育经历");
        setRightText("保存");
    }

    @Override
    protected void initMainWidget() {
        if(talentEditEducationFargment==null){
            talentEditEducationFargment=new TalentEditEducationFargment();
        }
        replaceFragment(MainContainerIds.mainContainerId,talentEditEducationFargment);
    }

    @Override
    protected void initBottomWidget() {
        CommonDeleteSavebottomFragment bottom=new CommonDeleteSavebottomFragment();
        // Depends on initMainWidget having already assigned the field; if this ran first, the
        // listener passed would be null.
        bottom.setOnBottomClickListener(talentEditEducationFargment);
        replaceFragment(BottomContainerIds.bottomContainerId,bottom);
    }
}
