/*
 * One page showing a single interviewer record for a post. Three checkboxes act like a radio group
 * that switches the title, cover and video of three answer videos. The page can also open the
 * candidate's resume, start a re-interview invitation, or mark the resume unsuitable after a
 * confirmation. newInstance sets the record map, and onAfterBindPlaneDate copies its values into
 * string fields that the click handlers read. A 101 result from the invitation, or a successful
 * unsuitable mark, sets result 101 on the host activity and closes it.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.widget.video.MyInterViewerVideoPlayer;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerInformActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.model.adapter.HrPostInterviewerItemAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.model.bpo.HrInterviewerBpo;

import java.util.Map;

public class HrVideoInterViewerPostListItemFragment extends
		BaseFrameFragment {

	private int position;

	/**
	 * The map must be set here before binding, because onAfterBindPlaneDate reads it without a
	 * null check.
	 */
	public static BaseFrameFragment newInstance(Map<String, Object> map,
			int position) {

		HrVideoInterViewerPostListItemFragment f = new HrVideoInterViewerPostListItemFragment();
		f.setMap(map);
		f.setPosition(position);
		return f;
	}

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_post_view_interviewer_item;
	}

	@Override
	protected void initWidget(View parentView) {
		View btn_buheshi = parentView.findViewById(R.id.btn_buheshi);
		View btn_fushi = parentView.findViewById(R.id.btn_fushi);
		ViewUtils2.findAndBindClick(parentView, R.id.fl_resume_detail, this);
		final CheckBox questionOne = (CheckBox) parentView
				.findViewById(R.id.rb_question_one);
		final CheckBox questionTwo = (CheckBox) parentView
				.findViewById(R.id.rb_question_two);
		final CheckBox questionThree = (CheckBox) parentView
				.findViewById(R.id.rb_question_three);
		mivp = (MyInterViewerVideoPlayer) parentView.findViewById(R.id.mvp);
		tvQuestionTitle = (TextView) parentView
				.findViewById(R.id.tv_questuon_title);
		btn_fushi.setOnClickListener(this);
		btn_buheshi.setOnClickListener(this);
		// Question one starts checked and is made unclickable so it cannot be unchecked by
		// tapping. Because this happens before its listener is attached, this initial check does
		// not run the listener.
		questionOne.setChecked(true);
		questionOne.setClickable(false);
		questionOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking a box resets the player and loads that question's title, cover and
				// path, then unchecks the other two. Each of those then runs its own else branch
				// and becomes clickable again.
				if (isChecked) {
					mivp.resetVideo();
					questionOne.setClickable(false);
					tvQuestionTitle.setText(question1);
					mivp.setCoverImage(aswVideoCover1);
					mivp.setVideoPath(aswVideoPath1);
					questionTwo.setChecked(false);
					questionThree.setChecked(false);
				} else {
					questionOne.setClickable(true);
				}
			}
		});
		questionTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mivp.resetVideo();
					questionTwo.setClickable(false);
					tvQuestionTitle.setText(question2);
					mivp.setCoverImage(aswVideoCover2);
					mivp.setVideoPath(aswVideoPath2);
					questionOne.setChecked(false);
					questionThree.setChecked(false);
				} else {
					questionTwo.setClickable(true);
				}
			}
		});
		questionThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					questionThree.setClickable(false);
					mivp.resetVideo();
					tvQuestionTitle.setText(question3);
					mivp.setCoverImage(aswVideoCover3);
					mivp.setVideoPath(aswVideoPath3);
					questionOne.setChecked(false);
					questionTwo.setChecked(false);
				} else {
					questionThree.setClickable(true);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_resume_detail:
			toTalentDetail();
			break;
		case R.id.btn_buheshi:
			buheshiTask();
			break;
		case R.id.btn_fushi:
			interViewerTask();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private void toTalentDetail() {
		// Nothing happens when no record map has been set.
		if (map != null) {
			String userName = DataUtils.toStringSafe(map.get("userName"));
			String talUserId = DataUtils.toStringSafe(map.get("talUserId"));
			String talResumeId = DataUtils.toStringSafe(map.get("talResumeId"));
			Intent intent = new Intent(mFrameActivity,
					HrSeeTalentResumeDetailActivity.class);
			intent.putExtra("userName", userName);
			intent.putExtra("talId", talUserId);
			intent.putExtra("resumeId", talResumeId);

			startActivity(intent);
		}
	}

	private void interViewerTask() {
		// The id field is only checked here and is not sent. recruitId is sent under both
		// recruitId and chanceId.
		if (StringUtils.isEmpty(id)) {
			ToastUtils.show(mFrameActivity, "交易id不能为空", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(mFrameActivity,
					HrVideoInterviewerInformActivity.class);
			intent.putExtra("recruitId", recruitId);
			intent.putExtra("chanceId", recruitId);
			intent.putExtra("userId", talUserId);
			intent.putExtra("postName", postName);
			intent.putExtra("postId", postId);
			intent.putExtra("resumeId", talResumeId);
			// Request code 100 is matched in onActivityResult.
			startActivityForResult(intent, 100);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 101 from the invitation screen is passed on to the host activity as its result before
		// the host is closed.
		if (requestCode == 100 && resultCode == 101) {
			mFrameActivity.setResult(101);
			mFrameActivity.finish();
		}
	}

	private void buheshiTask() {
		// The checks run in order, so only the first missing id, resume before recruit, is
		// reported.
		if (StringUtils.isEmpty(talResumeId)) {
			ToastUtils.show(mFrameActivity, "人才简历id不能为空", Toast.LENGTH_SHORT);
		} else if (StringUtils.isEmpty(recruitId)) {
			ToastUtils.show(mFrameActivity, "人才机会id不能为空", Toast.LENGTH_SHORT);
		} else {
			// The first callback, the cancel action, does nothing. The second, the confirm action,
			// runs the unsuitable mark in the background.
			DialogUtils.showConfirmDialog(
					mFrameActivity,
					"确认简历不合适吗？",
					"不合适的简历请到\"我-简历管理\"中查找",
					"取消",
					0,
					"确定",
					0,
					new ActionCallback() {
						@Override
						public void actCallback(boolean isOk,
								Object callbackObj) {

						}
					}, new ActionCallback() {
						@Override
						public void actCallback(boolean isOk,
								Object callbackObj) {
							new AsyncLoadTask() {
								private Map<String, Object> resultMap;

								@Override
								protected void doInBackground() {
									// A new business object is created for each confirmation.
									HrInterviewerBpo dataSource = new HrInterviewerBpo(mFrameActivity);
									resultMap = dataSource.markUnsuitable(
											recruitId, talResumeId);
								}

								@Override
								protected void onPostExecute() {
									if (resultMap != null) {
										// On success the host closes with result 101, and the
										// server message is shown either way. A null result map
										// shows a fixed failure text instead.
										boolean success = DataUtils.toBooleanSafe(resultMap
												.get("success"));
										String msg = DataUtils.toStringSafe(resultMap.get("msg"));
										if (success) {
											mFrameActivity.setResult(101);
											mFrameActivity.finish();
										}
										ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
									} else {
										ToastUtils.show(mFrameActivity, "标记为不合适失败",
												0);
									}
								}
							}.start();
						}
					});
		}
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// A new adapter instance is returned on each call instead of a cached one.
		return new HrPostInterviewerItemAdapter(this);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private Map<String, Object> map;

	/**
	 * The answer video paths, covers and question titles stay null until onAfterBindPlaneDate
	 * fills them, after which the checkbox listeners read them.
	 */
	private String aswVideoPath1;

	private String aswVideoPath2;

	private String aswVideoPath3;

	private String aswVideoCover1;

	private String aswVideoCover2;

	private String aswVideoCover3;

	private String question1;

	private String question2;

	private String question3;

	/**
	 * 交易id
	 */
	private String id;

	/**
	 * 机会id
	 */
	private String recruitId;

	private String talResumeId;

	private String talUserId;

	private String postName;

	private String postId;

	private MyInterViewerVideoPlayer mivp;

	private TextView tvQuestionTitle;


	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}

	/**
	 * Copies every record value the click and checkbox handlers need into fields. Before this
	 * runs, those handlers see null strings.
	 */
	@Override
	protected void onAfterBindPlaneDate() {
		aswVideoPath1 = DataUtils.toStringSafe(map.get("aswVideoPath1"));
		aswVideoPath2 = DataUtils.toStringSafe(map.get("aswVideoPath2"));
		aswVideoPath3 = DataUtils.toStringSafe(map.get("aswVideoPath3"));
		aswVideoCover1 = DataUtils.toStringSafe(map.get("aswVideoCover1"));
		aswVideoCover2 = DataUtils.toStringSafe(map.get("aswVideoCover2"));
		aswVideoCover3 = DataUtils.toStringSafe(map.get("aswVideoCover3"));
		question1 = DataUtils.toStringSafe(map.get("question1"));
		question2 = DataUtils.toStringSafe(map.get("question2"));
		question3 = DataUtils.toStringSafe(map.get("question3"));
		id = DataUtils.toStringSafe(map.get("id"));
		recruitId = DataUtils.toStringSafe(map.get("recruitId"));
		talResumeId = DataUtils.toStringSafe(map.get("talResumeId"));
		talUserId = DataUtils.toStringSafe(map.get("talUserId"));
		postName = DataUtils.toStringSafe(map.get("postName"));
		postId = DataUtils.toStringSafe(map.get("postId"));
	}

}
