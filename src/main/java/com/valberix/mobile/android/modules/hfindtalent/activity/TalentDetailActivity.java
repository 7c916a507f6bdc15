/*
 * Shows one talent's resume. Identifying strings from the launching intent are copied into the
 * activity's stored params, and the talent's name becomes the header title. Which resume sections
 * appear is set by integer extras holding View visibility values. The share icon is shown in the
 * header, and the bottom area is left empty.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hfindtalent.fragment.TalentDetailFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

/**人才详情
 * */
public class TalentDetailActivity extends BaseFrameActivity {
	/**
	 * Kept in a field so a later call to initMainWidget reuses the same fragment instead of
	 * creating another.
	 */
	private TalentDetailFragment detailFragment;
	/**
	 * Read in initData and used by initHeadWidget, so initData has to run first for the title to
	 * carry the name.
	 */
	private String name;
	@Override
	protected void initData(Intent intent) {
		String resumeId = intent.getStringExtra("resumeId");
		String chanceId = intent.getStringExtra("chanceId");
		// The key strings here, such as "telentId" and "statue", are used exactly as spelled, so
		// callers must send the same spelling.
		String telentId= intent.getStringExtra("telentId");
		String postId = intent.getStringExtra("postId");
		String statue = intent.getStringExtra("statue");
		String sendPost = intent.getStringExtra("sendPost");
		String recruitId= intent.getStringExtra("recruitId");

		String hr_recruit_talent_detail_layout=intent.getStringExtra("hr_recruit_talent_detail_layout");

		name = intent.getStringExtra("name");

		// TextUtils.isEmpty is true for both null and "", so a missing or empty extra leaves its
		// param unset rather than storing an empty value. For example, an intent carrying only
		// resumeId="" and postId="7" stores just postId.
		if (!TextUtils.isEmpty(resumeId)) {
			storeParam("resumeId", resumeId);
		}
		if (!TextUtils.isEmpty(sendPost)) {
			storeParam("sendPost", sendPost);
		}
		if (!TextUtils.isEmpty(chanceId)) {
			storeParam("chanceId", chanceId);
		}
		if (!TextUtils.isEmpty(telentId)) {
			storeParam("telentId", telentId);
		}
		if (!TextUtils.isEmpty(postId)) {
			storeParam("postId", postId);
		}
		if (!TextUtils.isEmpty(name)) {
			storeParam("name", name);
		}
		if (!TextUtils.isEmpty(statue)) {
			storeParam("statue", statue);
		}
		if (!TextUtils.isEmpty(recruitId)){
			storeParam("recruitId",recruitId);
		}
		if (!TextUtils.isEmpty(hr_recruit_talent_detail_layout)){
			storeParam("hr_recruit_talent_detail_layout",hr_recruit_talent_detail_layout);
		}
	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_back, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setVisibility(R.id.icon_share, View.VISIBLE);
		// The title is the talent's name followed by a fixed suffix.
		this.setTitle(name + "的简历");
	}

	@Override
	protected void initMainWidget() {
		// The fragment is created only on the first call; later calls reset its section
		// visibilities and place it in the container again.
		if (detailFragment == null) {
			detailFragment = new TalentDetailFragment();
		}
		// 设置编辑简历可视
		detailFragment.setVisibility(TalentResumeFragment.ViewIds.editResumeId,
				this.getIntent().getIntExtra("id_edit_resume", View.GONE));
		// 设置个性亮点可视
		detailFragment.setVisibility(TalentResumeFragment.ViewIds.personFigureId,
				this.getIntent().getIntExtra("id_person_figure", View.GONE));
		// 设置地图签到可视
		detailFragment.setVisibility(TalentResumeFragment.ViewIds.mapFindId,
				this.getIntent().getIntExtra("id_map_find", View.GONE));
		// 设置附件编辑可视
		detailFragment.setVisibility(TalentResumeFragment.ViewIds.attachEditId,
				this.getIntent().getIntExtra("id_attach_edit", View.GONE));
		// 设置附件查看可视
		detailFragment.setVisibility(TalentResumeFragment.ViewIds.attachViewId,
				this.getIntent().getIntExtra("id_attach_view", View.GONE));
		// 设置视频可视
		detailFragment.setVisibility(TalentResumeFragment.ViewIds.shootVideoId,
				this.getIntent().getIntExtra("id_shoot_video", View.GONE));
		// The visibilities are set before the fragment is placed in the main container.
		this.replaceFragment(MainContainerIds.mainContainerId, detailFragment);
	}

	@Override
	protected void initBottomWidget() {

	}


}
