/*
 * Drives third-party login for a login screen through ShareSDK, with WeChat and QZone as the
 * platforms. A click builds a platform and authorizes it: a cached, valid authorization is used at
 * once, otherwise the SDK is asked for the user's profile and answers through the
 * PlatformActionListener callbacks. Each outcome is posted as a numbered message to UIHandler and
 * handled in handleMessage. A message carrying a PlatUserInfo reaches BindOrLogin, which asks
 * WeixinHolder whether the open ID is already bound and then either logs in with the bound account
 * or registers.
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
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2login.fragment.holder.WeixinHolder;
import com.valberix.mobile.android.v2modules.v2login.bean.platform.PlatUserInfo;

import java.util.HashMap;

public class NewShareSDKUserLoginMainFragment  extends NewUserLoginExtFragment implements Handler.Callback,View.OnClickListener,PlatformActionListener
{
    /**
     * Message codes shared by the senders and handleMessage; each must stay distinct, since the
     * switch picks its branch by code alone.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private WeixinHolder weixinHolder;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Paired with stopSDK in onDestroy, so the SDK stays active for the fragment's whole
		// lifetime.
		ShareSDK.initSDK(mFrameActivity);
        // The holder keeps the host activity and performs the bind check, login and registration
        // requests for BindOrLogin.
        weixinHolder=new WeixinHolder(mFrameActivity);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initThirdPartLogin(view);
		return view;
	}
	
    private void initThirdPartLogin(View view){
        // Only the WeChat view gets this fragment as its click listener here; other ids fall
        // through to the parent's handler in onClick.
        ViewUtils2.findAndBindClick(view,R.id.tv_thirdpart_wechat,this);
    }

	@Override
	public void onDestroy()
	{
		ShareSDK.stopSDK(mFrameActivity);
		super.onDestroy();
	}
	
    
	@Override
	public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_thirdpart_wechat:
                actWechartLogin();
                break;
            case R.id.tv_thirdpart_Qzone:
                actQzoneLogin();
                break;
            default:
                super.onClick(v);
                break;
        }
	}

	/**
	 * QZone 登录
	 */
	protected void actQzoneLogin() {
		authorize(new QZone(mFrameActivity));
        ToastUtils.show(mFrameActivity,"QZone登录中...",Toast.LENGTH_SHORT);
	}

	/**
	 *微信登录
	 */
	protected void actWechartLogin() {
        authorize(new Wechat(mFrameActivity));
        ToastUtils.show(mFrameActivity,"微信登录中...",Toast.LENGTH_SHORT);
	}
	
	/**
	 * 认证 
	 * @param plat
	 */
    private void authorize(Platform plat) {
		// A valid platform with a stored user ID skips the SDK round trip and logs in from the
		// cached PlatformDb data.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				// This message carries no user info, so in handleMessage it passes no instanceof
				// check; the login that follows is what starts binding.
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);  
				login(getUserInfo(plat));
				return;
			}
		}
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);  //false强制进行客户端授权
		// Requests the authorized user's profile. The result comes back through onComplete,
		// onError or onCancel with ACTION_USER_INFOR.
		plat.showUser(null);   //获取授权用户的weixin 号码,和头像
	}

	/**
	 * 获取用户信息
	 * @return
	 */
	private PlatUserInfo getUserInfo(Platform plat) {
		// Always returns a non-null object; with a null platform or database its fields are simply
		// left unset.
		PlatUserInfo user = new PlatUserInfo();
		if(plat != null){
			user.setPlatName(plat.getName());
			PlatformDb platDb = plat.getDb();
			if(platDb != null){
				user.setOpenId(platDb.getUserId());    //openId
				user.setUserName(platDb.getUserName());  //用户名字
				user.setHeadPic(platDb.getUserIcon());  //用户头像
				user.setUserSex(platDb.getUserGender());  //用户性别
			}
		}
		return user;
	}
	
		
	/**
	 * 认证成功
	 */
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Callbacks for other actions are ignored, so only the profile request started in
        // authorize leads to a login.
        if(action == Platform.ACTION_USER_INFOR){
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);   //认证成功
            login(getUserInfo(plat));
        }
	}

	/**
	 * 认证错误
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
	}

	/**
	 * 取消授权
	 */
	@Override
	public void onCancel(Platform platform, int action)  {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	private void login(PlatUserInfo userInfos){
		// The user info rides in msg.obj, which is what lets handleMessage pass its instanceof
		// check and call BindOrLogin.
		Message msg = new Message(); 
		msg.what = MSG_LOGIN;       //登录
		msg.obj = userInfos;
		UIHandler.sendMessage(msg, this);
	}
    
    @Override
	public boolean handleMessage(Message msg) {
        switch (msg.what){
            case MSG_USERID_FOUND:
                // Acts only when a PlatUserInfo is attached, the same test the MSG_LOGIN and
                // MSG_AUTH_COMPLETE branches use.
                if(msg.obj instanceof PlatUserInfo){
                    BindOrLogin(msg);
            }
            break;
            case MSG_LOGIN:{
                if (msg.obj instanceof PlatUserInfo){
                    BindOrLogin(msg);
                }
            }
        	break;
            case MSG_AUTH_CANCEL:{
                Toast.makeText(mFrameActivity,"用户认证取消",Toast.LENGTH_SHORT).show() ;
            }
                break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(mFrameActivity,"用户认证错误",Toast.LENGTH_SHORT).show() ;
            }
                break;
            case MSG_AUTH_COMPLETE:{ 
                if (msg.obj instanceof PlatUserInfo){
                    BindOrLogin(msg);
                }
            }
        	break;
        }
        // Returns false for every code, handled or not.
        return false;
    }

    private void BindOrLogin(Message msg) {
        if(msg != null && msg.obj instanceof PlatUserInfo ){
            PlatUserInfo userInfo = (PlatUserInfo) (msg.obj); //获取人的信息在这里
            if(userInfo != null){
                // Read once, before the asynchronous bind check, and captured by the callback
                // below.
                int userType =getLoginType();
                final String openidWX = userInfo.getOpenId();
                final String wxName = userInfo.getUserName();
                final String  headPic = userInfo.getHeadPic();
                final String userSex = userInfo.getUserSex();
                // Filled from the open ID, so the open ID and union ID arguments passed on below
                // always hold the same value.
                final String unionid = userInfo.getOpenId();
                //查询是否已绑定
                weixinHolder.checkBind(openidWX,new ActionCallback() {
                    @Override
                    public void actCallback(boolean success, Object res) {
                        // Both success and content are read from the response. For example,
                        // success true with content false leads to registerAndLogin, and success
                        // false leads to it as well; only success true with content true uses
                        // bindAccount.
                        boolean issuccess = JsonUtils.getBoolean(res, "success");  //接口是否调用成功
                        String msg= JsonUtils.getString(res,"msg"); //如果请求失败取到请求错误信息
                        boolean content = JsonUtils.getBoolean(res,"content"); //如果请求成功，查看回调的content信息
                        if(issuccess){  //成功
                            if(content){  //已绑定
                                // The account is already bound, so only the ID and login type are
                                // needed to log in.
                                weixinHolder.bindAccount( unionid,  userType);  //直接登录
                            }else{
                                weixinHolder.registerAndLogin(openidWX,wxName,headPic,userSex,unionid, userType);  //未绑定，绑定或注册
                            }
                        }else{
                            weixinHolder.registerAndLogin(openidWX,wxName,headPic,userSex,unionid, userType);   //绑定或注册
                        }
                    }
                });
            }
        }
    }
}
