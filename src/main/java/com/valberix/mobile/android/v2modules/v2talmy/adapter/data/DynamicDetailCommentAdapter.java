/*
 * Fetches the comments on one career-circle post from commentList.do, passing the activity's "id"
 * as "dynamicId". RemoteListAdapter builds each row, and then getView attaches the comment map and
 * a listener that is set from outside.
 */
package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments on one post of the career circle (the activity's "id").
 */
public class DynamicDetailCommentAdapter extends RemoteListAdapter {

	public DynamicDetailCommentAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/dynamic/commentList.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// This matches the "id" extra that DynamicCircleClickListener puts when it opens the
		// detail screen.
		params.put("dynamicId", ((BaseFrameFragment) fragment).getParamActivity("id"));
		return params;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"userName"}, {"content"}, {"createTime"}};
	}

	private View.OnClickListener clickListener;

	/** Told of a tap on a comment (the view's tag is the comment). */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// The tag and listener are reset on every call, so a recycled row reports its current
		// comment and not the one it first showed.
		row.setTag(getItem(position));
		row.setOnClickListener(clickListener);
		return row;
	}
}
