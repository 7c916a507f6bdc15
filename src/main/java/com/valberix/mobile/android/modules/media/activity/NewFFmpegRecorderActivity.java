/*
 * A recording screen on FFmpegRecorderActivity that builds its own bottom control bar and hands
 * the record, import and next buttons, the progress view and the surface-state image to the base
 * class. The import button opens the system video picker, first asking whether to discard any clip
 * already recorded. Every 8 seconds of recording it asks overridable hooks for a text or image
 * tip; a text tip can highlight one bracketed span in colour and a larger size. Orientation
 * changes are logged and shown in a toast.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.recorder.FFmpegRecorderActivity;
import com.valberix.mobile.android.aframe.widget.recorder.ProgressView;

/**
 * 类描述:自定义视频正式录制界面
 */
public class NewFFmpegRecorderActivity extends FFmpegRecorderActivity {

	private long lastTipTime = 0;// 下一次切换提示的录制时间点，间隔8秒
	private TextView textStateView;
	private ImageView surfaceStateView;
	private ProgressView progressView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recorder2;
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.import_video: {
			// A recorded clip triggers the discard dialog; otherwise the recorder resets and the
			// picker opens at once.
			if (hasRecordedVideo) {
				confirmDiscard();
			} else {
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
		Intent result = new Intent(NewFFmpegRecorderActivity.this,PreviewSystemVideoActivity.class);
		result.putExtras(getIntent());
		startActivity(result);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// This first block only logs the orientation; the two checks below it also show a toast.
		int ori_ = newConfig.orientation;
		// 获取当前配置
		getResources().getConfiguration();
		if (ori_ == newConfig.ORIENTATION_PORTRAIT) {
			System.out.println("现在是竖屏");
		} else {
			ori_ = newConfig.orientation;
			// 获取当前配置
			getResources().getConfiguration();
			if (ori_ == newConfig.ORIENTATION_LANDSCAPE) {
				System.out.println("现在是横屏");
			}
		}
		if (newConfig.orientation == newConfig.ORIENTATION_PORTRAIT) {
			ToastUtils.show(NewFFmpegRecorderActivity.this, "现在是竖屏",
					Toast.LENGTH_SHORT);
			System.out.println("现在是竖屏");
		}
		if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE) {
			System.out.println("现在是横屏");
			ToastUtils.show(NewFFmpegRecorderActivity.this, "现在是横屏",
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 提示是否确认放弃当前录制的视频
	 * 
	 */
	private void confirmDiscard() {
		DialogUtils.showConfirmDialog(NewFFmpegRecorderActivity.this, "温馨提示",
				"确认要放弃当前录制视频吗？", 2, new Handler() {
					@Override
					public void dispatchMessage(Message msg) {
						switch (msg.what) {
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
		return new Intent(NewFFmpegRecorderActivity.this,FFmpegPreviewActivity.class);
	}

	@Override
	protected View createBottomView() {
		// The bar is inflated with no parent and returned to the base class, which decides where
		// it goes.
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_recorder_bottom, null);
		bindBottomViews(view);
		return view;
	}

	private void bindBottomViews(View v) {
		Button recorder_video_btn = (Button) v
				.findViewById(R.id.recorder_video);
		// The record button receives touch events rather than clicks, handled by this activity as
		// its touch listener.
		recorder_video_btn.setOnTouchListener(this);
		Button import_video_btn = (Button) v.findViewById(R.id.import_video);
		import_video_btn.setOnClickListener(this);
		progressView = (ProgressView) v.findViewById(R.id.recorder_progress);
		// The progress, state-image and next-button views are passed to the base class through its
		// setters; textStateView stays local to this class.
		super.setProgressView(progressView);

		surfaceStateView = (ImageView) v
				.findViewById(R.id.recorder_surface_state);
		super.setSurfaceStateView(surfaceStateView);

		textStateView = (TextView) v.findViewById(R.id.recorder_text_state);
		Button recorder_next_btn = (Button) v.findViewById(R.id.recorder_next);
		recorder_next_btn.setOnClickListener(this);
		super.setNextButton(recorder_next_btn);

	}

	@Override
	public void onRecordTimeUpdate(long mRecorderTime) {
		// The test is a strict >, so a tick at exactly 0 shows nothing. A tick at 500 ms shows the
		// first tip and moves the mark to 8000, and the next tip needs a tick past 8000.
		if (mRecorderTime > lastTipTime) {
			lastTipTime += 8000;
			if (useImageMode()) {
				showImageTip(mRecorderTime);
			} else {
				showTextTip(mRecorderTime);
			}
		}
	}

	protected boolean useImageMode() {
		return false;
	}

	/**
	 * The null checks cover ticks that arrive before createBottomView has bound the views.
	 */
	protected void setTipSpan(SpannableString msp_) {
		if (textStateView != null) {
			textStateView.setText(msp_);
		}
	}

	protected void setSurfaceImage(int tip) {
		if (surfaceStateView != null) {
			surfaceStateView.setImageResource(tip);
		}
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
				// Tip i covers times up to (i+1)*8000 ms, so 9000 ms picks index 1. A time past
				// the last slot yields an empty tip, and nothing is shown.
				if (mRecorderTime <= (i + 1) * 8000) {
					tip = tips[i];
					break;
				}
			}
			if (!StringUtils.isEmpty((CharSequence) tip.trim())) {
				/** 方括号内的文字以不同颜色和字号显示 */
				int st = tip.indexOf("[");
				int et = tip.indexOf("]");
				tip = tip.replaceAll("\\[", "").replaceAll("\\]", "");
				SpannableString msp = new SpannableString(tip);
				if (st != -1) {
					if (et > st) {
						msp.setSpan(
								new ForegroundColorSpan(Color.parseColor("#EFBF3E")),
								st, et - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						// The second argument true makes the size 24 dip rather than 24 px.
						msp.setSpan(
								new AbsoluteSizeSpan(24, true),
								st, et - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

				setTipSpan(msp);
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
				if (mRecorderTime <= (i + 1) * 8000) {
					tip = tips[i];
					break;
				}
			}
			// 0 means no slot matched, so the current image is kept.
			if (tip != 0) {
				setSurfaceImage(tip);
			}
		}
	}

	protected int[] getTipImages() {
		return null;
	}
}
