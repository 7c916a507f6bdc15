/*
 * Supplies the placeholder data the talent home shows before the server answers. The sections the
 * server fills start as new empty lists, while the classification and work entry sections are
 * built from fixed titles. Every call builds new lists and maps, so callers may change them
 * without affecting later calls.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the talent home shows of its own before the server answers: the fixed entries, and empty
 * server sections.
 */
public class TalentIndexDatas {

	public static class TalentIndexData {

		public static List<Map<String, Object>> getSchoolCourseData() {
			// Empty rather than null, because ListHolder.setData clears a section for an empty
			// list but ignores null.
			return new ArrayList<Map<String, Object>>();
		}

		public static List<Map<String, Object>> getSchoolActivityData() {
			return new ArrayList<Map<String, Object>>();
		}

		public static List<Map<String, Object>> getSuggestData() {
			return new ArrayList<Map<String, Object>>();
		}

		public static List<Map<String, Object>> getSpecialData() {
			return new ArrayList<Map<String, Object>>();
		}

		public static List<Map<String, Object>> getClassifyData() {
			return titled("互联网", "金融", "教育", "制造", "服务");
		}

		public static List<Map<String, Object>> getTalWorkData() {
			return titled("视频简历", "附近职位", "校园活动", "职场课程");
		}

		/** One row {title} per title. */
		public static List<Map<String, Object>> titled(String... titles) {
			// For example, two titles give two maps, each holding only "title", in the order
			// given.
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String title : titles) {
				Map<String, Object> row = new HashMap<String, Object>();
				row.put("title", title);
				rows.add(row);
			}
			return rows;
		}
	}
}
