/*
 * Turns a message's page code and parameter into an intent for the matching screen and starts it
 * from the stored context. The constructor keeps the context and the parameter. openPage picks the
 * target by comparing the code against six fixed strings and puts the parameter under one extra
 * whose name fits that target. Any other code, including null, starts nothing.
 */
package com.valberix.mobile.android.v2modules.v2talmsg;

import android.content.Context;
import android.content.Intent;

import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentInterviewNotificationActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;

/**
 * Opens the screen a message points to: its page code names the screen, its parameter the record
 * (01 post, 02 interview notice, 03 campus activity, 04 course, 05 resume, 06 web page).
 */
public class MsgActionUtils {
	private final Context context;
	/**
	 * Passed unchanged as the only extra of every target screen.
	 */
	private final String reqParam;

	/** position is the message's row; the parameter alone names the record. */
	public MsgActionUtils(Context context, int position, String reqParam) {
		// position is not stored; only the context and the parameter are kept.
		this.context = context;
		this.reqParam = reqParam;
	}

	public void openPage(String reqPageCode) {
		Intent intent;
		// Comparing in the form "01".equals(code) lets a null code fall through to the return
		// instead of throwing.
		if ("01".equals(reqPageCode)) {
			intent = new Intent(context, HrPostDetailActivity.class).putExtra("postId", reqParam);
		} else if ("02".equals(reqPageCode)) {
			intent = new Intent(context, TalentInterviewNotificationActivity.class).putExtra("recruitId", reqParam);
		} else if ("03".equals(reqPageCode)) {
			intent = new Intent(context, SchoolActivityDetailActivity.class).putExtra("activityId", reqParam);
		} else if ("04".equals(reqPageCode)) {
			intent = new Intent(context, SchoolCourseDetailActivity.class).putExtra("courseId", reqParam);
		} else if ("05".equals(reqPageCode)) {
			intent = new Intent(context, HrSeeTalentResumeDetailActivity.class).putExtra("resumeId", reqParam);
		} else if ("06".equals(reqPageCode)) {
			// For code 06 the parameter is a web address, passed under visitURL.
			intent = new Intent(context, WebActivity.class).putExtra("visitURL", reqParam);
		} else {
			return;
		}
		context.startActivity(intent);
	}
}
