/*
 * Shows the IM contact list. getDataAdapter builds a FriendListAdapter, then starts an IM login
 * with a main-thread handler. That handler refreshes the list on message 1, and shows a toast and
 * closes the screen on 0 or -1. Row 1 opens the team list and later rows open a friend's profile;
 * resuming the screen, or a 104 result from the profile, refreshes the list again.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.application.ImLoginHelper;
import com.valberix.mobile.android.v3modules.v3talentmy.data.adapter.FriendListAdapter;
import com.valberix.mobile.android.v3modules.v3talentmy.data.cache.FriendInfoCacher;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.TeamListActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.session.activity.UserProfileActivity;

import java.util.List;

//人才端Im通讯录
public class TalentMyFriendFragment extends PullRefreshFragment{
    /**
     * Built on the main looper, so the toasts, finish and refreshData it triggers run on the UI
     * thread whichever thread sends the messages.
     */
    private Handler handler;
    private FriendListAdapter adapter;
    private List<UserInfoProvider.UserInfo> users;
    private UserInfoProvider.UserInfo userInfo;
    @Override
    protected DataAdapter getDataAdapter() {
        //配置adapter
        if (adapter==null){
            adapter =new FriendListAdapter(this);
            adapter.notifyDataSetChanged();
        }
        // Unlike the adapter, the handler is rebuilt and a new login is started on every call to
        // getDataAdapter.
        handler=new Handler(mFrameActivity.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Toast.makeText(mFrameActivity,"登陆失败", Toast.LENGTH_SHORT).show();
                        mFrameActivity.finish();
                        break;
                    case 1:
                        refreshData();
                        break;
                    case -1:
                        Toast.makeText(mFrameActivity,"出现异常", Toast.LENGTH_SHORT).show();
                        mFrameActivity.finish();
                        break;
                    default:
                        break;
                }
            }
        };
        new ImLoginHelper(mFrameActivity).login(handler);
        return adapter;
    }
    @Override
    public void onResume() {
        // Skipped until getDataAdapter has created the adapter, so a resume before that point does
        // not call refreshData.
        if(adapter!=null){
            refreshData();   //对Adapter数据进行更新
        }
        super.onResume();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 does nothing and row 1 opens the team list. Friend rows are offset by two: row 2
        // maps to users[0] and row 5 to users[3].
        if (position == 1) {
          TeamListActivity.start(mFrameActivity, 131074);
        } else if(position>=2){
          //点击好友
            users=NimUIKit.getContactProvider().getUserInfoOfMyFriends();
            new FriendInfoCacher(mFrameActivity).cacheFriends(users);
            userInfo=users.get(position-2);
          //进入好友详情
            Intent intent=new Intent();
            intent.setClass(mFrameActivity, UserProfileActivity.class);
            intent.putExtra("account",userInfo.getAccount());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent,13);
          }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 104 is the result code ManageFriendFragment sets after deleting a friend.
        if(requestCode==13&&resultCode==104){
            refreshData();
        }
    }
}
