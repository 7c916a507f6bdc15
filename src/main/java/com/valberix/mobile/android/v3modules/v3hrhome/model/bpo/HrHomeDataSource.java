package com.valberix.mobile.android.v3modules.v3hrhome.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.v3modules.v3common.bpo.LegacyAnswer;

import java.util.Map;

/**
 * The post a recruiter has bound for "custom talent" (the talents recommended to him match it),
 * and the count of deliveries he has not handled.
 */
public class HrHomeDataSource extends BaseBpo {

	public HrHomeDataSource(Context context) {
		super(context);
	}

	/** {postId, postName} of the bound post. */
	public Map<String, Object> getPostInfo() {
		return LegacyAnswer.post("/mobile/mod200/custom/getBindPost.do", LegacyAnswer.params());
	}

	/** {count} */
	public Map<String, Object> getNoProgressCount() {
		return LegacyAnswer.post("/mobile/mod200/recruit/countNoProgress.do", LegacyAnswer.params());
	}

	/** {success, msg} */
	public Map<String, Object> bindPost(String postId) {
		return LegacyAnswer.post("/mobile/mod200/custom/bindPost.do", LegacyAnswer.params().add("postId", postId));
	}
}
