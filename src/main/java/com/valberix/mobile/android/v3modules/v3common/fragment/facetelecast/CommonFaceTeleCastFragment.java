/*
 * Drives the broadcaster screen of a live cast through lsMediaCapture. initWidget creates the
 * capture object, fills its parameter context in paraSet and starts the camera preview. After a
 * chat login, startTelecast asks the subclass's getCastServiceMap for a push URL and a room, and
 * then initTelecast and startAV push the stream and start two timers. Timer tasks post to
 * mHandler, while capture events arrive in handleMessage, which raises alerts, closes the screen
 * or restarts the stream. Shared flags such as startCast, videoCall and m_tryToStopLivestreaming
 * steer onPause, onResume and onDestroy, and onActivityResult crops, shrinks and uploads a cover
 * image.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;
import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.DialogUtils;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.CommonUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.GuideOverlay;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.animation.Rotate3dAnimation;
import com.valberix.mobile.android.common.application.AppConfig;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.ImLoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.photo.PhotoPicker;
import com.valberix.mobile.android.v2modules.v2common.constant.CommonKeys;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrEnterpriseVideoAuthAvtivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostPublishAvtivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentVideoResumeActivity;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonChoiceMyCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model.CastInfo;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder.FaceTeleCastHolder2;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.holder.FaceTeleCastHolderImpl;
import com.valberix.mobile.android.v3modules.v3common.telecastview.AlertService;
import com.valberix.mobile.android.v3modules.v3common.telecastview.LiveSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * Subclasses supply the service call that creates the cast, the title image, and the success,
 * close-window and count-saving hooks. Implementing lsMessageHandler lets the capture object
 * report its events to handleMessage.
 */
public abstract class CommonFaceTeleCastFragment extends BaseFrameFragment implements lsMessageHandler {

	private static final String TAG = "NeteaseLiveStream";

	/**
	 * Created in initWidget and used by most methods below. onDestroy sets it to null only after
	 * stopping a stream whose init succeeded.
	 */
	protected lsMediaCapture mLSMediaCapture = null;

	// 初始化生成的intent timer对象
	private Intent mAlertServiceIntent;
	private Intent mNetinfoIntent;
	private Timer mStatusTimer;
	private Timer mNetworkCheckTimer;
	/**
	 * Capture size chosen from mVideoResolution in initWidget and handed to the lsMediaCapture
	 * constructor and the preview view. The encode size is set separately in paraSet.
	 */
	private int mVideoEncodeWidth;
	private int mVideoEncodeHeight;
	private LiveSurfaceView mVideoView;
	private Context mContext;

	/**
	 * Filled by openCamera. mCamera is what getCameraSupportSize, releaseCamera and lockCamera act
	 * on, and mCameraID selects the camera that Camera.open opens.
	 */
	private Thread mCameraThread;
	private Looper mCameraLooper;
	private Camera mCamera;
	private int mCameraID = 0;

	public static final Integer sync = 0;

	/**
	 * Built by staticsHandle. The timer tasks post to it, so dialog and holder work runs on the
	 * handler's thread rather than on the Timer threads.
	 */
	private Handler mHandler;

	// 直播相关初始化参数
	private String mliveStreamingURL = null;
	private String mVideoResolution = null;
	/**
	 * Passed with mLogPath to setTraceLevel in initWidget; the value 1 equals LS_LOG_ERROR below.
	 */
	private int mLogLevel = 1;
	private String mLogPath = null;

	// 直播相关标志控制变量
	private boolean m_liveStreamingOn = false; // 标识是否在直播
	private boolean m_liveStreamingPause = false; // 标识是否处于暂停状态
	private boolean m_liveStreamingInit = false; // 标识直播是否已经初始化
	private boolean m_liveStreamingInitFinished = false; // 标识直播是否初始化完成
	/**
	 * Set by closeFinish, onPause, onDestroy and the bad-network callback, and cleared only in
	 * initWidget. While it is set, the stop-capture callbacks 26 and 28 do not resume encoding.
	 */
	private boolean m_tryToStopLivestreaming = false;
	private boolean m_QoSToStopLivestreaming = false;

	// 直播相关广播
	private Intent mIntentLiveStreamingStopFinished = new Intent("LiveStreamingStopFinished");

	// 应用相关标志变量
	private int mCheckSendBitrateCount = 0;
	private Intent mNetInfoIntent = new Intent("com.netease.netInfo");
	/**
	 * Set whenever handleMessage starts AlertService, so that onDestroy knows it has to stop that
	 * service.
	 */
	private boolean mAlertServiceOn = false;

	/**
	 * Millisecond timestamps of the last alert for an error kind. handleMessage compares the
	 * audio, video and QoS ones with System.currentTimeMillis() to send at most one alert per
	 * 10000 ms.
	 */
	private long mLastRtmpUrlErrorAlertTime = 0;
	private long mLastQosToStopLivestreamingAlertTime = 0;
	private long mLastSendBitrateErrorAlertTime = 0;
	private long mLastVideoProcessErrorAlertTime = 0;
	private long mLastAudioProcessErrorAlertTime = 0;

	/**
	 * Built by paraSet. initLiveStream reads it in initTelecast and in reStartVideoResource, and
	 * initWidget reads its stream type and camera position.
	 */
	private lsMediaCapture.LSLiveStreamingParaCtx mLSLiveStreamingParaCtx = null;

	/**
	 * True once startAV has scheduled its two timers. onDestroy cancels the timers only when this
	 * is set, because before that the timer fields are still null.
	 */
	private boolean mStaticsTimerOn = false;

	// Camera parameter
	public final static int CAMERA_ORIENTATION_PORTRAIT = 0;
	public final static int CAMERA_ORIENTATION_LANDSCAPE = 1;

	/**
	 * paraSet stores CAMERA_POSITION_BACK, HAVE_AV, RTMP, CAMERA_ORIENTATION_PORTRAIT,
	 * LS_AUDIO_CODEC_AAC and LS_VIDEO_CODEC_AVC into the parameter context.
	 */
	public final static int CAMERA_POSITION_BACK = 0;
	public final static int CAMERA_POSITION_FRONT = 1;

	// LSLiveCodecType
	public final static int RTMP = 1;
	public final static int FLV = 0;

	// LSLiveCodecType
	public final static int LS_VIDEO_CODEC_AVC = 0;
	public final static int LS_VIDEO_CODEC_VP9 = 1;
	public final static int LS_VIDEO_CODEC_H265 = 2;

	// LSAudioCodecType
	public final static int LS_AUDIO_CODEC_AAC = 0;
	public final static int LS_AUDIO_CODEC_SPEEX = 1;
	public final static int LS_AUDIO_CODEC_MP3 = 2;
	public final static int LS_AUDIO_CODEC_G711A = 3;
	public final static int LS_AUDIO_CODEC_G711U = 4;

	// LSAudioStreamingQuality
	public final static int LS_AUDIO_STREAMING_LOW_QUALITY = 0;
	public final static int LS_AUDIO_STREAMING_HIGH_QUALITY = 1;

	// LSLiveCodecType
	public final static int HAVE_AV = 2;
	/**
	 * initWidget sizes the view and starts the preview only when the output type is HAVE_AV or
	 * HAVE_VIDEO, so a HAVE_AUDIO setting leaves the preview off.
	 */
	public final static int HAVE_VIDEO = 1;
	public final static int HAVE_AUDIO = 0;

	// LSLogLevel
	public final static int LS_LOG_QUIET = 0;
	public final static int LS_LOG_ERROR = 1;
	public final static int LS_LOG_WARNING = 2;
	public final static int LS_LOG_INFO = 4;
	public final static int LS_LOG_DEFAULT = 2;
	public final static int LS_LOG_DEBUG = 8;
	public final static int LS_LOG_DETAIL = 16;
	public final static int LS_LOG_RESV = 32;
	public final static int LS_LOG_LEVEL_COUNT = 6;

	/**
	 * Set together by initFilter for each of the three device cases it checks.
	 */
	private boolean mAlert1 = false;
	private boolean mAlert2 = false;
	private boolean mFilter = false;
	private int mFilterMode = 1;

	/**
	 * Copied into the parameter context by paraSet when that runs, so changing it afterwards does
	 * not affect the context already built.
	 */
	private boolean mHardWareEncEnable = false;

	protected EditText et_invite_code;
	protected EditText et_telecast_title;
	private Button startTeleCastBtn;
	private ImageView switchBtn;

	private ImageView iv_switch_camera;

	// 主播直播信息面板,点击开始直播后需要隐藏的View
	private View fl_info_include, fl_start_include;

	/**
	 * dialogStartFaild is created on the first start-failure callback and reshown on later ones
	 * instead of being rebuilt.
	 */
	private Dialog dialog, dialogStartFaild;

	/**
	 * Guards reStartVideoResource so that a restart is not queued while one is pending. It is set
	 * in the background step and cleared at the end of onPostExecute.
	 */
	private boolean task = false;
	/**
	 * False until the first onResume, which only sets it. Later resumes use it to resume the
	 * paused preview and audio encoding.
	 */
	private boolean start = false;
	protected FaceTeleCastHolder2 holder;

	/**
	 * Share target picked in the radio group. It is null until the user picks one, and the share
	 * callback does nothing while it is null.
	 */
	private Platform platform;

	// 前后摄像头
	private boolean isqianhou = true;

	// 开始直播
	private boolean startCast = false;

	/**
	 * Set when the library reports the stream stopped (callback 25) and cleared when it reports
	 * streaming started (24). While it is set, reStartVideoResource skips its one-second wait and
	 * the preview-finished callback restarts the stream.
	 */
	private boolean stopVideoStream = false;

	/**
	 * Set by releaseSourse. While it is set, onPause leaves the preview alone and callbacks 27 to
	 * 29 do not restart video or audio streaming. Callback 23 clears it and restarts the stream.
	 */
	private boolean videoCall = false;
	private View controlsLayout;
	private View tv_my_ordercast;
	/**
	 * Called in startTelecast's background step with the assembled request parameters. The map is
	 * read for success, pushUrl, roomid, webcastId, webcastTitle, praiseSum, msg and msgCode, and
	 * a null result is shown as a network error.
	 */
	protected abstract Map<String, Object> getCastServiceMap(ParamMap pm);

	protected abstract int getTelecastImageTitle();

	/**
	 * Cover value sent as webcastCover. It is filled from the order chooser result or from an
	 * upload response; when it is empty at start time, it is read from the preference key that has
	 * an underscore.
	 */
	private String castCover;
	private ImageView iv_cover;
	private static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Request codes checked in onActivityResult. startPhotoZoom always uses PHOTO_RESOULT, so
	 * every crop comes back through that case. SCALE is a shrink divisor that only shares the
	 * value 3.
	 */
	protected static final int PHOTO_RESOULT = 3;
	protected static final int CHOOSE_PICTURE = 1;
	protected static final int TAKE_PICTURE = 0;
	protected static final int SCALE = 3;// 照片缩小比例
	private String picNa;

	/**
	 * Called from startTelecast after the service reports success and the panels are switched,
	 * before the room id is checked.
	 */
	protected abstract void startSuccess();

	/**
	 * Receives the close callback's non-null object, or the cast info's close data after a start
	 * failure.
	 */
	protected abstract void showCloseWindow(Object object);

	/**
	 * Called with the title at the start of startTelecast, before the service request runs.
	 */
	protected abstract void saveCountMsg(String title);

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_face_telecast;
	}

	/**
	 * Opens the camera with openCamera, which blocks until the open attempt ends, then returns the
	 * supported preview sizes. Returns null when the open failed and mCamera stayed null. If
	 * reading the parameters throws, it shows a permission toast and finishes the activity before
	 * returning null.
	 */
	public List<Camera.Size> getCameraSupportSize() {
		openCamera();
		try {
			if (mCamera != null) {
				Camera.Parameters param = mCamera.getParameters();
				return param.getSupportedPreviewSizes();
			}
		} catch (Exception e) {
			ToastUtils.show(mFrameActivity, "请查看摄像头的权限有没有开启!", Toast.LENGTH_SHORT);
			Logger.logException(e);
			mFrameActivity.finish();
		}
		return null;
	}

	/**
	 * Pairs a Build.MODEL value with one exact API level; checkCurrentDeviceInBlacklist needs both
	 * to match.
	 */
	public class BlacklistEntry {
		private String model;
		private int api;

		public BlacklistEntry(String model, int api) {
			this.model = model;
			this.api = api;
		}

		public String getModel() {
			return model;
		}

		public int getApi() {
			return api;
		}
	}

	/**
	 * 在单独线程中打开摄像机,并等待打开结束
	 * 
	 */
	public void openCamera() {
		// The semaphore starts with no permits, so acquireUninterruptibly blocks the caller until
		// the worker's finally releases one. That happens whether Camera.open succeeds or throws,
		// so the caller always resumes and must check mCamera for null. An exception is kept in
		// exception[0] rather than thrown.
		final Semaphore lock = new Semaphore(0);
		final Exception[] exception = new Exception[1];
		mCameraThread = new Thread(new Runnable() {
			@Override
			public void run() {
				mCameraLooper = Looper.myLooper();
				try {
					mCamera = Camera.open(mCameraID);
				} catch (Exception e) {
					exception[0] = e;
				} finally {
					lock.release();
				}
			}
		});
		mCameraThread.start();
		lock.acquireUninterruptibly();
	}

	/**
	 * 释放摄像头
	 * 
	 */
	public void releaseCamera() {
		// lockCamera reconnects first and only logs a failure; then the preview callback is
		// cleared and the preview stopped before release. mCamera is nulled, so a second call does
		// nothing.
		if (mCamera != null) {
			lockCamera();
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();

			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * 锁定摄像机
	 * 
	 */
	public void lockCamera() {
		try {
			// Expects mCamera to be non-null, which releaseCamera checks before calling. Any
			// failure is logged and ignored.
			mCamera.reconnect();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	@Override
	protected void initWidget(View view) {
		try {
			// All the steps below share one try block, so a failure partway through leaves the
			// later widgets unset and is only logged.
			mFrameActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			m_liveStreamingOn = false;
			m_liveStreamingPause = false;
			m_tryToStopLivestreaming = false;

			mVideoView = (LiveSurfaceView) view.findViewById(R.id.videoview);
			mVideoResolution = BaseApplication.getVideoResolution();
			mliveStreamingURL = "";
			// The fixed "SD" replaces the application's setting, so the capture size is 640x480
			// and paraSet takes its SD branch. For "HD" the capture would be 1280x720 while
			// paraSet encodes at 960x540.
			mVideoResolution = "SD";
			// 默认为标清
			if (mVideoResolution.equals("HD")) {
				mVideoEncodeWidth = 1280;
				mVideoEncodeHeight = 720;
			} else if (mVideoResolution.equals("SD")) {
				mVideoEncodeWidth = 640;
				mVideoEncodeHeight = 480;
			} else { // QVGA
				mVideoEncodeWidth = 320;
				mVideoEncodeHeight = 240;
			}
			mContext = mFrameActivity;
			// The capture object must exist before paraSet, which creates the parameter context as
			// an inner-class instance of it. Passing this registers handleMessage for the
			// library's events.
			mLSMediaCapture = new lsMediaCapture(this, mContext, mVideoEncodeWidth, mVideoEncodeHeight);

			staticsHandle();

			// 设置直播参数
			paraSet();
			// mLogPath stays null when external storage is not mounted, and is then passed as null
			// to setTraceLevel.
			getLogPath();
			if (mLSMediaCapture != null) {
				mLSMediaCapture.setTraceLevel(mLogLevel, mLogPath);
			}

			// 针对录制类型为只音频录制做预览窗口是否显示的处理
			if (mLSLiveStreamingParaCtx.eOutStreamType.outputStreamType == HAVE_AV || mLSLiveStreamingParaCtx.eOutStreamType.outputStreamType == HAVE_VIDEO) {
				// paraSet has just set HAVE_AV, so both checks pass and the preview starts with
				// the back camera.
				mVideoView.setVideoSize(mVideoEncodeWidth, mVideoEncodeHeight);
			}
			if (mLSLiveStreamingParaCtx.eOutStreamType.outputStreamType == HAVE_AV || mLSLiveStreamingParaCtx.eOutStreamType.outputStreamType == HAVE_VIDEO) {
				mLSMediaCapture.startVideoPreview(mVideoView, mLSLiveStreamingParaCtx.sLSVideoParaCtx.cameraPosition.cameraPosition);
			}
			initFaceInfo(view);
			buttonInit(view);
			initCover(view);

		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * 判断手机版本系统及机型决定是否显示滤镜功能
	 * 
	 */
	protected void initFilter() {
		// Below KITKAT: no filter and the first alert. KITKAT or later on a listed device: filter
		// and the second alert. Otherwise: filter, no alerts, and hardware encoding on. For
		// example, model "N1" on API 22 takes the middle branch, while the same model on API 23
		// takes the last one.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			mFilter = false;
			mAlert1 = true;
			mAlert2 = false;
		}
		// 系统版本为Android 4.4之后，查看机型黑名单
		else if (checkCurrentDeviceInBlacklist()) {
			mFilter = true;
			mAlert1 = false;
			mAlert2 = true;
		} else {
			mFilter = true;
			mAlert1 = false;
			mAlert2 = false;
			mHardWareEncEnable = true;
		}
	}

	BlacklistEntry[] g_blacklist = { new BlacklistEntry("L39h", 19), new BlacklistEntry("N1", 22), new BlacklistEntry("SM-A9100", 23), };

	public boolean checkCurrentDeviceInBlacklist() {
		String model = Build.MODEL;
		int api = Build.VERSION.SDK_INT;

		boolean bInBlacklist = false;
		int listsize = g_blacklist.length;
		// The loop does not stop at the first match; the result is the same because the flag is
		// only ever set to true.
		for (int i = 0; i < listsize; i++) {
			if (model.equals(g_blacklist[i].getModel()) && api == g_blacklist[i].getApi()) {
				bInBlacklist = true;
			}
		}

		return bInBlacklist;
	}

	public void getLogPath() {
		try {
			// Builds the external storage root plus "/log/". Any exception is logged and leaves
			// mLogPath unchanged.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				mLogPath = Environment.getExternalStorageDirectory() + "/log/";
			}
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
		}
	}

	private void initCover(View view) {
		View fl_setting_cover = view.findViewById(R.id.fl_setting_cover);
		fl_setting_cover.setOnClickListener(this);

		iv_cover = (ImageView) view.findViewById(R.id.iv_cover);

		// Reads the local file path saved after a successful upload, stored under the key plus the
		// user id with no underscore. When the path is present, the image is decoded and shown as
		// the cover preview.
		String castCover = PreferenceUtils.get(mFrameActivity,  AppConstants.CAST_COVER_KEY + BaseApplication.getCurrentUserId(), "");
		if (!StringUtils.isEmpty(castCover)) {
			File file = new File(castCover);
			iv_cover.setImageDrawable(new BitmapDrawable(BitmapDecoder.decodeFile(file, 0)));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Request code 100 pairs with the requestCode and resultCode 100 check in
		// onActivityResult's else branch.
		case R.id.tv_my_ordercast:
			intent = new Intent(mFrameActivity, CommonChoiceMyCastOrderActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.fl_setting_cover:
			// The album pick comes back through onActivityResult, which sends the image on to
			// cropping.
			new PhotoPicker(this).openAlbum();
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Lets the holder handle back but returns false, so the key is never reported as consumed
	 * here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && holder != null) {
			holder.onBackPressed();
		}
		return false;
	}

	private void initFaceInfo(View view) {
		// The holder is created and bound to the layout first, because the callbacks set next, and
		// onResume, onPause and startTelecast, all route through it.
		holder = new FaceTeleCastHolderImpl(this);
		holder.initWidget(view);
		holder.setOnCloseCallback(new ActionCallback() {

			/**
			 * 退出聊天室
			 * 
			 * @param callBackSuccess
			 * @param callBackObject
			 */
			@Override
			public void actCallback(boolean callBackSuccess, Object callBackObject) {

				// A non-null object goes to the subclass close window. A null one stops capture
				// and streaming through releaseSourse and closes the screen.
				if (callBackObject != null) {
					showCloseWindow(callBackObject);
				} else {
					releaseSourse();
					mFrameActivity.finish();
				}
			}
		});

		holder.setOnShareCallback(new ActionCallback() {
			@Override
			public void actCallback(boolean callBackSuccess, Object callBackObject) {

				// Shares only once a platform was picked in initShare. The object must be a
				// CastInfo, and after sharing the holder is notified with state "5".
				if (platform != null) {
					CastInfo castInfo = (CastInfo) callBackObject;
					holder.share(platform, castInfo.getShareLink(), castInfo.getTitle(), castInfo.getCoverUrl());
					holder.notifyCastState(true, "5", false);
				}
			}
		});

		// iv_switch_camera is assigned a few lines below; the listener reads the field when
		// clicked, after it is set. isqianhou flips before the animation starts, and the icon is
		// swapped once interpolatedTime passes 0.5, halfway through the turn.
		holder.setOnSwitchCameraListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchCamera();
				final float cX = iv_switch_camera.getWidth() / 2.0f;
				final float cY = iv_switch_camera.getHeight() / 2.0f;
				isqianhou = !isqianhou;
				Rotate3dAnimation rotateAnim = new Rotate3dAnimation(cX, cY, true);
				if (rotateAnim != null) {
					rotateAnim.setRotateListener(new Rotate3dAnimation.Rotate3dListener() {
						@Override
						public void onProgress(final float interpolatedTime) {
							if (isqianhou && interpolatedTime > 0.5f) {
								iv_switch_camera.setImageResource(R.drawable.camera_hou);
							}else if (!isqianhou && interpolatedTime > 0.5f) {
								iv_switch_camera.setImageResource(R.drawable.camera_qian);
							}
						}
					});
					rotateAnim.setFillAfter(true);
					iv_switch_camera.startAnimation(rotateAnim);
				}
			}
		});

		iv_switch_camera = (ImageView) view.findViewById(R.id.iv_switch_camera);

		fl_info_include = view.findViewById(R.id.fl_info_include);
		fl_start_include = view.findViewById(R.id.fl_start_include);

		tv_my_ordercast = view.findViewById(R.id.tv_my_ordercast);
		tv_my_ordercast.setOnClickListener(this);

		initShare(view);

		// The stored login type picks the app configuration: "1" uses the alternate one and any
		// other value the default. Only type 0 shows and binds the invite-code field, so
		// et_invite_code stays null for other types.
		int type = DataUtils.toInt((Object) PreferenceUtils.get(mFrameActivity, CommonKeys.LoginKeys.LOGIN_TYPE, "0"));

		if (type == 1) {
			AppConfig.useAlternateConfig();
		} else {
			AppConfig.useDefaultConfig();
		}

		if (type == 0) {
			view.findViewById(R.id.ll_invite_code).setVisibility(View.VISIBLE);
			et_invite_code = (EditText) view.findViewById(R.id.et_invite_code);
		}

		startTeleCastBtn = (Button) view.findViewById(R.id.start_telecast);
		ImageView telecast_title = (ImageView) view.findViewById(R.id.telecast_title);
		et_telecast_title = (EditText) view.findViewById(R.id.et_telecast_title);

		ImageView backBtn = (ImageView) view.findViewById(R.id.BackBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeFinish();
			}
		});

		controlsLayout = view.findViewById(R.id.controlsLayout);

		telecast_title.setImageResource(getTelecastImageTitle());
		startTeleCastBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled at once so that repeated taps don't start several logins. It is
				// re-enabled here on an empty title, or at the end of startTelecast's
				// onPostExecute.
				startTeleCastBtn.setClickable(false);
				final String title = et_telecast_title.getEditableText().toString();
				if (StringUtils.isEmpty(title)) {
					startTeleCastBtn.setClickable(true);
					ToastUtils.show(mFrameActivity, "直播标题不能为空!", Toast.LENGTH_SHORT);
				} else {
					// 登录聊天服务器
					ImLoginHelper helper = new ImLoginHelper(mFrameActivity);
					// startTelecast runs only when the login handler receives what == 1. Any other
					// result shows a toast and finishes the screen.
					helper.login(new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if (msg.what == 1) {
								// 登录成功
								startTelecast(title);

								Log.i("title", title);
							} else {
								ToastUtils.show(mFrameActivity, "登录失败 !", Toast.LENGTH_SHORT);
								// 登录失败
								mFrameActivity.finish();
							}
						}
					});
				}
			}
		});
	}

	private void initShare(View view) {
		RadioGroup radio_g_share = (RadioGroup) view.findViewById(R.id.radio_g_share);
		radio_g_share.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			  @Override
			  public void onCheckedChanged(RadioGroup group, int checkedId) {

				  // ShareSDK is initialised on every selection change before the platform lookup.
				  // An id outside the three cases keeps the previous platform.
				  ShareSDK.initSDK(mFrameActivity);

				  switch (checkedId) {
					  case R.id.rb_qq: {
						  platform = ShareSDK.getPlatform(QQ.NAME);

						  break;
					  }
					  case R.id.rb_weixin: {
						  platform = ShareSDK.getPlatform(Wechat.NAME);

						  break;
					  }
					  case R.id.rb_weixin_friend: {
						  platform = ShareSDK.getPlatform(WechatMoments.NAME);

						  break;
					  }
				  }
			  }
		  }
		);

	}

	/**
	 * 关闭按钮
	 */
	protected void closeFinish() {

		// Marks a stop in progress so that capture-finished callbacks don't resume encoding, then
		// finishes. The stream itself is torn down in onDestroy.
		m_tryToStopLivestreaming = true;

			mFrameActivity.finish();

	}

	public void startTelecast(final String title) {
		// Shows a loading dialog, lets the subclass record the title, then builds and sends the
		// request in the task's doInBackground step. onPostExecute handles the result and always
		// dismisses the dialog first.
		final Dialog dialog = showLoadingDialog();
		saveCountMsg(title);
		new AsyncLoadTask() {

			Map<String, Object> result;

			@Override
			protected void doInBackground() {
				// Each location value comes from the hosting activity's parameters and falls back
				// to BaseApplication when empty. The coordinates are joined as
				// "latitude,longitude", for example "30.5,114.3". address has no fallback.
				String latitude = (String) getParamActivity("latitude");
				if (StringUtils.isEmpty(latitude)) {
					latitude = BaseApplication.getLatitude() + "";
				}
				String longitude = (String) getParamActivity("longitude");
				if (StringUtils.isEmpty(longitude)) {
					longitude = BaseApplication.getLongitude() + "";
				}
				String city = (String) getParamActivity("city");
				if (StringUtils.isEmpty(city)) {
					city = BaseApplication.getCity();
				}
				String address = (String) getParamActivity("address");
				ParamMap pm = new ParamMap();
				pm.put(BaseApplication.cachedUserId, BaseApplication.cachedUserName);
				pm.put("webcastTitle", title);
				pm.put("city", city);
				pm.put("location", latitude + "," + longitude);
				pm.put("address", address);
				
				// An empty castCover falls back to the server cover string saved after an upload
				// under the key with an underscore, not to the local file path stored without it.
				if (StringUtils.isEmpty(castCover)) {
					castCover = PreferenceUtils.get(mFrameActivity, AppConstants.CAST_COVER_KEY + "_" + BaseApplication.getCurrentUserId(), "");
				}
				pm.put("webcastCover", castCover);
				result = getCastServiceMap(pm);
			}

			@Override
			protected void onPostExecute() {
				dialog.dismiss();
				// A null result means the request produced nothing, and it is shown as a network
				// problem.
				if (result != null) {
					boolean success = DataUtils.toBooleanSafe(result.get("success"));
					if (success) {

						String praiseSum = DataUtils.toStringSafe(result.get("praiseSum"));
						// The panels switch and startSuccess runs before roomid is checked. A
						// missing roomid shows a toast and returns without starting the stream and
						// before the start button is re-enabled.
						fl_info_include.setVisibility(View.GONE);
						fl_start_include.setVisibility(View.VISIBLE);
						controlsLayout.setVisibility(View.GONE);

						startSuccess();

						final String pushUrl = DataUtils.toStringSafe(result.get("pushUrl"));
						String webcastId = DataUtils.toStringSafe(result.get("webcastId"));
						String webcastTitle = DataUtils.toStringSafe(result.get("webcastTitle"));
						String webcastFlag = DataUtils.toStringSafe(result.get("webcastFlag"));
						// pushUrl becomes the target that initTelecast passes to initLiveStream,
						// so it must be stored before that call.
						mliveStreamingURL = pushUrl;

						String roomId = DataUtils.toStringSafe(result.get("roomid"));
						if (StringUtils.isEmpty(roomId)) {
							ToastUtils.show(mFrameActivity, "直播开启失败==" + roomId, Toast.LENGTH_SHORT);
							return;
						}

						initTelecast();// 本地视频连接

						if (holder != null) {
							holder.initChatRoom(getInflateView(), roomId);
							holder.setRoomId(roomId);
							holder.setWebcastId(webcastId);
							holder.setPraiseSum(praiseSum);
							holder.setWebcastTitle(webcastTitle);
						}

						// The guide overlay is shown only after the stream and the chat room are
						// set up above.
						doTemplate();
					} else {
						String msg = DataUtils.toStringSafe(result.get("msg"));
						String msgCode = DataUtils.toStringSafe(result.get("msgCode"));
						// msgCode "0" only shows the server message. Each of the three codes below
						// opens a dialog whose confirm starts another activity and whose cancel
						// just closes this screen. Any other code shows nothing.
						if (!StringUtils.isEmpty(msgCode) && msgCode.equals("0")) {
							ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
						} else if (!StringUtils.isEmpty(msgCode) && !msgCode.equals("0")) {
							// 无认证
							if (msgCode.equals("208002")) {
								DialogUtils.showConfirmDialog(mFrameActivity, "提示", msg, "立即前往", 0xff80ca47, "返回地图", 0, new ActionCallback() {
									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										startActivity(HrEnterpriseVideoAuthAvtivity.class);
										mFrameActivity.finish();
									}
								}, new ActionCallback() {

									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										mFrameActivity.finish();
									}
								});

							}
							// 填写录入信息
							else if (msgCode.equals("208003")) {

								DialogUtils.showConfirmDialog(mFrameActivity, "提示", msg, "立即前往", 0xff80ca47, "返回地图", 0, new ActionCallback() {
									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										startActivity(HrPostPublishAvtivity.class);
										mFrameActivity.finish();
									}
								}, new ActionCallback() {
									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										mFrameActivity.finish();
									}
								});
							}
							// 无个人视频简历
							else if (msgCode.equals("208001")) {
								DialogUtils.showConfirmDialog(mFrameActivity, "提示", msg, "立即前往", 0xff80ca47, "返回地图", 0, new ActionCallback() {
									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										startActivity(TalentVideoResumeActivity.class);
										mFrameActivity.finish();
									}

								}, new ActionCallback() {

									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										mFrameActivity.finish();
									}
								});

							}

						}

					}
				} else {
					ToastUtils.show(mFrameActivity, "请检查网络信息", Toast.LENGTH_SHORT);
				}
				startTeleCastBtn.setClickable(true);
			}
		}.start();
	}

	/** 初始化视频资源 */
	private void initTelecast() {
		// m_liveStreamingInit is set whether or not initLiveStream succeeds, while
		// m_liveStreamingInitFinished records the result. onDestroy reads the latter to choose
		// between stopping the stream and broadcasting failure code 1. startAV runs in both cases.
		if (mLSMediaCapture != null) {
			boolean ret = mLSMediaCapture.initLiveStream(mliveStreamingURL, mLSLiveStreamingParaCtx);

			if (ret == true) {
				m_liveStreamingInit = true;
				m_liveStreamingInitFinished = true;
			} else {
				m_liveStreamingInit = true;
				m_liveStreamingInitFinished = false;
			}
			startAV();
		}
	}

	private void startAV() {
		if (mLSMediaCapture != null) {
			// Marks streaming on and not paused. startCast switches onPause, onDestroy and the
			// network check into their casting paths.
			mLSMediaCapture.startLiveStreaming();
			m_liveStreamingOn = true;
			m_liveStreamingPause = false;
		}

		startCast = true;

		// Each task's constructor stores its Timer in a field, which is how onDestroy can cancel
		// the timers later. The network check runs at once and then every 2000 ms; the status poll
		// runs at once and then at the application's interval.
		Timer t = new Timer();
		t.schedule(new NetworkCheckTask(t), 0, 2000);

		Timer t2 = new Timer();
		t2.schedule(new StatusPollTask(t2), 0, BaseApplication.getStatusPollInterval());
		mStaticsTimerOn = true;
	}

	public void staticsHandle() {
		// The no-argument Handler binds to the looper of the thread that calls staticsHandle, so
		// the timer posts are handled there. Message 0 comes from NetworkCheckTask and 2 from
		// StatusPollTask; 1 is ignored.
		mHandler = new Handler() {
			private Dialog networkDialog;

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 0:

					// The disconnect dialog is built once and reused, and later posts only reshow
					// it if it is hidden, so checks every 2 seconds don't stack dialogs. It can't
					// be cancelled, and confirming closes the screen.
					if (networkDialog == null) {
						networkDialog = DialogUtils.showConfirmDialog(mFrameActivity, "提示", "检测到您的网络断开连接，为您关闭直播!", "确定", 0xff80ca47, "", 0, new ActionCallback() {
							@Override
							public void actCallback(boolean callBackSuccess, Object callBackObject) {
								mFrameActivity.finish();
							}
						}, null);
						networkDialog.setCanceledOnTouchOutside(false);
						networkDialog.setCancelable(false);
					} else {
						if (!networkDialog.isShowing()) {
							networkDialog.show();
						}
					}

					break;
				case 1:

					break;
				case 2:
					// Each poll re-sends the cast state: state "1" is sent as "5" and state "4" as
					// "6"; any other state sends nothing. holder must be set, which initFaceInfo
					// does before any poll can be scheduled.
					if (holder.getCastState().equals("1")) {
						holder.notifyCastState(true, "5", false);
					} else if (holder.getCastState().equals("4")) {
						holder.notifyCastState(true, "6", false);
					}
					break;
				default:
					break;
				}
			}
		};
	}

	public void paraSet() {
		// Each nested context is an inner-class instance, so it is created through its owning
		// object before any of its fields is assigned. Skipping one leaves that member null for
		// the assignments below and for initLiveStream.
		this.mLSLiveStreamingParaCtx = mLSMediaCapture.new LSLiveStreamingParaCtx();

		this.mLSLiveStreamingParaCtx.eHaraWareEncType = this.mLSLiveStreamingParaCtx.new HardWareEncEnable();
		this.mLSLiveStreamingParaCtx.eOutFormatType = this.mLSLiveStreamingParaCtx.new OutputFormatType();
		this.mLSLiveStreamingParaCtx.eOutStreamType = this.mLSLiveStreamingParaCtx.new OutputStreamType();

		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx = this.mLSLiveStreamingParaCtx.new LSAudioParaCtx();
		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.codec = this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.new LSAudioCodecType();

		this.mLSLiveStreamingParaCtx.sLSVideoParaCtx = this.mLSLiveStreamingParaCtx.new LSVideoParaCtx();
		this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.codec = this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.new LSVideoCodecType();
		this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.cameraPosition = this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.new CameraPosition();
		this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.interfaceOrientation = this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.new CameraOrientation();

		// 设置参数默认值
		this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.cameraPosition.cameraPosition = CAMERA_POSITION_BACK;
		this.mLSLiveStreamingParaCtx.eOutStreamType.outputStreamType = HAVE_AV; // 输出码流类型
		this.mLSLiveStreamingParaCtx.eOutFormatType.outputFormatType = RTMP; // 编码码流URL类型
		this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.interfaceOrientation.interfaceOrientation = CAMERA_ORIENTATION_PORTRAIT;
		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.samplerate = 44100; // 音频采样率

		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.bitrate = 64000; // 音频码率
		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.frameSize = 2048;
		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.audioEncoding = AudioFormat.ENCODING_PCM_16BIT; // 音频PCM数据编码
		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.channelConfig = AudioFormat.CHANNEL_IN_MONO; // 音频采集通道
		this.mLSLiveStreamingParaCtx.sLSAudioParaCtx.codec.audioCODECType = LS_AUDIO_CODEC_AAC; // 音频编码格式

		this.mLSLiveStreamingParaCtx.eHaraWareEncType.hardWareEncEnable = mHardWareEncEnable;

		if (mVideoResolution.equals("HD")) {
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.fps = 20; // 视频编码帧率
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.bitrate = 1500000; // 视频编码码率
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.codec.videoCODECType = LS_VIDEO_CODEC_AVC; // 编码格式

			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.width = 960; // 编码宽度
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.height = 540; // 编码高度
		} else if (mVideoResolution.equals("SD")) {
			// With "SD" fixed in initWidget this branch is the one taken, so the encode size
			// matches the 640x480 capture size.
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.fps = 20; // 视频编码帧率
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.bitrate = 600000; // 视频编码码率
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.codec.videoCODECType = LS_VIDEO_CODEC_AVC; // 编码格式

			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.width = 640; // 编码宽度
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.height = 480; // 编码高度
		} else { // QVGA
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.fps = 15; // 视频编码帧率
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.bitrate = 250000; // 视频编码码率
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.codec.videoCODECType = LS_VIDEO_CODEC_AVC; // 编码格式
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.width = 320; // 编码宽度
			this.mLSLiveStreamingParaCtx.sLSVideoParaCtx.height = 240; // 编码高度
		}
	}

	/**
	 * A second switch button beside the holder's. This one switches without the icon animation and
	 * without toggling isqianhou.
	 */
	public void buttonInit(View view) {
		switchBtn = (ImageView) view.findViewById(R.id.switchBtn);
		switchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchCamera();
			}
		});
	}

	/**
	 * Both switch controls call this, and the capture object picks the other camera. It does
	 * nothing before initWidget creates the capture object.
	 */
	private void switchCamera() {
		if (mLSMediaCapture != null) {
			mLSMediaCapture.switchCamera();
		}
	}

	@Override
	public void onDestroy() {
		// Stops and destroys the preview before anything else; mLSMediaCapture must have been
		// created in initWidget for these calls.
		BaseApplication.setCastIdle(true);
		mLSMediaCapture.stopVideoPreview();
		mLSMediaCapture.destroyVideoPreview();
		if (holder != null) {
			holder.onDestroy();
		}
		// Without a started cast only the preview was running, so nothing else needs stopping.
		if (!startCast) {
			super.onDestroy();
		} else {
			startCast = false;
			if (holder != null) {
				holder.stopCast();
			}
			// The timer fields are non-null only after startAV, which is why cancelling them
			// depends on mStaticsTimerOn.
			if (mStaticsTimerOn) {
				mNetworkCheckTimer.cancel();
				mStatusTimer.cancel();
				mStaticsTimerOn = false;
			}
			if (m_liveStreamingOn) {
				m_liveStreamingOn = false;
			}
			if (m_liveStreamingInit) {
				m_liveStreamingInit = false;
			}
			m_tryToStopLivestreaming = true;

			if (mAlertServiceOn) {
				mAlertServiceIntent = new Intent(mFrameActivity, AlertService.class);
				mFrameActivity.stopService(mAlertServiceIntent);
				mAlertServiceOn = false;
			}


			mLSMediaCapture.stopAudioRecord();

			// Stopping the stream and nulling the capture object happen only when initLiveStream
			// had succeeded; after a failed init, only the failure broadcast is sent.
			if (mLSMediaCapture != null && m_liveStreamingInitFinished == true) {
				mLSMediaCapture.stopLiveStreaming();
				mLSMediaCapture = null;
				// 2, 视频连接建立成功
				mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 2);
				mFrameActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
			} else if (m_liveStreamingInitFinished == false) {
				// 1, 视频连接建立失败
				mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
				mFrameActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
			}

			super.onDestroy();
		}
	}

	public void reStartVideoResource() {
		// The task flag keeps a second restart from being queued while one is pending. The
		// background step waits one second unless the stream is already known to be stopped; then
		// initLiveStream is rerun with the stored URL and context and streaming restarts. A failed
		// init shows a toast and finishes the screen.
		if (!this.task) {
			new AsyncLoadTask() {
				@Override
				protected void doInBackground() {
					task = true;
					try {
						try {
							if (!stopVideoStream) {
								Thread.sleep(1000);
							}
						} catch (Exception e) {
							Logger.logException(e);
						}
					} catch (Throwable e) {
					}
				}

				@Override
				protected void onPostExecute() {
					try {
						if (mLSMediaCapture != null) {
							boolean ret = mLSMediaCapture.initLiveStream(mliveStreamingURL, mLSLiveStreamingParaCtx);
							if (ret == false) {
									ToastUtils.show(mFrameActivity, "开启直播失败", Toast.LENGTH_SHORT);
								mFrameActivity.finish();
							}
							mLSMediaCapture.startLiveStreaming();
						}
					} catch (Exception e) {
						Logger.logException(e);
					}
					task = false;
				}
			}.start();
		}

	}

	/**
	 * Stops the preview and the stream but leaves the encoders and the flags untouched, unlike
	 * releaseSourse.
	 */
	public void stopVideoResource() {
		if (mLSMediaCapture != null) {
			mLSMediaCapture.stopVideoPreview();
			mLSMediaCapture.stopLiveStreaming();
		}
	}

	@Override
	public void onResume() {

		try {
			// The first resume follows initWidget, which has already started the preview, so it
			// only sets start. Each later resume resumes the preview and the audio encoding that
			// onPause stopped.
			BaseApplication.setCastIdle(false);
			if (holder != null) {
				holder.onResume();
			}
			if (mLSMediaCapture != null) {
				if (start) {
					mLSMediaCapture.resumeVideoPreview();
					mLSMediaCapture.resumeAudioEncode();

					m_liveStreamingOn = true;
					m_liveStreamingPause = false;
				} else {
					start = true;
				}
			}
		} catch (Exception e) {
			Logger.logException(e);
			ToastUtils.show(mFrameActivity, "开启直播失败", Toast.LENGTH_SHORT);
			mFrameActivity.finish();
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		try {
			// Before a cast starts, nothing is paused. During a cast the holder is paused and, if
			// its state is not already "4", set to "4" and notified as "6", so repeated pauses
			// notify once. The preview is stopped unless releaseSourse already stopped it.
			if (!startCast) {
				super.onPause();
				return;
			} else {
				// 暂停和进入后台时不停止音频采集
				if (this.holder != null) {
					this.holder.onPause();
					if (!"4".equals(this.holder.getCastState())) {
						this.holder.setCastState("4");
						this.holder.notifyCastState(true, "6", false);
					}
				}
				m_tryToStopLivestreaming = true;
				if (mLSMediaCapture != null) {
					if (!videoCall) {
						mLSMediaCapture.stopVideoPreview();
					}
				}
				m_liveStreamingOn = false;
				m_liveStreamingPause = true;
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		super.onPause();
	}

	public void releaseSourse() {
		if (mLSMediaCapture != null) {
			// videoCall is set before stopping so that the capture-finished callbacks that follow
			// don't restart preview, encoding or streaming.
			videoCall = true;
			mLSMediaCapture.stopVideoPreview();
			mLSMediaCapture.stopAudioEncode();
			mLSMediaCapture.stopVideoEncode();
			mLSMediaCapture.stopLiveStreaming();
		}
	}

	@Override
	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		try {

			// The cover-order chooser returns result code 100, which is
			// handled in the else branch.
			if (resultCode == Activity.RESULT_OK) {
				// Every upload from this method carries fileType "17".
				final RequestParams params = new RequestParams();
				params.put("fileType", "17");

				switch (requestCode) {

				case TAKE_PICTURE:
					// The camera picture is read from a fixed external path and passed on to
					// cropping.
					String path = Environment.getExternalStorageDirectory() + "/ValbeRix/image.jpg";
					File file = new File(path);
					startPhotoZoom(Uri.fromFile(file));
					break;

				case CHOOSE_PICTURE:
					ContentResolver resolver = mFrameActivity.getContentResolver();

					try {

						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						// The picked image's URI is resolved to a file path through the MediaStore
						// DATA column, and a null cursor shows a toast and returns. Any exception,
						// including one from a null data intent, shows an upload-failed toast.
						Cursor cursor = resolver.query(selectedImage, filePathColumn, null, null, null);
						if (cursor == null) {
							ToastUtils.show(mFrameActivity, "没有找到图片!", Toast.LENGTH_SHORT);
							return;
						}
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						cursor.close();
						String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath();

						startPhotoZoom(Uri.fromFile(new File(picturePath)));

					} catch (Exception e) {
						ToastUtils.show(BaseApplication.getContext(), "上传失败", Toast.LENGTH_SHORT);
						e.printStackTrace();
					}
					break;

				// PHOTO_RESOULT is 3, the same request code startPhotoZoom uses, so this branch
				// receives the cropped result. The crop writes to /ValbeRix/image.jpg, which is
				// read here.
				case PHOTO_RESOULT:
					if (data != null && data.getExtras() != null) {
						String sd_path = Environment.getExternalStorageDirectory() + "/ValbeRix/image.jpg";
						File file_cut = new File(sd_path);
						String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ValbeRix";
						// Only a cropped file that exists and is not empty is used; otherwise a
						// toast says the image doesn't exist.
						if (file_cut.exists() && file_cut.length() > 0) {

							// Files over 1024 * 1024 = 1048576 bytes are shrunk before upload. The
							// decoded bitmap is scaled to a third on each side (for example
							// 1200x900 becomes 400x300) and saved under a millisecond timestamp
							// name in /ValbeRix.
							if (file_cut.length() > 1024 * 1024) {
								System.out.println("图片大小" + file_cut.length() + "====" + 1024 * 1024);
								Bitmap photo_scale = BitmapDecoder.decodeFile(file_cut, SCALE);
								if (photo_scale == null) {
									ToastUtils.show(mFrameActivity, "图片压缩失败", Toast.LENGTH_SHORT);
									return;
								}
								Bitmap smallBitmap = BitmapUtils.scale(photo_scale, photo_scale.getWidth() / SCALE, photo_scale.getHeight() / SCALE);
								photo_scale.recycle();
								// 保存成文件
								picNa = String.valueOf(System.currentTimeMillis());
								file_cut = BitmapUtils.saveBitmap(smallBitmap, SDPath, picNa);
							}
							System.out.println("相册图片存在，开始上传");
							try {
								// Putting a File into params can throw FileNotFoundException,
								// which is caught below.
								params.put("imageFile", file_cut);

								// The cover preview updates before the upload finishes.
								iv_cover.setImageDrawable(new BitmapDrawable(BitmapDecoder.decodeFile(file_cut, 0)));
								final File finalFile_cut = file_cut;
								ImageUploader.upload(params, "/mobile/mod200/upload/imageUpload.do", mFrameActivity, new ActionCallback() {
									@Override
									public void actCallback(boolean callBackSuccess, Object callBackObject) {
										// On success two values are stored: the local file path
										// under the key plus the user id, which initCover reads,
										// and the server's castCover under the key with an
										// underscore, which startTelecast reads. On failure the
										// callback object is shown as the message, or a default
										// text when it is null.
										if (callBackSuccess) {

											PreferenceUtils.put(mFrameActivity, AppConstants.CAST_COVER_KEY + BaseApplication.getCurrentUserId(), finalFile_cut.getAbsolutePath());

											ToastUtils.show(BaseApplication.getContext(), "封面设置成功", Toast.LENGTH_SHORT);
											Map<String, Object> content = DataUtils.getMap((Map<String, Object>) callBackObject, "content");

											castCover  = DataUtils.getString(content, "castCover", "");
											PreferenceUtils.put(mFrameActivity,  AppConstants.CAST_COVER_KEY + "_" + BaseApplication.getCurrentUserId(), castCover);
										} else {
											Object o = callBackObject == null ? "封面设置失败" : callBackObject;
											ToastUtils.show(BaseApplication.getContext(), (String) o, Toast.LENGTH_SHORT);
										}
									}
								});
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}

						} else {
							ToastUtils.show(mFrameActivity, "图片不存在", Toast.LENGTH_SHORT);
						}
					}
					break;
				default:
					break;
				}
			}else{
				// The chooser returns castCover for the service request, vsCastCover for the
				// preview image, and castTitle, which replaces the title field.
				if(requestCode == 100 && resultCode == 100){
					 castCover =data.getStringExtra("castCover");
					 String vsCastCover = data.getStringExtra("vsCastCover");

					ImageLoader imageLoader2 = ImageLoader.getInstance();
					DisplayImageOptions option = CommonUtils.buildImageOptions(R.drawable.stub,R.drawable.stub,R.drawable.stub);
					imageLoader2.displayImage(vsCastCover,iv_cover,option);
					et_telecast_title.setText(data.getStringExtra("castTitle"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the Timer's thread, so it only posts message 0 to mHandler, and only when the
	 * network is down during a cast. A connected network does nothing.
	 */
	class NetworkCheckTask extends TimerTask {
		public NetworkCheckTask(Timer t) {
			mNetworkCheckTimer = t;
		}

		@Override
		public void run() {
			if (!NetworkUtils.isNetworkConnected(mFrameActivity) && startCast) {
				mHandler.sendEmptyMessage(0);
			} else if (NetworkUtils.isNetworkConnected(mFrameActivity) && startCast) {
			}
		}
	}

	/**
	 * Posts message 2 on every tick so that the handler re-sends the cast state.
	 */
	class StatusPollTask extends TimerTask {
		public StatusPollTask(Timer t) {
			mStatusTimer = t;
		}

		@Override
		public void run() {
			mHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 
	 * lsMediaCapture 类回调函数
	 * 
	 */
	@Override
	public void handleMessage(int msgType, Object object) {

		// Events from lsMediaCapture arrive here, keyed by message type; the log text in each case
		// names the event. Several cases start AlertService with an alert key and set
		// mAlertServiceOn so that onDestroy stops it.
		switch (msgType) {

		/* init exception */
		case 0:
		case 1:
		case 2: {

			// Init errors raise the alert and close the screen only after initTelecast has set
			// m_liveStreamingInit; before that they are only logged.
			if (m_liveStreamingInit == true) {

				Bundle bundle = new Bundle();
				bundle.putString("alert", "MSG_INIT_LIVESTREAMING_ERROR");
				Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
				alertServiceIntent.putExtras(bundle);
				mFrameActivity.startService(alertServiceIntent);

				mAlertServiceOn = true;
				ToastUtils.show(mFrameActivity, "直播出错,已关闭直播", Toast.LENGTH_SHORT);
				mFrameActivity.finish();
			}
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_INIT_LIVESTREAMING_OUTFILE_ERROR/MSG_INIT_LIVESTREAMING_VIDEO_ERROR/MSG_INIT_LIVESTREAMING_AUDIO_ERROR");
			break;
		}
		case 3: {
			// The failure dialog is created once and can't be dismissed by an outside tap or by
			// back. Its button hands the holder's close data to showCloseWindow.
			if (dialogStartFaild == null) {

				dialogStartFaild = DialogUtils.showConfirmDialog(mFrameActivity, "提示", "开启直播失败", "关闭", 0xff80ca47, "", 0, new ActionCallback() {
					@Override
					public void actCallback(boolean callBackSuccess, Object callBackObject) {
						// 直播异常
						showCloseWindow(holder.getCastInfo().getCloseData());
					}
				}, null);
				dialogStartFaild.setCanceledOnTouchOutside(false);
				dialogStartFaild.setCancelable(false);

			}
			if (!dialogStartFaild.isShowing()) {
				dialogStartFaild.show();
			}
			break;
		}
		case 4: {
			if (m_liveStreamingOn == true) {
				Bundle bundle = new Bundle();
				bundle.putString("alert", "MSG_STOP_LIVESTREAMING_ERROR");
				Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
				alertServiceIntent.putExtras(bundle);
				mFrameActivity.startService(alertServiceIntent);

				mAlertServiceOn = true;
			}
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_STOP_LIVESTREAMING_ERROR");
			break;
		}

		/* capture exception */
		case 5: {
			// Throttled to one alert per 10 * 1000 ms: an error at 0 ms alerts, one at 4000 ms is
			// only logged, and one at 10000 ms alerts again and resets the time.
			if (m_liveStreamingOn == true && System.currentTimeMillis() - mLastAudioProcessErrorAlertTime >= 10 * 1000) {
				Bundle bundle = new Bundle();
				bundle.putString("alert", "MSG_AUDIO_PROCESS_ERROR");
				Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
				alertServiceIntent.putExtras(bundle);
				mFrameActivity.startService(alertServiceIntent);

				mAlertServiceOn = true;
				mLastAudioProcessErrorAlertTime = System.currentTimeMillis();
			}
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_AUDIO_PROCESS_ERROR");
			break;
		}
		case 6: {

			if (m_liveStreamingOn == true) {

				if (System.currentTimeMillis() - mLastVideoProcessErrorAlertTime >= 10 * 1000) {

					Bundle bundle = new Bundle();
					bundle.putString("alert", "MSG_VIDEO_PROCESS_ERROR");
					Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
					alertServiceIntent.putExtras(bundle);
					mFrameActivity.startService(alertServiceIntent);

					mAlertServiceOn = true;
					mLastVideoProcessErrorAlertTime = System.currentTimeMillis();
				}
			}
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_VIDEO_PROCESS_ERROR");
			break;
		}
		case 7: {
			ToastUtils.show(mFrameActivity, "视频预览出错,请查看相机权限设置", Toast.LENGTH_SHORT);
			mFrameActivity.finish();
			break;
		}
		case 8: {
			ToastUtils.show(mFrameActivity, "网络信息出错,请重新开启直播", Toast.LENGTH_SHORT);
			Log.i(TAG, "in handleMessage, MSG_RTMP_URL_ERROR");
			mFrameActivity.finish();
			break;
		}
		case 9: {
			if (m_liveStreamingInit == true) {
				Bundle bundle = new Bundle();
				bundle.putString("alert", "MSG_URL_NOT_AUTH");
				Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
				alertServiceIntent.putExtras(bundle);
				mFrameActivity.startService(alertServiceIntent);

				mAlertServiceOn = true;
			}
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_URL_NOT_AUTH");
			break;
		}
		case 10: {
			Log.i(TAG, "in handleMessage, MSG_SEND_STATICS_LOG_ERROR");
			break;
		}
		case 11: {
			Log.i(TAG, "test: in handleMessage, MSG_SEND_HEARTBEAT_LOG_ERROR");
			break;
		}
		case 12: {
			ToastUtils.show(mFrameActivity, "音频出错,请查看录音权限设置", Toast.LENGTH_SHORT);
			mFrameActivity.finish();
			break;
		}
		case 13: {
			Log.i(TAG, "in handleMessage, MSG_AUDIO_SAMPLE_RATE_NOT_SUPPORT_ERROR");
			break;
		}
		case 14: {
			Log.i(TAG, "in handleMessage, MSG_AUDIO_PARAMETER_NOT_SUPPORT_BY_HARDWARE_ERROR");
			break;
		}
		case 15: {
			Log.i(TAG, "test: in handleMessage, MSG_NEW_AUDIORECORD_INSTANCE_ERROR");
			break;
		}
		case 16: {
			Log.i(TAG, "in handleMessage, MSG_AUDIO_START_RECORDING_ERROR");
			break;
		}
		case 17: {
			try {
				// The weak-network toast shows on every such callback; only the alert is throttled
				// to 10 seconds.
				ToastUtils.show(mFrameActivity, "提示,网络较差,建议换个网络进行直播!", Toast.LENGTH_SHORT);

				if ((m_liveStreamingOn == true) && (System.currentTimeMillis() - mLastQosToStopLivestreamingAlertTime >= 10 * 1000)) {

					Bundle bundle = new Bundle();
					bundle.putString("alert", "MSG_QOS_TO_STOP_LIVESTREAMING");
					Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
					alertServiceIntent.putExtras(bundle);
					mFrameActivity.startService(alertServiceIntent);

					mAlertServiceOn = true;
					mLastQosToStopLivestreamingAlertTime = System.currentTimeMillis();
				}

			} catch (Exception e) {
				Logger.logException(e);
			}
			Log.i(TAG, "in handleMessage: MSG_QOS_TO_STOP_LIVESTREAMING");
			break;
		}
		case 18: {
			if (m_liveStreamingOn == true) {
				Bundle bundle = new Bundle();
				bundle.putString("alert", "MSG_HW_VIDEO_PACKET_ERROR");
				Intent alertServiceIntent = new Intent(mFrameActivity, AlertService.class);
				alertServiceIntent.putExtras(bundle);
				mFrameActivity.startService(alertServiceIntent);

				mAlertServiceOn = true;
			}
			Log.i(TAG, "in handleMessage: MSG_START_PREVIEW_FINISHED");
			break;
		}
		case 20: {
			Log.i(TAG, "test: in handleMessage: MSG_WATERMARK_PIC_OUT_OF_VIDEO_ERROR");
			break;
		}
		case 21: {
			Log.i(TAG, "test: in handleMessage: MSG_WATERMARK_PARA_ERROR");
			break;
		}
		case 22: {
			Log.i(TAG, "test: in handleMessage: MSG_CAMERA_PREVIEW_SIZE_NOT_SUPPORT_ERROR");
			break;
		}
		case 23: {
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_START_PREVIEW_FINISHED");

			// 摄像头起来后,判断视频连接是否异常,如果是则重新连接一次
			if (startCast) {

				// After releaseSourse the flag is cleared and the stream restarted. Otherwise a
				// restart happens only when the stream was reported stopped.
				if (videoCall) {
					videoCall = false;
					reStartVideoResource();
				} else {

					if (stopVideoStream) {
						reStartVideoResource();
					}
				}

			}
			break;
		}
		case 24: {
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_START_LIVESTREAMING_FINISHED");
			stopVideoStream = false;
			break;
		}
		case 25: {
			// Marks the stream stopped, so the next preview-finished callback and
			// reStartVideoResource treat it as needing a restart, and broadcasts stop code 1.
			stopVideoStream = true;
			Log.i("CommonFaceTeleCastFragment", "in handleMessage,MSG_STOP_LIVESTREAMING_FINISHED");
			mIntentLiveStreamingStopFinished.putExtra("LiveStreamingStopFinished", 1);
			mFrameActivity.sendBroadcast(mIntentLiveStreamingStopFinished);
			break;
		}
		case 26: {
			Log.i(TAG, "test: in handleMessage: MSG_STOP_VIDEO_CAPTURE_FINISHED");
			// Cases 26 to 29 form a resume chain. After video capture stops, encoding resumes
			// unless a stop is in progress; once resumed, 27 marks streaming on and restarts video
			// streaming unless videoCall is set. Cases 28 and 29 do the same for audio.
			if (!m_tryToStopLivestreaming) {
				mLSMediaCapture.resumeVideoEncode();
			}
			break;
		}
		case 27: {
			Log.i(TAG, "test: in handleMessage: MSG_STOP_RESUME_VIDEO_CAPTURE_FINISHED");
			m_liveStreamingOn = true;
			if (!videoCall) {
				mLSMediaCapture.startVideoLiveStream();
			}
			break;
		}
		case 28: {
			Log.i(TAG, "test: in handleMessage: MSG_STOP_AUDIO_CAPTURE_FINISHED");
			if (m_tryToStopLivestreaming == false && !videoCall) {
				mLSMediaCapture.resumeAudioEncode();
			}
			break;
		}
		case 29: {
			Log.i(TAG, "test: in handleMessage: MSG_STOP_RESUME_AUDIO_CAPTURE_FINISHED");
			if (!videoCall) {
				mLSMediaCapture.startAudioLiveStream();
			}
			break;
		}
		case 30: {
			DataUtils.toInt(object);
			break;
		}
		case 31: {
			Log.i(TAG, "test: in handleMessage, MSG_SEND_STATICS_LOG_FINISHED");
			break;
		}
		case 32: {
			Log.i(TAG, "test: in handleMessage, MSG_SERVER_COMMAND_STOP_LIVESTREAMING");
			break;
		}
		case 33: {
			Log.i(TAG, "test: in handleMessage, MSG_SERVER_COMMAND_STOP_LIVESTREAMING");
			Message msg = new Message();
			break;
		}
		case 34: {
			Log.i(TAG, "test: in handleMessage, MSG_SERVER_COMMAND_STOP_LIVESTREAMING");
			break;
		}
		case 36: {
			Log.i(TAG, "test: in handleMessage, MSG_BAD_NETWORK_DETECT");
			// Setting m_tryToStopLivestreaming here keeps cases 26 and 28 from resuming encoding
			// after the bad-network stop.
			m_tryToStopLivestreaming = true;
			m_QoSToStopLivestreaming = true;
			break;
		}
		case 37: {
			Log.i(TAG, "test: in handleMessage, MSG_SCREENSHOT_FINISHED, buffer is " + (byte[]) object);
			// The object holds the screenshot bytes, which getScreenShotByteBuffer writes out.
			getScreenShotByteBuffer((byte[]) object);
			break;
		}
		case 38: {
			Log.e(TAG, "test: in handleMessage, MSG_SET_CAMERA_ID_ERROR");
			break;
		}
		default:
			break;
		}
		return;
	}

	public void getScreenShotByteBuffer(byte[] screenShotByteBuffer) {
		// Writes the bytes to one fixed file path, replacing any earlier screenshot. An open or
		// write failure prints the stack trace and returns.
		String mScreenShotFilePath = "/sdcard/test.jpg";

		if (mScreenShotFilePath == null)
			return;

		FileOutputStream outStream = null;
		if (mScreenShotFilePath != null) {
			try {
				outStream = new FileOutputStream(String.format(mScreenShotFilePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			try {
				outStream.write(screenShotByteBuffer);
				outStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	private void doTemplate() {

		// Both views are looked up through the window's decor view.
		final View view1 = mFrameActivity.getWindow().getDecorView().findViewById(R.id.btn_close_cast);
		final View view = mFrameActivity.getWindow().getDecorView().findViewById(R.id.iv_send_message);

		final ViewTreeObserver vto = view1.getViewTreeObserver();
		// The layout listener waits until the close button has been measured, so its width and
		// height are non-zero, and removes itself on its first call so that step 11 shows once.
		// Step 11 uses the button's measured left edge, but its top is fixed at 15 dp plus the
		// status-bar height rather than the measured top.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			  @SuppressWarnings("deprecation")
			  @Override
			  public void onGlobalLayout() {
				  view1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				  int heihgt = view1.getHeight();
				  int width = view1.getWidth();

				  int[] location = new int[2];
				  view1.getLocationOnScreen(location);

				  int left0 = location[0];
				  int top0 = location[1];

				  GuideOverlay.show(mFrameActivity, 11, view1, left0, DensityUtils.dpToPx(mFrameActivity, 15f) + NavigationBarUtils.getStatusBarHeight(mFrameActivity), width, heihgt, R.layout.v3_tenplate_hr_player_cast);
			  }
		  }
		);

		GuideOverlay guideOverlay = new GuideOverlay();
		// Step 12, for the send-message view, is shown from onNext using that view's measured
		// position and size.
		guideOverlay.setCallback(new GuideOverlay.Callback() {
			@Override
			public void onNext() {

				int heihgt = view.getHeight();
				int width = view.getWidth();

				int[] location = new int[2];
				view.getLocationOnScreen(location);

				int left0 = location[0];
				int top0 = location[1];

				GuideOverlay.show(mFrameActivity, 12, view, left0, top0, width, heihgt, R.layout.v3_tenplate_send_message);
			}
		});

	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks a crop activity for a 1:1 crop and has it write the result to /ValbeRix/image.jpg
		// on external storage, the same file the PHOTO_RESOULT case reads. The request code
		// PHOTO_RESOULT routes the result to that case.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ValbeRix/", "image.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("noFaceDetection", false);

		startActivityForResult(intent, PHOTO_RESOULT);
	}
}
