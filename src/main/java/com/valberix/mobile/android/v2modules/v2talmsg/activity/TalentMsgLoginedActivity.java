/*
 * Message screen for a talent user that logs in to the IM service before showing any content.
 * initMainWidget builds a main-thread handler and passes it to the IM login helper; the handler
 * then acts on the message code: 1 puts the main message fragment in the main container, while 0
 * and -1 show a failure toast and close the screen. The header is a custom fragment whose right
 * icon opens the friend list.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.activity;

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
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentMsgLoginedMainFragment;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.TalentMyFriendActivity;

public class TalentMsgLoginedActivity extends BaseFrameActivity {


/**
 * Created once by getCommonHead and reused on later calls.
 */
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
        if (mhead == null) {
            mhead = new MsgHead();
        }
        // The click callback is set again on every call, replacing the earlier one; it opens the
        // friend list activity.
        mhead.setRightClickCallback(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(TalentMsgLoginedActivity.this, TalentMyFriendActivity.class);
                startActivity(intent);
            }
        });

        return mhead;
    }

    /**
     * Static nested header that always shows the title and back icon and sets the friend icon only
     * when LoginHelper reports a logged-in user.
     */
    public static class MsgHead extends CommonPageHeaderFragment {
                @Override
                protected void initHeaderOnActivityCreated() {
                    setRightIconVisibility(View.VISIBLE);

                        setVisibility(R.id.tv_common_title,View.VISIBLE);
                        setVisibility(R.id.icon_back, View.VISIBLE);
                        setTitle("消息");


                    if (LoginHelper.isLogin()) {
                        setVisibility(R.id.right_icon_btn, View.VISIBLE);

                        setRightIcon(R.drawable.msg_my_friend);
                    } else {
                        setVisibility(R.id.right_text_btn, View.GONE);
                    }
                }
    }

    @Override
    protected void initBottomWidget() {

    }


    @Override
    protected void initMainWidget() {
        // Bound to the main looper so toasts and fragment replacement run on the UI thread
        // whichever thread sends the message.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Codes -1 and 0 both close the activity after a short toast; any other what value
                // is ignored.
                switch (msg.what) {
                    case -1:
                        Toast.makeText(TalentMsgLoginedActivity.this.getApplicationContext(), "出现异常", Toast.LENGTH_SHORT).show();
                        TalentMsgLoginedActivity.this.finish();
                        break;
                    case 0:
                        Toast.makeText(TalentMsgLoginedActivity.this.getApplicationContext(), "登陆失败", Toast.LENGTH_SHORT).show();
                        TalentMsgLoginedActivity.this.finish();
                        break;
                    case 1:
                        // The message fragment is attached only here, so the main container stays
                        // empty until code 1 arrives.
                        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new TalentMsgLoginedMainFragment());
                        break;
                }
            }

        }

        ;

        //使用IM登录帮助类
        ImLoginHelper imLoginHelper = new ImLoginHelper(this);

        // The handler is assigned above, so it already exists when login starts.
        imLoginHelper.login(handler);

    }

}
