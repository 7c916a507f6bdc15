package com.valberix.mobile.android.v2modules.v2login.fragment.task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.TalentCompleteInfoActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import java.util.Map;

/**
 * Logs in at launch with the account the last login stored (login_username, login_password,
 * login_usetType), opens the home the user's role and state lead to, or the guest home when the
 * login fails, and closes the launching screen.
 */
public class AutoLoginTask extends AsyncTask<Void, Void, Map<String, Object>> {
	/**
	 * Only the launching screen is held; it is finished once the home opens, whichever home that
	 * is.
	 */
	private final Activity activity;
	/**
	 * Set in doInBackground and read in onPostExecute, which AsyncTask always runs after it.
	 */
	private int userType;

	public AutoLoginTask(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		// An AsyncTask runs only once, so a second start() on the same task throws
		// IllegalStateException.
		execute();
	}

	@Override
	protected Map<String, Object> doInBackground(Void... params) {
		ParamMap login = new ParamMap();
		login.put("passport", PreferenceUtils.get(activity, "login_username", ""));
		login.put("pwd", PreferenceUtils.get(activity, "login_password", ""));
		String usetType = String.valueOf(PreferenceUtils.get(activity, "login_usetType", "0"));
		// Only "1" makes a recruiter; any other stored value, or none (default "0"), logs in as a
		// job seeker. The raw value is still sent.
		userType = "1".equals(usetType) ? 1 : 0;
		login.put("usetType", usetType);
		return new UserLoginBpo(activity).login(login);
	}

	@Override
	protected void onPostExecute(Map<String, Object> result) {
		// A null answer, a "success" that is not Boolean.TRUE, or a missing user all count as a
		// failed login and lead to the guest home.
		UserInfo user = result != null && Boolean.TRUE.equals(result.get("success")) ? (UserInfo) result.get("user") : null;
		if (user != null) {
			Object resumeState = result.get("resumeState");
			// A resumeState that is missing or not an Integer counts as 0, which sends a job
			// seeker to completing his profile.
			openHome(activity, user, resumeState instanceof Integer ? (Integer) resumeState : 0, userType);
		} else {
			activity.startActivity(new Intent(activity, TalentNoLoginHomeActivity.class));
		}
		// Runs in both branches, so the launching screen never stays under the home.
		activity.finish();
	}

	/**
	 * Where a login leads: a recruiter (loginType 1) to his home once his company is certified
	 * (user state above 0), else to the certification; a job seeker to his home once his resume is
	 * started (resumeState above 0), else to completing his profile.
	 */
	public static void openHome(Activity activity, UserInfo user, int resumeState, int loginType) {
		Intent intent;
		// For a recruiter resumeState is not looked at; only his status decides.
		if (loginType == 1) {
			if (user.getStatus() > 0) {
				intent = new Intent(activity, HrLoginedHomeActivity.class);
				intent.putExtra("focusIndex", 0);
			} else {
				intent = new Intent(activity, HrApplyForCertificationFirActivity.class);
				// The certification screen gets the user, since it starts from what is known of
				// him.
				intent.putExtra("user", user);
			}
		} else if (resumeState > 0) {
			intent = new Intent(activity, TalentLoginedHomeActivity.class);
			intent.putExtra("focusIndex", 0);
		} else {
			intent = new Intent(activity, TalentCompleteInfoActivity.class);
		}
		activity.startActivity(intent);
	}
}
