/*
 * Builds the HR "find people" first page on top of CommonFirstPageFragment. A GalleryDataAdapter
 * created with "02" supplies one Map at position 0. Its keys "1" to "7" describe the grid entries,
 * and its "activityImage" map describes the activity banners. A grid button tap opens
 * HrFindTalentActivity with that entry's navName and navActionUri under request 100. A banner tap
 * opens HrActivityPageActivity with the banner's data under request 200, and the head search icon
 * opens SearchTalentActivity. The click flag lets only one grid launch through until
 * onActivityResult or a missing entry sets it back to true.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.model.adapter.GalleryDataAdapter;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.CommonFirstPageFragment;
import com.valberix.mobile.android.modules.hfindtalent.activity.HrActivityPageActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.HrFindTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;

import java.util.Map;

/**
 * HR找人才页面
 */
public class HrFindTalentPageFragment extends CommonFirstPageFragment {
	// 切换数据源
	private GalleryDataAdapter galleryDataAdapter;
	
	/**
	 * True while taps are accepted. A grid tap sets it to false, and it returns to true when a
	 * result comes back or when no grid entry is found. onItemClick ignores banner taps while it
	 * is false.
	 */
	private boolean click = true;
	
	/**
	 * 初始化数据源
	 */
	@Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
		// The adapter is created once, on first request, and kept for getAdapterData.
		if (galleryDataAdapter == null) {
			
			galleryDataAdapter = new GalleryDataAdapter(this,"02");
		}
		return galleryDataAdapter;
	}
	
	/**
	 * 初始化视图层
	 */
    @Override
	protected void initWidget(View parentView) {
    	setTitle(R.string.find_people);
        super.initWidget(parentView);
    }
    
    @Override
    protected void initHead() {
    	// The base head is set up first, and then its listener is set to the search listener.
    	super.initHead();
    	
    	// 放大镜监听器
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new HeadSearchClickListener(this));
    }
    
    
    
    /**
     * 九宫格按钮点击
     */
    @Override
	public void onClick(View v) {
    	// The base click handling runs for every tap, even one the guard below drops.
    	super.onClick(v);
    	
    	// Only one tap passes; later taps return at once until click is true again.
    	if (click) {
    		
			click = false;
		}else
		{
			return;
		}
    	
    	// 从适配器中取值
    	Map<String, Object> map = getAdapterData();
		
		// Each button maps to a string key. For example, right_02 looks up map.get("3"), and
		// left_02 looks up map.get("4").
		switch (v.getId()) {
		case R.id.left_01:
			startNavActionActivity(map,"1");
			break;
		case R.id.right_01:
			startNavActionActivity(map,"2");
			break;
		case R.id.right_02:
			startNavActionActivity(map,"3");
			break;
		case R.id.left_02:
			startNavActionActivity(map,"4");
			break;
		case R.id.right_03:
			startNavActionActivity(map,"5");
			break;
		case R.id.left_03:
			startNavActionActivity(map,"6");
			break;
		case R.id.right_04:
			startNavActionActivity(map,"7");
			break;
		}
	}
    
    /**
     * 跳转活动页面
     */
    private void startNavActionActivity(Map<String, Object> map ,String key)
    {
    	// When the data map or the entry for the key is missing, click is reset so the next tap
    	// still works.
    	if (map != null) {
    		// 获取九宫格信息
    		@SuppressWarnings("unchecked")
			Map<String, Object> enterMap = (Map<String, Object>) map.get(key);
    		
    		if (enterMap == null) {
    			
    			click = true;
    			
    			return;
    		}
    		
    		String navActionUri = (String) enterMap.get("navActionUri");
    		
    		String navName = (String) enterMap.get("navName");
    		
    		Intent intent = new Intent(mFrameActivity, HrFindTalentActivity.class);
        	intent.putExtra("navName", navName);
    		intent.putExtra("navActionUri", navActionUri);

    		// Request 100; onActivityResult re-enables taps whatever the code.
    		startActivityForResult(intent, 100);
		}else
		{
			click = true;
		}
    }
    
	//回跳  
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any returning result, for either request code, re-enables taps.
    	click = true;
         
    }
    
    /**
     * 获取适配器中的数据源
     */
    @SuppressWarnings("unchecked")
	private Map<String, Object> getAdapterData() {
    	
		// Only item 0 is read; that item holds both the grid and the banner data.
		Object obj = galleryDataAdapter.getItem(0);

		Map<String, Object> resultMap = null;
		
		// A first item that is not a Map gives null, which both callers treat as "no data".
		if (obj instanceof Map) {  // 九宫格
			resultMap = (Map<String, Object>) obj;
		}
		return resultMap;
    }
    
    /**
	 * 重写活动列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		
		if (!click) {
			
			return;
		}
		
		Map<String, Object> map = getAdapterData();
		
		if (map != null) {
			
			// This expects "activityImage" to be present and non-empty. With 3 banners, position 7
			// gives 7 % 3 = 1, so the key "1" is read, and the banners repeat as the gallery
			// scrolls.
			Map<String,Object> imageMap = (Map<String, Object>) map.get("activityImage");
			// 活动数量
			int size = imageMap.size();
			// 第几条活动详情,对长度进行取余
			int rPosition = position % size;
			// 获取活动信息
			Map<String,Object> enterMap = (Map<String, Object>) imageMap.get(rPosition + "");
			
				
			// The banner's entries are copied into a ParamMap, which is sent as the extra "sMap".
			ParamMap hMap = new ParamMap();
			
			hMap.putAll(enterMap);
			
			Intent intent = new Intent(mFrameActivity, HrActivityPageActivity.class);
		    intent.putExtra("sMap", hMap);
		    // Request 200; its result also resets click.
		    startActivityForResult(intent,200);
		}
		
	}
    
    
    /**
     * 头搜索按钮
     */
    private class HeadSearchClickListener extends HeadOperateListener2 {
        /**
         * The owner is held only for its activity, which serves as the intent's context.
         */
        CommonFirstPageFragment owner;
        
        public HeadSearchClickListener(CommonFirstPageFragment findJobFragmentFirstPage) {
            owner = findJobFragmentFirstPage;
        }

        @Override
        public void actSearch(View v) {
            // 搜索
            Intent intent = new Intent(owner.getActivity(), SearchTalentActivity.class);
            // The search screen gets the find_job_query_hint text as its hint.
            intent.putExtra("queryHint", getResources().getString(R.string.find_job_query_hint));
            startActivity(intent);
        }
    }
}
