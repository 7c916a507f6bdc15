package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * What the user does with a campus activity (a row or the detail's record, holding its activityId
 * or id): registers, likes it, or gets what sharing it takes. The answers reach the callbacks.
 */
public class ActivityOptionHandler {
	private final Fragment fragment;
	private boolean needLogin;

	public ActivityOptionHandler(Fragment fragment) {
		this.fragment = fragment;
	}

	/** needLogin: a guest is sent to the login before he can register or like. */
	public void init(boolean needLogin) {
		this.needLogin = needLogin;
	}

	/** Registers the user; the callback gets (true, {success, msg}) or (false, null). */
	public void handleRegist(Object activity, View view, ActionCallback callback) {
		call("/mobile/mod200/school/activity/regist.do", activity, callback, null);
	}

	/**
	 * Likes the activity; a success raises the like count shown in countView (that TextView, or the
	 * detail's tv_action_zambia in it) and keeps it in the activity's "praiseNum".
	 */
	public void handleZambia(Object activity, View view, View countView, ActionCallback callback) {
		call("/mobile/mod200/school/activity/praise.do", activity, callback, countView);
	}

	/** The callback gets (true, {success, msg, url, title, summary, pic}). */
	public void handleShare(final Object activity, View view, final ActionCallback callback) {
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return RemoteRecordAdapter.shareData("activity", Collections.singletonMap("activityId", activityId(activity)));
			}

			@Override
			protected void onPostExecute(Map<String, Object> share) {
				callback.actCallback(share != null, share);
			}
		}.execute();
	}

	private void call(final String path, final Object activity, final ActionCallback callback, final View countView) {
		if (needLogin && !LoginHelper.isLogin()) {
			LoginHelper.toLogin(fragment.getActivity());
			if (callback != null) {
				callback.actCallback(false, null);
			}
			return;
		}
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return RemoteRecordAdapter.post(path, Collections.singletonMap("activityId", activityId(activity)));
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				TextView count = countView instanceof TextView ? (TextView) countView
						: countView == null ? null : (TextView) countView.findViewById(R.id.tv_action_zambia);
				if (RemoteRecordAdapter.isSuccess(answer) && count != null) {
					count.setText(String.valueOf(DataUtils.toInt(count.getText().toString()) + 1));
					((Map<String, Object>) activity).put("praiseNum", count.getText().toString());
				}
				if (callback != null) {
					callback.actCallback(answer != null, answer);
				} else if (!RemoteRecordAdapter.isSuccess(answer) && fragment.getActivity() != null) {
					ToastUtils.show(fragment.getActivity(), "操作失败", Toast.LENGTH_SHORT);
				}
			}
		}.execute();
	}

	private static Object activityId(Object activity) {
		String id = DataUtils.getString(activity, "activityId", "");
		return id.length() > 0 ? id : DataUtils.getString(activity, "id");
	}
}
