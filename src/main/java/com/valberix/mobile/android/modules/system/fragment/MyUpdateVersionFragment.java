/*
 * Drives the check-for-update screen inside MyUpdateVersionActivity. initWidget shows the current
 * version and a fixed description, wires the check button and hides the progress views. After a
 * network check, the button cancels when BaseApplication reports a download and otherwise runs
 * detectUpdate. onActivityCreated runs a quiet detectUpdate when a download is flagged or
 * autoDownload is true and the network is connected. detectUpdate chains a download-network check,
 * an update check and startDownloadService, then shows the downloading state or a toast.
 */
package com.valberix.mobile.android.modules.system.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ActivityWindowUtil;
import com.valberix.mobile.android.aframe.util.NetworkDetector;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.system.activity.MyUpdateVersionActivity;

/**
 * 检测更新
 */
public class MyUpdateVersionFragment extends BaseFrameFragment {

	private Button mCheckBtn;
	private TextView mVersionDesc;
	private TextView mProgressText;
	private String downloadUrl;
	private ProgressBar mProgressBar;
	/**
	 * Receives the percentage in msg.what and writes it as text, so what 42 shows "42%".
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (mProgressText != null) {
				mProgressText.setText(msg.what + "%");
			}

		};
	};

	@Override
	protected int getLayout() {
		return R.layout.common_apk_update_main;
	}

	@Override
	protected void initWidget(View v) {
		initCurVersionInfo(v);
		initCheckView(v);
		initDownloadService(v);
	}

	@Override
	protected boolean isNeedDetectVersion() {
		// 版本更新下载中，不需要再次检测版本了
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		boolean isDownload = BaseApplication.getInstance().isDownloading();
		Object autoDownload = mFrameActivity.getParam("autoDownload");
		// A missing or non-Boolean autoDownload param leaves the application flag as the only
		// trigger.
		if (autoDownload instanceof Boolean) {
			if ((Boolean) autoDownload) {
				isDownload = true;
			}
		}
		if (isDownload && NetworkUtils.isNetworkConnected(mFrameActivity)) {
			detectUpdate(true);
		}
	}

	private void initCurVersionInfo(View v) {
		// 应用当前版本
		TextView mVersionText = (TextView) v.findViewById(R.id.tv_curversion_text);
		String version = AppInfoUtils.getVersionName();
		String versionText = "（当前版本：" + version + "）";
		mVersionText.setText(versionText);

		// 描述
		String desc = "求职者更新内容：\n\n【找工作】搜索热门职位，查看职位介绍视频，让您直击企业内部，更好的了解企业\n【工作机会】管理投递职位，查看最新投递动态，帮您抓住每一个求职机会\n【发现】查找附近职位，智能筛选，帮您实现就近求职\n【个性简历】一键录制简历视频，分分钟完善简历信息，智能匹配附近期望职位，快速上传简历附件\n\n\n企业HR更新内容：\n\n【找人才】查看精彩简历视频，帮您全方位了解人才详情\n【人才管理】全面管理人才简历，快速发送面试通知，一键联系人才，预约面试\n【发现】查找附近人才，用距离打动求职者\n【圈子】快捷创建企业内部招聘圈，快速生成圈子帐号，帮您在线完成人才筛选\n【职位管理】一键录制职位视频，快速完成职位发布\n";
		mVersionDesc = (TextView) v.findViewById(R.id.tv_version_desc);
		mVersionDesc.setText(desc);
	}

	private void initCheckView(View v) {
		mCheckBtn = (Button) v.findViewById(R.id.check);
		mCheckBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NetworkDetector.checkNetwork(mFrameActivity, new ActionCallback() {
					@Override
					public void actCallback(boolean isSuccess, Object data) {
						// Read at click time, so the same button toggles between cancel and check;
						// the start sets the flag true and cancelUpdate sets it false.
						boolean isDownload = BaseApplication.getInstance().isDownloading();
						if (isDownload) {
							MyUpdateVersionFragment.this.cancelUpdate();
						} else {
							MyUpdateVersionFragment.this.detectUpdate(false);
						}
					}
				});
			}
		});
	}

	protected void cancelUpdate() {
		// The flag is cleared before the activity cancels, and the views are reset even when the
		// host is another activity.
		BaseApplication.getInstance().setDownloading(false);
		if (mFrameActivity instanceof MyUpdateVersionActivity) {
			((MyUpdateVersionActivity) mFrameActivity).cancelDownloadService();
		}
		setDetactViewState(false);
	}

	private void detectUpdate(final boolean isQuiet) {
		NetworkDetector.checkDownloadNetwork(mFrameActivity, new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object data) {
				// isQuiet is passed through to checkUpdate; the inner callback attempts the start
				// whatever isSuccess it receives.
				ActivityWindowUtil.checkUpdate(mFrameActivity, new ActionCallback() {
					@Override
					public void actCallback(boolean isSuccess, Object data) {
						boolean isStartSuccess = false;
						if (mFrameActivity instanceof MyUpdateVersionActivity) {
							isStartSuccess = ((MyUpdateVersionActivity) mFrameActivity).startDownloadService(new ActionCallback() {
								@Override
								public void actCallback(boolean isSuccess, Object data) {
									if (data instanceof Integer) {
										int progress = (Integer) data;
										setProgress(progress);
									}
								}
							});
						}
						// startDownloadService returns false when the update URL is empty or not
						// http-based, or when starting throws; a host that is not
						// MyUpdateVersionActivity also reaches the toast.
						if (isStartSuccess) {
							MyUpdateVersionFragment.this.setDetactViewState(true);
						} else {
							ToastUtils.show(mFrameActivity, "新版本暂时不能下载，请稍后再试!", Toast.LENGTH_LONG);
						}
					}
				}, isQuiet);
			}
		});
	}

	private void initDownloadService(View v) {
		mProgressText = (TextView) v.findViewById(R.id.currentPos);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressbar1);
		boolean isDown = BaseApplication.getInstance().isDownloading();
		// The screen always starts in the check state; onActivityCreated or a click later switches
		// it.
		setDetactViewState(false);
	}

	/**
	 * true shows the downloading label and both progress views; false restores the check label and
	 * hides them with GONE.
	 */
	private void setDetactViewState(boolean isStartDetact) {
		if (isStartDetact) {
			mCheckBtn.setText("开始下载...");
			if (mProgressText != null) {
				mProgressText.setVisibility(View.VISIBLE);
			}
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		} else {
			mCheckBtn.setText("检测更新");
			if (mProgressText != null) {
				mProgressText.setVisibility(View.GONE);
			}
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
		}
	}

	private void setProgress(int progress) {
		if (mProgressBar != null) {
			mProgressBar.setProgress(progress);
		}
		// The bar is set directly, while the percentage text is updated through mHandler on the
		// thread the handler was created on.
		mHandler.sendEmptyMessage(progress);
	}
}
