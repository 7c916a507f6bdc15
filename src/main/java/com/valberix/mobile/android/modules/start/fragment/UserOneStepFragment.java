/*
 * Collects a user's name, school, intended post, education and expected salary, saves them, and
 * then opens the second step. initWidget binds the five fields, fills education and salary with
 * default text and makes those two read-only, so they change only through picker screens. Text
 * watchers keep cached strings in sync, and judgeButtonNext enables the next button only once all
 * five are non-empty. On click, the values are checked for emptiness and allowed characters, and
 * the salary and education codes are resolved. SubmitInfoTask then saves everything off the UI
 * thread; onActivityResult receives the picker choices and the result passed back from the next
 * screen.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.start.model.adapter.TalentUserOneStepAdapter;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.start.activity.UserTwoStepActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectEducationActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.TelentSelectSalaryActivity;

import java.util.Map;

public class UserOneStepFragment extends BaseFrameFragment {
	/*
	 * 用户第一步输入信息
	 */
	private ValidEditText et_input_username;// 用户姓名
	private ValidEditText et_input_school;// 用户所在学校
	ValidEditText et_input_education;// 用户学历
	private ValidEditText et_input_salary;// 用户期望薪资
	private ValidEditText et_input_post;// 用户意向岗位
	
	Button btn_next;
	private Dialog dialog;

	/**
	 * Created lazily by getPlaneDataAdapter. onClick reads item 0 of this same instance as a
	 * fallback for the codes, so it must already be set by then.
	 */
	private TalentUserOneStepAdapter userOneStepAdapter;
	/**
	 * Codes sent to the server in place of the displayed text. They are filled by onActivityResult
	 * from the pickers, or resolved in onClick when no picker was used.
	 */
	private String educationNum;
	private String salaryNum;

	 /**
	  * Latest text of each field as seen by the watchers; judgeButtonNext decides the button state
	  * from these fields alone.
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
	/**
	 * Returns the same adapter on every call rather than a new one, so data it loads stays
	 * available to onClick.
	 */
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if (userOneStepAdapter == null) {
			userOneStepAdapter = new TalentUserOneStepAdapter(this);
		}
		return userOneStepAdapter;
	}
	@Override
	protected void initWidget(View view) {
		et_input_username = (ValidEditText) view.findViewById(R.id.et_input_username);
		et_input_school = (ValidEditText) view.findViewById(R.id.et_input_school);
		et_input_education = (ValidEditText) view.findViewById(R.id.et_input_education);
		et_input_salary = (ValidEditText) view.findViewById(R.id.et_input_salary);
		et_input_post = (ValidEditText) view.findViewById(R.id.et_input_post);
		userName = et_input_username.getText().toString();
		userEducation = et_input_username.getText().toString();
		userPost = et_input_username.getText().toString();
		userSalary = et_input_username.getText().toString();
		userSchool = et_input_username.getText().toString();
		btn_next = (Button) view.findViewById(R.id.btn_next);
		
		// Default display values; onClick compares the shown text against these exact literals to
		// pick a fallback code.
		String educand = "本科";
		String edusalary = "4K-6K";
		
		et_input_education.setText(educand);
		et_input_salary.setText(edusalary);
		mFrameActivity.getIntent();
		// Starts disabled; judgeButtonNext below turns it on only if every cached value is already
		// non-empty.
		btn_next.setEnabled(false);

		
		btn_next.setOnClickListener(this);
		et_input_salary.setOnClickListener(this);
		et_input_education.setOnClickListener(this);
		// Read-only, so a tap reaches onClick and opens the picker instead of the keyboard.
		et_input_salary.setEditAble(false);
		et_input_education.setEditAble(false);
		judgeButtonNext();

		initButtonNext();
	}
	/**
	 * 接口的回调事件，让按钮变色
	 */
	private void initButtonNext() {

		if (et_input_username != null) {
			// Each watcher follows the same rule: empty text disables the button at once, while
			// non-empty text rechecks all five values, because one filled field cannot enable the
			// button by itself.
			et_input_username.addTextWatcher(new EmptyTextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {

					userEducation = et_input_education.getText();
					userSalary = et_input_education.getText();
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userName = s.toString();
					} else {
						userName = s.toString();
						judgeButtonNext();

					}
				}
			});
		}

		if (et_input_school != null) {

			et_input_school.addTextWatcher(new EmptyTextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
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
				// beforeTextChanged receives the text as it was before the edit; onTextChanged
				// runs right after with the new text and overwrites userEducation, so the new
				// value is the one kept.
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					if (StringUtils.isEmpty(s)) {
						btn_next.setEnabled(false);
						userEducation = s.toString();
					} else {
						userEducation = s.toString();
						judgeButtonNext();
					}

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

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
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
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
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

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
	 * No-op TextWatcher, so the anonymous watchers above override only the callbacks they need.
	 */
	class EmptyTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * 判断对错
	 */
	final void judgeButtonNext() {
		// Any one empty value keeps the button disabled; for example, name, school, post and
		// salary filled but education empty gives false.
		if (StringUtils.isEmpty(userPost) || StringUtils.isEmpty(userName)
				|| StringUtils.isEmpty(userEducation) || StringUtils.isEmpty(userSalary)
				|| StringUtils.isEmpty(userSchool)) {

			btn_next.setEnabled(false);
		} else {

			btn_next.setEnabled(true);
			btn_next.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		// 用户教育背景
		case R.id.et_input_education:
			intent = new Intent(mFrameActivity,
					TelentSelectEducationActivity.class);
			startActivityForResult(intent, 200);
			break;
		// 用户期望薪资
		case R.id.et_input_salary:
			// Request code 100 is matched in onActivityResult to read the chosen salary.
			intent = new Intent(mFrameActivity, TelentSelectSalaryActivity.class);
			startActivityForResult(intent, 100);
			break;
		// 下一步
		case R.id.btn_next:
			// These locals shadow the cached fields and are re-read from the views and trimmed, so
			// text made only of spaces counts as empty.
			String userName = et_input_username.getText().trim();
			String userSchool = et_input_school.getText().trim();
			String userPost = et_input_post.getText().trim();
			String userSalary = et_input_salary.getText().trim();
			String userEducation = et_input_education.getText().trim();
			// judgeData returns true when anything is empty, and it has already shown a tip on
			// every empty field, so the click just stops.
			if (judgeData(userName, userSchool, userPost, userSalary,
					userEducation)) {
				return;
			}
			if (!matchReguler(userName, userSchool, userPost)) {
				ToastUtils.show(mFrameActivity, "请输入有效的信息!", Toast.LENGTH_SHORT);
				return;
			}

			// The dialog is kept in a field because SubmitInfoTask.onPostExecute dismisses it once
			// the save finishes.
			dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "保存数据中...");
			dialog.show();

			if (StringUtils.isEmpty(salaryNum)&&StringUtils.isEmpty(salaryNum)) {
				// With no picker choice, the code falls back to the adapter's first item, read as
				// a map under "expectSalary".
				Object item = userOneStepAdapter.getItem(0);
				if (item instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String, String> map = (Map<String, String>) item;
					salaryNum = map.get("expectSalary");
					
				}
			}
			// If the code is still empty and the field still shows the initial default text, the
			// fixed code "04" is sent.
			if (StringUtils.isEmpty(salaryNum)&& "4K-6K".equals(userSalary)) {
			salaryNum = "04";	
			}

			if (StringUtils.isEmpty(educationNum)) {
				Object item = userOneStepAdapter.getItem(0);
				if (item instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String, String> map = (Map<String, String>) item;
					educationNum = map.get("eduBackground");

				}
			}
			// Same fallback for education: the adapter's "eduBackground" value first, then "06"
			// when the default text is still shown.
			if (StringUtils.isEmpty(educationNum)&& "本科".equals(userEducation)) {
				educationNum = "06";
			}

			// The resolved codes are sent, not the salary and education text shown on screen.
			new SubmitInfoTask(userName, userSchool, userPost, salaryNum,
					educationNum).execute();
			break;
		default:
			break;

		}

	}

	/**
	 * 将汉字和英文字母组成正则匹配
	 */
	private boolean matchReguler(String userName, String userSchool,
			String userPost) {
		// The name and school must consist only of characters in the CJK range or Latin letters;
		// the post also allows whitespace. For example, "ab c" fails as a name but passes as a
		// post. Empty strings match, but judgeData has already rejected them.
		boolean regular = true;
		if (!userName.matches("^[一-龥A-Za-z]{0,}$"))
			regular = false;
		if (!userSchool.matches("^[一-龥A-Za-z]{0,}$"))
			regular = false;
		if (!userPost.matches("^[一-龥A-Za-z\\s]{0,}$"))
			regular = false;
		return regular;

	}

	private boolean judgeData(String userName, String userSchool,
			String userPost, String userSalary, String userEducation) {
		// Every field is checked without stopping early, so each empty field gets its tip in one
		// pass.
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
		// A null data intent, for example when the picker is left without choosing, keeps the
		// previous code and text.
		if (100 == requestCode) {
			if (data != null) {
				salaryNum = data.getStringExtra("salaryNum");
				String salary = data.getStringExtra("salary");
				et_input_salary.setText(salary);

			}
		}
		if (200 == requestCode) {
			if (data != null) {
				educationNum = data.getStringExtra("educationNum");
				String education = data.getStringExtra("education");
				et_input_education.setText(education);
			}
		}

		// 300 is the request code used when SubmitInfoTask opens the second step.
		if (300 == requestCode) {
			btn_next.setClickable(true);
		}

		// Result code 100 is what UserTwoStepFragment sets before finishing; this step then
		// reports 1000 to its own caller and closes, so the chain of screens unwinds.
		if (resultCode == 100) {
			mFrameActivity.setResult(1000);
			mFrameActivity.finish();

		}
	}

	/**
	 * 提交用户信息
	 *
	 */
	private class SubmitInfoTask extends AsyncTask<Void, Void, Void> {

		private String userName;
		private String userSchool;
		private String userPost;
		private String userSalary;
		private String userEducation;

		private Map<String, Object> result;

		public SubmitInfoTask(String userName, String userSchool,
				String userPost, String userSalary, String userEducation) {
			this.userName = userName;
			this.userSchool = userSchool;
			this.userPost = userPost;
			this.userSalary = userSalary;
			this.userEducation = userEducation;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs on a background thread; the map is only read later in onPostExecute on the UI
			// thread.
			result = new TalentUserOneStepBpo(mFrameActivity).saveResumeData(userName,
					userSchool, userPost, userSalary, userEducation);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Always dismissed first, whatever the outcome.
			dialog.dismiss();
			// A null result is treated as a connection failure; a non-null result carries a
			// "success" flag and, on failure, a "msg" to show.
			if (result != null) {
				boolean success = (Boolean) result.get("success");
				if (success) {

					Intent intent = new Intent(mFrameActivity,
							UserTwoStepActivity.class);
					// Opened for a result with code 300 so onActivityResult can react when the
					// second step returns.
					startActivityForResult(intent, 300);

				} else {
					btn_next.setClickable(true);
					String msg = (String) result.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				btn_next.setClickable(true);
				ToastUtils.show(BaseApplication.getContext(),
						"连接失败，请检查你的网络设置!",
						Toast.LENGTH_SHORT);
			}

		}
	}
}
