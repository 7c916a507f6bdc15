/*
 * Header for the logged-in talent home. It shows a switch icon and a right-hand text button;
 * tapping the button runs a background sign-in through TalentDataAdapter, then shows a dialog on
 * success or a toast otherwise. Search opens CommonSearchActivity for a result. When that result
 * returns with code 102, the header asks the stored logined bottom fragment to focus option index
 * 1.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.former.dialog.SignInDialog;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonIndexHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talhome.data.adapter.TalentDataAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonSearchActivity;

import java.util.Map;

public class TalentIndexLoginedHeaderFragment extends CommonIndexHeaderFragment {
	private TalentDataAdapter adapter;
	/**
	 * The result code that onActivityResult compares, together with request code 100 from
	 * actClickSearch.
	 */
	private int to_find_job = 102;

	@Override
	protected void initDataAdapter() {
		adapter = new TalentDataAdapter(this);
	}

	@Override
	protected void initHeadControls() {
		setIconSwitchVisibility(View.VISIBLE);
		setIconSigninVisibility(View.VISIBLE);
		setIconSwitchClickEvent("0");
		setIconSigninClickForLoginedEvent();
	}

	@Override
	protected void actClickSearch(View v) {
		Intent intent = new Intent(mFrameActivity, CommonSearchActivity.class);
		startActivityForResult(intent, 100);
	}

	@Override
	protected String getQueryHint() {
		return "搜索职位、公司";
	}

	/**
	 * The visibility argument is not read. The right-hand text is made visible and labelled "签到"
	 * whatever is passed in.
	 */
	public void setIconSigninVisibility(int visibility) {
		setRightTextVisibility(View.VISIBLE);
		setRightText("签到");
	}

	public void setIconSigninClickForLoginedEvent() {
		setRightClickCallback(new OnViewClickListener() {
			@Override
			public void onViewClick(View v) {
				qianDao();
			}
		});
	}

	protected void qianDao() {
		// adapter is set only in initDataAdapter, so a tap before that point does nothing.
		if (adapter != null) {
			AsyncLoadTask task = new AsyncLoadTask() {
				// Held in a field so that onPostExecute can read what doInBackground fetched.
				private Map<String, Object> data;

				@Override
				protected void doInBackground() {
					data = adapter.signIn();
				}

				@Override
				protected void onPostExecute() {
					if (data != null) {
						// Unboxing requires the map to hold a Boolean under "success". A missing
						// key makes this line throw a NullPointerException.
						boolean success = (Boolean) data.get("success");
						String msg = (String) data.get("msg");
						if (success) {
							new SignInDialog(mFrameActivity).prepare().display();
						} else {
							ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
						}
					} else {
						// A null result gets this fixed failure text instead of a server-supplied
						// message.
						ToastUtils.show(mFrameActivity, "签到失败!", Toast.LENGTH_SHORT);
					}
				};
			};
			task.start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && resultCode == to_find_job) {
			// The bottom fragment is looked up by its store tag, and the cast assumes the logined
			// variant is the one stored there.
			TalentIndexLoginedBottomFragment bottomFragment = (TalentIndexLoginedBottomFragment) mFrameActivity
					.getStoreFragment("talent_index_logined_bottom_fragment");
			bottomFragment.focusOptionByIndex(1);
		}
	}
}
