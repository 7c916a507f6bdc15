/*
 * Builds the find-job home page on top of CommonFirstPageFragment. A GalleryDataAdapter created
 * with "01" supplies item 0, a map whose entries "1" to "7" describe the navigation tiles and
 * whose "activityImage" entry describes the gallery slides. A tile click opens
 * TalentFindJobNavActionActivity with that entry's name and URI. A gallery click opens
 * TalentActivityPageActivity, and the head's search action opens TalentSearchJobActivity. The
 * click flag is shared by onClick, startNavActionActivity, onItemClick and onActivityResult, and
 * it blocks a second tile launch until a launched page returns a result.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.GalleryDataAdapter;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.CommonFirstPageFragment;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentActivityPageActivity;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentFindJobNavActionActivity;
import com.valberix.mobile.android.modules.tfindjob.activity.TalentSearchJobActivity;

import java.util.Map;

/**
 * 找工作
 */
public class TalentFindJobPageFragment  extends CommonFirstPageFragment{

    private GalleryDataAdapter galleryDataAdapter;
    // 防止重复点击, 在返回结果后恢复
    private boolean click = true;

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created on first call and reused afterwards; getAdapterData reads this field directly,
        // so it must have been created by the base page before any click arrives.
        if(galleryDataAdapter == null){
            galleryDataAdapter = new GalleryDataAdapter(this,"01");
        }
        return galleryDataAdapter;
	}

    @Override
    protected void initWidget(View parentView) {
        setTitle(R.string.find_job);
        super.initWidget(parentView);
    }

    @Override
	protected void initHead() {
        super.initHead();
        // Swaps in this page's own head listener, so the head's search action opens the job search
        // page.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SearchClickListener(this));
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The first accepted click clears the flag. Later clicks return here until
        // onActivityResult, or the no-data branch of startNavActionActivity, sets it back to true.
        if (click) {
            click = false;
        } else {
            return;
        }
        Map<String, Object> adapterData = getAdapterData();
        // Each tile id maps to one numbered entry of the adapter map; for example, tapping
        // right_02 reads entry "3".
        switch (v.getId()) {
            case R.id.left_01:{
                startNavActionActivity(adapterData,"1");
                break;
            }
            case R.id.right_01:{
                startNavActionActivity(adapterData,"2");
                break;
            }
            case R.id.right_02:{
                startNavActionActivity(adapterData,"3");
                break;
            }
            case R.id.left_02:{
                startNavActionActivity(adapterData,"4");
                break;
            }
            case R.id.right_03:{
                startNavActionActivity(adapterData,"5");
                break;
            }
            case R.id.left_03:{
                startNavActionActivity(adapterData,"6");
                break;
            }
            case R.id.right_04:{
                startNavActionActivity(adapterData,"7");
                break;
            }
        }
    }

    private void startNavActionActivity(Map<String, Object> data, String key){
        if(data != null) {
            // The entry under the tile's key ("1" to "7") is itself a map holding that tile's
            // navName and navActionUri.
            Map<String,Object> dataData = (Map<String, Object>) data.get(key);
            String navActionUri = (String) dataData.get("navActionUri");
            String navName = (String) dataData.get("navName");
            Intent intent = new Intent(mFrameActivity,TalentFindJobNavActionActivity.class);
            intent.putExtra("navName",navName);
            intent.putExtra("navActionUri",navActionUri);
            // Request code 100. Whatever result comes back, onActivityResult re-enables clicks.
            startActivityForResult(intent,100);
        }else{
            // Nothing was launched, so no result will arrive; the flag is restored here so the
            // next tile tap still works.
            click = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Resets the guard for every request and result code, including the gallery's request 200.
        click = true;
    }

    private Map<String, Object> getAdapterData() {
        // Only adapter item 0 is read. Any item that is not a Map yields null, which callers treat
        // as no data.
        Object item = galleryDataAdapter.getItem(0);
        Map<String, Object> data = null;
        if(item instanceof Map){
            data = (Map<String, Object>) item;
        }
        return data;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // Gallery taps are ignored while a tile launch is pending, but unlike tile taps they do
        // not clear the flag themselves.
        if (!click) {
            return ;
        }
        Map<String, Object> adapterData = getAdapterData();
        if(adapterData != null){
            Map<String,Object> activityImage = (Map<String, Object>) adapterData.get("activityImage");
            int size = activityImage.size();
            // The gallery position wraps by the number of slides. For example, with 3 slides
            // position 7 becomes 1, so the slide under key "1" is opened.
            position = position % size;
            Map<String,String> actMap = (Map<String, String>) activityImage.get(position+"");
            ParamMap sMap = new ParamMap();
            // The slide's string entries are copied into a ParamMap, which travels to the activity
            // page as the "sMap" extra.
            sMap.putAll(actMap);
            Intent intent = new Intent(mFrameActivity,TalentActivityPageActivity.class);
            intent.putExtra("sMap",sMap);
            startActivityForResult(intent,200);
        }
    }

    /**
     * Head listener for this page. Only the search action is overridden, and it uses the outer
     * fragment's resources and startActivity.
     */
    private class SearchClickListener extends  HeadOperateListener2{
        CommonFirstPageFragment ownerFragment;
        public SearchClickListener(CommonFirstPageFragment findJobFragmentFirstPage) {
			this.ownerFragment = findJobFragmentFirstPage;
		}
		@Override
		public void actSearch(View v) {
			Intent intent = new Intent(ownerFragment.getActivity(), TalentSearchJobActivity.class);
			intent.putExtra("queryHint", getResources().getString(R.string.find_job_query_hint));
			startActivity(intent);
		}
	}

}
