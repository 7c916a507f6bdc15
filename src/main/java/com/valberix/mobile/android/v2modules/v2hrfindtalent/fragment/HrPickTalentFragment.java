/*
 * Shows talent search results as a list with filter tabs for location, experience, salary and a
 * further group of options. initData seeds othersPickMap from the intent's search text and post
 * category. Each filter popup splits the chosen item on "===", puts the text to show into pickMap
 * and the value to send into othersPickMap under the same key, then calls initPickString. Choosing
 * a clear option empties both values, which removes that filter. Closing any popup calls resetNav,
 * and tapping a row opens that candidate's resume details.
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
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.SalaryOptionAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonPickPostFragment;

import java.util.Map;

/****
 * HR该界面为人才搜索候选人的
 * 
 */
public class HrPickTalentFragment extends CommonPickPostFragment {

	private HrFindTalentAdapter mHrFindTalentLoginedMainAdapter;

	@Override
	public String[] setStrings() {
		return new String[] { "所在地", "经验", "薪资" };
	}

	// Synchronized: the list's loader thread and onResume both ask for it, and must get one adapter.
	@Override
	protected synchronized DataAdapter getDataAdapter() {
		if (null == mHrFindTalentLoginedMainAdapter) {
			mHrFindTalentLoginedMainAdapter = new HrFindTalentAdapter(this);
		}
		// The adapter is created only once, but its listener is set again on every call.
		mHrFindTalentLoginedMainAdapter.setListener(this);

		return this.mHrFindTalentLoginedMainAdapter;
	}

	protected int getLayout() {
		return R.layout.v2_common_four_viewpager_layout_no_title;
	}

	
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		TextView tv = (TextView) parentView.findViewById(R.id.tv_submit);
		// The shared layout's submit button is relabelled here for adding candidates to the first
		// selection.
		tv.setText("加入初选");
	}

	protected int getViewId() {
		return R.id.pull_refresh_list;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

		/**
		 * 去掉开头的headview
		 **/
		String talId = (String) getadApterData(position - 1, "talId", this.mHrFindTalentLoginedMainAdapter);
		String userName = (String) getadApterData(position - 1, "userName", this.mHrFindTalentLoginedMainAdapter);
		String resumeId = (String) getadApterData(position - 1, "resumeId", this.mHrFindTalentLoginedMainAdapter);
		Intent intent = new Intent(this.mFrameActivity, HrSeeTalentResumeDetailActivity.class);
		intent.putExtra("talId", talId);
		intent.putExtra("resumeId", resumeId);
		intent.putExtra("userName", userName);
		// The talent id, resume id and user name picked above are handed to the resume detail
		// screen.
		startActivityForResult(intent, 100);

	}

	@Override
	public void initData() {
		/**
		 * 做acitytivity传值
		 **/
		Intent intent = mFrameActivity.getIntent();
		String postCatg = intent.getStringExtra("postCatg");
		String postCatgCode = intent.getStringExtra("postCatgCode");
		String searchText = intent.getStringExtra("searchStr");

		// The search text arrives as the "searchStr" extra but is stored under "searchText"; the
		// extras are null when the caller did not set them.
		othersPickMap.put("searchText", searchText);
		othersPickMap.put("postCatg", postCatg);
		othersPickMap.put("postCatgCode", postCatgCode);

	}


	@Override
	public Map<String, Object> throwResume() {
		// This returns the map held by the adapter, so getDataAdapter must have run first.
		return mHrFindTalentLoginedMainAdapter.getResultMap();
	}

	
	@Override
	public void onePositionClick(View v) {
		/**
		 * 所在地选择
		 **/
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);

		// This key selects the area data that the three-level popup lists.
		mCopyOfThreeListContentPopuWindow.setDataKey("getAreaForSearch");
		/**
		 * 获得单项选择的
		 **/
		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				if (data instanceof String) {
					// For the area popup the part before "===" is the value sent with the request
					// and the part after it is the text shown, so "a===b" puts a in othersPickMap
					// and b in pickMap.
					String[] item = ((String) data).split("===");
					String value = item[0];
					String dis = item[1];

					// The filter is cleared if either part is a clear option, so neither map keeps
					// half of a selection.
					if (isClearFilter(value) || isClearFilter(dis)) {
						value = "";
						dis = "";

					}
					pickMap.put("city", dis);
					othersPickMap.put("city", value);
					initPickString();
				}
			}
		});

		/**
		 * 改变tab
		 **/
		mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				resetNav();
			}
		});
		mCopyOfThreeListContentPopuWindow.showAsDropDown(v, 0, 1);
		// The popup's mode is set only after it is shown.
		mCopyOfThreeListContentPopuWindow.setMode(1);

	}

	@Override
	public void twoPositionClick(View v) {
		/**
		 * 做经验的选择，作出单选的弹出框
		 **/
		SingleListPopupWindow pop = new SingleListPopupWindow(v);
		/**
		 * 经验下拉框
		 **/
		final SelectAdapter mExperienceAdapter = new ExperienceAdapter(this);

		pop.setAdapter(mExperienceAdapter);

		pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// The adapter item read is one past the clicked row: row 0 reads item 1.
				Object obj = mExperienceAdapter.getItem(position + 1);

				if (obj instanceof String) {
					// Here the order is reversed: part 0 is the text shown and part 1 is the value
					// sent.
					String[] positionStrs = ((String) obj).split("===");

					String key = positionStrs[1];
					String value = positionStrs[0];

					if (isClearFilter(key) || isClearFilter(value)) {
						key = "";
						value = "";
					}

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

	
	public void threePositionClick(View v) {
		/**
		 * 做薪资选择
		 **/
		SingleListPopupWindow pop = new SingleListPopupWindow(v);

		// The lookup works the same way as in the experience popup.
		final SelectAdapter mSalaryAdapter = new SalaryOptionAdapter(this);

		pop.setAdapter(mSalaryAdapter);

		pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Object obj = mSalaryAdapter.getItem(position + 1);

				if (obj instanceof String) {
					String[] positionStrs = ((String) obj).split("===");

					String key = positionStrs[1];
					String value = positionStrs[0];

					if (isClearFilter(key) || isClearFilter(value)) {
						key = "";
						value = "";
					}

					// The salary choice is stored under "salary" in both maps, with the text shown
					// in pickMap and the value sent in othersPickMap.
					pickMap.put("salary", value);
					othersPickMap.put("salary", key);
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
		/**
		 * 做范围选择
		 **/
		ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);

		mCopyOfThreeListContentPopuWindow.setDataKey("hr_others_pick");

		mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				if (data instanceof String) {
					// Items in this popup carry four parts: the item key, the item value, the
					// parent key and the parent value.
					String[] item = ((String) data).split("===");

					String key = item[0]; // selItemKey
					String value = item[1]; // selItemValue

					String parentkey = item[2]; // parentKey
					String parentValue = item[3]; // parentValue

					if (isClearFilter(key) || isClearFilter(value)) {
						key = "";
						value = "";
					}

					// The parent key is used as the map key, so each group in this popup sets its
					// own entry, and "k===v===pk===pv" gives pickMap[pk]=v and
					// othersPickMap[pk]=k.
					pickMap.put(parentkey, value);
					othersPickMap.put(parentkey, key);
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
		mCopyOfThreeListContentPopuWindow.showAsDropDown(v, 0, 1);

	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_sousuo;
	}

}
