/*
 * Shows the HR message screen only after an IM login succeeds. initMainWidget starts ImLoginHelper
 * with a main-looper Handler; on message code 1 the main container gets HrMsgLoginedMainFragment,
 * while 0 (login failed) and -1 (error) show a toast and close the activity. The header, built by
 * the Head class, offers a friends shortcut that opens TalentMyFriendActivity.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.ImLoginHelper;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrmsg.fragment.HrMsgLoginedMainFragment;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.TalentMyFriendActivity;

/**
 *
 * Description: HR消息Activity
 */
public class HrMsgActivity extends BaseFrameActivity {

	private CommonPageHeaderFragment mhead;
    private Handler handler;

	@Override
	protected void initData(Intent intent) {
		
	}

	@Override
	protected void initHeadWidget() {
	}
	
	@Override
	protected CommonHeadFragment getCommonHead() {
		// The head is created once and reused, but the right-click callback is set again on every
		// call.
		if(mhead == null){
			mhead = new Head();
		}

        mhead.setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(HrMsgActivity.this,TalentMyFriendActivity.class);
                startActivity(intent);
            }
        });

		return mhead;
	}

	@Override
	protected void initMainWidget() {
        // Bound to the main looper so the fragment swap, toasts and finish run on the UI thread
        // whatever thread the login reports from; message codes other than 1, 0 and -1 are
        // ignored.
        handler= new Handler(getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                switch(msg.what){
                    case 1:
                        //登录成功
                        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrMsgLoginedMainFragment());
                        break;
                    case 0:
                        Toast.makeText(getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case -1:
                        Toast.makeText(getApplicationContext(), "出现异常", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            };
        };
        // Login starts only after the handler exists, since every result is delivered through it.
        new ImLoginHelper(this).login(handler);
	}

	@Override
	protected void initBottomWidget() {
		
	}

	/** The head of this screen (a named class: a fragment must be one to be recreated). */
	public static class Head extends CommonPageHeaderFragment {
				@Override
				protected void initHeaderOnActivityCreated() {
                    setRightIconVisibility(View.VISIBLE);
					setVisibility(R.id.tv_common_title, View.VISIBLE);
					setVisibility(R.id.icon_back, View.VISIBLE);
					setTitle("消息");
                    // The friends icon is shown only for a logged-in user; otherwise the right
                    // text button is hidden.
                    if(LoginHelper.isLogin()){
                        setVisibility(R.id.right_icon_btn,View.VISIBLE);
                        setRightIcon(R.drawable.msg_my_friend);
                    }else{
                        setVisibility(R.id.right_text_btn,View.GONE);
                    }
				}
	}
}
