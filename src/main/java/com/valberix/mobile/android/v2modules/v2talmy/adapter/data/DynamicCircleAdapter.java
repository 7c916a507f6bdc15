package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The posts of the career circle (of one topic type when the activity names "typeId"), newest first,
 * each with its like and comment actions.
 */
public class DynamicCircleAdapter extends RemoteListAdapter {

	public DynamicCircleAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/dynamic/list.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// HashMap accepts null values, so when the activity gives no typeId it is put in as null.
		params.put("typeId", ((BaseFrameFragment) fragment).getParamActivity("typeId"));
		return params;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"userName"}, {"dynamicContent"}, {"createTime"}};
	}

	private View.OnClickListener clickListener;

	/** Told of a tap on a row's like or comment (the view's tag is the row). */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected int getRowLayout() {
		return R.layout.v2_dynamic_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		for (int id : new int[] {R.id.tv_praise, R.id.tv_comment}) {
			// v2_dynamic_item must hold both ids, or setTag throws a NullPointerException.
			View action = row.findViewById(id);
			// Tag and listener are reset on every call because rows are recycled. The listener
			// finds the post through the tag.
			action.setTag(getItem(position));
			action.setOnClickListener(clickListener);
		}
		((TextView) row.findViewById(R.id.tv_praise)).setText("赞 " + RemoteListAdapter.text((Map<String, Object>) getItem(position), "praiseNum"));
		return row;
	}

	/** Loads the first page again; it shows at the next notifyDataSetChanged(). */
	public void reload() {
		refreshData();
	}
}
