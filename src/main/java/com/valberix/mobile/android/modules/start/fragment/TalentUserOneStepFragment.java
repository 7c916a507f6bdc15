/*
 * Collects a job seeker's first-step profile (name, school, post, expected salary, education) and
 * saves it before moving on. Salary and education are chosen in separate activities started for a
 * result, which return a display label plus a code kept in salaryNum and educationNum; the other
 * fields are typed. Text watchers copy every field into the userX fields and call judgeButtonNext,
 * so the next button is enabled only when all five are non-empty. Clicking next re-reads and trims
 * the fields, checks emptiness and character rules, fills in any missing codes, then runs
 * SaveResumeTask, whose success starts the second step with request 300.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.start.activity.TalentUserTwoStepActivity;
import com.valberix.mobile.android.modules.start.model.adapter.TalentUserOneStepAdapter;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectEducationActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectSalaryActivity;

import java.util.Map;

/**
 * 人才第一步
 * 
 */
public class TalentUserOneStepFragment extends BaseFrameFragment {
	Button btn_next;
	/**
	 * Salary code returned by the picker (request 100). It stays null until then, so onClick falls
	 * back to the adapter data or a default.
	 */
	private String salaryNum;
	/**
	 * Education code returned by the picker (request 200), with the same fallback in onClick as
	 * salaryNum.
	 */
	private String educationNum;
	/**
	 * Created in onClick just before SaveResumeTask starts and dismissed in its onPostExecute.
	 */
	private Dialog dialog;
	private ValidEditText et_input_username;
	private ValidEditText et_input_school;
	ValidEditText et_input_education;
	private ValidEditText et_input_post;
	private ValidEditText et_input_salary;
	private TalentUserOneStepAdapter userOneStepAdapter;
	/**
	 * Latest text of each field as seen by the watchers; judgeButtonNext reads only these cached
	 * values, never the widgets.
	 */
	String userName;
	String userEducation;
	String userPost;
	String userSalary;
	String userSchool;

	@Override
	protected int getLayout() {
		return R.layout.user_one_step;
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created once and reused, so the getItem(0) calls in onClick read this same instance.
		if (userOneStepAdapter == null) {
			userOneStepAdapter = new TalentUserOneStepAdapter(this);
		}
		return userOneStepAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 清除首选项中的视频和图片路径
		PreferenceUtils.put(mFrameActivity, "talent_Recorder_VideoPath", "");
		// The third step's initVideo falls back to these keys when Recorder_VideoPath is empty, so
		// clearing them means a new flow starts with no cached talent video.
		PreferenceUtils.put(mFrameActivity, "talent_Recorder_imagePath", "");
	}

	@Override
	protected void initWidget(View view) {
		et_input_username = (ValidEditText) view
				.findViewById(R.id.et_input_username);
		et_input_school = (ValidEditText) view
				.findViewById(R.id.et_input_school);
		et_input_education = (ValidEditText) view
				.findViewById(R.id.et_input_education);
		et_input_salary = (ValidEditText) view
				.findViewById(R.id.et_input_salary);
		et_input_post = (ValidEditText) view.findViewById(R.id.et_input_post);
		// Education and salary start with preset labels. These are the same strings onClick maps
		// to default codes when no code was picked or loaded.
		et_input_education.setText("本科");
		et_input_salary.setText("4K-6K");
		// Takes a snapshot of the starting texts so judgeButtonNext has values before any typing;
		// because of the presets, education and salary are already non-empty here.
		userName = et_input_username.getText().toString();
		userEducation = et_input_education.getText().toString();
		userPost = et_input_post.getText().toString();
		userSalary = et_input_salary.getText().toString();
		userSchool = et_input_school.getText().toString();
		btn_next = (Button) view.findViewById(R.id.btn_next);
		mFrameActivity.getIntent();
		// The button starts disabled; judgeButtonNext below re-enables it only if all five
		// snapshots are non-empty, which a blank name, school and post prevent.
		btn_next.setEnabled(false);
		btn_next.setOnClickListener(this);
		et_input_salary.setOnClickListener(this);
		et_input_education.setOnClickListener(this);
		// Salary and education are not typed; a click on them opens the picker activities through
		// onClick instead.
		et_input_salary.setEditAble(false);
		et_input_education.setEditAble(false);
		judgeButtonNext();
		// Watchers are attached after the presets are set, so the setText calls above do not reach
		// them, while later setText calls from onActivityResult do.
		initButtonNext();
	}

	/**
	 * Adds one watcher per field. Each records the new text and either disables next when the text
	 * is empty or re-checks all five fields through judgeButtonNext.
	 */
	private void initButtonNext() {
		if (et_input_username != null) {
			et_input_username.addTextWatcher(new EmptyTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// One empty field is enough to disable the button, so this branch skips the
					// full check.
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userName = s.toString();
					} else {
						userName = s.toString();
						judgeButtonNext();
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					userEducation = et_input_education.getText();
					userSalary = et_input_education.getText();
				}
			});
		}
		if (et_input_school != null) {
			et_input_school.addTextWatcher(new EmptyTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userSchool = s.toString();
					} else {
						userSchool = s.toString();
						judgeButtonNext();
					}
				}
			});
		}
		if (et_input_education != null) {
			et_input_education.addTextWatcher(new EmptyTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userEducation = s.toString();
					} else {
						userEducation = s.toString();
						judgeButtonNext();
					}
				}

				// beforeTextChanged receives the old text. onTextChanged runs afterwards with the
				// new text, so the cached value and the button state end up matching the new
				// value.
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userEducation = s.toString();
					} else {
						userEducation = s.toString();
						judgeButtonNext();
					}
				}
			});
		}
		if (et_input_salary != null) {
			et_input_salary.addTextWatcher(new EmptyTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userSalary = s.toString();
					} else {
						userSalary = s.toString();
						judgeButtonNext();
					}
				}
			});
		}
		if (et_input_post != null) {
			et_input_post.addTextWatcher(new EmptyTextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userPost = s.toString();
					} else {
						userPost = s.toString();
						judgeButtonNext();
					}
				}
			});
		}
	}

	/**
	 * Enables next only when all five cached strings are non-empty. For example, once name, school
	 * and post are typed and the presets are untouched, it enables; clearing any one field
	 * disables it again.
	 */
	final void judgeButtonNext() {
		if (!StringUtils.isEmpty(userPost) && !StringUtils.isEmpty(userName)
				&& !StringUtils.isEmpty(userEducation) && !StringUtils.isEmpty(userSalary)
				&& !StringUtils.isEmpty(userSchool)) {
			btn_next.setEnabled(true);
			btn_next.setClickable(true);
		} else {
			btn_next.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_next: // 保存数据
			// Values are re-read from the widgets and trimmed instead of taken from the cache, so
			// a field holding only spaces passes the watcher check but fails judgeData here.
			String userName = et_input_username.getText().trim();
			String userSchool = et_input_school.getText().trim();
			String userPost = et_input_post.getText().trim();
			String userSalary = et_input_salary.getText().trim();
			String userEducation = et_input_education.getText().trim();
			// judgeData returns true when any value is empty and shows tips for those fields, so
			// the save path runs only when it returns false.
			if (!judgeData(userName, userSchool, userPost, userSalary,
					userEducation)) {
				if (!matchReguler(userName, userSchool, userPost)) {
					ToastUtils.show(mFrameActivity, "请输入有效的信息!", Toast.LENGTH_SHORT);
				} else {
					dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "保存数据中...");
					dialog.show();
					if (StringUtils.isEmpty(salaryNum)
							&& StringUtils.isEmpty(salaryNum)) {
						// With no picked code, the code comes from the "expectSalary" entry of the
						// adapter's first item, but only when that item is a Map.
						Object item = userOneStepAdapter.getItem(0);
						if (item instanceof Map<?, ?>) {
							Map<String, Object> map = (Map<String, Object>) item;
							salaryNum = (String) map.get("expectSalary");
						}
					}
					// 处理用户在平面数据中没有读取到信息，可能提交有问题
					if (StringUtils.isEmpty(salaryNum) 
							&& "4K-6K".equals(userSalary)) {						
						// The fixed code is used only for the preset label. Any other label with
						// no code leaves salaryNum empty, and it is sent that way.
						salaryNum = "04";
					}
					if (StringUtils.isEmpty(educationNum)) {
						Object item = userOneStepAdapter.getItem(0);
						if (item instanceof Map<?, ?>) {
							Map<String, Object> map = (Map<String, Object>) item;
							// Same lookup as for salary, using the "eduBackground" entry of the
							// adapter's first item.
							educationNum = (String) map.get("eduBackground");
						}
					}

					// 处理用户在平面数据中没有读取到信息，可能提交有问题
					if (StringUtils.isEmpty(educationNum)
							&& "本科".equals(userEducation)) {						
						// As with salary, the fixed code applies only when the label is still the
						// preset.
						educationNum = "06";
					}
					// The task receives the codes, not the display labels, so its userSalary and
					// userEducation fields hold codes.
					new SaveResumeTask(userName, userSchool, userPost,
							 salaryNum, educationNum).execute();
				}
			}
			break;

		case R.id.et_input_salary: // 选择期望薪资
			Intent salaryIntent = new Intent(mFrameActivity,
					TelentSelectSalaryActivity.class);
			// Request codes 100 and 200 are matched in onActivityResult, which stores the returned
			// code and label.
			startActivityForResult(salaryIntent, 100);
			break;
		case R.id.et_input_education: // 选择最高学历
			Intent educationIntent = new Intent(mFrameActivity,
					TelentSelectEducationActivity.class);
			startActivityForResult(educationIntent, 200);
			break;
		}
	}

	/**
	 * 利用正则提交的信息的合法性验证。
	 *
	 * @param userName
	 *            the user name
	 * @param userSchool
	 *            the user school
	 * @param userPost
	 *            the user post
	 * @return true, if successful
	 */
	private boolean matchReguler(String userName, String userSchool,
			String userPost) {
		// All three checks run, and any failure makes the result false. The {0,} quantifier
		// accepts empty strings, so emptiness is left to judgeData. For example, "Li Ming" fails
		// as a name because of the space but passes as a post.
		boolean regular = true;
		if (!userName.matches("^[一-龥A-Za-z]{0,}$")) { // 英文汉字
			regular = false;
		}
		if (!userSchool.matches("^[一-龥A-Za-z]{0,}$")) { // 英文汉字
			regular = false;
		}
		if (!userPost.matches("^[一-龥A-Za-z\\s]{0,}$")) { // 英文汉字空格
			regular = false;
		}
		return regular;
	}

	/**
	 * 对传入用户信息的验证，判断用户信息是否为空。
	 *
	 * @param userName
	 *            the user name
	 * @param userSchool
	 *            the user school
	 * @param userPost
	 *            the user post
	 * @param userSalary
	 *            the user salary
	 * @param userEducation
	 *            the user education
	 * @return true, if any value is empty
	 */
	private boolean judgeData(String userName, String userSchool,
			String userPost, String userSalary, String userEducation) {
		// Every field is checked without stopping at the first empty one, so each empty field
		// shows its tip at once.
		boolean isEnpty = false;
		if (StringUtils.isEmpty(userName)) {
			et_input_username.showTip();
			isEnpty = true;
		}
		if (StringUtils.isEmpty(userSchool)) {
			et_input_school.showTip();
			isEnpty = true;
		}
		if (StringUtils.isEmpty(userPost)) {
			et_input_post.showTip();
			isEnpty = true;
		}
		if (StringUtils.isEmpty(userSalary)) {
			et_input_salary.showTip();
			isEnpty = true;
		}
		if (StringUtils.isEmpty(userEducation)) {
			et_input_education.showTip();
			isEnpty = true;
		}
		return isEnpty;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The data != null guard means a picker that returns no intent leaves both the code and
		// the text unchanged.
		if (requestCode == 100 && data != null) {
			salaryNum = data.getStringExtra("salaryNum");
			String salary = data.getStringExtra("salary");
			// This setText reaches the salary watcher, which updates userSalary and re-checks the
			// button.
			et_input_salary.setText(salary);
		}
		if (requestCode == 200 && data != null) {
			educationNum = data.getStringExtra("educationNum");
			String education = data.getStringExtra("education");
			et_input_education.setText(education);
		}
		// Any return from the second step re-enables clicks. If that step returns 100, this
		// activity also returns 100 and finishes, so the whole chain closes together.
		if (requestCode == 300) {
			btn_next.setClickable(true);
		}
		if (requestCode == 300 && resultCode == 100) {
			mFrameActivity.setResult(100);
			mFrameActivity.finish();
		}
	}

	/**
	 * 保存用户填写的求职意向信息数据到服务器。
	 */
	private class SaveResumeTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Null until doInBackground assigns it, and still null if saveResumeData returns null;
		 * onPostExecute treats null as a connection failure.
		 */
		private Map<String, Object> saveResponse;
		private String userName;
		private String userSchool;
		private String userPost;
		private String userSalary;
		private String userEducation;

		public SaveResumeTask(String userName, String userSchool,
				String userPost, 	String userSalary,String userEducation) {
			this.userName = userName;
			this.userSchool = userSchool;
			this.userPost = userPost;
			this.userSalary = userSalary;
			this.userEducation = userEducation;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs on a background thread. Only the save call happens here; all UI work waits for
			// onPostExecute on the main thread.
			TalentUserOneStepBpo mUserInfoBpo = new TalentUserOneStepBpo(
					mFrameActivity);
			saveResponse = mUserInfoBpo.saveResumeData(userName, userSchool,
					userPost,userSalary,userEducation);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// 关闭进度条
			dialog.dismiss();
			if (saveResponse != null) {
				// Unboxes "success" directly, so a non-null response must contain a Boolean under
				// that key.
				boolean success = (Boolean) saveResponse.get("success");
				if (success) {
					// 跳转到求职者第二步
					Intent nextIntent = new Intent(mFrameActivity,
							TalentUserTwoStepActivity.class);
					// Passes the caller's "target" extra on to the second step only when it is
					// non-empty.
					String target = mFrameActivity.getIntent().getStringExtra(
							"target");
					if (!StringUtils.isEmpty(target)) {
						nextIntent.putExtra("target", target);
					}
					// Request 300 is handled in onActivityResult, which closes this activity when
					// the second step returns 100.
					startActivityForResult(nextIntent, 300);		
				} else {
					btn_next.setClickable(true);
					String msg = (String) saveResponse.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				btn_next.setClickable(true);
				ToastUtils.show(BaseApplication.getInstance(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * A do-nothing TextWatcher, so the watchers above override only the callbacks they need.
	 */
	public class EmptyTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
