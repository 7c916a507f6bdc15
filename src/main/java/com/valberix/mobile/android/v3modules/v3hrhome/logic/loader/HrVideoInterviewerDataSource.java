package com.valberix.mobile.android.v3modules.v3hrhome.logic.loader;

import android.content.Context;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * The answered video interviews of the screen's post ("postId"), one per candidate: {id,
 * recruitId, talResumeId, talUserId, userName, postId, postName, question1-3, aswVideoPath1-3,
 * aswVideoCover1-3}.
 */
public class HrVideoInterviewerDataSource {

	private final Context context;

	public HrVideoInterviewerDataSource(Context context) {
		this.context = context;
	}

	public List<Map<String, Object>> getPostList() {
		// The context must be a BaseFrameActivity holding the "postId" param; any other context
		// fails the cast.
		return putAnswers((List) ModuleData.rows(ModuleData.post("/mobile/mod205/interview/listPostVideoIview.do",
				ModuleData.params().add("postId", ((BaseFrameActivity) context).getParamString("postId")))));
	}

	/**
	 * Puts the answers an interview holds (its uploaded videos, "answers", each with its aswOrder)
	 * under aswVideoPathN and aswVideoCoverN.
	 */
	public static List<Map<String, Object>> putAnswers(List<Map<String, Object>> rows) {
		// A null list is returned as is; rows are changed in place and the same list comes back.
		if (rows != null) {
			for (Map<String, Object> row : rows) {
				putAnswers(row);
			}
		}
		return rows;
	}

	public static void putAnswers(Map<String, Object> row) {
		// A row without an answers list is left unchanged.
		if (row != null && row.get("answers") instanceof List) {
			for (Object answer : (List<?>) row.get("answers")) {
				String order = DataUtils.getString(answer, "aswOrder");
				// Example: aswOrder 2, url u and coverUrl c give aswVideoPath2=u and
				// aswVideoCover2=c; a repeated order keeps the last.
				row.put("aswVideoPath" + order, DataUtils.getString(answer, "url"));
				row.put("aswVideoCover" + order, DataUtils.getString(answer, "coverUrl"));
			}
		}
	}
}
