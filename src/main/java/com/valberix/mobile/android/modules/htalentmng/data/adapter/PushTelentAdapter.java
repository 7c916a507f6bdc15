/*
 * Builds the data for an expandable list of circles with their member names, and pushes a talent
 * to the chosen members. getItems sends one request for the circle list, then one member request
 * per circle, so the number of requests grows with the number of circles. pushTelents sends the
 * selected names as one comma-joined string, together with resumeId and chanceId taken from the
 * page parameters.
 */
package com.valberix.mobile.android.modules.htalentmng.data.adapter;

import androidx.fragment.app.Fragment;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandableGroup;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推送人才：本企业的圈子及其成员；把页面参数 resumeId 的人才推给选中的成员
 */
public class PushTelentAdapter {

	/**
	 * The fragment is kept only so that page parameters can be read when pushing.
	 */
	private final Fragment fragment;

	public PushTelentAdapter(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 圈子(标题)与成员名称；取不到时为 null
	 */
	public List<ExpandableGroup> getItems() {
		// Each request asks for a page size of 100, and no further pages are fetched, for circles
		// or for members.
		List<Object> circles = ModuleData.rows(ModuleData.post("/mobile/mod106/circle/listCircle.do",
				ModuleData.params().add("pageSize", 100)));
		// A null circle list is passed on as null. An empty list instead produces an empty group
		// list.
		if (circles == null) {
			return null;
		}
		List<ExpandableGroup> groups = new ArrayList<ExpandableGroup>();
		for (Object circle : circles) {
			List<String> names = new ArrayList<String>();
			List<Object> members = ModuleData.rows(ModuleData.post("/mobile/mod106/circle/listMember.do", ModuleData
					.params().add("circleId", DataUtils.getString(circle, "circleId")).add("pageSize", 100)));
			// When a circle's member request yields null, the circle is still added, with an empty
			// name list.
			if (members != null) {
				for (Object member : members) {
					names.add(DataUtils.getString(member, "memberName"));
				}
			}
			groups.add(new ExpandableGroup(DataUtils.getString(circle, "circleName"), names));
		}
		return groups;
	}

	/**
	 * 推送给选中的成员：success、msg
	 */
	public Map<String, Object> pushTelents(List<String> memberNames) {
		StringBuilder names = new StringBuilder();
		for (String name : memberNames) {
			// A comma is placed only between names: ["a","b","c"] gives "a,b,c", and an empty list
			// gives an empty string.
			names.append(names.length() > 0 ? "," : "").append(name);
		}
		return ModuleData.post("/mobile/mod106/circle/pushTalent.do", ModuleData.params()
				.add("resumeId", ModuleData.param(fragment, "resumeId"))
				.add("chanceId", ModuleData.param(fragment, "chanceId")).add("memberNames", names));
	}
}
