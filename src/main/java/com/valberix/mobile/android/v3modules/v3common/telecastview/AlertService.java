package com.valberix.mobile.android.v3modules.v3common.telecastview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

/**
 * Tells the anchor of a live cast what went wrong with the stream (extra "alert": the kind of
 * error the capture reported), then stops.
 */
public class AlertService extends Service {

	private static final String[][] ALERTS = {
		{"MSG_INIT_LIVESTREAMING_ERROR", "直播初始化失败"},
		{"MSG_URL_NOT_AUTH", "直播推流地址未授权"},
		{"MSG_STOP_LIVESTREAMING_ERROR", "停止直播出错"},
		{"MSG_AUDIO_PROCESS_ERROR", "音频处理出错"},
		{"MSG_VIDEO_PROCESS_ERROR", "视频处理出错"},
		{"MSG_HW_VIDEO_PACKET_ERROR", "硬件编码出错"},
		{"MSG_QOS_TO_STOP_LIVESTREAMING", "网络较差,直播已停止"},
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing or unknown alert shows nothing, and the service still stops.
		String alert = intent == null ? null : intent.getStringExtra("alert");
		// The keys are distinct, so at most one toast shows.
		for (String[] a : ALERTS) {
			if (a[0].equals(alert)) {
				Toast.makeText(this, a[1], Toast.LENGTH_LONG).show();
			}
		}
		// Stops only if no later start has come in, so a newer alert is not cut short.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
