/*
 * Shows a list of post names in a full-width popup and opens the chosen post's detail screen.
 * setPosts must run before init, which builds the list, makes the popup focusable and lets touches
 * outside it close it. showAtLocation then anchors it to the fragment's view. A pick closes the
 * popup and passes postId, postName as searchText, and entpId to the detail activity.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * The open posts of the company whose cast a job seeker watches (its host: userId), shown from the
 * bottom; picking one opens that post's detail, where he applies.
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
		// posts must have been set first. An empty list gives an empty popup.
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
		// The popup is anchored to the fragment's root view, so the fragment must already have a
		// view when this is called.
		showAtLocation(fragment.getView(), gravity, x, y);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		Intent intent = new Intent(fragment.getActivity(), HrPostDetailActivity.class);
		// position indexes posts directly because names was built in the same order.
		intent.putExtra("postId", DataUtils.getString(posts.get(position), "postId"));
		intent.putExtra("searchText", DataUtils.getString(posts.get(position), "postName"));
		intent.putExtra("entpId", DataUtils.getString(posts.get(position), "entpId"));
		fragment.startActivity(intent);
	}
}
