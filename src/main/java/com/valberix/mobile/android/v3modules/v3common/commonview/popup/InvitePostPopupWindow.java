package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.modules.v2postdetail.data.dao.InvitePostDao;

import java.util.List;
import java.util.Map;

/**
 * The recruiter's posts, shown from the bottom while he watches a job seeker's cast; picking one
 * invites the job seeker (userId) to it.
 */
public class InvitePostPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private final Fragment fragment;
	private List<Map<String, Object>> posts;
	private String userId;

	public InvitePostPopupWindow(Fragment fragment) {
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.fragment = fragment;
	}

	public void setPosts(List<Map<String, Object>> posts) {
		this.posts = posts;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void init() {
		String[] names = new String[posts.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = DataUtils.getString(posts.get(i), "postName");
		}
		ListView list = new ListView(fragment.getActivity());
		list.setBackgroundColor(0xffffffff);
		list.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void showAtLocation(int gravity, int x, int y) {
		showAtLocation(fragment.getView(), gravity, x, y);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		dismiss();
		new AsyncLoadTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = new InvitePostDao(fragment.getActivity()).invite(DataUtils.getString(posts.get(position), "postId"), userId);
			}

			@Override
			protected void onPostExecute() {
				String msg = result == null ? "请检查网络设置" : DataUtils.getBoolean(result, "success") ? "邀请已发送" : DataUtils.getString(result, "msg");
				Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
		}.start();
	}
}
