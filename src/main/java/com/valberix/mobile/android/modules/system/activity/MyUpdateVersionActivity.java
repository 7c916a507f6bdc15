/*
 * Hosts the update-version screen and owns the lifecycle of the download service behind it.
 * initData stores the autoDownload extra as an activity param, and initMainWidget places
 * MyUpdateVersionFragment, which drives the UI. The fragment calls startDownloadService with a
 * progress callback, which builds a DownloadController that starts and binds DownloadService.
 * Integer progress from the service flows back through the controller to that callback, and a
 * "finish" string closes the activity. onStop makes the controller refuse further starts, and
 * onDestroy unbinds and stops a still-running service.
 */
package com.valberix.mobile.android.modules.system.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.system.fragment.MyUpdateVersionFragment;

public class MyUpdateVersionActivity extends BaseFrameActivity {
	private String TAG = "UPDATE_VERSION";
	private DownloadController myBinder;
	private boolean autoDownload = false;

	@Override
	protected void initData(Intent intent) {
		// Defaults to false when the extra is absent; storing it under the same key is what lets
		// the fragment read it with getParam.
		autoDownload = intent.getBooleanExtra("autoDownload", false);
		storeParam("autoDownload", autoDownload);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("版本更新");
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());

	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new MyUpdateVersionFragment());

	}

	@Override
	protected void initBottomWidget() {

	}

	/**
	 * Each call creates a new controller and overwrites myBinder, so cancel, onStop and onDestroy
	 * reach only the latest one.
	 */
	public boolean startDownloadService(ActionCallback setProgressCallback) {
		myBinder = new DownloadController(setProgressCallback);
		return myBinder.start();
	}

	public void cancelDownloadService() {
		if (myBinder != null) {
			myBinder.cancel();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (myBinder != null) {
			// After this, start on the current controller returns false, so no new download begins
			// through it once the screen is stopped.
			myBinder.disableRebind();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myBinder != null) {
			myBinder.release();
		}
	}

	public class DownloadController {
		/**
		 * Cleared only by disableRebind; once false, start returns false without touching the
		 * service.
		 */
		private boolean active = true;
		private boolean bound;
		private DownloadService.DownloadBinder binder;
		private ActionCallback progressCallback;

		public DownloadController(ActionCallback setProgressCallback) {
			this.progressCallback = setProgressCallback;
		}

		/**
		 * 启动并绑定下载服务，仅当安装包地址为 http 地址时才会启动
		 */
		public boolean start() {
			try {
				if (active) {
					String apkUrl = BaseApplication.getInstance().getUpdateUrl();
					if (!StringUtils.isEmpty(apkUrl) && apkUrl.startsWith("http")) {
						Intent it = new Intent(MyUpdateVersionActivity.this, DownloadService.class);
						startService(it);
						// Started as well as bound so the service can outlive the binding; the
						// download itself only begins in onServiceConnected.
						bindService(it, connection, Context.BIND_AUTO_CREATE);
						// Application-wide flag that the fragment reads to choose between
						// cancelling and checking.
						BaseApplication.getInstance().setDownloading(true);
						return true;
					} 
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
			return false;
		}

		/**
		 * 功能说明: 取消下载
		 */
		public void cancel() {
			try {
				if (binder != null) {
					binder.cancelDownload();
					binder.release();
				}
				// Cancelling also releases, so this controller is unbound and will refuse any
				// later start.
				disableRebind();
				release();
				
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		protected void disableRebind() {
			active = false;
		}

		protected void release() {
			try {
				// bound becomes true only in onServiceConnected, so a release before the
				// connection skips unbinding.
				if (bound) {
					unbindService(connection);
				}
				if (binder != null && binder.isRunning()) {
					Intent it = new Intent(MyUpdateVersionActivity.this, DownloadService.class);
					stopService(it);
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		private ServiceConnection connection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				bound = false;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				binder = (DownloadService.DownloadBinder) service;
				bound = true;
				binder.setCallback(new ActionCallback() {
					@Override
					public void actCallback(boolean isSuccess, Object data) {
						// Results with isSuccess false and strings other than "finish" are
						// ignored; Integer data is forwarded as progress.
						if (isSuccess) {
							if (data instanceof String) {
								if ("finish".equals(data)) {
									MyUpdateVersionActivity.this.finish();
								}
							} else if (data instanceof Integer) {
								int progress = (Integer) data;
								if (progressCallback != null) {
									progressCallback.actCallback(true, data);
								}
							}
						}
					}

				});
				binder.startDownload();
			}
		};
	}

}
