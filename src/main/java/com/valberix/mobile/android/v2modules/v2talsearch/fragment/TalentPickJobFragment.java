/*
 * Shows job posts matching a search and lets the user narrow them with dropdown filters for
 * location, experience, salary and further options. initData seeds othersPickMap from the
 * launching intent. Each filter popup splits its chosen "===" joined string and writes the query
 * value into pickMap and the display name into othersPickMap under the same key, then calls
 * initPickString; its dismiss listener calls resetNav. Tapping a post opens its detail screen with
 * request code 100, and a 102 result from that screen closes this one with the same result.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.common.widget.popup.SingleListPopupWindow;
import com.valberix.mobile.android.common.widget.popup.ThreeListContentPopupWindow;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.CommonPickPostAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.ExperienceAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.SalaryOptionAdapter;

import java.util.Map;

public class TalentPickJobFragment extends CommonPickPostFragment {

	/**
	 * Search string from the launching intent; it stays null if the intent has no searchStr extra.
	 */
	private String searchText = "";

	/**
	 * Set only in getDataAdapter; onItemClick and throwResume read it directly, so they assume
	 * that method has already run.
	 */
	private CommonPickPostAdapter mCommonPickPostAdapter;

	// Synchronized: the list's loader thread and onResume both ask for it, and must get one adapter.
	@Override
	protected synchronized DataAdapter getDataAdapter() {
		if (mCommonPickPostAdapter == null) {
			mCommonPickPostAdapter = new CommonPickPostAdapter(this);
		}
		// The listener is set again on every call, not only when the adapter is created.
		mCommonPickPostAdapter.setListener(this);
		return mCommonPickPostAdapter;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		((TextView) parentView.findViewById(R.id.tv_submit))
				.setText("立刻投递");

	}

	@Override
	protected int getViewId() {
		return R.id.pull_refresh_list;
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Object o;
		 // Shifts the tapped position down by one before lookup, so list row 1 reads adapter item
		 // 0.
		 o = mCommonPickPostAdapter.getItem(position-1);

		if (o instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) o;
			// This local searchText hides the field, so the post's name, not the search string, is
			// sent under that extra.
			String postId = "", searchText = "", entpId;
			postId = (String) map.get("postId");
			searchText = (String) (map.get("postName"));
			entpId = (String) map.get("entpId");
			Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
			intent.putExtra("postId", postId);
			intent.putExtra("searchText", searchText);
			intent.putExtra("entpId", entpId);
			// Request code 100 is the one onActivityResult checks.
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public void initData() {
		// 获取搜索信息
		Intent intent = mFrameActivity.getIntent();
		searchText = intent.getStringExtra("searchStr");
		String navType = intent.getStringExtra("navType");
		String title = intent.getStringExtra("title");
		// A non-empty title extra wins; otherwise the search string becomes the screen title.
		if (!StringUtils.isEmpty(title)) {
			mFrameActivity.setTitle(title);
		} else {
			mFrameActivity.setTitle(searchText);
		}
		String postCatg = intent.getStringExtra("postCatg");
		String postCatgCode = intent.getStringExtra("postCatgCode");

		mFrameActivity.storeParam("searchText", searchText);

		// 初始化默认搜索map
		othersPickMap.put("searchText", searchText);
		// navType is put even when null, while the two category extras below are added only when
		// non-empty.
		othersPickMap.put("navType", navType);
		if (!StringUtils.isEmpty(postCatgCode)) {
			othersPickMap.put("postCatgCode", postCatgCode);
		}
		if (!StringUtils.isEmpty(postCatg)) {
			othersPickMap.put("postCatg", postCatg);
		}
	}

	@Override
	public String[] setStrings() {
		// Tab labels for location, experience and salary, in that order.
		return new String[] { "所在地", "经验", "薪资" };
	}

	@Override
	public void onePositionClick(View v) {
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(
				TalentPickJobFragment.this, v);
		mCopyOfThreeListContentPopuWindow.setDataKey("getAreaForSearch");
		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object model) {
				if (model instanceof String) {
					String s = (String) model;
					// The selection has two parts joined by "===". For "A===B", B goes into
					// pickMap and A into othersPickMap, both under "city".
					String[] state_cityLists = s.split("===");
					String stateID = state_cityLists[0];
					String cityID = state_cityLists[1];
					// If either part marks a cleared filter, both become empty strings, so the key
					// stays in the maps with an empty value.
					if (isClearFilter(stateID) || isClearFilter(cityID)) {
						stateID = "";
						cityID = "";
					}
					pickMap.put("city", cityID);
					othersPickMap.put("city", stateID);
					initPickString();
				}
			}
		});
		mCopyOfThreeListContentPopuWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						resetNav();
					}
				});

		mCopyOfThreeListContentPopuWindow.showAsDropDown(v, 0, 0);
		// The mode is set after the popup is already showing.
		mCopyOfThreeListContentPopuWindow.setMode(1);
	}

	@Override
	public void twoPositionClick(View v) {
		SingleListPopupWindow pop = new SingleListPopupWindow(v);
		final SelectAdapter mExperienceAdapter = new ExperienceAdapter(this);
		pop.setAdapter(mExperienceAdapter);
		pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the item one past the tapped row, so tapping row 0 reads adapter item 1.
				Object obj = mExperienceAdapter.getItem(position + 1);
				if (obj instanceof String) {
					String workExperienceStr = (String) obj;
					String[] workExperienceLists = workExperienceStr
							.split("===");
					// Here index 0 is the query value and index 1 the display name, the reverse of
					// the area popup's order.
					String workExperienceName = workExperienceLists[1];
					String workExperience = workExperienceLists[0];
					// As with the area filter, a cleared choice keeps the key in both maps with
					// empty values.
					if (isClearFilter(workExperienceName)
							|| isClearFilter(workExperience)) {
						workExperienceName = "";
						workExperience = "";
					}
					pickMap.put("workExperience", workExperience);
					othersPickMap.put("workExperience", workExperienceName);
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
	public void threePositionClick(View v) {
		SingleListPopupWindow pop = new SingleListPopupWindow(v);
		final SelectAdapter mSalaryAdapter = new SalaryOptionAdapter(this);
		pop.setAdapter(mSalaryAdapter);

		pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same one-row offset as the experience list: row 0 reads adapter item 1.
				Object obj = mSalaryAdapter.getItem(position + 1);
				if (obj instanceof String) {
					String salaryStr = (String) obj;
					String[] salaryStrs = salaryStr.split("===");
					String salaryStrNickName = salaryStrs[1];
					String salaryStrValue = salaryStrs[0];
					if (isClearFilter(salaryStrNickName)
							|| isClearFilter(salaryStrValue)) {
						salaryStrNickName = "";
						salaryStrValue = "";
					}
					pickMap.put("salary", salaryStrValue);
					othersPickMap.put("salary", salaryStrNickName);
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
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(
				TalentPickJobFragment.this, v);
		mCopyOfThreeListContentPopuWindow.setDataKey("talent_others_forsearch");
		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object model) {
				if (model instanceof String) {
					String s = (String) model;
					// Index 0 is the display name, 1 the query value and 2 the filter key. Because
					// the key comes from the selection, this one popup can set different filters.
					String[] fourListInfo = s.split("===");
					String fourInfoNickName = fourListInfo[0];
					String fourInfoValue = fourListInfo[1];
					String parentNavValue = fourListInfo[2];
					String parentNavNickName = fourListInfo[3];
					if (isClearFilter(fourInfoNickName)
							|| isClearFilter(fourInfoValue)) {
						fourInfoNickName = "";
						fourInfoValue = "";
					}
					pickMap.put(parentNavValue, fourInfoValue);
					othersPickMap.put(parentNavValue, fourInfoNickName);
					initPickString();
				}
			}
		});
		mCopyOfThreeListContentPopuWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						resetNav();
					}
				});
		// Offsets are in pixels, so the popup drops 10 pixels below the tab.
		mCopyOfThreeListContentPopuWindow.showAsDropDown(v, 0, 10);

	}

	@Override
	public Map<String, Object> throwResume() {
		// The adapter's result map is returned as is.
		return mCommonPickPostAdapter.getResultMap();
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_sousuo;
	}

	
	/**
	 * Result code that, when returned for request 100, is passed on to this screen's caller before
	 * it finishes.
	 */
	private int to_find_job = 102;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Any other request or result code leaves this screen open.
	    if(requestCode == 100 && resultCode == to_find_job){
	        mFrameActivity.setResult(to_find_job);
	        mFrameActivity.finish();
	    }
	}
	
}
