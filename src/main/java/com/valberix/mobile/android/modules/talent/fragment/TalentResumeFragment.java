/*
 * Shows one talent's resume from a single-row adapter and routes taps on the edit, map, attachment
 * and video icons to a replaceable action listener. initWidget shows a loading dialog, and
 * onAfterBindPlaneDate dismisses it once data has bound. That same method then styles the header
 * by the talent's sex and decides whether the resume video shows. onActivityCreated installs
 * ResumeOperateListener, which opens the edit, import, attachment and map screens. Result codes
 * 200 or 300 start UserInfoRefreshTask to reload the data and push the name and mobile to the
 * application and left menu; the header share icon runs ShareTask.
 */
package com.valberix.mobile.android.modules.talent.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.fragment.LazyInvokFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.listener.ResumeActionListener;
import com.valberix.mobile.android.common.listener.ResumeActionListenerAdapter;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.talent.adapter.resume.TalentResumeAdapter;
import com.valberix.mobile.android.modules.tmyresume.activity.EditResumeInfoActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.ImportResumeWebInfosActivity;
import com.valberix.mobile.android.modules.tmyresume.activity.ResumeAccessoryActivity;

import java.lang.reflect.Method;
import java.util.Map;

public class TalentResumeFragment extends BaseFrameFragment {

	protected View mEditResum; // 编辑个人简历
	protected View mMapFind; // 地图定位
	protected View mAttachEdit; // 附件编辑
	protected View mAttachView; // 附件查看
	protected ImageView mShootVideo; // 拍摄视频
	protected View mSexBackgroup; // 性别背景

	protected TalentResumeAdapter mPlaneDataAdapter; // 适配器

	/**
	 * Shown in initWidget and dismissed in onAfterBindPlaneDate, so initWidget must run before
	 * data binds.
	 */
	private Dialog dialog; // 加载数据进度条
	protected MyVideoPlayer mPlyVideo; // 简历视频播放
	/**
	 * Holds row 0 of the adapter, captured in onAfterBindPlaneDate after each bind.
	 */
	protected Object item; // 简历项目

	/**
	 * Tap gate: the first tap handled by onClick sets it false and later taps are ignored until
	 * onResume, the edit sheet's cancel or onPersonFigure sets it back to true.
	 */
	private boolean click = true;
	protected Drawable maleBackgroud;
	protected Drawable femaleBackgroud;
	protected Drawable maleShoot; // 拍摄按钮图标
	protected Drawable femaleShoot; // 拍摄按钮图标
	/**
	 * Recomputed in onAfterBindPlaneDate from row 0 and the isMy parameter, then handed to
	 * mPlyVideo.
	 */
	protected boolean showVideo = false; // 是否显示简历视频

	protected int getLayout() {
		return R.layout.hr_recruit_talent_detail_layout;
	}

	/**
	 * The dialog cannot be dismissed by an outside touch and stays up until binding finishes; head
	 * and views are set up only after it is shown.
	 */
	protected void initWidget(View parentView) {
		dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		initHead();
		initViews(parentView);
	}

	public void onPause() {
		super.onPause();
	};

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created once, so the base class and the tasks and listeners that read the field all use
		// the same adapter instance.
		if (mPlaneDataAdapter == null) {
			mPlaneDataAdapter = new TalentResumeAdapter(this);
		}
		return mPlaneDataAdapter;
	}

	/**
	 * Swaps the header's search icon for the share icon and routes the share tap to
	 * ShareHeadListener, which starts a ShareTask.
	 */
	private void initHead() {
		mFrameActivity.getHeadFragment().setVisibility(
				R.id.icon_search, View.GONE);
		mFrameActivity.getHeadFragment().setVisibility(
				R.id.icon_share, View.VISIBLE);
		// 分享
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new ShareHeadListener());
	}

	private void initViews(View parentView) {
		mPlyVideo = (MyVideoPlayer) parentView
				.findViewById(R.id.ply_talent_video);
		mEditResum = parentView.findViewById(ViewIds.editResumeId);
		mMapFind = parentView.findViewById(ViewIds.mapFindId);
		mAttachEdit = parentView.findViewById(ViewIds.attachEditId);
		mAttachView = parentView.findViewById(ViewIds.attachViewId);
		// 传入该参数时显示招聘信息区域
		View ll_view = parentView.findViewById(R.id.ll_recruit_message);
		// The recruit message area is made visible only when this activity parameter is non-empty;
		// otherwise the layout's own visibility stands.
		String hr_recruit_talent_detail_layout = mFrameActivity
				.getParamString("hr_recruit_talent_detail_layout");
		if (!StringUtils.isEmpty(hr_recruit_talent_detail_layout)) {
			ll_view.setVisibility(View.VISIBLE);
		}
		mShootVideo = (ImageView) parentView.findViewById(ViewIds.shootVideoId);
		mSexBackgroup = parentView.findViewById(R.id.talent_resume_sexbackgroud);
		// The four drawables are loaded once here, so the sex setters only swap already loaded
		// images.
		maleBackgroud = getActivity().getResources().getDrawable(R.drawable.middle_view1);
		femaleBackgroud = getActivity().getResources().getDrawable(R.drawable.middle_view0);
		maleShoot = getActivity().getResources().getDrawable(R.drawable.recorde1);
		femaleShoot = getActivity().getResources().getDrawable(R.drawable.recorde0);
		// Each of these five views routes its taps through this fragment's onClick.
		mEditResum.setOnClickListener(this);
		mMapFind.setOnClickListener(this);
		mAttachEdit.setOnClickListener(this);
		mAttachView.setOnClickListener(this);
		mShootVideo.setOnClickListener(this);
	}

	/**
	 * Runs after the adapter has bound its data: the dialog is dismissed first, then sex styling,
	 * then video visibility.
	 */
	protected void onAfterBindPlaneDate() {
		super.onAfterBindPlaneDate();
		dialog.dismiss();
		initSex();
		// 尽量是只有1条数据 控制简历视频的显示
		if(mPlaneDataAdapter != null){
			// Only row 0 is read. If authProcessStatus is "2", the video shows whatever isMy is.
			// Otherwise isMy "true" shows it, and any other case, including a missing status,
			// hides it. A row that is not a Map leaves showVideo and the player unchanged.
			item = mPlaneDataAdapter.getItem(0);
			if (item != null && item instanceof Map) {
				String authProcessStatus = (String)((Map)item).get("authProcessStatus");
				if("2".equals(authProcessStatus)){
					showVideo = true;
				}else if("true".equals(mFrameActivity.getParamString("isMy"))){
					showVideo = true;
				}else{
					showVideo = false;
				}
				mPlyVideo.setShowVideo(showVideo);
			}
		}
	}

	/**
	 * Female styling is chosen only when row 0 is a Map whose dUserSex equals "女". A null adapter,
	 * a non-Map row, or a null or other value falls through to male styling. Any exception is
	 * logged and not rethrown.
	 */
	protected void initSex() {
		try {
			if (mPlaneDataAdapter != null) {
				Object item = mPlaneDataAdapter.getItem(0);
				if (item instanceof Map) {
					Map map = (Map) item;
					String sex = (String) map.get("dUserSex");
					if (sex != null && "女".equals(sex)) {
						// 女
						lazySetFemaleBackgroud();
						// Returning here skips the male fallback below.
						return;
					}
				}
			}
			// 男
			lazySetMaleBackgroud();
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	// 设置男性人才背景
	public void setMaleBackgroud(LazyInvokFragment.ArgMap arg) {
		// The ArgMap parameter lets lazySetMaleBackgroud queue this method by name through the
		// lazy-invoke mechanism; direct calls pass null.
		mSexBackgroup.setBackgroundDrawable(maleBackgroud);
		mShootVideo.setImageDrawable(maleShoot);
	}

	// 设置女性人才背景
	public void setFemaleBackgroud(LazyInvokFragment.ArgMap arg) {
		mSexBackgroup.setBackgroundDrawable(femaleBackgroud);
		mShootVideo.setImageDrawable(femaleShoot);

	}

	// 设置男性人才背景，视图未就绪时延迟调用
	public void lazySetMaleBackgroud() {
		// The method is applied at once when the background view exists, otherwise it is looked up
		// by the string "setMaleBackgroud" and queued via addInvokeMethod. Renaming the method
		// therefore requires changing that string too.
		if (mSexBackgroup != null) {
			setMaleBackgroud(null);
		} else {
			Method method = getInvokMethod("setMaleBackgroud");
			LazyInvokFragment.ArgMap arg = buildArgMap();
			addInvokeMethod(method, arg);
		}
	}

	// 设置女性人才背景，视图未就绪时延迟调用
	public void lazySetFemaleBackgroud() {
		// Mirrors lazySetMaleBackgroud; the string "setFemaleBackgroud" must match the method name
		// for the reflective lookup.
		if (mSexBackgroup != null) {
			setFemaleBackgroud(null);
		} else {
			Method method = getInvokMethod("setFemaleBackgroud");
			LazyInvokFragment.ArgMap arg = buildArgMap();
			addInvokeMethod(method, arg);
		}
	}

	/**
	 * Set in onActivityCreated; while it is null, every act method below does nothing.
	 */
	private ResumeActionListener onActResumeOperateListener;

	public void setOnActResumeOperateListener(
			ResumeActionListener onActResumeOperateListener) {
		this.onActResumeOperateListener = onActResumeOperateListener;
	}

	/**
	 * The gate is cleared before the switch, so even a tap on an id with no case consumes it until
	 * click is reset.
	 */
	public void onClick(View v) {
		super.onClick(v);
		if (click) {
			click = false;
			switch (v.getId()) {
			case R.id.iv_shoot_video:
				actShootVideo(v);
				break;
			case R.id.iv_edit_resume: // 编辑简历
				actEditResume(v);
				break;
			case R.id.iv_person_figure: // 修改个人风采
				actPersonFigure(v);
				break;
			case R.id.iv_map_find: // 地图
				actMapFind(v);
				break;
			case R.id.iv_attach_edit: // 附件编辑
				actAttachEdit(v);
				break;
			case R.id.iv_attach_view: // 附件查看
				actAttachView(v);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		// Resetting before super re-enables taps when the user returns from any screen launched by
		// a tap.
		click = true;
		super.onResume();
	}

	/**
	 * Copies eight resume fields from row data into string extras; item must be a Map. Note that
	 * nowPostion is taken from dExpectPost while post comes from the separate post key.
	 */
	protected void putData(Intent intent, Object item) {
		// 年龄
		String userAge = (String) ((Map) item).get("dUserAge");
		// 学历
		String eduBackground = (String) ((Map) item)
				.get("dEducation");
		// 工作经验
		String workYears = (String) ((Map) item)
				.get("dWorkExperience");
		// 上一家公司
		String previousEntp = (String) ((Map) item)
				.get("dCurEntpName");
		// 当前职位，取自期望职位
		String nowPostion = (String) ((Map) item).get("dExpectPost");
		// 期望职位
		String post = (String) ((Map) item).get("post");
		// 期望薪资
		String expectSalary = (String) ((Map) item)
				.get("dExpectSalary");
		// 期望城市
		String expectCity = (String) ((Map) item)
				.get("dExpectWorkAddress");

		intent.putExtra("userAge", userAge);
		intent.putExtra("eduBackground", eduBackground);
		intent.putExtra("workYears", workYears);
		intent.putExtra("previousEntp", previousEntp);// 上一家公司
		intent.putExtra("nowPostion", nowPostion);
		intent.putExtra("post", post);
		intent.putExtra("expectSalary", expectSalary);
		intent.putExtra("expectCity", expectCity);
	}

	// 拍摄视频
	protected void actShootVideo(View v) {
		// Each act method forwards the tapped view to the listener only when one is set.
		if (onActResumeOperateListener != null)
			onActResumeOperateListener.onShootVideo(v);
	}

	// 简历编辑
	protected void actEditResume(View v) {
		if (onActResumeOperateListener != null)
			onActResumeOperateListener.onEditResume(v);
	}

	// 个人风采
	protected void actPersonFigure(View v) {
		if (onActResumeOperateListener != null)
			onActResumeOperateListener.onPersonFigure(v);
	}

	// 地图定位
	protected void actMapFind(View v) {
		if (onActResumeOperateListener != null)
			onActResumeOperateListener.onMapFind(v);
	}

	// 附件编辑
	protected void actAttachEdit(View v) {
		if (onActResumeOperateListener != null)
			onActResumeOperateListener.onAttachEdit(v);
	}

	// 附件查看
	protected void actAttachView(View v) {
		if (onActResumeOperateListener != null)
			onActResumeOperateListener.onAttachView(v);
	}

	/**
	 * The ids are public, static and non-final, so initViews looks up whatever values they hold
	 * when it runs.
	 */
	public static class ViewIds {
		public static Integer editResumeId = R.id.iv_edit_resume, personFigureId = R.id.iv_person_figure,
				mapFindId = R.id.iv_map_find, attachEditId = R.id.iv_attach_edit, attachViewId = R.id.iv_attach_view;
		public static Integer videoCoverId = R.id.iv_video_cover;
		public static Integer talentImageId = R.id.talent_de_iv_image, talentNameId = R.id.talent_de_tv_name,
				talentJobStateId = R.id.talent_de_tv_jobstate, talentAgeId = R.id.talent_de_tv_age,
				shootVideoId = R.id.iv_shoot_video;
		public static Integer educationId = R.id.tv_education, curPositionId = R.id.tv_cur_position,
				workExperienceId = R.id.tv_work_experience, previousCompanyId = R.id.tv_previous_company ;
		public static Integer expectPositionId = R.id.tv_expect_position, expectSalaryId = R.id.tv_expect_salary,
				expectAddressId = R.id.tv_expect_address;
	}

	/**
	 * Reloads the resume in the background, then on the main thread refreshes the list and copies
	 * the talent's name and mobile into the application's user info.
	 */
	private class UserInfoRefreshTask extends AsyncTask<Void, Void, Void> {
		/**
		 * reloadData runs off the main thread. Adapter notification and the user and menu updates
		 * wait for onPostExecute on the main thread.
		 */
		protected Void doInBackground(Void... params) {
			if (mPlaneDataAdapter != null) {
				mPlaneDataAdapter.reloadData();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			// onPostExecute runs on the main thread, so the view and menu work is delegated to
			// applyUserInfo.
			applyUserInfo(result);
		};

		/**
		 * 在主线程里应用用户信息
		 */
		@SuppressWarnings("unchecked")
		protected void applyUserInfo(Void result) {
			// The adapter is notified only after reloadData has finished in doInBackground.
			if (mPlaneDataAdapter != null) {
				mPlaneDataAdapter.notifyDataSetChanged();
			}
			Object object = mPlaneDataAdapter.getItem(0);
			if (object instanceof Map) {
				Map<String, Object> map = (Map<String, Object>) object;
				// Row 0's dUserName and dUserMobile overwrite the application's stored user name
				// and mobile.
				String dUserName = (String) map.get("dUserName");
				String dUserMobile = (String) map.get("dUserMobile");
				mFrameActivity.getSM();
				BaseApplication.getUserInfo().setUserName(dUserName);
				BaseApplication.getUserInfo().setMobile(dUserMobile);
				// 刷新主界面左侧菜单中的用户信息
				BaseFrameFragment leftFragment = getFromActivity("main_talent_left");
				if (leftFragment instanceof TalentLeftMenuFragment) {
					((TalentLeftMenuFragment) leftFragment).refreshUserInfo();
				}
			}
			super.onPostExecute(result);
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The default listener is installed here, after the views exist; a later
		// setOnActResumeOperateListener call replaces it.
		setOnActResumeOperateListener(new ResumeOperateListener(this));
	}

	private class ResumeOperateListener extends ResumeActionListenerAdapter {

		private TalentResumeFragment fragment;

		private PlaneDataAdapter adapter;

		public ResumeOperateListener(TalentResumeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onMapFind(View v) {
			// The map opens on dExpectWorkAddress, falling back to expectCity. For example, an
			// empty address with a city "X" opens the map with place X. If both are empty, or row
			// 0 is not a Map, the default handling in super runs.
			adapter = fragment.mPlaneDataAdapter;
			if (adapter != null) {
				Object data = adapter.getItem(0);
				if (data instanceof Map) {
					String place = (String) ((Map) data)
							.get("dExpectWorkAddress");
					String city = (String) ((Map) data)
							.get("expectCity");
					if (TextUtils.isEmpty(place)) {
						place = city;
					}
					if (!TextUtils.isEmpty(place)) {
						Intent i = new Intent(fragment.mFrameActivity,
								MapLocationDisplayActivity.class);
						i.putExtra("place", place);
						i.putExtra("title", "地址");
						fragment.startActivity(i);
						return;
					}
				}
			}
			super.onMapFind(v);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onEditResume(View v) {
			// Action sheet with two choices. Cancelling resets click, while choosing an item
			// leaves click false until onResume. "直接编辑" sends a ParamMap copy of row 0 as
			// resumeMap with request 100, and "导入简历" uses request 200.
			new ActionSheetBuilder(mFrameActivity).builder()
					.setTitle("编辑简历")
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							click = true;
						}
					})
					.addSheetItem("直接编辑", ActionSheetBuilder.ActionSheetColor.Blue,
							new ActionSheetBuilder.ActionSheetItemListener() {

								@Override
								public void onClick(int which) {
									Object item = mPlaneDataAdapter.getItem(0);
									if (item instanceof Map) {
										Intent intent = new Intent(mFrameActivity,EditResumeInfoActivity.class);
										ParamMap param = new ParamMap();
										param.putAll((Map) item);
										intent.putExtra("resumeMap", param);
										startActivityForResult(intent, 100);
									}
								}
							}).addSheetItem("导入简历", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetItemListener() {

						@Override
						public void onClick(int which) {
							Intent intent = new Intent(mFrameActivity,
									ImportResumeWebInfosActivity.class);
							startActivityForResult(intent, 200);
						}
					}).show();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onAttachEdit(View v) {
			// The extra's key and value are both "id_icon_add"; row 0 is copied into a ParamMap as
			// resumeMap and the screen opens with request 100.
			String flagStr = "id_icon_add";
			Object item = mPlaneDataAdapter.getItem(0);
			if (item instanceof Map) {
				Intent mIntent = new Intent(mFrameActivity,ResumeAccessoryActivity.class);
				ParamMap param = new ParamMap();
				param.putAll((Map) item);
				mIntent.putExtra("resumeMap", param);
				mIntent.putExtra(flagStr, flagStr);
				startActivityForResult(mIntent, 100);
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onAttachView(View v) {
			// The activity's telentId parameter is forwarded under the same key alongside a copy
			// of row 0.
			String flagStr = mFrameActivity.getParamString("telentId");
			Object item = mPlaneDataAdapter.getItem(0);
			if (item instanceof Map) {
				Intent mIntent = new Intent(mFrameActivity,ResumeAccessoryActivity.class);
				ParamMap param = new ParamMap();
				param.putAll((Map) item);
				mIntent.putExtra("resumeMap", param);
				mIntent.putExtra("telentId", flagStr); // 人才id
				startActivityForResult(mIntent, 100);
			}
		}

		@Override
		public void onPersonFigure(View v) {
			// click is reset right after the default handling, so later taps go through without
			// waiting for onResume.
			super.onPersonFigure(v);
			fragment.click = true;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so a 200 or 300 from any screen started here triggers a
		// refresh, and each such result starts a new task.
		if (resultCode == 200) {
			new UserInfoRefreshTask().execute();
		}
		if (resultCode == 300) {
			new UserInfoRefreshTask().execute();
		}
	}
	
	/**
	 * 分享个人简历
	 * 
	 */
	private class ShareTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Holds loadShareInfo's map; shareResume reads this field, not the Void parameter of the
		 * same name.
		 */
		private Map<String, Object> result = null;

		@Override
		protected Void doInBackground(Void... arg0) {
			if (mPlaneDataAdapter != null) {
				result = mPlaneDataAdapter.loadShareInfo();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			shareResume(result);
		}

		protected void shareResume(Void result) {
			// Nothing happens when no share info was loaded. When success is true, ShareSDK is
			// initialised and the share panel opens with url, title, description and pic.
			// Otherwise msg is toasted, or a default network message if msg is empty.
			if (this.result != null) {
				boolean success = (Boolean) this.result.get("success");
				if (success) {
					ShareSDK.initSDK(mFrameActivity);
					OnekeyShare oks = new OnekeyShare();
					String url = (String) this.result.get("url");
					String title = (String) this.result.get("title");
					String description = (String) this.result
							.get("description");
					String imageUrl = (String) this.result.get("pic");
					ShareUtils.showShare(mFrameActivity, oks, url, title,
							description, imageUrl);
				} else {
					String msg = (String) this.result.get("msg");
					if (StringUtils.isEmpty(msg)) {
						msg = "分享失败请检查网络设置!";
					}
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			}

		}

	}
	private class ShareHeadListener extends HeadOperateListener2 {
		@Override
		public void actShare(View v) {
			// Each share tap starts a new task, which fetches fresh share info.
			new ShareTask().execute();
		}
	}

}
