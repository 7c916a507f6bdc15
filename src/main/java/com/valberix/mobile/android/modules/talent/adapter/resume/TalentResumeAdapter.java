/*
 * Loads one resume and writes its fields into the views listed in TalentResumeFragment.ViewIds.
 * The resume is the one named by the resumeId page parameter, or the user's own when that
 * parameter is empty. Each of the other methods sends one request: marking the application named
 * by the chanceId parameter as misfit or as hired, saving the talent, transferring a chance, or
 * building share data. For share data, the resumeId of the loaded item is preferred, which covers
 * the own-resume case where no parameter exists.
 */
package com.valberix.mobile.android.modules.talent.adapter.resume;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment.ViewIds;
import com.valberix.mobile.android.modules.talent.model.bpo.ResumeDetailBpo;

import java.util.HashMap;
import java.util.Map;

/**
 * 简历详情：页面参数 resumeId 的简历，没有时为自己的简历；显示在简历页上，提供分享数据，以及招聘方对它的处理
 */
public class TalentResumeAdapter extends PlaneDataAdapter {

	public TalentResumeAdapter(Fragment fragment) {
		super(fragment);
	}

	private String getResumeId() {
		return ModuleData.param(fragment, "resumeId");
	}

	@Override
	protected Object loadItem() {
		String resumeId = getResumeId();
		// The flag is passed as a string. An empty or missing resumeId gives "true", and
		// ResumeDetailBpo then looks up the resume by the current user's id.
		return new ResumeDetailBpo(context).loadResumeDetail(resumeId, StringUtils.isEmpty(resumeId) ? "true" : "false");
	}

	@Override
	protected void bindView(Object item) {
		Map<?, ?> map = (Map<?, ?>) item;
		View view = fragment.getView();
		// Nothing is bound while the fragment has no view, either before it is created or after it
		// is destroyed.
		if (view == null) {
			return;
		}
		ModuleData.text(view, ViewIds.talentNameId, map.get("dUserName"));
		ModuleData.text(view, ViewIds.talentAgeId, map.get("dUserAge"));
		ModuleData.text(view, ViewIds.talentJobStateId, map.get("dJobStatus"));
		ModuleData.text(view, ViewIds.educationId, map.get("dEducation"));
		ModuleData.text(view, ViewIds.curPositionId, map.get("dExpectPost"));
		ModuleData.text(view, ViewIds.workExperienceId, map.get("dWorkExperience"));
		ModuleData.text(view, ViewIds.previousCompanyId, map.get("dCurEntpName"));
		ModuleData.text(view, ViewIds.expectPositionId, map.get("post"));
		ModuleData.text(view, ViewIds.expectSalaryId, map.get("dExpectSalary"));
		ModuleData.text(view, ViewIds.expectAddressId, map.get("dExpectWorkAddress"));
		// The cast expects userHeadPic to be a String or absent. The image view is touched only
		// when the value is non-empty.
		String headPic = (String) map.get("userHeadPic");
		if (!StringUtils.isEmpty(headPic)) {
			BitmapHelper.displayImage(context, headPic, (ImageView) view.findViewById(ViewIds.talentImageId),
					R.drawable.default_headpic);
		}
	}

	/**
	 * 招聘方把这份简历(页面参数 chanceId 的投递)标为不合适：success、msg
	 */
	public Map<String, Object> markMisfit() {
		return ModuleData.post("/mobile/mod106/recruit/markMisfit.do",
				ModuleData.params().add("chanceId", ModuleData.param(fragment, "chanceId")));
	}

	/**
	 * 标为已入职：success、msg
	 */
	public Map<String, Object> markHired() {
		return ModuleData.post("/mobile/mod106/recruit/markHired.do",
				ModuleData.params().add("chanceId", ModuleData.param(fragment, "chanceId")));
	}

	/**
	 * 招聘方收藏这位人才：success、msg
	 */
	public Map<String, Object> save() {
		return ModuleData.post("/mobile/mod106/recruit/saveTalent.do", ModuleData.params().add("resumeId", getResumeId()));
	}

	/**
	 * 转移求职机会：success、msg
	 */
	public Map<String, Object> transferChance(String chanceId) {
		// The chance id here comes from the caller, whereas markMisfit and markHired read it from
		// the page parameter.
		return ModuleData.post("/mobile/mod106/recruit/transferChance.do", ModuleData.params().add("chanceId", chanceId));
	}

	/**
	 * 分享简历：success、url、title、description、pic，失败时 msg
	 */
	public Map<String, Object> loadShareInfo() {
		Object shown = getItem(0); // the resume on the page, also one's own (no resumeId parameter)
		Map<String, Object> answer = ModuleData.post("/mobile/mod200/share/shareResume.do", ModuleData.params()
				.add("resumeId", shown instanceof Map ? ((Map<?, ?>) shown).get("resumeId") : getResumeId()).add("type", "resume"));
		Map<String, Object> resume = ModuleData.record(answer);
		// When no record comes back, the raw response is returned so the caller sees the server's
		// status.
		if (resume == null) {
			return answer;
		}
		// Resume fields are mapped to share keys: dUserName becomes title, post becomes
		// description, and userHeadPic becomes pic.
		Map<String, Object> share = new HashMap<String, Object>();
		share.put("success", true);
		share.put("url", resume.get("url"));
		share.put("title", resume.get("dUserName"));
		share.put("description", resume.get("post"));
		share.put("pic", resume.get("userHeadPic"));
		return share;
	}
}
