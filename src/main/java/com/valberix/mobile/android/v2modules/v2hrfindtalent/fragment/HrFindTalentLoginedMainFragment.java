/*
 * Drives the headhunter's filterable talent list. getDataAdapter supplies one shared
 * HrFindTalentAdapter and marks the search type. Each filter tab opens a popup that returns
 * "key===value"-style strings. These are split into a display value in pickMap and a code in
 * othersPickMap, then initPickString refreshes, and every popup calls resetNav when dismissed.
 * Tapping a row opens the resume detail for that talent, and throwResume exposes the adapter's
 * result map for the "加入初选" action.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.widget.popup.SingleListPopupWindow;
import com.valberix.mobile.android.common.widget.popup.ThreeListContentPopupWindow;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter.HrFindTalentAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.ExperienceAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonPickPostFragment;

import java.util.Map;

/**
 * 猎头找人
 * 
 *
 */
public class HrFindTalentLoginedMainFragment extends CommonPickPostFragment{
	private HrFindTalentAdapter mHrFindTalentLoginedMainAdapter;
	
	@Override
	public String[] setStrings() {
		// Labels for the filter tabs, in order: post, location, experience.
		return new String[] {"职位", "所在地", "经验"};
	}
	

	// Synchronized: the list's loader thread and onResume both ask for it, and must get one adapter.
	@Override
	protected synchronized DataAdapter getDataAdapter() {
		// Re-stores searchType "01" in the host activity's parameters on every call, not only when
		// the adapter is first built.
		mFrameActivity.storeParam("searchType",  "01");
		// The adapter is created once and then reused, so the list and throwResume read the same
		// data.
		if(mHrFindTalentLoginedMainAdapter == null) {
			mHrFindTalentLoginedMainAdapter = new HrFindTalentAdapter(this);
		}
		// The listener is set again on each call and always points at this fragment.
		mHrFindTalentLoginedMainAdapter.setListener(this);
		return mHrFindTalentLoginedMainAdapter;
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_common_four_viewpager_layout;
	}
	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		TextView tv_submit = (TextView)view.findViewById(R.id.tv_submit);
		// Relabels the shared layout's submit button for this page.
		tv_submit.setText("加入初选");
	}

	@Override
	protected int getViewId() {
		return R.id.pull_refresh_list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// The clicked position is shifted down by one before the adapter lookup, so list position
		// 0 has no data entry. For example, tapping position 3 reads data index 2.
		String talId  = (String)getadApterData((position-1), "talId", mHrFindTalentLoginedMainAdapter);
		String userName  = (String)getadApterData((position-1), "userName", mHrFindTalentLoginedMainAdapter);
		String resumeId = (String)getadApterData((position-1), "resumeId", mHrFindTalentLoginedMainAdapter);
		Intent intent = new Intent(mFrameActivity,HrSeeTalentResumeDetailActivity.class);
		intent.putExtra("talId", talId);
		intent.putExtra("resumeId", resumeId);
		intent.putExtra("userName", userName);
		// Request code 100 is used, but this fragment does not override onActivityResult, so no
		// result is handled here.
		startActivityForResult(intent, 100);
	}


	@Override
	public void initData() {
		
	}


	@Override
	public Map<String, Object> throwResume() {
		// The adapter exists only after getDataAdapter has run, so this must not be called
		// earlier.
		return mHrFindTalentLoginedMainAdapter.getResultMap();
	}
	
	@Override
	public void onePositionClick(View v) {
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
		// The popup loads its choices under this data key. The callback below receives the picked
		// entry as a String.
		mCopyOfThreeListContentPopuWindow.setDataKey("getPostCategoryForSearch");
		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				if(data instanceof String) {
					// Splitting "K===V" gives key "K" and value "V".
					String[] split = ((String) data).split("===");
					// Only a string with exactly two parts updates the filter. Anything else is
					// ignored.
					if(split != null && split.length == 2) {
						String key = split[0];
						String value = split[1];
						
						// A clear-filter marker in either part resets both to "". The map entries
						// are then overwritten with empty strings rather than removed.
						if(isClearFilter(key) || isClearFilter(value)) {
							key = "";
							value = "";
						}
						
						// pickMap gets the value part. othersPickMap gets the key under
						// "postCatgCode" and the value again under "postCatg".
						pickMap.put("postCatg", value);
						othersPickMap.put("postCatgCode",key);
						othersPickMap.put("postCatg", value);
					
						// Runs after both maps are updated, so the refreshed filter text reflects
						// the new choice.
						initPickString();
					}
				}
			}
		});
		mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// resetNav runs on every dismissal, whether or not an entry was picked.
				resetNav();
			}
		});
		mCopyOfThreeListContentPopuWindow.show(v, 0, 1); 
	}

	
	@Override
	public void twoPositionClick(View v) {
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
		mCopyOfThreeListContentPopuWindow.setDataKey("getAreaForSearch");
		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				if(data instanceof String) {
					String[] split = ((String) data).split("===");
					// Unlike the post handler, there is no length check here. The code reads
					// split[1] directly, so it relies on every String it receives containing the
					// separator.
					String key= split[0];
					String value= split[1];
					if(isClearFilter(value) || isClearFilter(key)) {
						key = "";
						value = "";
					}
					
					// The display value goes into pickMap and the code into othersPickMap, both
					// under "city".
					pickMap.put("city", value);
					othersPickMap.put("city",key);
					initPickString();
				}
			}
		});
		
		mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				resetNav();
			}
		});
		
		mCopyOfThreeListContentPopuWindow.show(v, 0, 1); 
		mCopyOfThreeListContentPopuWindow.setMode(1);
		
	}


	@Override
	public void threePositionClick(View v) {
		SingleListPopupWindow pop = new SingleListPopupWindow(v);
		// Declared final so the anonymous item listener below can read it.
		final SelectAdapter mExperienceAdapter = new ExperienceAdapter(this);
		pop.setAdapter(mExperienceAdapter);
		pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Reads the item one past the clicked position, so row 0 takes adapter item 1.
				// This is the opposite shift to the main list's position-1.
				Object item = mExperienceAdapter.getItem(position + 1);
				if (item instanceof String) {
					String[] positionStrs = ((String) item).split("===");
					// The order is reversed from the other tabs: "V===K" yields value "V" and key
					// "K".
					String key = positionStrs[1];
					String value = positionStrs[0];
					
					if (isClearFilter(key) || isClearFilter(value)) {
						key = "";
						value = "";
					}
					
					// The same field name, "workExperience", is used in both maps, holding the
					// value in pickMap and the key in othersPickMap.
					pickMap.put("workExperience", value);
					othersPickMap.put("workExperience", key);
					initPickString();
				}
				
			}

		});

		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				resetNav();
			}
		});
		
		pop.show(v);
	}
	
	@Override
	public void fourPositiionClick(View v) {
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
		mCopyOfThreeListContentPopuWindow.setDataKey("hr_others");
		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				if(data instanceof String) {
					// Expects at least four "==="-separated parts: sub key, sub value, parent key,
					// parent value.
					String[] split = ((String) data).split("===");
					String subkey = split[0];
					String subvalue = split[1];
					String parentkey = split[2];
					String parentValue = split[3];
					
					// Clearing resets only the sub parts. The parent key still names the field, so
					// that field is set to "" in both maps.
					if (isClearFilter(subkey) || isClearFilter(subvalue)) {
						subkey = "";
						subvalue = "";
					}
					// The map key comes from the selected data itself, so this tab can set any
					// filter field its entries name.
					pickMap.put(parentkey, subvalue);
					othersPickMap.put(parentkey, subkey);
					
					initPickString();
				}
			}
		});
		
		
		mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				resetNav();
			}
		});
		
		mCopyOfThreeListContentPopuWindow.show(v, 0, 1); 
	}
	
	/**
	 * 空数据的时候展示的图片
	 */
	@Override
	protected Integer getNullDisplayImageResource() {
		// Image shown when the list has no results.
		return R.drawable.null_sousuo;
	}

}
