/*
 * Shows the splash layout while base data loads in the background, then decides where the app goes
 * next. When loading ends and local base data exists, scheduleNavigation posts one delayed
 * message. On the first launch that message opens the user guide; on later launches it goes
 * through routeAfterSplash to auto-login or the no-login talent home. The hasScheduledNavigation
 * flag stops a second schedule and also decides whether a load failure is reported. JPush is
 * notified of every resume and pause.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.DelayedLoadTask;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2login.fragment.task.AutoLoginTask;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

public class SplashActivity extends BaseActivity {
	/**
	 * Set only by scheduleNavigation. Once true, it blocks a second schedule and suppresses the
	 * load-failure toast.
	 */
	private boolean hasScheduledNavigation = false;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 0 is the first-launch path and code 1 the returning path, both posted by
			// scheduleNavigation; any other code is ignored.
			switch (msg.what) {
			case 0:
				Intent intentGuide = new Intent(SplashActivity.this,
						UserGuideActivity.class);
				startActivity(intentGuide);
				finish();
				break;
			case 1:
				routeAfterSplash();
				break;
			default:
				break;
			}
		}
	};

	private void routeAfterSplash() {
		String keyAutoLogin = "login_autoLogin";
		// Reads as false when the key was never stored, so a fresh install takes the no-login
		// branch.
		Boolean login_autoLogin = (Boolean) PreferenceUtils.get(this,
				keyAutoLogin, false);
		if (login_autoLogin) {
			// The splash is not finished on this branch; what happens next is left to
			// AutoLoginTask.
			new AutoLoginTask(this).start();
		} else {
			// 如果不能自动登录,则跳转至"人才无需登录的首页界面"
			Intent noLoginHomeIntent = new Intent(SplashActivity.this,
					TalentNoLoginHomeActivity.class);
			startActivity(noLoginHomeIntent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// an existing task was brought to front: skip the splash screen
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			setContentView(R.layout.splash_layout);
			initLayout();
			loadBaseData();
			// Runs right after the loader starts. It blanks the two recorder paths and five cache
			// slots under each of the two key prefixes, twelve keys in all.
			resetCachedValues();
		}
	}

	private void scheduleNavigation() {
		if (hasScheduledNavigation) {
			return;
		}
		String key = "isFirst";
		// A missing key reads as true. It is written false right after the guide is scheduled, so
		// only the first launch that reaches this point sees the guide.
		Boolean isFirst = (Boolean) PreferenceUtils.get(this, key, true);
		if (isFirst) {
			handler.sendEmptyMessageDelayed(0, 1000);
			PreferenceUtils.put(this, key, false);
		} else {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
		// Set after either branch posts, so any later call returns at once.
		hasScheduledNavigation = true;
	}

	private void resetCachedValues() {
		PreferenceUtils.put(this, "Recorder_VideoPath", "");
		PreferenceUtils.put(this, "Recorder_imagePath", "");
		PreferenceUtils.put(this, RequestCodes.firstKeyPrefix + RequestCodes.firstCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.secondKeyPrefix + RequestCodes.firstCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.firstKeyPrefix + RequestCodes.secondCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.secondKeyPrefix + RequestCodes.secondCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.firstKeyPrefix + RequestCodes.thirdCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.secondKeyPrefix + RequestCodes.thirdCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.firstKeyPrefix + RequestCodes.fourthCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.secondKeyPrefix + RequestCodes.fourthCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.firstKeyPrefix + RequestCodes.fifthCachedKey, "");
		PreferenceUtils.put(this, RequestCodes.secondKeyPrefix + RequestCodes.fifthCachedKey, "");
	}

	private void loadBaseData() {
		// The task is started with 5000 as its argument; the result of the background load drives
		// onPostExecute.
		new DelayedLoadTask() {

			CopyOfBaseDataBpo baseDataBpo = null;
			// Starts true, so the load counts as successful unless doInBackground stores a false
			// result.
			boolean baseDataLoaded = true;

			@Override
			protected void onPostExecute() {
				// Navigation depends on local data, not on the load result. For example, a failed
				// load with cached data still schedules navigation, and the toast below is then
				// skipped because the flag is already set.
				if ((baseDataBpo != null) && baseDataBpo.hasLocalData()) {
					scheduleNavigation();
				}

				if (!baseDataLoaded) {
					// With no local data and a failed load, the error toast is shown and the user
					// stays on the splash screen.
					if (!hasScheduledNavigation) {
						ToastUtils.show(SplashActivity.this,
								"基础信息加载失败，请检查网络后重试！", Toast.LENGTH_SHORT);
					}
				} else {
					// Reached only when the load reported success.
					destroy();
				}
			}

			@Override
			protected void doInBackground() {
				baseDataBpo = new CopyOfBaseDataBpo(SplashActivity.this);
				baseDataLoaded = baseDataBpo.loadBaseData();
			}
		}.start(5000);
	}

	private void initLayout() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
