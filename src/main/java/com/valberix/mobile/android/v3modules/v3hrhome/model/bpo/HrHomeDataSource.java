package com.valberix.mobile.android.v3modules.v3hrhome.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleHttp;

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
		return ModuleHttp.flat(ModuleHttp.post("/mobile/mod200/custom/getBindPost.do", ModuleHttp.params()));
	}

	/** {count} */
	public Map<String, Object> getNoProgressCount() {
		return ModuleHttp.flat(ModuleHttp.post("/mobile/mod200/recruit/countNoProgress.do", ModuleHttp.params()));
	}

	/** {success, msg} */
	public Map<String, Object> bindPost(String postId) {
		return ModuleHttp.flat(ModuleHttp.post("/mobile/mod200/custom/bindPost.do", ModuleHttp.params().add("postId", postId)));
	}
}
