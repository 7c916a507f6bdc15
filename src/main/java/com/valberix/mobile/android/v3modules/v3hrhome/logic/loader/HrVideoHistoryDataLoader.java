package com.valberix.mobile.android.v3modules.v3hrhome.logic.loader;

import android.content.Context;

import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * The video interviews the recruiter has already handled, with their answers (as
 * HrVideoInterviewerDataSource's rows).
 */
public class HrVideoHistoryDataLoader {

	public HrVideoHistoryDataLoader(Context context) {
	}

	public List<Map<String, Object>> getHistoryList() {
		// No parameters but the defaults; putAnswers spreads each row's answers into aswVideoPathN
		// and aswVideoCoverN.
		return HrVideoInterviewerDataSource.putAnswers((List) ModuleData.rows(ModuleData.post("/mobile/mod205/interview/listHrVideoIviewHistory.do", ModuleData.params())));
	}
}
