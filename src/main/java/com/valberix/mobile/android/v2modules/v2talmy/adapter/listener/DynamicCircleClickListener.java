/*
 * Handles taps on the like and comment views of a post row, where the view's tag is the row's map.
 * A comment tap opens the detail activity for the post's "id". A like tap posts to praise.do on a
 * background AsyncTask, shows a toast back on the main thread, and refreshes the owning fragment's
 * list only when the server reports success.
 */
package com.valberix.mobile.android.v2modules.v2talmy.adapter.listener;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMyDenamicDetailActivity;

import java.util.Collections;
import java.util.Map;

/**
 * The actions on a post of the career circle: a like is sent to the server and the list reloaded, a
 * comment opens the post's detail.
 */
public class DynamicCircleClickListener implements View.OnClickListener {
	private final Fragment fragment;

	public DynamicCircleClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Taps on views without a map tag are ignored, so a row that is not yet bound does
		// nothing.
		if (!(v.getTag() instanceof Map)) {
			return;
		}
		final Object dynamicId = ((Map<?, ?>) v.getTag()).get("id");
		if (v.getId() == R.id.tv_comment) {
			Intent intent = new Intent(fragment.getActivity(), TalentMyDenamicDetailActivity.class);
			// String.valueOf turns a missing id into the text "null" rather than failing.
			intent.putExtra("id", String.valueOf(dynamicId));
			fragment.startActivityForResult(intent, 100);
		} else if (v.getId() == R.id.tv_praise) {
			new AsyncTask<Void, Void, Map<String, Object>>() {
				@Override
				protected Map<String, Object> doInBackground(Void... params) {
					return RemoteRecordAdapter.post("/mobile/mod200/school/dynamic/praise.do", Collections.singletonMap("dynamicId", dynamicId));
				}

				@Override
				protected void onPostExecute(Map<String, Object> answer) {
					// The fragment may have left its activity while the request ran, so there is
					// no context left for the toast.
					if (fragment.getActivity() == null) {
						return;
					}
					ToastUtils.show(fragment.getActivity(), RemoteRecordAdapter.isSuccess(answer) ? "点赞成功" : "点赞失败", Toast.LENGTH_SHORT);
					// The refresh happens only on success, and only when the fragment is a
					// PullRefreshFragment; other fragments keep their stale like count.
					if (RemoteRecordAdapter.isSuccess(answer) && fragment instanceof PullRefreshFragment) {
						((PullRefreshFragment) fragment).refreshData();
					}
				}
			}.execute();
		}
	}
}
