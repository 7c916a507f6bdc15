package com.valberix.mobile.android.v3modules.v3talenthome.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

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
		return ModuleData.flat(ModuleData.post("/mobile/mod205/interview/countVideoIview.do", ModuleData.params().add("state", "0")));
	}

	/**
	 * type is sent as videoType ("0" job seekers, "1" recruiters). Whatever rows gives, null
	 * included, is returned unchanged.
	 */
	public List<Map<String, Object>> loadVideoList(String type) {
		return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/home/listIndexVideo.do", ModuleData.params().add("videoType", type)));
	}

	/** {post}: the post name of the job intention. */
	public Map<String, Object> loadExpectInfo() {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/resume/getExpectInfo.do", ModuleData.params()));
	}
}
