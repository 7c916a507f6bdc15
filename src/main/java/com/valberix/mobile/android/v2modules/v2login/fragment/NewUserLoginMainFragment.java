/*
 * Adds WeChat and QZone login through ShareSDK on top of the role-aware login fragment. The SDK is
 * set up in onCreate and stopped in onDestroy. A tap calls authorize, which either reuses a user
 * id the platform already holds or asks the platform for the user's info. Either way the result
 * goes through UIHandler to handleMessage, and only a message carrying a PlatUserInfo moves on.
 * BindOrLogin then asks WeixinHolder whether the openid is bound and either binds or registers,
 * passing the role chosen in the parent fragment.
 */
package com.valberix.mobile.android.v2modules.v2login.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2login.bean.platform.PlatUserInfo;
import com.valberix.mobile.android.v2modules.v2login.fragment.holder.WeixinHolder;

import java.util.HashMap;

/**
 * 登录的主要部分
 */
public class NewUserLoginMainFragment extends NewUserLoginExtFragment implements Handler.Callback, View.OnClickListener, PlatformActionListener {
	
	/**
	 * Created in onCreate; it runs the bind check and the bind or register requests.
	 */
	private WeixinHolder weixinHolder;
	
	/**
	 * MSG_LOGIN is the only code sent with a PlatUserInfo; the other codes are sent as empty
	 * messages.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	/**
	 * initSDK is paired with stopSDK in onDestroy, so the SDK lives as long as this fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		//分享类初始化
		ShareSDK.initSDK(mFrameActivity);
		//weixin控制类
		weixinHolder = new WeixinHolder(mFrameActivity);
	}
	
	/**
	 * 入口
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent builds the view first; only then is the WeChat entry bound on it.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initThirdPartLogin(v);
		return v;
	}

	/**
	 * 第三方登录
	 */
	private void initThirdPartLogin(View parentView) {
		ViewUtils2.findAndBindClick(parentView, R.id.tv_thirdpart_wechat, this);
	}

	@Override
	public void onDestroy() {
		ShareSDK.stopSDK(mFrameActivity);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_thirdpart_wechat:
			// 微信登录
			actWechartLogin();
			break;
		case R.id.tv_thirdpart_Qzone:
			// QQ登录
			actQzoneLogin();
			break;

		default:
			super.onClick(v);
			break;
		}

	}
	
	protected void actQzoneLogin() {
		
		authorize(new QZone(mFrameActivity));
		
		ToastUtils.show(mFrameActivity, "QZone登录中...", Toast.LENGTH_SHORT);
	}

	protected void actWechartLogin() {

		authorize(new Wechat(mFrameActivity) {
		});
		ToastUtils.show(mFrameActivity, "微信登录中...", Toast.LENGTH_SHORT);
	}
	
	/**
	 * A platform that is already valid and has a stored user id skips authorization and logs in
	 * with its cached data.
	 */
	private void authorize(Platform plat) {
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				// The empty USERID_FOUND message has no PlatUserInfo, so handleMessage does
				// nothing with it; the MSG_LOGIN message posted by login does the work.
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(getUserInfo(plat));
				return;
			}
		}
		// Otherwise this fragment becomes the listener, and showUser(null) asks for the current
		// user's info; the answer arrives in onComplete, onError or onCancel with
		// ACTION_USER_INFOR.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}
	
	/**
	 * 获得用户信息
	 */
	private PlatUserInfo getUserInfo(Platform platform) {
		// Always returns an object; when the platform or its Db is null, its fields stay unset.
		// The openid is read from the Db under the key "openid".
		PlatUserInfo user = new PlatUserInfo();
		if (platform != null) {
			user.setPlatName(platform.getName());
			PlatformDb platDb = platform.getDb();
			if (platDb != null) {
				user.setUnionId(platDb.getUserId());
				user.setUserName(platDb.getUserName());
				user.setHeadPic(platDb.getUserIcon());
				user.setUserSex(platDb.getUserGender());
				user.setOpenId(platDb.get("openid"));
			}
		}
		return user;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Only the user-info action is handled, and the login goes through UIHandler so the work
		// happens in handleMessage, not inside the SDK callback.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(getUserInfo(platform));
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}
	
	private void login(PlatUserInfo platUser) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = platUser;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public boolean handleMessage(Message msg) {

		// USERID_FOUND and AUTH_COMPLETE share this branch, but their empty messages fail the
		// instanceof check, so only MSG_LOGIN reaches BindOrLogin.
		switch (msg.what) {
		case MSG_USERID_FOUND:
		case MSG_LOGIN:
		case MSG_AUTH_COMPLETE:
			if(msg.obj instanceof PlatUserInfo){
				BindOrLogin(msg);
			}
			break;
		case MSG_AUTH_CANCEL:
			Toast.makeText(mFrameActivity, "用户认证取消", Toast.LENGTH_SHORT).show();
			break;
		case MSG_AUTH_ERROR:
			Toast.makeText(mFrameActivity, "用户认证错误", Toast.LENGTH_SHORT).show();
			break;
		}

		// Returns false whether or not the message was handled.
		return false;
	}

	private void BindOrLogin(Message msg) {
		if(null != msg){
			if(msg.obj instanceof PlatUserInfo){
				PlatUserInfo userInfo = (PlatUserInfo)msg.obj;
				if(null != userInfo){
					// The role is read at this moment, so whatever was selected before the tap is
					// what gets sent.
					final int userType = getLoginType();
					final String openidWX = userInfo.getOpenId();
					final String wxName = userInfo.getUserName(); 
					final String headPic = userInfo.getHeadPic();
					final String userSex = userInfo.getUserSex();
					final String unionid = userInfo.getUnionId();
					// The callback reads "success", "msg" and "content" from the response;
					// "content" says whether the openid is already bound.
					weixinHolder.checkBind(openidWX, new ActionCallback() {
						@Override
						public void actCallback(boolean isSuccess, Object data) {
							boolean success = JsonUtils.getBoolean(data, "success");
							String msgInfo = JsonUtils.getString(data, "msg");//具体错误提示信息
							boolean isBind = JsonUtils.getBoolean(data, "content");
							// Only a successful check that reports a bound account leads to
							// bindAccount with the unionid; a failed check or an unbound account
							// both lead to registerAndLogin with the full profile.
							if(success){
								if(isBind){
									//绑定登录 
									weixinHolder.bindAccount(unionid, userType);
								}else{
									//注册登录
									weixinHolder.registerAndLogin(openidWX,wxName,headPic,userSex,unionid, userType);
								}
							}else{
								//注册登录
								weixinHolder.registerAndLogin(openidWX,wxName,headPic,userSex,unionid, userType);
							}
							
							
						}
					});
					
					
				}
			}
		}
	
		
	}
	
	
}
