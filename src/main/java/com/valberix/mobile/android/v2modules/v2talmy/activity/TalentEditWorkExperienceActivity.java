/*
 * Add-or-edit screen for a work-experience entry. For an "edit" action it copies id, isHidden and
 * the whole ParamMap from the map extra into stored parameters. One
 * TalentEditWorkExperienceFragment fills the main container and also serves as the listener of the
 * delete/save bottom fragment.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.CommonDeleteSavebottomFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentEditWorkExperienceFragment;

/**
 * 工作经历编辑 新增 界面
 */
public class TalentEditWorkExperienceActivity extends BaseFrameActivity {
    private TalentEditWorkExperienceFragment talentEditWorkExperienceFragment;
    @Override
    protected void initData(Intent data) {
        String action=data.getStringExtra("action");
        storeParam("action",action);
        // A null or non-"edit" action stores only the action itself, so an add launch needs no map
        // extra.
        if("edit".equals(action)){
            // An edit launch must carry the map extra, because map.get is called on it without a
            // null check; both values read from it are cast to String.
            ParamMap map=(ParamMap)data.getSerializableExtra("map");
            String id=(String)map.get("id");
            String isHidden=(String)map.get("isHidden");
            storeParam("id",id);
            storeParam("isHidden",isHidden);
            storeParam("map",map);
        }
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.tv_common_title,View.VISIBLE);
        setVisibility(R.id.icon_back,View.VISIBLE);
        setTitle("工作经历");
        setRightText("保存");
    }

    @Override
    protected void initMainWidget() {
        if(talentEditWorkExperienceFragment==null){
            talentEditWorkExperienceFragment=new TalentEditWorkExperienceFragment();
        }
        replaceFragment(MainContainerIds.mainContainerId,talentEditWorkExperienceFragment);
    }

    @Override
    protected void initBottomWidget() {
        CommonDeleteSavebottomFragment bottomFragment=new CommonDeleteSavebottomFragment();
        // Relies on initMainWidget having set the field first; otherwise a null listener is
        // passed.
        bottomFragment.setOnBottomClickListener(talentEditWorkExperienceFragment);
        replaceFragment(BottomContainerIds.bottomContainerId,bottomFragment);
    }
}
