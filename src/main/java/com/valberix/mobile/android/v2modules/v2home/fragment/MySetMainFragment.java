/*
 * Builds the settings screen: initWidget wires each row of the layout to its action, and most
 * actions first check LoginHelper.isLogin and send a logged-out user to a login screen. The role
 * row reads vFlag, set from outside through setvFlag, to pick both its title and where a tap
 * leads, often ending in setIconSwitchClickEvent. The cache row shows and empties the app's cache
 * folders, and the update row shows the installed version. The logout row clears the user and a
 * set of saved preference keys before opening the logged-out home.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ActivityWindowUtil;
import com.valberix.mobile.android.aframe.util.FileUtils;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.widget.itemText.ItemText;
import com.valberix.mobile.android.modules.system.activity.AboutOwerActivity;
import com.valberix.mobile.android.modules.system.activity.FeedBackActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.AcountManagerActivity;
import com.valberix.mobile.android.v2modules.v2common.util.GradeNavigator;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;
import com.valberix.mobile.android.v2modules.v2home.activity.SwitchUserRoleActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.TalentCompleteInfoActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import java.io.File;

public class MySetMainFragment extends BaseFrameFragment {
	private  ItemText mSwitchRole;
	// 清理缓存
	private ItemText mClearCache;
	// 意见反馈
	private ItemText mSuggestFeedback;
	// 关于我们
	private ItemText mAboutOwer;
	//退出登录
	private View mLoginout;
	private ItemText mModifyPasswd;
	private ItemText mAcountManager;
	private ItemText mCkeckUpdata;
	/**
	 * Role marker read by initSwitchRole, 0 until setvFlag is called. The title is fixed from it
	 * once during initWidget, while the click handler reads it at tap time.
	 */
	private int vFlag=0;

	@Override
	protected int getLayout() {
		return R.layout.v2_me_myset_main;
	}

	@Override
	protected void initWidget(View view) {

		initSwitchRole(view);
		initClearCache(view);
		initSuggestFeedback(view);
		initAboutOwer(view);
		initLoginout(view);
		initAccount(view);
		initCheckUpdata(view);
		initEncourageIfGrade(view);

	}
	//应用评分
	private void initEncourageIfGrade(View view) {
		//评分
		ItemText encourage = (ItemText) view.findViewById(R.id.it_grade);
		encourage.setItemClickListener(new ItemText.ItemClickAdapter() {

			@Override
			public void onItemClick(View v) {
				GradeNavigator.open(mFrameActivity);
			}
		});

	}

	//检查更新
	private void initCheckUpdata(View view) {

		try {
			mCkeckUpdata = (ItemText) view.findViewById(R.id.it_check_update);

			// The first check runs as soon as the row is built, using the one-argument form; when
			// it returns false, the right-hand drawable is set.
			boolean hadNewUpdateVersion = ActivityWindowUtil.checkNewVersion(mFrameActivity);

			if(!hadNewUpdateVersion){
				mCkeckUpdata.setItemR2(this.getResources().getDrawable(R.drawable.about_valberix_new));
			}

			PackageManager manager = mFrameActivity.getPackageManager();

			PackageInfo info = manager.getPackageInfo(
					mFrameActivity.getPackageName(), 0);

			// The versionName of the installed package is shown as the row's right-hand text.
			String appVersion = info.versionName;

			mCkeckUpdata.setItemR1Text(appVersion);

			mCkeckUpdata.setItemClickListener(new ItemText.ItemClickAdapter() {
				@Override
				public void onItemClick(View v) {
					// On tap the check is repeated with the two-argument form, and the same
					// drawable rule is applied to its result.
					boolean hadNewUpdateVersion = ActivityWindowUtil.checkNewVersion(mFrameActivity,false);
					if(!hadNewUpdateVersion){
						mCkeckUpdata.setItemR2(getResources().getDrawable(R.drawable.about_valberix_new));
					}
				}
			});

		} catch (Resources.NotFoundException e) {
			// A missing drawable or package name ends setup here, so the row may be left without a
			// click listener.
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initAccount(View view) {
		mAcountManager = (ItemText)view.findViewById(R.id.it_account_manager);
		// This null check lets a layout without the account row skip the setup.
		if(mAcountManager != null){
			mAcountManager.setItemClickListener(new ItemText.ItemClickAdapter() {
				@Override
				public void onItemClick(View v) {
					// Logged-out users go straight to the new-user login screen rather than
					// through LoginHelper.toLogin as other rows do.
					if (!LoginHelper.isLogin()) {
						startActivity(NewUserLoginActivity.class);
					} else {
						startActivity(AcountManagerActivity.class);
					}

				}
			});
		}

	}

	private void initSwitchRole(View view) {
		mSwitchRole = (ItemText) view.findViewById(R.id.it_switch_role);
		if(mSwitchRole != null){
			// Values 2 and 3 show the enterprise title, and any other value, including the default
			// 0, shows the talent title.
			if(vFlag==3 || vFlag==2){
				mSwitchRole.setItemTitle("企业版");
			}else{
				mSwitchRole.setItemTitle("人才版");
			}
			mSwitchRole.setItemClickListener(new ItemText.ItemClickAdapter() {
				@Override
				public void onItemClick(View v) {
					if (!LoginHelper.isLogin()) {
						LoginHelper.toLogin(mFrameActivity);
					}else{
						// vFlag 1 leads toward the HR side: an auth status above 0 opens the role
						// screen with "0", otherwise certification starts with "from"="switch" and
						// request code 103. vFlag 3 leads toward the talent side: a resume state
						// above 0 opens the role screen with "1", otherwise resume completion
						// starts. Any other value, 2 included, opens the new-user login.
						if(vFlag==1){
							int gdeStep2St=BaseApplication.getInstance().getAuthProcessStatus();
							if(gdeStep2St>0){
								setIconSwitchClickEvent("0");
							}else{
								Intent intent=new Intent(mFrameActivity,HrApplyForCertificationFirActivity.class);
								intent.putExtra("from", "switch");
								startActivityForResult(intent,103);
							}

						}else if(vFlag==3){
							int resumeState=BaseApplication.getInstance().getResumeState();
							if(resumeState>0){
								setIconSwitchClickEvent("1");
							}else{
								//到完善简历第一步
								startActivity(TalentCompleteInfoActivity.class);
							}
						}else{
							startActivity(NewUserLoginActivity.class);
						}
					}
				}
			});

		}

	}

	private void initClearCache(View view) {

		try {

			mClearCache = (ItemText) view.findViewById(R.id.it_clear_cache);
			// The click listener below captures this directory, so the displayed size and the
			// first deletion both use the same folder.
			File cacheDir =getActivity().getApplication().getCacheDir();
			String cacheSize = FileUtils.getFolderSize(cacheDir);
			ItemText.ItemTextData itemTextData = new ItemText.ItemTextData();
			itemTextData.setR1Text(cacheSize);
			mClearCache.setItemText(itemTextData);
			mClearCache.setItemClickListener(new ItemText.ItemClickAdapter() {

				@Override
				public void onItemClick(View v) {
					try {

						// The internal cache is always cleared here. The external cache is cleared
						// only while external storage reports MEDIA_MOUNTED.
						deleteFilesByDirectory(cacheDir);

						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							deleteFilesByDirectory(getActivity().getApplication().getExternalCacheDir());
						}

						ToastUtils.show(getActivity(), "清理成功", Toast.LENGTH_SHORT);

						// Only the internal cache is re-measured for the shown size.
						File cache =getActivity().getApplication().getCacheDir();
						mClearCache.setItemR1Text(FileUtils.getFolderSize(cache));

					} catch (Exception e) {
						// Any failure, including getActivity returning null after the fragment
						// detaches, is printed, and the remaining steps such as the toast or the
						// size refresh are skipped.
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			// Setup failures, such as a missing row view, are only logged, and the row is left
			// without a listener.
			LogUtils.e(e.getMessage());
		}

	}

	/**
	 * Delete the files under a certain path
	 *
	 * @param directory
	 */
	private static void deleteFilesByDirectory(File directory) {
		FileUtils.deleteFiles(directory);
	}

	private void initSuggestFeedback(View view) {
		mSuggestFeedback = (ItemText) view.findViewById(R.id.it_suggest_feedback);
		mSuggestFeedback.setItemClickListener(new ItemText.ItemClickAdapter() {
			@Override
			public void onItemClick(View v) {
				boolean logined = LoginHelper.isLogin();
				if (!logined) {
					LoginHelper.toLogin(mFrameActivity);
					return;
				} else {
					Intent intent_feed = new Intent(mFrameActivity, FeedBackActivity.class);
					intent_feed.putExtra("title", "意见反馈");
					startActivity(intent_feed);
				}

			}
		});
	}

	private void initAboutOwer(View view) {
		mAboutOwer = (ItemText) view.findViewById(R.id.it_about_ower);
		mAboutOwer.setItemClickListener(new ItemText.ItemClickAdapter() {
			@Override
			public void onItemClick(View v) {
				Intent intent = new Intent(mFrameActivity, AboutOwerActivity.class);
				startActivity(intent);
			}
		});
	}


	private void initLoginout(View view) {
		mLoginout = view.findViewById(R.id.rl_loginout_layout);

		mLoginout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				navigateToHome(mFrameActivity);

			}

			private void navigateToHome(Activity activity) {
				// A null host activity returns before anything is cleared, so the user stays
				// logged in.
				if (activity == null) return;
				// The user is cleared and initParams runs before the home screen is started, so
				// that screen opens with no user and no saved keys; focusIndex is passed as 0.
				BaseApplication.clearUser();
				Intent intent = new Intent(activity, TalentNoLoginHomeActivity.class);
				intent.putExtra("focusIndex", 0);
				initParams();
				activity.startActivity(intent);
				// This runs right after startActivity, and ActivityStack decides which instances
				// it finishes.
				ActivityStack.finishActivityOfClass(TalentNoLoginHomeActivity.class);
			}
		});

	}
	/**
	 * Overwrites ten preference entries with empty strings: each of the five cached keys, combined
	 * with both the first and the second prefix.
	 */
	private void initParams() {

		// 清空保存的参数
		PreferenceUtils.put(mFrameActivity,RequestCodes.firstKeyPrefix+RequestCodes.firstCachedKey, "");
		PreferenceUtils.put(mFrameActivity,RequestCodes.secondKeyPrefix+RequestCodes.firstCachedKey, "");

		PreferenceUtils.put(mFrameActivity,RequestCodes.firstKeyPrefix+RequestCodes.secondCachedKey, "");
		PreferenceUtils.put(mFrameActivity,RequestCodes.secondKeyPrefix+RequestCodes.secondCachedKey, "");

		PreferenceUtils.put(mFrameActivity,RequestCodes.firstKeyPrefix+RequestCodes.thirdCachedKey, "");
		PreferenceUtils.put(mFrameActivity,RequestCodes.secondKeyPrefix+RequestCodes.thirdCachedKey, "");

		PreferenceUtils.put(mFrameActivity,RequestCodes.firstKeyPrefix+RequestCodes.fourthCachedKey, "");
		PreferenceUtils.put(mFrameActivity,RequestCodes.secondKeyPrefix+RequestCodes.fourthCachedKey, "");

		PreferenceUtils.put(mFrameActivity,RequestCodes.firstKeyPrefix+RequestCodes.fifthCachedKey, "");
		PreferenceUtils.put(mFrameActivity,RequestCodes.secondKeyPrefix+RequestCodes.fifthCachedKey, "");
	}

	/**
	 * This must be called before initWidget for the role title to reflect the value; the click
	 * handler picks up later changes.
	 */
	public void setvFlag(int vFlag) {
		this.vFlag = vFlag;
	}
	/**
	 * 打开切换角色页面
	 */
	public void setIconSwitchClickEvent(String vFlag){
		// A logged-out user is sent to login, and the role screen is still started right after.
		// The given value goes in as the "from" extra: "0" from the HR path and "1" from the
		// talent path.
		if (!LoginHelper.isLogin()) {
			LoginHelper.toLogin(mFrameActivity);
		}
		Intent intent=new Intent(mFrameActivity,SwitchUserRoleActivity.class);
		intent.putExtra("from", vFlag);
		startActivity(intent);

	}

}
