/*
 * Downloads the update package named by the application's update URL into the external cache as
 * update.apk, on a plain thread started through the bound DownloadBinder. Progress percentages and
 * a final "finish" are posted to the main thread and handed to whatever callback is set at that
 * moment. release() therefore stops delivery without stopping the download. On success the package
 * installer is opened, and the service stops itself after every attempt.
 */
package com.valberix.mobile.android.modules.system.activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：进度(百分比，Integer)交给绑定者的回调，下载完成后打开安装并回调 "finish"
 */
public class DownloadService extends Service {

	/**
	 * The running and canceled flags are volatile because the download thread reads them while the
	 * main thread sets them.
	 */
	private final DownloadBinder binder = new DownloadBinder();
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public class DownloadBinder extends Binder {
		private ActionCallback callback;
		private volatile boolean running;
		private volatile boolean canceled;

		public void setCallback(ActionCallback callback) {
			this.callback = callback;
		}

		public boolean isRunning() {
			return running;
		}

		public void startDownload() {
			// A second call while a download runs is ignored instead of starting another thread
			// writing the same file.
			if (running) {
				return;
			}
			running = true;
			canceled = false;
			new Thread() {
				@Override
				public void run() {
					File apk = download(BaseApplication.getInstance().getUpdateUrl());
					running = false;
					if (apk != null) {
						Intent install = new Intent(Intent.ACTION_VIEW);
						// 7.0 起安装器经 FileProvider 的 content 地址读取(附读权限)，之前只认 file 地址
						Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
								? FileProvider.getUriForFile(DownloadService.this, getPackageName() + ".fileprovider", apk)
								: Uri.fromFile(apk);
						install.setDataAndType(uri, "application/vnd.android.package-archive");
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(install);
						report("finish");
					}
					// Also reached after a failure or a cancel; no "finish" is reported then.
					stopSelf();
				}
			}.start();
		}

		public void cancelDownload() {
			canceled = true;
		}

		public void release() {
			callback = null;
		}

		private File download(String apkUrl) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(HttpHelper.resolve(apkUrl)).openConnection();
				// This is -1 when the server sends no length, and then no progress is reported at
				// all.
				int total = connection.getContentLength();
				// 外部缓存目录：7.0 以前安装器经 file 地址读取，读不到应用的私有目录
				File apk = new File(getExternalCacheDir(), "update.apk");
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(apk);
				byte[] buffer = new byte[8192];
				long done = 0;
				try {
					// canceled is checked after each read, so the chunk read after a cancel is not
					// written and download() returns null.
					for (int n; (n = in.read(buffer)) > 0 && !canceled; ) {
						out.write(buffer, 0, n);
						done += n;
						if (total > 0) {
							// Example: 4,096,000 of 8,192,000 bytes gives 4,096,000 * 100 /
							// 8,192,000 = 50. done is a long, so done * 100 does not overflow for
							// large files.
							report((int) (done * 100 / total));
						}
					}
				} finally {
					in.close();
					out.close();
				}
				return canceled ? null : apk;
			} catch (Exception e) {
				// Any exception, from connecting, writing or closing, yields null, so the
				// installer is not opened.
				return null;
			}
		}

		private void report(final Object progress) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// callback is read when the runnable runs, so reports still queued at
					// release() are dropped.
					if (callback != null) {
						callback.actCallback(true, progress);
					}
				}
			});
		}
	}
}
