package com.valberix.mobile.android.v3modules.v3talenthome.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleHttp;

import java.util.List;
import java.util.Map;

/**
 * Data of the home tabs: the count of video interviews still to answer, the home videos
 * (type "0" for job seekers, "1" for recruiters) and the job intention.
 */
public class TalentHomeDataProvider extends BaseBpo {

	public TalentHomeDataProvider(Context context) {
		super(context);
	}

	/** {count}: the video interviews the user has not answered yet. */
	public Map<String, Object> loadCount() {
		return ModuleHttp.flat(ModuleHttp.post("/mobile/mod205/interview/countVideoIview.do", ModuleHttp.params().add("state", "0")));
	}

	public List<Map<String, Object>> loadVideoList(String type) {
		return (List) ModuleHttp.rows(ModuleHttp.post("/mobile/mod200/home/listIndexVideo.do", ModuleHttp.params().add("videoType", type)));
	}

	/** {post}: the post name of the job intention. */
	public Map<String, Object> loadExpectInfo() {
		return ModuleHttp.flat(ModuleHttp.post("/mobile/mod200/resume/getExpectInfo.do", ModuleHttp.params()));
	}
}
