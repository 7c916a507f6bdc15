/*
 * Lists job posts near a talent user, built on TalentPickJobFragment. getDataAdapter creates one
 * NearbyPostAdapter, which also serves throwResume and the lookups on item click. initData binds
 * the head's right icon to open TalentNearByPostActivity with the "CurrentLocation" parameter
 * stored by the hosting activity. Tapping a row opens HrPostDetailActivity with the post's id,
 * name and company id, and the first filter tab opens a category popup whose choice updates the
 * filter maps.
 */
package com.valberix.mobile.android.v3modules.talentnpost.fragment;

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
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.TalentNearByPostActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.TalentPickJobFragment;
import com.valberix.mobile.android.v3modules.talentnpost.view.adapter.NearbyPostAdapter;

import java.util.List;
import java.util.Map;

public class TanlentNearbyJobNoTypeListFragment extends TalentPickJobFragment {

	private List<Map<String, Object>> listMap;

    private NearbyPostAdapter mnearbypostadapter;
	public TanlentNearbyJobNoTypeListFragment() {
		super();
	}

	@Override
	public String[] setStrings() {
		return new String[] { "职位", "类型", "经验" };
	}


	/**
	 * Reads post data from the adapter assigned in getDataAdapter, so it relies on that method
	 * having run first.
	 */
	public Map<String, Object> throwResume() {
		return mnearbypostadapter.getPostData();
	}

	/**
	 * Returns 1 on every call, the same value as the HR-side nearby list.
	 */
	@Override
	public int getnearby() {
		return 1;
	}
	  public void initData() {
		super.initData();
		    // The location is read once and captured by the listener; a later change to the
		    // parameter is not seen on tap.
		    final String CurrentLocation= getParamStringActivity("CurrentLocation");
			mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2() {
			       @Override
			       public void actOnRightIcon(View v) {
			    	   Intent intent = new Intent(mFrameActivity, TalentNearByPostActivity.class);
			    	   intent.putExtra("CurrentLocation",CurrentLocation);
			    	   startActivity(intent);
			       }
			});
	  }

		@Override
		protected DataAdapter getDataAdapter() {
			// The adapter is created only on the first call and then reused, with this fragment
			// attached again on each call.
			if (mnearbypostadapter == null) {
				mnearbypostadapter = new NearbyPostAdapter(this);
			}
			mnearbypostadapter.attachFragment(this);
			return mnearbypostadapter;
		}
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Reads adapter entry position - 1, so tapping position 1 gives entry 0; if that entry is
		// not a Map, the tap opens nothing.
		Object object = mnearbypostadapter.getItem(position - 1);
		if (object instanceof Map) {
			Map<String, Object> detailMap = (Map<String, Object>) object;
			String postId = DataUtils.toStringSafe(detailMap.get("postId"));
			String searchText = DataUtils.toStringSafe(detailMap.get("postName"));
			String entpId = DataUtils.toStringSafe(detailMap.get("entpId"));
			Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("searchText", searchText);
			intent.putExtra("entpId", entpId);
			// Only when postId is non-empty is the tapped row's post-name text turned to opaque
			// grey 0xff8d8d8d.
			if (!StringUtils.isEmpty(postId)) {
				TextView tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
				if (tv_post_name != null) {
					tv_post_name.setTextColor(0xff8d8d8d);
				}
			}
			// Request code 100 identifies this launch when its result returns.
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public void onePositionClick(View view) {
		 // Opens a fresh popup on each tap, loading content by the data key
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
	                    // If either the code or the name counts as a clear-filter value, both are
	                    // emptied, which removes the filter instead of keeping half of it.
	                    if (isClearFilter(k) || isClearFilter(v)) {
	                        k = "";
	                        v = "";
	                    }
	                    pickMap.put("city", v);
	                    othersPickMap.put("city", k);
	                    othersPickMap.put("city", v);
	                    // Runs only after the maps hold the new choice.
	                    initPickString();
	                }
	            }
	        });
		 // Runs resetNav whenever the popup closes, with or without a choice.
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
