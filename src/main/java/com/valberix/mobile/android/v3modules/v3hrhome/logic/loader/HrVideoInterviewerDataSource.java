package com.valberix.mobile.android.v3modules.v3hrhome.logic.loader;

import android.content.Context;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.bpo.LegacyAnswer;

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
		return LegacyAnswer.list("/mobile/mod205/interview/listPostVideoIview.do",
				LegacyAnswer.params().add("postId", ((BaseFrameActivity) context).getParamString("postId")));
	}
}
