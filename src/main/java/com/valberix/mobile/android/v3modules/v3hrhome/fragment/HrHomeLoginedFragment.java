/*
 * Home screen for a logged-in HR user, built on a shared home fragment base. When the data adapter
 * is set up, a background task loads the bound post and a count, then shows the post name in the
 * title view and the count as a badge on the right image. Picking a post opens the intention
 * screen with request code 111. A 101 result sends the chosen post to the data source to be bound,
 * and on success the list holder and title are refreshed. The widgets found in initWidget are
 * written to by async callbacks, which is why they are null-checked there.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3common.commonview.HomeImageNumber;
import com.valberix.mobile.android.v3modules.v3common.commonview.HomeImageNumberData;
import com.valberix.mobile.android.v3modules.v3common.fragment.home.CommonHomeFragment;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrforResumeIntentionActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.holder.HrHomeCommentHolder;
import com.valberix.mobile.android.v3modules.v3hrhome.model.adapter.HrHomeAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.model.bpo.HrHomeDataSource;
import com.valberix.mobile.android.v3modules.v3hrmy.activity.HrResumeManagerActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.bpo.TalentHomeDataProvider;

import java.util.List;
import java.util.Map;

public class HrHomeLoginedFragment extends CommonHomeFragment {
	@Override
	protected void initDataAdapter() {
		super.initDataAdapter();
		// Both queries run off the UI thread in doInBackground, and the postMap and countMap
		// fields carry their results to onPostExecute.
		new AsyncLoadTask() {
			private Map<String, Object> postMap;

			private Map<String, Object> countMap;

			@Override
			protected void doInBackground() {
				// The data source made here is kept in a field; saveForTalent only creates one if
				// this task has not yet set it.
				dataSource = new HrHomeDataSource(mFrameActivity);
				postMap = dataSource.getPostInfo();
				countMap = dataSource.getNoProgressCount();
			}

			@Override
			protected void onPostExecute() {
				if (postMap != null) {
					String postId = DataUtils.toStringSafe(postMap.get("postId"));
					String postName = DataUtils.toStringSafe(postMap.get("postName"));
					// The fields are set even when the name is empty, so startForIntention later
					// sends this postId to the intention screen.
					HrHomeLoginedFragment.this.postId = postId;
					HrHomeLoginedFragment.this.postName = postName;
					// A null check covers the case where initWidget has not yet bound the view,
					// and an empty name leaves the layout's existing text in place.
					if (tv_post_name != null && !StringUtils.isEmpty(postName)) {
						tv_post_name.setText(postName);
					}
				}
				if (countMap != null) {
					forNoProgressCount = DataUtils.toStringSafe(countMap.get("count"));
					if (rightImage != null) {
						// Only the exact string "0" passes false as the badge's second flag. Any
						// other value, including an empty string, passes true; for example, "3"
						// gives true.
						if ("0".equals(forNoProgressCount)) {
							rightImage.setNumberData(new HomeImageNumberData(
									forNoProgressCount, false, false));
						} else {
							rightImage.setNumberData(new HomeImageNumberData(
									forNoProgressCount, true, false));
						}
					}
				}
			}
		}.start();
	}

	@Override
    public List<Map<String, Object>> getVideoData() {
        return new TalentHomeDataProvider(mFrameActivity).loadVideoList("1");
    }

    @Override
	protected void initWidget(View view) {
		super.initWidget(view);
		tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
		rightImage = (HomeImageNumber) view.findViewById(R.id.hin_right);
	}

	@Override
	public CommonListHolder getInitCommentHolder() {
		// The holder is created once and cached, so saveForTalent refreshes the same instance this
		// method returns.
		if (holder == null) {
			holder = new HrHomeCommentHolder(this);
		}
		return holder;
	}

	@Override
	public void startForIntention() {
		Intent intent = new Intent(mFrameActivity, HrforResumeIntentionActivity.class);
		intent.putExtra(getActivity().getString(R.string.postid), postId);
		// Request code 111 must match the check in onActivityResult.
		startActivityForResult(intent, 111);
	}

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_home_scroll_fragment;
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if (adapter == null) {
			adapter = new HrHomeAdapter(this);
		}
		return adapter;
	}

	@Override
	public void startRightModule() {
		startActivity(HrVideoInterViewerListActivity.class);
	}

	@Override
	public void startLeftModule() {
		startActivity(HrResumeManagerActivity.class);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 101 from the intention screen counts as a choice. postName is stored
		// right away, but the postId field changes only after the bind succeeds.
		if (requestCode == 111 && resultCode == 101) {
			postName = data.getStringExtra("postName");
			String postId = data.getStringExtra(getActivity().getString(R.string.postid));
			saveForTalent(postId);
		}
	}

	private void saveForTalent(final String postId) {
		new AsyncLoadTask() {
			private Map<String, Object> resultMap;

			@Override
			protected void doInBackground() {
				if (dataSource == null) {
					dataSource = new HrHomeDataSource(mFrameActivity);
				}
				resultMap = dataSource.bindPost(postId);
			}

			@Override
			protected void onPostExecute() {
				if (resultMap != null) {
					boolean success = DataUtils.getBoolean(resultMap, "success");
					String msg = DataUtils.getString(resultMap, "msg");
					if (success) {
						HrHomeLoginedFragment.this.postId = postId;
						// A null pull view is passed, so the refresh is triggered from code rather
						// than from a pull gesture.
						holder.onRefresh((PullToRefreshScrollView) null);
						tv_post_name.setText(postName);
					}
					// An empty server message falls back to a fixed text whether or not the bind
					// succeeded.
					if (TextUtils.isEmpty(msg)) {
						msg = "绑定失败";
					}
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				} else {
					ToastUtils.show(mFrameActivity,
							"定制人才失败,请检查网络", 0);
				}
			}
		}.start();
	}

    @Override
    public void onRefreshData() {
        // The plane view is refreshed only once getPlaneDataAdapter has created the adapter.
        if (adapter != null) {
            refreshPlaneView();
        }
    }

    private HrHomeAdapter adapter;
	private HrHomeDataSource dataSource;
	private HrHomeCommentHolder holder;
	private String postId;
	private String postName;
	/**
	 * This field starts as "0" and is replaced by the loaded count in onPostExecute.
	 */
	private String forNoProgressCount = "0";
	private HomeImageNumber rightImage;
	private TextView tv_post_name;
}
