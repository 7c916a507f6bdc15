/*
 * Builds an interview notice for one candidate and sends it from a form. initWidget looks up the
 * fields, fills the contact name and phone from BaseApplication, and makes the header's right text
 * button call sendInterView. sendInterView reads the form through getInterViewMap, posts it with
 * InterviewAdapter.sendInterview on a background task, then shows the returned message and closes
 * the activity on success. The post is chosen in HrSelectPostActivity (request 100); only a reply
 * with result code 101 fills the post field. Without an interview time nothing is sent and a
 * failure toast appears.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.editText.DateTimePicker;
import com.valberix.mobile.android.common.widget.editText.SelectItemEditText;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.InterviewAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSelectPostActivity;

import java.util.Map;

public class HrInterviewFragment extends BaseFrameFragment {

	private InterviewAdapter adapter;

	/** 面试时间 **/
	protected SelectItemText st_interview_time;
	/** 面试地点 **/
	protected SelectItemEditText st_interview_address;
	/** 联系人 **/
	protected SelectItemEditText st_interview_contact_people;
	/** 联系电话 **/
	protected SelectItemEditText st_interview_contact_phone;
	/** 备注 **/
	protected EditText et_text_desc;
	/** 选择职位 **/
	protected SelectItemText st_interview_post;

	@Override
	protected void initDataAdapter() {
		// The adapter is built only once, so if this runs again the same adapter and its loaded
		// data are kept.
		if (adapter == null) {
			adapter = new InterviewAdapter(this);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_hr_interview;
	}

	@Override
	protected void initWidget(View view) {
		st_interview_post = ((SelectItemText) view.findViewById(R.id.st_interview_post));
		st_interview_time = ((SelectItemText) view.findViewById(R.id.st_interview_time));
		st_interview_address = ((SelectItemEditText) view.findViewById(R.id.st_interview_address));
		st_interview_contact_people = ((SelectItemEditText) view.findViewById(R.id.st_interview_contact_people));
		st_interview_contact_phone = ((SelectItemEditText) view.findViewById(R.id.st_interview_contact_phone));
		et_text_desc = ((EditText) view.findViewById(R.id.et_text_desc));
		// This must come after the lookup of st_interview_post above, because the listener is set
		// on that field.
		setInterviewPostListener();
		CommonHeadFragment headFragment = mFrameActivity.getHeadFragment();
		// The header's right text action is the send button for the whole form.
		headFragment.setOnActHeadOperateListener(new SendInterviewClickListener());
		/** 设置 时间 选择监听 **/
		ViewUtils2.bindSelector(st_interview_time, DateTimePicker.createTimePicker(this));
		/***** 设置默认用户信息 *********/
		st_interview_contact_people.setSelItem(new SelectItemText.SelectItemData(BaseApplication.getUserName(), BaseApplication
				.getUserName()));
		// The phone field is prefilled with the user's phone, which the user token holds; the user
		// can still edit it before sending.
		st_interview_contact_phone.setSelItem(new SelectItemText.SelectItemData(BaseApplication.getUserToken(), BaseApplication
				.getUserToken()));
	}

	/**
	 * 设置职位信息监听
	 */
	private void setInterviewPostListener() {
		st_interview_post.setOnSelectItemClickListener(new SelectItemText.SimpleSelectItemClickListener() {

			@Override
			public void onRootClick(View v) {
				Intent intent = new Intent(mFrameActivity, HrSelectPostActivity.class);
				// The enterprise id comes from row 0 of the adapter data, so the adapter must
				// already hold its data when the post field is tapped.
				String entpId = (String) getadApterData(0, "entpId", adapter);
				intent.putExtra("entpId", entpId);
				// Request code 100 is the one onActivityResult checks before it reads postId and
				// postName.
				startActivityForResult(intent, 100);
			}
		});
	}

	/**
	 * 面试通知
	 */
	private class SendInterviewClickListener extends HeadOperateListener2 {

		@Override
		public void actOnRightText(View v) {
			sendInterView();
		}

	}

	/**
	 * 发送面试通知
	 */
	private void sendInterView() {
		new AsyncLoadTask() {

			Map<String, Object> result;

			@Override
			protected void doInBackground() {
				// When no time is chosen the map is null, result stays null, and onPostExecute
				// shows the generic failure toast.
				ParamMap map = getInterViewMap();
				if (map != null)
					result = adapter.sendInterview(map);
			}

			@Override
			protected void onPostExecute() {
				if (result != null) {
					// The result map must carry a Boolean under "success" and a message under
					// "msg"; the message is shown whether or not sending worked.
					boolean success = (Boolean) result.get("success");
					String msg = (String) result.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
					// The activity closes only on success, so after a failure the form stays
					// filled in and can be sent again.
					if (success)
						mFrameActivity.finish();
				} else
					ToastUtils.show(mFrameActivity, "发送面试通知失败", Toast.LENGTH_SHORT);
			}
		}.start();
	}

	/****
	 * 从界面获得参数，未选面试时间时返回 null
	 */
	protected ParamMap getInterViewMap() {
		String resumeId = getParamStringActivity("resumeId");

		String userId = getParamStringActivity("userId");

		/***** 获得投递id *******/
		String chanceId = getParamStringActivity("chanceId");

		// When chanceId is empty the resume id is sent as "resumeid"; chanceId and userId are
		// always put, even when empty.
		ParamMap map = new ParamMap();
		/*****
		 * 说明报名时 id为简历id chanceId为空，否则chanceId 为chanceid
		 *********/
		if (StringUtils.isEmpty(chanceId))
			map.put("resumeid", resumeId);

		map.put("chanceId", chanceId);
		map.put("userId", userId);
		/***** 面试职位id *********/
		map.put("postId", st_interview_post.getSelKey());

		/***** 面试时间（格式 yyyy年-MM月-dd日-HH时） *******/
		String time = st_interview_time.getSelKey();

		// Returning null here stops the send, because the caller skips the request when the map is
		// null.
		if (StringUtils.isEmpty(time))
			return null;

		// The picked time key is split on "-" into year, month, day and hour parts, each ending in
		// one unit character.
		String[] split = time.split("-");

		/**** 分解面试时间 **********/
		if (split.length == 4) {
			String year = split[0];
			String month = split[1];
			String day = split[2];
			String hour = split[3];
			// Each part loses its last character, the unit mark, so an hour part such as 14时
			// becomes 14.
			String interviewYear = year.substring(0, year.length() - 1);
			String interviewMonth = month.substring(0, month.length() - 1);
			String interviewDay = day.substring(0, day.length() - 1);
			String interviewHour = hour.substring(0, hour.length() - 1);
			map.put("interviewYear", interviewYear);
			map.put("interviewMonth", interviewMonth);
			map.put("interviewDay", interviewDay);
			map.put("interviewHour", interviewHour);
		}

		/**** 面试地点 *******/
		map.put("iviewPlace", st_interview_address.getSelText());
		/**** 联系人 *******/
		map.put("iviewContacts", st_interview_contact_people.getSelText());
		/**** 联系电话 *******/
		map.put("iviewPhone", st_interview_contact_phone.getSelText());
		/**** 备注 *******/
		map.put("remarks", et_text_desc.getText().toString());

		return map;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 together with result 101 sets the post; a cancelled or other result
		// leaves the current selection as it was.
		if (requestCode == 100 && resultCode == 101) {
			String postId = data.getStringExtra("postId");
			String postName = data.getStringExtra("postName");
			st_interview_post.setSelItem(new SelectItemText.SelectItemData(postId, postName));
		}
	}

}
