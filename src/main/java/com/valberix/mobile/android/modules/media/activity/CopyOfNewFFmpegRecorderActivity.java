/*
 * A full-screen recording screen built on FFmpegRecorderActivity. It supplies the landscape layout
 * and the preview target, and it routes the import button to the system video picker, asking first
 * whether to discard any clip already recorded. On each recording-time tick it updates a 30-second
 * countdown in two labels and grows a vertical and a horizontal progress bar. Every 10 seconds it
 * shows a tip taken from the overridable hooks.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.widget.recorder.FFmpegRecorderActivity;

import m.framework.utils.Utils;

/**
 * 类描述:自定义视频正式录制界面
 */
public class CopyOfNewFFmpegRecorderActivity extends FFmpegRecorderActivity {

	private long lastTipTime = 0;
	/**
	 * 无标题的全屏窗口
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added to the window, which is
		// why both window calls come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recorder_landscape;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.import_video: {
			// hasRecordedVideo is inherited, so leaving for the picker with a clip in hand must
			// first go through the confirm dialog.
			if (hasRecordedVideo) {
				confirmDiscard();
			} else {
				// The recorder state is reset before the picker opens; the confirm path does the
				// same after a positive answer.
				resetRecording(false);
				openSystemVideoPreview();
			}
		}
			break;

		default: {
			super.onClick(v);
		}
			break;

		}
	}

	/**
	 * 打开系统视频预览
	 */
	private void openSystemVideoPreview() {
		Intent result = new Intent(CopyOfNewFFmpegRecorderActivity.this,
				PreviewSystemVideoActivity.class);
		// The caller's extras, such as upload parameters, are carried into the picker screen
		// unchanged.
		result.putExtras(getIntent());
		startActivity(result);
	}

	/**
	 * 提示是否确认放弃当前录制的视频
	 * 
	 */
	private void confirmDiscard() {
		DialogUtils.showConfirmDialog(CopyOfNewFFmpegRecorderActivity.this, "温馨提示",
				"确认要放弃当前录制视频吗？", 2, new Handler() {
					@Override
					public void dispatchMessage(Message msg) {
						switch (msg.what) {
						// Only message code 1 acts, resetting and opening the picker; any other
						// code leaves the recording in place.
						case 1: {
							resetRecording(false);
							openSystemVideoPreview();
						}
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	protected Intent getPreviewIntent() {
		Intent result = new Intent(CopyOfNewFFmpegRecorderActivity.this,
				FFmpegPreviewActivity.class);
		return result;
	}

	/**
	 * 录制时间回调：更新提示、倒计时和进度条
	 */
	@Override
	public void onRecordTimeUpdate(long mRecorderTime) {

		// lastTipTime moves forward only 10000 ms per tick. A tick at 0 shows the first tip and
		// sets the mark to 10000, and the next tip waits for a tick at or past 10000.
		if (mRecorderTime >= lastTipTime) {
			lastTipTime += 10000;
			if (useImageMode()) {
				showImageTip(mRecorderTime);
			} else {
				showTextTip(mRecorderTime);
			}
		}
		// Integer division: at 12500 ms this gives 30 - 12 = 18, shown as "18秒". The countdown
		// keeps updating up to 30999 ms, then stops at -1.
		if (30 - mRecorderTime / 1000 >= 0) {
			remainingTimeText.setText(String.valueOf((30 - mRecorderTime / 1000)) + "秒");
			remainingTimeLabel.setText(String.valueOf((30 - mRecorderTime / 1000)) + "秒");
			// Floating division keeps fractions: 12500 ms gives 12.5 / 30 ≈ 0.417 of full length.
			double percent = ((mRecorderTime / 1000.0) / 30.0);
			verticalProgressParams.height = (int) (percent * Utils
					.getScreenHeight(CopyOfNewFFmpegRecorderActivity.this));
			horizontalProgressParams.width = (int) (percent * maxProgressWidth);
			System.out.println((mRecorderTime / 1000.0 / 30.0)
					+ "++view_progress_vertical_params.height+++"
					+ verticalProgressParams.height);
			// New sizes are applied only while the horizontal bar is shorter than
			// maxProgressWidth, so once it fills, both bars keep their last applied size.
			if (horizontalProgressParams.width < maxProgressWidth) {
				horizontalProgressView.setLayoutParams(horizontalProgressParams);
				verticalProgressView.setLayoutParams(verticalProgressParams);
			}
		}
	}

	/**
	 * Hook for subclasses; false sends tips to the text path.
	 */
	protected boolean useImageMode() {
		return false;
	}

	/**
	 * text tips
	 * 
	 * @param mRecorderTime
	 */
	protected void showTextTip(long mRecorderTime) {
		String[] tips = getTipTexts();
		if (tips != null) {
			String tip = "";
			for (int i = 0; i < tips.length; i++) {
				// Tip i covers recording times up to (i+1)*10000 ms, so 15000 ms picks index 1. A
				// time past the last slot leaves tip empty, and nothing is shown.
				if (mRecorderTime <= (i + 1) * 10000) {
					tip = tips[i];
					break;
				}
			}
			// Blank or whitespace-only tips leave the current tip text as it is.
			if (!StringUtils.isEmpty((CharSequence) tip.trim())) {
				tipTextView.setText(tip);
				tipTextView.setVisibility(View.GONE);
			}
		}
	}

	protected String[] getTipTexts() {
		return null;
	}

	/**
	 * image tips
	 * 
	 * @param mRecorderTime
	 */
	protected void showImageTip(long mRecorderTime) {
		int[] tips = getTipImages();
		if (tips != null) {
			int tip = 0;
			for (int i = 0; i < tips.length; i++) {
				// Image slots are 8000 ms wide, unlike the 10000 ms text slots.
				if (mRecorderTime <= (i + 1) * 8000) {
					tip = tips[i];
					break;
				}
			}
		}
	}

	protected int[] getTipImages() {
		return null;
	}
}
