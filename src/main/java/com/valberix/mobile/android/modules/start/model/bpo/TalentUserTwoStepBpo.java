/*
 * Fetches the example study video shown in the talent user's second step. loadStudyVideo posts an
 * empty parameter string and, for a non-empty response, wrap builds a StudyVideoDto from the
 * reply's content. An empty response or malformed JSON returns null.
 */
package com.valberix.mobile.android.modules.start.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.widget.video.StudyVideoDto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才二步保存
 * 
 */
public class TalentUserTwoStepBpo extends BaseBpo {

	public TalentUserTwoStepBpo(Context context) {
		super(context);
	}

	// 数据返回包装
	private Map<String, Object> wrap(String json) {
		// On success the map carries only the "studyvideo" key and no "success" entry, so callers
		// have to test for that key rather than for a flag.
		Map<String, Object> map = null;
		try {
			map = new HashMap<String, Object>();
			JSONObject jobj = new JSONObject(json);
			boolean success = jobj.optBoolean("success");
			if (success) {
				JSONObject obj = jobj.getJSONObject("content");
				// getString throws when videoCover or videoPath is missing, and the catch then
				// returns null for the whole result.
				String videoCover = obj.getString("videoCover");
				String videoPath = obj.getString("videoPath");

				StudyVideoDto dto = new StudyVideoDto(videoCover, videoPath);
				map.put("studyvideo", dto);
			} else {
				String msg = jobj.optString("msg", "保存失败,请检查网络!");
				map.put("success", success);
				map.put("msg", msg);
			}
		} catch (JSONException e) {
			map = null;
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 获取视频
	 */
	public Map<String, Object> loadStudyVideo() {
		String url = "http://app.recruit.example/mobile/mod105/commonConf/fetchExaVideoInfo.do";
		String params = "";
		String json = HttpHelper.post(url, params);
		return StringUtils.isEmpty(json) ? null : wrap(json);
	}

}
