/*
 * Lets the user complete a resume on one editing screen and send it to be saved. Choice fields
 * such as sex, education or salary cannot be typed into; tapping one opens a picker activity with
 * its own request code, and onActivityResult writes the returned label into the field. Coded
 * values go into the host activity's param store through storeParam, while body measurements and
 * the extra message go into PreferenceUtils. Tapping save in the header runs
 * HeadOperateListener.actSave, which validates the fields and fills the shared "resumeMap"
 * ParamMap. SaveResumeTask then passes that map to ResumeEditAdapter.saveResume off the main
 * thread and finishes the activity on success.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.ChoiceCityActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.tmyresume.data.adapter.ResumeEditAdapter;
import com.valberix.mobile.android.modules.tmyresume.activity.BodyFeatureActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.ExtraMessageActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.SexActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectEducationActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectSalaryActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectWorkExperenceActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectWorkTypeActivity;

import java.util.Map;

public class EditResumeFragment extends BaseFrameFragment {
	private ValidEditText dUserName; //姓名
	private ValidEditText dUserSex; //性别
	private ValidEditText dBirthYear; //出生年份
	private ValidEditText dUserMobile; //手机
	private ValidEditText userEmail; //邮箱
	private ValidEditText dCurEntpName; //曾就职的公司
	private ValidEditText dExpectPost; //当前职位
	private ValidEditText bodyFeature; //身体特征
	private ValidEditText dEducation; //教育背景
	private ValidEditText dWorkExperience; //工作经验
	private ValidEditText dExpectSalary; //期望薪资
	private ValidEditText workType; //工作类型：全职或兼职
	private ValidEditText otherMessage; //其他信息
	private ValidEditText expectCity;
	/**
	 * The university, post and detail address fields have no picker and are typed directly;
	 * expectCity stays read-only and is filled from ChoiceCityActivity.
	 */
	private ValidEditText ve_university;
	private ValidEditText ve_post;
	private ValidEditText detailAddress;
	/**
	 * Created on first use by getPlaneDataAdapter and reused later by SaveResumeTask, which skips
	 * the save call while this is still null.
	 */
	private ResumeEditAdapter editResumeAdapter;
	/**
	 * Stays null when the launching intent carries no "resumeMap" extra; it is forwarded unchanged
	 * to the body-feature and extra-message pickers.
	 */
	private String resumeId; //简历的id
	@Override
	protected int getLayout() {
		return R.layout.edit_resume_layout;
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Lazy creation keeps a single adapter instance, so the frame and the save task work with
		// the same object.
		if(editResumeAdapter==null){
			editResumeAdapter =  new ResumeEditAdapter(this);
		}
		return editResumeAdapter;
	}
	@Override
	protected void initWidget(View parent) {
		// All field references and click listeners are bound here; onActivityResult and actSave
		// dereference these fields, so they depend on this running first.
		initView(parent);
		initHead(parent);
	}

	private void initHead(View parent) {
		// Shows the back icon, title and save icon, and routes header actions to
		// HeadOperateListener, whose actSave is the only path that starts a save.
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_save, View.VISIBLE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener());
		mFrameActivity.getHeadFragment().setTitle("完善简历");
	}

	private void initView(View parent) {
		// The resume id is read from the intent extra here, while actSave and the body-feature
		// click later read "resumeMap" through mFrameActivity.getParam.
		ParamMap paramMap = (ParamMap) mFrameActivity.getIntent().getSerializableExtra("resumeMap");
		if(paramMap!=null){
			resumeId= (String) paramMap.get("dResumeId");
		}
		dUserName = (ValidEditText) parent.findViewById(R.id.edit_resume_name);
		dBirthYear = (ValidEditText) parent.findViewById(R.id.edit_birth_year);
		dUserMobile = (ValidEditText) parent.findViewById(R.id.edit_resume_phone);
		userEmail = (ValidEditText) parent.findViewById(R.id.edit_resume_email);
		dCurEntpName = (ValidEditText) parent.findViewById(R.id.edit_resume_up_company);
		dExpectPost = (ValidEditText) parent.findViewById(R.id.edit_resume_cur_post);
		ve_post = (ValidEditText) parent.findViewById(R.id.edit_resume_hope_post);
		detailAddress = (ValidEditText) parent.findViewById(R.id.edit_resume_hope_detail_address);
		dUserSex = (ValidEditText) parent.findViewById(R.id.edit_resume_sex);
		// Made non-editable so its text only changes through the picker result handled in
		// onActivityResult; the same pattern repeats for the other choice fields below.
		dUserSex.setEditAble(false);
		initUserSex(dUserSex);
		bodyFeature = (ValidEditText) parent.findViewById(R.id.edit_body_feature);
		bodyFeature.setEditAble(false);
		initBodyFeatureEvent(bodyFeature);
		dEducation = (ValidEditText) parent.findViewById(R.id.edit_resume_edu);
		dEducation.setEditAble(false);
		initEducation(dEducation);
		ve_university = (ValidEditText) parent.findViewById(R.id.edit_resume_university);
		dWorkExperience = (ValidEditText) parent.findViewById(R.id.edit_resume_workYears);
		dWorkExperience.setEditAble(false);
		initWorkExperience(dWorkExperience);
		dExpectSalary = (ValidEditText) parent.findViewById(R.id.edit_resume_hope_salary);
		dExpectSalary.setEditAble(false);
		initExpectSalary(dExpectSalary);
		expectCity = (ValidEditText) parent.findViewById(R.id.edit_resume_hope_city);
		expectCity.setEditAble(false);
		initEcpectCity(expectCity);
		workType = (ValidEditText) parent.findViewById(R.id.edit_work_type);
		workType.setEditAble(false);
		initWorkType(workType);
		otherMessage = (ValidEditText) parent.findViewById(R.id.edit_other_message);
		otherMessage.setEditAble(false);
		initOtherMessage(otherMessage);
		
	} 
	
	/**
	 * 其他
	 * @param otherMessage
	 */
	private void initOtherMessage(final ValidEditText otherMessage) {
		otherMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends the current text so the picker can start from it; the returned text comes
				// back under request code 80.
				Intent intent = new Intent(mFrameActivity,ExtraMessageActivity.class);
				intent.putExtra("extramessage", otherMessage.getText());
				intent.putExtra("resumeId", resumeId);
				EditResumeFragment.this.startActivityForResult(intent, 80);
			}
		});
		
	}

	/**
	 * 工作类型(全职或兼职)
	 * @param workType
	 */
	private void initWorkType(final ValidEditText workType) {
		workType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 70; the label and its code "worktypeNum" are handled in
				// onActivityResult.
				Intent intent = new Intent(mFrameActivity,TelentSelectWorkTypeActivity.class);
				EditResumeFragment.this.startActivityForResult(intent, 70);
			}
		});
		
	}

	/**
	 * 期望城市
	 * @param expectCity
	 */
	private void initEcpectCity(final ValidEditText expectCity) {
		expectCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 60; only the city name is returned, and actSave reads it back from
				// the field text.
				Intent intent = new Intent(mFrameActivity,ChoiceCityActivity.class);
				EditResumeFragment.this.startActivityForResult(intent, 60);
			}
		});
		
	}

	/**
	 * 期望薪资
	 * @param dExpectSalary
	 */
	private void initExpectSalary(final ValidEditText dExpectSalary) {
		dExpectSalary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 40; the returned "salaryNum" is what gets saved, while the label is
				// only displayed.
				Intent intent = new Intent(mFrameActivity,TelentSelectSalaryActivity.class);
				EditResumeFragment.this.startActivityForResult(intent, 40);
			}
		});
		
	}

	/**
	 * 工作经验
	 * @param dWorkExperience
	 */
	private void initWorkExperience(final ValidEditText dWorkExperience) {
		dWorkExperience.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Request code 30; the result is handled like salary, with "workexperenceNum" kept
				// in the param store.
				Intent intent = new Intent(mFrameActivity,TelentSelectWorkExperenceActivity.class);
				EditResumeFragment.this.startActivityForResult(intent, 30);
			}
		});
		
	}

	/**
	 * 性别
	 * @param dUserSex
	 */
	private void initUserSex(final ValidEditText dUserSex) {
		dUserSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 10; the chosen text is shown, and actSave converts it to a code
				// when saving.
				Intent intent = new Intent(mFrameActivity,SexActivity.class);
				EditResumeFragment.this.startActivityForResult(intent, 10);
			}
		});
		
	}

	/**
	 * 身高，体重，胸围等
	 * @param bodyFeature
	 */
	private void initBodyFeatureEvent(final ValidEditText bodyFeature) {
		bodyFeature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(bodyFeature!=null){
					Intent intent = new Intent(mFrameActivity,BodyFeatureActivity.class);
					//传进字符串
					ParamMap map = (ParamMap) mFrameActivity.getParam("resumeMap");
					intent.putExtra("height",(String)map.get("height"));
					intent.putExtra("weight",(String)map.get("weight"));
					intent.putExtra("bust",(String)map.get("bust"));
					intent.putExtra("waist",(String)map.get("waist"));
					intent.putExtra("hip",(String)map.get("hip"));
					intent.putExtra("resumeId", resumeId);
					// Request code 20; the measurements come back under keys ending in "Str".
					EditResumeFragment.this.startActivityForResult(intent, 20);
				}
			}
		});
	}

	/**
	 * 教育背景
	 * @param dEducation
	 */
	private void initEducation(final ValidEditText dEducation) {
		dEducation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mFrameActivity,TelentSelectEducationActivity.class);
				// Request code 50; the label and the "educationNum" code return together.
				EditResumeFragment.this.startActivityForResult(intent, 50);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent leaves every field unchanged. resultCode is not checked, so any returned
		// intent is applied to the field matching its request code.
		if(data!=null){
			if(requestCode == 10){
				String mSex = data.getStringExtra("sex");
				dUserSex.setText(mSex);
			}
			if(requestCode == 20){
				String height = data.getStringExtra("hightStr");
				String weight = data.getStringExtra("weightStr");
				String bust = data.getStringExtra("bustStr");
				String waist = data.getStringExtra("waistStr");
				String hip = data.getStringExtra("hipStr");
				// The measurements are kept in preferences, not in the activity param store that
				// actSave reads from.
				PreferenceUtils.put(mFrameActivity, "height", height);
				PreferenceUtils.put(mFrameActivity, "weight", weight);
				PreferenceUtils.put(mFrameActivity, "bust", bust);
				PreferenceUtils.put(mFrameActivity, "waist", waist);
				PreferenceUtils.put(mFrameActivity, "hip", hip);
				// For example, height "170", weight "60", bust "88", waist "66" and hip "90"
				// display as "170cm/60kg/88cm/66cm/90cm".
				bodyFeature.setText(height+"cm/"+weight+"kg/"+bust+"cm/"+waist+"cm/"+hip+"cm");
			}
			if(requestCode ==50){
				String education = data.getStringExtra("education");
				String educationNum = data.getStringExtra("educationNum");
				// Stored under "educationNum" so actSave can prefer it over the value already in
				// resumeMap; the salary, experience and work-type branches do the same.
				mFrameActivity.storeParam("educationNum", educationNum);
				dEducation.setText(education);
			}
			if(requestCode ==30){
				String workexperence = data.getStringExtra("workexperence");
				String workexperenceNum = data.getStringExtra("workexperenceNum");
				mFrameActivity.storeParam("workexperenceNum", workexperenceNum);
				dWorkExperience.setText(workexperence);
			}
			if(requestCode ==40){
				String salary = data.getStringExtra("salary");
				String salaryNum = data.getStringExtra("salaryNum");
				mFrameActivity.storeParam("salaryNum", salaryNum);
				dExpectSalary.setText(salary);
			}
			if(requestCode ==60){
				String city = data.getStringExtra("city");
				expectCity.setText(city);
			}
			if(requestCode ==70){
				String worktype = data.getStringExtra("worktype");
				String worktypeNum = data.getStringExtra("worktypeNum");
				mFrameActivity.storeParam("worktypeNum", worktypeNum);
				workType.setText(worktype);
			}
			if(requestCode ==80){
				String extramessage = data.getStringExtra("extramessage");
				// Kept in preferences like the body measurements, while the field shows the same
				// text.
				PreferenceUtils.put(mFrameActivity, "extramessage", extramessage);
				otherMessage.setText(extramessage);
			}
		}
	}
	
	/**
	 * 检查简历必填项是否为空
	 * @param worktypeNum 工作类型
	 * @param salaryNum 期望薪资
	 * @param workexperenceNum 工作经验
	 * @param eduBackgroundNum 学历
	 * @param userName 用户名
	 * @param user_sex 性别
	 * @param university 大学
	 * @param post 岗位
	 * @param city 期望城市
	 * @param address 详细地址
	 * @param user_mobile 手机号
	 * @param user_email 邮箱
	 */
	private boolean checkEditResumeInfo(String worktypeNum,String salaryNum,String workexperenceNum,String eduBackgroundNum,String userName,String user_sex,String university, String post, String city, String address,String user_mobile,String user_email) {
		// Every check runs without an early return, so each empty field shows its own tip in one
		// pass, and the result is false if any field is empty.
		boolean flag =true;
		
		if(StringUtils.isEmpty((CharSequence) userName)){
			dUserName.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) user_sex)){
			dUserSex.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) salaryNum)){
			dExpectSalary.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) workexperenceNum)){
			dWorkExperience.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) eduBackgroundNum)){
			dEducation.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) worktypeNum)){
			workType.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) university)){
			ve_university.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) post)){
			ve_post.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) city)){
			expectCity.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) address)){
			detailAddress.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) user_mobile)){
			dUserMobile.showTip();
			flag = false;
		}
		if(StringUtils.isEmpty((CharSequence) user_email)){
			userEmail.showTip();
			flag = false;
		}
		return flag;
	}
	/**
	 * Handles the header's save action by collecting the values, validating them and starting the
	 * save.
	 */
	private class HeadOperateListener extends HeadOperateListener2 {
		@Override
		public void actSave(View view) {
			// Hides the keyboard before reading the fields so any open input is closed.
			EditResumeFragment.this.hideSoftInput();
			ParamMap map = (ParamMap) mFrameActivity.getParam("resumeMap");
			// A code picked during this session wins. Otherwise the value already in resumeMap is
			// used; for example, if no work type was picked, "userJobStatus" from the map is kept.
			String worktypeNum = (String) mFrameActivity.getParam("worktypeNum");
			if(StringUtils.isEmpty((CharSequence) worktypeNum)){
				worktypeNum = (String) map.get("userJobStatus");
			}
			String salaryNum = (String) mFrameActivity.getParam("salaryNum");
			if(StringUtils.isEmpty((CharSequence) salaryNum)){
				salaryNum = (String)map.get("expectSalary");
			}
			String workexperenceNum = (String) mFrameActivity.getParam("workexperenceNum");
			if(StringUtils.isEmpty((CharSequence) workexperenceNum)){
				workexperenceNum = (String)map.get("workYears");
			}
			String eduBackgroundNum = (String) mFrameActivity.getParam("educationNum");
			if(StringUtils.isEmpty((CharSequence) eduBackgroundNum)){
				eduBackgroundNum = (String)map.get("eduBackground");
			}
			// Trimmed so a field holding only spaces counts as empty in checkEditResumeInfo.
			String userName = dUserName.getText().trim();
			String user_sex = dUserSex.getText().trim();
			String university = ve_university.getText().trim();
			String post = ve_post.getText().trim();
			String city = expectCity.getText().trim();
			String address = detailAddress.getText().trim();
			String user_mobile = dUserMobile.getText().trim();
			String user_email = userEmail.getText().trim();
			// Holds true only when every required value is non-empty; the tips for empty fields
			// are already shown before the phone check below.
			boolean empty = checkEditResumeInfo(worktypeNum,salaryNum,workexperenceNum,eduBackgroundNum,userName,user_sex,university,post,city,address,user_mobile,user_email);
			// A mobile number that is not exactly 11 characters blocks saving with a toast, even
			// when all other fields pass; "13800" has 5 characters and is rejected.
			if(user_mobile.length()!=11){
				ToastUtils.show(mFrameActivity, "请输入有效的手机号", Toast.LENGTH_SHORT);
			}else if(empty){
				// Only the exact text "女" becomes "1"; every other value, including an unexpected
				// label, is sent as "0".
				if("女".equals(user_sex)){
					user_sex ="1";
				}else{
					user_sex ="0";
				}
				// Writes into the same ParamMap instance returned by getParam, so the activity's
				// stored resume map is updated in place before sending.
				map.put("userName",userName);
				map.put("userSex",user_sex);
				map.put("expectSalary",salaryNum);
				map.put("workYears",workexperenceNum);
				map.put("eduBackground",eduBackgroundNum);
				map.put("userJobStatus",worktypeNum);
				map.put("userMobile",user_mobile);
				map.put("userEmail",user_email);
				String birthYear= dBirthYear.getText().trim();
				// Drops the last character when the year contains "年"; "1990年" is sent as "1990",
				// and "1990" is sent unchanged.
				if(birthYear.contains("年")){
					birthYear = birthYear.substring(0, birthYear.length()-1);
				}
				map.put("birthYear", birthYear);
				map.put("previousEntp",dCurEntpName.getText().trim());
				map.put("nowPostion",dExpectPost.getText().trim());
				map.put("post", post);
				map.put("university", university);
				map.put("expectCity", city);
				map.put("expectAddress", address);
				// Starts the background save; the screen stays open until the result arrives.
				new SaveResumeTask(map).execute();
			}
		}
	}
	
	/**
	 * Runs saveResume on a background thread and shows the outcome on the main thread; the result
	 * travels in the resultMap field, not in the AsyncTask result type.
	 */
	private class SaveResumeTask extends AsyncTask<Void, Void, Void>{
		private ParamMap resumeMap;
		private Map<String, Object> resultMap;
		public SaveResumeTask(ParamMap resumeMap) {
			super();
			this.resumeMap = resumeMap;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// If the map or the adapter is null, resultMap stays null and onPostExecute shows
			// nothing.
			if(resumeMap!=null&&editResumeAdapter!=null){
				resultMap = editResumeAdapter.saveResume(resumeMap);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showSaveResult(result);
			super.onPostExecute(result);
		}

		protected void showSaveResult(Void result) {
			// A null resultMap means no call was made or no result came back, and the user gets no
			// message.
			if(resultMap!=null){
				String msg = (String) resultMap.get("msg");
				// "success" is cast to Boolean and unboxed, so the adapter's result must contain
				// that key.
				boolean flag = (Boolean) resultMap.get("success");
				if(flag){
					// Sets result code 0xC8 for the calling activity and closes this screen before
					// showing the toast through the same activity.
					mFrameActivity.setResult(0xC8);
					mFrameActivity.finish();
					ToastUtils.show(mFrameActivity, "保存成功!", Toast.LENGTH_SHORT);
				}else{
					// The server's "msg" text is appended to the failure toast, and the screen
					// stays open so the user can correct the fields and save again.
					ToastUtils.show(mFrameActivity, "保存失败!"+msg, Toast.LENGTH_SHORT);
				}
			}
		}
		
	}
}
