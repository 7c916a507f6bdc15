/*
 * Shows the comments of the campus activity named by the host activity's "activityId" parameter
 * inside ll_comment_list, and posts new comments from et_comment_text. bind must run first: it
 * finds the views, hooks the send button to onClick and starts the first load. Loading and posting
 * each run on their own AsyncTask. A successful post clears the input, raises the
 * tv_action_comment count and loads the list again, and that reload replaces the rows shown.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments under a campus activity (the activity's "activityId") and the panel to write one.
 */
public class CommentListHolder implements View.OnClickListener {
	private final BaseFrameFragment fragment;
	/**
	 * Set only by bind; every later method uses these views, so they all need bind to have run
	 * first.
	 */
	private LinearLayout commentList;
	private EditText commentText;

	public CommentListHolder(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	public void bind(View root) {
		commentList = (LinearLayout) root.findViewById(R.id.ll_comment_list);
		commentText = (EditText) root.findViewById(R.id.et_comment_text);
		root.findViewById(R.id.tv_comment_send).setOnClickListener(this);
		loadComments();
	}

	/**
	 * Builds a new map on each call, because onClick adds "content" to the map it gets.
	 */
	private Map<String, Object> activityParam() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("activityId", fragment.getParamStringActivity("activityId"));
		return params;
	}

	/** Shows the comments again; with clearFirst the old ones go before the new ones come. */
	public void refresh(boolean clearFirst) {
		// With false nothing changes here; the rows are replaced only when loadComments answers.
		if (clearFirst) {
			commentList.removeAllViews();
		}
	}

	public void reloadAll() {
		refresh(true);
		loadComments();
	}

	public void loadComments() {
		new AsyncTask<Void, Void, List<Map<String, Object>>>() {
			@Override
			protected List<Map<String, Object>> doInBackground(Void... params) {
				// Requests page 1 only.
				return RemoteListAdapter.list("/mobile/mod200/school/activity/commentList.do", activityParam(), 1);
			}

			@Override
			protected void onPostExecute(List<Map<String, Object>> comments) {
				// A failed load (null) keeps the rows already shown, and a detached fragment gets
				// no rows because inflating needs its activity.
				if (comments == null || fragment.getActivity() == null) {
					return;
				}
				// Clearing here rather than before the request keeps the old rows visible while it
				// runs, and keeps repeated loads from stacking duplicate rows.
				commentList.removeAllViews();
				for (Map<String, Object> comment : comments) {
					View row = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.v2_common_list_item, commentList, false);
					RemoteListAdapter.bindRow(row, comment, new String[][] {{"userName"}, {"content"}, {"createTime"}});
					commentList.addView(row);
				}
			}
		}.execute();
	}

	public void showCommentPanel() {
		commentText.requestFocus();
	}

	public void hideCommentPanel() {
		commentText.clearFocus();
	}

	@Override
	public void onClick(View v) {
		// Trimmed first, so a comment made only of spaces is refused with a toast and never sent.
		final String content = commentText.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtils.show(fragment.getActivity(), "请输入评论内容", Toast.LENGTH_SHORT);
			return;
		}
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				Map<String, Object> comment = activityParam();
				comment.put("content", content);
				return RemoteRecordAdapter.post("/mobile/mod200/school/activity/comment.do", comment);
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				if (RemoteRecordAdapter.isSuccess(answer)) {
					commentText.setText("");
					TextView count = (TextView) fragment.getView().findViewById(R.id.tv_action_comment);
					// The count becomes the rows shown plus one, for example 7 rows give 8, and it
					// is set before the reload below finishes.
					count.setText(String.valueOf(commentList.getChildCount() + 1));
					loadComments();
				} else {
					ToastUtils.show(fragment.getActivity(), "评论失败", Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
