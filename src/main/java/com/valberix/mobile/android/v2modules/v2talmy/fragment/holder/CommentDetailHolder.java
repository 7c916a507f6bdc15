/*
 * Shows one career-circle post's author and text, fetched in the background when the widgets are
 * bound, and sends a new comment typed in the box. initWidget binds the views and starts that
 * fetch, so it has to run before onClick or hideProgress, which use those views. A comment is
 * posted on a background task. On success the comments are reloaded through the adapter if one has
 * been set, or else through the fragment when it is a PullRefreshFragment. Both requests name the
 * post by the activity's "id" parameter.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The post of the career circle shown above its comments (the activity's "id"), and the box to
 * comment on it; a sent comment reloads the comments.
 */
public class CommentDetailHolder implements View.OnClickListener {
	private final BaseFrameFragment fragment;
	/**
	 * Set later through setAdapter and may still be null when a comment is sent; each use checks
	 * for that.
	 */
	private DataAdapter adapter;
	private EditText commentText;
	/**
	 * Shown while a comment is being posted and hidden by hideProgress when the post returns.
	 */
	private View progress;

	public CommentDetailHolder(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	public void initWidget(final View root) {
		commentText = (EditText) root.findViewById(R.id.et_comment);
		progress = root.findViewById(R.id.pb_progress);
		root.findViewById(R.id.tv_send).setOnClickListener(this);
		// The fetch runs off the UI thread; its result is written into the views in onPostExecute,
		// which runs on the UI thread.
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return RemoteRecordAdapter.record("/mobile/mod200/school/dynamic/detail.do", idParam());
			}

			@Override
			protected void onPostExecute(Map<String, Object> dynamic) {
				((TextView) root.findViewById(R.id.tv_user_name)).setText(RemoteListAdapter.text(dynamic, "userName"));
				((TextView) root.findViewById(R.id.tv_dynamic_content)).setText(RemoteListAdapter.text(dynamic, "dynamicContent"));
			}
		}.execute();
	}

	public void setAdapter(DataAdapter adapter) {
		this.adapter = adapter;
	}

	public void hideProgress() {
		progress.setVisibility(View.GONE);
	}

	/**
	 * Builds a new map on each call, so the comment request can add its "content" without touching
	 * the detail request's parameters.
	 */
	private Map<String, Object> idParam() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamicId", fragment.getParamStringActivity("id"));
		return params;
	}

	@Override
	public void onClick(View v) {
		// Surrounding spaces are dropped, so a box holding only spaces counts as empty and nothing
		// is sent.
		final String content = commentText.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtils.show(fragment.getActivity(), "请输入评论内容", Toast.LENGTH_SHORT);
			return;
		}
		progress.setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				Map<String, Object> comment = idParam();
				comment.put("content", content);
				Map<String, Object> answer = RemoteRecordAdapter.post("/mobile/mod200/school/dynamic/comment.do", comment);
				// The list data is reloaded here on the worker thread, and the adapter is told to
				// redraw only later, in onPostExecute on the UI thread.
				if (RemoteRecordAdapter.isSuccess(answer) && adapter != null) {
					adapter.refreshData();
				}
				return answer;
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				// The spinner is hidden whether or not the post succeeded.
				hideProgress();
				if (RemoteRecordAdapter.isSuccess(answer)) {
					// The box is cleared only on success, so the text of a failed comment stays
					// for another try.
					commentText.setText("");
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					} else if (fragment instanceof PullRefreshFragment) {
						// the list's adapter comes off its loader thread, so it may not have been handed here yet
						((PullRefreshFragment) fragment).refreshData();
					}
				} else {
					ToastUtils.show(fragment.getActivity(), "评论失败", Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
