package com.valberix.mobile.android.v3modules.v3hrhome.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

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
		// The post the recommended talents are matched to.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/custom/getBindPost.do", ModuleData.params()));
	}

	/** {count} */
	public Map<String, Object> getNoProgressCount() {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/recruit/countNoProgress.do", ModuleData.params()));
	}

	/** {success, msg} */
	public Map<String, Object> bindPost(String postId) {
		// The id goes as given; after a successful bind the recommended talents follow the new
		// post.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/custom/bindPost.do", ModuleData.params().add("postId", postId)));
	}
}
