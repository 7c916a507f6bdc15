package com.valberix.mobile.android.modules.hpost.adapter.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业福利(亮点标签)：基础数据中的福利，每项 key、value；已选中的项显示勾选
 */
public class EntpWealDataAdapter extends BaseAdapter {

	private final List<Map<String, Object>> weals = new ArrayList<Map<String, Object>>();
	/**
	 * Keyed by weal key. It is replaced as a whole by updateShow, so it is not final.
	 */
	private Map<String, Boolean> isShow = new HashMap<String, Boolean>();

	public EntpWealDataAdapter(Fragment fragment) {
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(fragment.getActivity());
		// Without local base data or a weal map, the list stays empty and getCount returns 0.
		if (baseData.hasLocalData() && baseData.getCompWeal() != null) {
			// Rows follow the iteration order of the base data map.
			for (Map.Entry<String, Object> entry : baseData.getCompWeal().entrySet()) {
				Map<String, Object> weal = new HashMap<String, Object>();
				weal.put("key", entry.getKey());
				weal.put("value", entry.getValue());
				weals.add(weal);
			}
		}
	}

	/**
	 * 按 key 标记哪些项已选中
	 */
	public void updateShow(Map<String, Boolean> isShow) {
		// Keeps the caller's map itself, so later changes to it show at the next redraw. It must
		// not be null, because getView reads it for every row.
		this.isShow = isShow;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return weals.size();
	}

	@Override
	public Object getItem(int position) {
		return weals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.entp_weal_item, parent, false);
		Map<String, Object> weal = weals.get(position);
		ModuleData.text(row, R.id.tv_text, weal.get("value"));
		// The tick shows only when the map holds Boolean.TRUE for this key. A missing or false
		// entry hides it.
		row.findViewById(R.id.iv_image_right)
				.setVisibility(Boolean.TRUE.equals(isShow.get(weal.get("key"))) ? View.VISIBLE : View.GONE);
		return row;
	}
}
