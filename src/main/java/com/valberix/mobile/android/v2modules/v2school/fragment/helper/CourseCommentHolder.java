/*
 * Posts comments on the course named by the host activity's "courseId" parameter and shows the
 * course's comment count in tv_course_comment_num. initView must run before loadData, reload or a
 * send, because those use the views it finds. A successful send sets needRefresh and calls reload,
 * which clears the flag, calls refreshCommentList once and fetches the count again.
 * refreshCommentList is protected and empty here, so a subclass has to supply the list reload.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The comment box under a course (the activity's "courseId") and its comment count; the comments
 * themselves show in the course page, which refreshCommentList() asks to reload.
 */
public class CourseCommentHolder implements View.OnClickListener {
	private final BaseFrameFragment fragment;
	private EditText commentText;
	private TextView commentNum;
	/**
	 * Set after a successful post; reload consumes it, so refreshCommentList runs once per change.
	 */
	private boolean needRefresh;

	public CourseCommentHolder(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	public void initView(View root) {
		commentText = (EditText) root.findViewById(R.id.et_course_comment);
		commentNum = (TextView) root.findViewById(R.id.tv_course_comment_num);
		root.findViewById(R.id.tv_course_send).setOnClickListener(this);
	}

	/**
	 * Builds a new map on each call, because onClick adds "content" to the map it gets.
	 */
	private Map<String, Object> courseParam() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", fragment.getParamStringActivity("courseId"));
		return params;
	}

	/** Shows the number of the course's comments. */
	public void loadData() {
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return RemoteRecordAdapter.record("/mobile/mod200/school/course/commentCount.do", courseParam());
			}

			@Override
			protected void onPostExecute(Map<String, Object> course) {
				// When the request fails, the count already shown stays as it is.
				if (course != null) {
					commentNum.setText(RemoteListAdapter.text(course, "commentNum"));
				}
			}
		}.execute();
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	/** Asks the page to show the comments again when they changed, and the count. */
	public void reload() {
		if (needRefresh) {
			// Cleared before the call, so a reload started from refreshCommentList does not
			// refresh the list a second time.
			needRefresh = false;
			refreshCommentList();
		}
		// The count is fetched on every reload, whether or not the list changed.
		loadData();
	}

	protected void refreshCommentList() {
	}

	@Override
	public void onClick(View v) {
		final String content = commentText.getText().toString().trim();
		// Trimmed first, so input made only of spaces is refused with a toast.
		if (content.length() == 0) {
			ToastUtils.show(fragment.getActivity(), "请输入评论内容", Toast.LENGTH_SHORT);
			return;
		}
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				Map<String, Object> comment = courseParam();
				comment.put("content", content);
				return RemoteRecordAdapter.post("/mobile/mod200/school/course/comment.do", comment);
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				if (RemoteRecordAdapter.isSuccess(answer)) {
					commentText.setText("");
					// Marking the list as changed before reload makes this reload also ask the
					// page for the comments.
					setNeedRefresh(true);
					reload();
				} else {
					ToastUtils.show(fragment.getActivity(), "评论失败", Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}
}
