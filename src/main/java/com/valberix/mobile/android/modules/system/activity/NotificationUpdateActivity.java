/*
 * Shows a round progress bar for a download run by DownloadService. Each onResume and onNewIntent
 * starts and binds the service while active is true, and the connection hands it progressCallback
 * and starts the download. Integer results update progressBar, and a "finish" result closes the
 * activity. onStop clears active so later resumes do not rebind, and onDestroy unbinds and stops
 * the service if it is still running.
 */
package com.valberix.mobile.android.modules.system.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.widget.processBar.RoundProgressBar;
import com.valberix.mobile.android.common.callback.ActionCallback;

public class NotificationUpdateActivity extends Activity {

	private boolean bound;
	private boolean active = true;
	private DownloadService.DownloadBinder binder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_apk_update_layou);
		initProgressBar();
	}

	private RoundProgressBar progressBar;

	private void initProgressBar() {
		progressBar = (RoundProgressBar) findViewById(R.id.progressbar1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// active turns false only in onStop, so returning to a stopped screen starts and binds
		// nothing.
		if (active) {
			Intent it = new Intent(NotificationUpdateActivity.this, DownloadService.class);
			startService(it);
			bindService(it, connection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (active) {
			Intent it = new Intent(NotificationUpdateActivity.this, DownloadService.class);
			startService(it);
			bindService(it, connection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bound) {
			unbindService(connection);
		}
		if (binder != null && binder.isRunning()) {
			Intent it = new Intent(NotificationUpdateActivity.this, DownloadService.class);
			stopService(it);
		}
	}

	private ServiceConnection connection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			bound = false;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (DownloadService.DownloadBinder) service;
			bound = true;
			// The callback is set before startDownload, so progress reported after the start
			// reaches progressBar.
			binder.setCallback(progressCallback);
			binder.startDownload();
		}
	};

	private ActionCallback progressCallback = new ActionCallback() {
		@Override
		public void actCallback(boolean isSuccess, Object result) {
			// Any result other than "finish" is cast to Integer as a percentage; isSuccess is not
			// checked.
			if ("finish".equals(result)) {
				NotificationUpdateActivity.this.finish();
			} else {
				int progress = (Integer) result;
				progressBar.setProgress(progress);
			}
		}
	};

}
