package com.valberix.mobile.android.v2modules.v2hrhome.fragment;

import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexDatas.TalentIndexData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the recruiter home shows of its own before the server answers.
 */
public class HrIndexDatas {

	public static class HrIndexData {

		public static List<Map<String, Object>> getHrWorkData() {
			// The four fixed entries of the work section, in display order. They need no answer
			// from the server.
			return TalentIndexData.titled("发布职位", "简历管理", "面试通知", "企业主页");
		}

		public static List<Map<String, Object>> getHrSuggestData() {
			// Suggestions come only from the server, so the section starts empty. Each call
			// returns a new list.
			return new ArrayList<Map<String, Object>>();
		}
	}
}
