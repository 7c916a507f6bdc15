/*
 * Lists resumes near the user for an HR user, built on HrPickTalentFragment. getDataAdapter
 * creates one NearbyResumeAdapter, and that same adapter serves throwResume and the lookups on
 * item click. initData reads the "CurrentLocation" parameter stored by the hosting activity and
 * binds the head's right icon to open PostNearByTalentActivity with it. Tapping a row opens the
 * resume detail screen for a result, and the first filter tab opens a post-category popup whose
 * choice updates the filter maps.
 */
package com.valberix.mobile.android.v3modules.hrnearbyresume.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.popup.ThreeListContentPopupWindow;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.PostNearByTalentActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrPickTalentFragment;
import com.valberix.mobile.android.v3modules.hrnearbyresume.view.adapter.NearbyResumeAdapter;

import java.util.List;
import java.util.Map;

public class HrNearbyResumeListFragment extends HrPickTalentFragment {

	private List<Map<String, Object>> listMap;

    private NearbyResumeAdapter mnearbyresumeadapter;
	public HrNearbyResumeListFragment() {
		super();
	}

	/**
	 * Supplies the three label strings the base fragment asks for.
	 */
	@Override
	public String[] setStrings() {
		return new String[] { "职位", "类型", "经验" };
	}



	/**
	 * Accepts every string, whatever its content.
	 */
	@Override
	protected boolean pickText(String str) {
		return true;
	}


	/**
	 * Returns 1 on every call, the same value the talent-side nearby list returns.
	 */
	@Override
	public int getnearby() {
		return 1;
	}
	 public void initData() {
		super.initData();
		 // The value is read once here and captured by the listener, so a later change to the
		 // stored parameter is not seen when the icon is tapped.
		 final String CurrentLocation= getParamStringActivity("CurrentLocation");
			mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
			       @Override
			       public void actOnRightIcon(View v) {
			    	   Intent intent = new Intent(mFrameActivity, PostNearByTalentActivity.class);
			    	   intent.putExtra("CurrentLocation",CurrentLocation);
			    	   startActivity(intent);
			       }
			});
	  }

	 /**
	  * The adapter is created only on the first call and reused after that. throwResume and
	  * onItemClick both rely on mnearbyresumeadapter, which is assigned only here.
	  */
	 @Override
		protected DataAdapter getDataAdapter() {
			if (mnearbyresumeadapter == null) {
				mnearbyresumeadapter = new NearbyResumeAdapter(this);
			}
			mnearbyresumeadapter.attachFragment(this);
			return mnearbyresumeadapter;
		}
	@Override
	public Map<String, Object> throwResume() {
		return mnearbyresumeadapter.getResumeData();
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Subtracts one from the list position before reading the adapter, so tapping position 3
		// reads adapter entry 2; toStringSafe turns whatever value is found into a string.
		String talId = DataUtils.toStringSafe(getadApterData(position - 1, "talId", mnearbyresumeadapter));
		String userName = DataUtils.toStringSafe(getadApterData(position - 1, "userName", mnearbyresumeadapter));
		String resumeId = DataUtils.toStringSafe(getadApterData(position - 1, "resumeId", mnearbyresumeadapter));
        // The resume id goes into the activity's parameters as well as into the intent extras set
        // below.
        mFrameActivity.storeParam("resumeId", resumeId);
		Intent intent = new Intent(mFrameActivity, HrSeeTalentResumeDetailActivity.class);
		intent.putExtra("talId", talId);
		intent.putExtra("userName", userName);
		intent.putExtra("resumeId", resumeId);
		// Only when talId is non-empty is the tapped row's post-name text turned to opaque grey
		// 0xff8d8d8d; a row without that view is left unchanged.
		if (!StringUtils.isEmpty(talId)) {
			TextView tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
			if (tv_post_name != null) {
				tv_post_name.setTextColor(0xff8d8d8d);
			}
		}
		// Request code 100 identifies this launch when its result returns.
		startActivityForResult(intent, 100);
	};


	@Override
	public void onePositionClick(View view) {
		 // Opens a fresh category popup on each tap, loading its content by the data key
		 // "getPostCategoryForSearch".
		 final ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, view);
		 mCopyOfThreeListContentPopuWindow.setDataKey("getPostCategoryForSearch");
		 mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
	            @Override
	            public void actCallback(boolean isSuccess, Object t) {
	                if (t instanceof String) {
	                    String str = (String) t;
	                    // selection arrives as "code===name"
	                    String [] array = str.split("===");
	                    String k = array[0];
	                    String v = array[1];
	                    // k is the code and v the name; if either counts as a clear-filter value,
	                    // both are emptied, so the category filter is removed rather than left
	                    // half set.
	                    if (isClearFilter(k) || isClearFilter(v)) {
	                        k = "";
	                        v = "";
	                    }
	                    // The name goes into pickMap, and both code and name go into
	                    // othersPickMap, before initPickString runs.
	                    pickMap.put("postCatg", v);
	                    othersPickMap.put("postCatgCode", k);
	                    othersPickMap.put("postCatg", v);
	                    initPickString();
	                }
	            }
	        });
		 // Runs resetNav whenever the popup closes, whether or not a choice was made.
		 mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				resetNav();
			}
		});
		 mCopyOfThreeListContentPopuWindow.show(view, 0, 0);
		 mCopyOfThreeListContentPopuWindow.setMode(1);
	}


}
