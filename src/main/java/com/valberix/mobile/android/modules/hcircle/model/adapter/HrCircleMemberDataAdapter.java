package com.valberix.mobile.android.modules.hcircle.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 圈子(页面参数 circleId)的成员账号：id、memberName、memberAct；添加、删除成员
 */
public class HrCircleMemberDataAdapter extends DataAdapter {

	public HrCircleMemberDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// Every page is limited to the circle in the circleId page parameter. The page index goes
		// as pageNum.
		return ModuleData.rows(ModuleData.post("/mobile/mod106/circle/listMember.do", ModuleData.params()
				.add("circleId", ModuleData.param(fragment, "circleId")).add("pageNum", pageIndex)));
	}

	/**
	 * 添加成员：名称、登录账号、密码
	 */
	public boolean saveMember(String memberName, String memberAct, String memberPsd) {
		// Adds the member to the circle in the circleId page parameter. Returns true only when the
		// answer yields a record.
		return ModuleData.record(ModuleData.post("/mobile/mod106/circle/saveMember.do", ModuleData.params()
				.add("circleId", ModuleData.param(fragment, "circleId")).add("memberName", memberName)
				.add("memberAct", memberAct).add("memberPsd", memberPsd))) != null;
	}

	/**
	 * 删除选中的成员(页面参数 id)
	 */
	public boolean deleteItem() {
		// Deletes by the id page parameter, not circleId, so the member's id must be set first.
		return ModuleData.record(ModuleData.post("/mobile/mod106/circle/delMember.do",
				ModuleData.params().add("id", ModuleData.param(fragment, "id")))) != null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row shows memberName, then memberAct.
		return ModuleData.row(convertView, parent, getItem(position), "memberName", "memberAct");
	}
}
