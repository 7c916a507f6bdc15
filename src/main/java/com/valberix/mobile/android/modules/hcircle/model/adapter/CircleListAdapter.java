package com.valberix.mobile.android.modules.hcircle.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * 招聘圈子：circleId、circleName、totalPleNumber(成员数)；新建、删除圈子；企业资料审核状态
 */
public class CircleListAdapter extends DataAdapter {

	public CircleListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// The page index goes to the server as pageNum.
		return ModuleData.rows(ModuleData.post("/mobile/mod106/circle/listCircle.do",
				ModuleData.params().add("pageNum", pageIndex)));
	}

	/**
	 * 新建圈子
	 */
	public boolean saveCircleName(String circleName) {
		// Success means the answer yields a record. No separate success flag is checked.
		return ModuleData.record(ModuleData.post("/mobile/mod106/circle/saveCircle.do",
				ModuleData.params().add("circleName", circleName))) != null;
	}

	/**
	 * 删除选中的圈子(页面参数 circleId)
	 */
	public boolean deleteItem() {
		// The circle to delete is read from the circleId page parameter, so it must be set before
		// this call.
		return ModuleData.record(ModuleData.post("/mobile/mod106/circle/delCircle.do",
				ModuleData.params().add("circleId", ModuleData.param(fragment, "circleId")))) != null;
	}

	/**
	 * 企业资料审核状态：success、authProcessStatus(Integer)，失败时 msg
	 */
	public Map<String, Object> loadAuthStatus() {
		Map<String, Object> answer = ModuleData.post("/mobile/mod106/entp/authStatus.do", ModuleData.params());
		Map<String, Object> entp = ModuleData.record(answer);
		if (entp != null) {
			// Moves authProcessStatus from the record to the top of the answer as an int. With no
			// record the answer comes back unchanged.
			answer.put("authProcessStatus", DataUtils.toInt(entp.get("authProcessStatus")));
		}
		return answer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row shows circleName, then totalPleNumber.
		return ModuleData.row(convertView, parent, getItem(position), "circleName", "totalPleNumber");
	}
}
