/*
 * Manages one friend from the IM contact list: it picks the friend by the "position" parameter and
 * shows the alias. From there the user can open the friend's profile, edit the alias, switch
 * message alerts, start a chat or delete the friend. Alias edits go through RemarkActivity on
 * request 12 and are saved with FriendService once result 103 comes back. Deleting finishes the
 * host activity with result 104. initWidget indexes the friend list with the position that
 * getPlaneDataAdapter computes, so that call must come first.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.fragment;

import app.session.UserSession;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.data.adapter.ManageFriendAdapter;
import com.valberix.mobile.android.v3modules.v3talentmy.data.cache.FriendInfoCacher;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.RemarkActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import java.util.HashMap;
import java.util.List;

public class ManageFriendFragment extends BaseFrameFragment {
    private CheckBox my_friend_check;
    private Button chat_my_friend;
    private Button delete_my_friend;
    private LinearLayout id_style_1;
    private LinearLayout id_style_2;
    private LinearLayout my_friend_remark;
    private TextView my_friend_remark2;
    private TextView My_friend_remark3;
    /**
     * Friend list fetched in initWidget; its order must match the list the position parameter was
     * taken from.
     */
    private List<UserInfoProvider.UserInfo> users;
    private UserInfoProvider.UserInfo userInfo;
    /**
     * Zero-based index into users, derived from the one-based "position" parameter.
     */
    private int position;
    /**
     * Alias read from the friend cache; an empty string selects the no-alias layout.
     */
    private String alias;		//备注名
    /**
     * Field map for updateFriendFields, rebuilt on each alias change and holding only the ALIAS
     * key.
     */
    private HashMap<FriendFieldEnum, Object> map;
    private ManageFriendAdapter manageFriendAdapter;
    /**
     * Alert switch read from preferences by initdata, with true passed as the default.
     */
    private Boolean param;						//是否消息通知
    private RelativeLayout my_friend_detail;		//好友详细信息
    @Override
    protected int getLayout() {
        return R.layout.manager_my_friend;
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Converts the one-based parameter to an index, e.g. "3" becomes 2. The adapter is created
        // only once and receives that same index.
        position=DataUtils.toInt(mFrameActivity.getParam("position"))-1;
        if(manageFriendAdapter==null){
           manageFriendAdapter=new ManageFriendAdapter(this,position);
          }

            return manageFriendAdapter;

    }

    @Override
    protected void initWidget(View view) {
        //初始化用户数据
        users=NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        // The fetched list is handed to FriendInfoCacher before the friend at position is taken
        // from it; an index outside the list makes List.get throw.
        new FriendInfoCacher(mFrameActivity).cacheFriends(users);
        userInfo=users.get(position);

        id_style_1=(LinearLayout)view.findViewById(R.id.id_style_1);
        id_style_2=(LinearLayout)view.findViewById(R.id.id_style_2);
        my_friend_check=(CheckBox)view.findViewById(R.id.my_friend_check);


        chat_my_friend=(Button)view.findViewById(R.id.chat_my_friend);
        delete_my_friend=(Button)view.findViewById(R.id.delete_my_friend);

        my_friend_remark=(LinearLayout)view.findViewById(R.id.my_friend_remark);
        my_friend_remark2=(TextView)view.findViewById(R.id.my_friend_remark2);
        My_friend_remark3=(TextView)view.findViewById(R.id.My_friend_remark3);
        my_friend_detail=(RelativeLayout)view.findViewById(R.id.my_friend_detail);

    //监听
        my_friend_check.setOnClickListener(this);
        chat_my_friend.setOnClickListener(this);
        delete_my_friend.setOnClickListener(this);
        my_friend_remark.setOnClickListener(this);
        my_friend_detail.setOnClickListener(this);
    //设置备注名

        alias = FriendDataCache.getInstance().getFriendByAccount(userInfo.getAccount()).getAlias();
        my_friend_remark2.setText("备注: "+alias);
        My_friend_remark3.setText(alias);

        // An empty alias shows id_style_1; any other value, null included, shows id_style_2.
        if("".equals(alias)){
            setStyle(true);
        }else{
            setStyle(false);
        }

    }
    /**
     * 初始化开关
     */
    private  void initdata(){
        //保证当前登录的用户的account已设置
        NimUIKit.setAccount(UserSession.getNimAccount());
        // 初始化消息提醒
        param=DataUtils.toBooleanSafe(PreferenceUtils.get(mFrameActivity, "ISOPEN_NEWS",true));
            // The stored preference is applied before the status bar config is pushed, the same
            // order the checkbox handler uses.
            NIMClient.toggleNotification(param);
        // 更新配置项
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            NIMClient.updateStatusBarNotificationConfig(config);
    }
    /**
     * 设置备注样式
     * @param type
     */
    private void setStyle(boolean type){
        // false shows id_style_2 for an existing alias. true shows id_style_1 and clears the bare
        // alias text, so no stale text is sent to RemarkActivity.
        if(!type){
            id_style_1.setVisibility(View.GONE);
            id_style_2.setVisibility(View.VISIBLE);
        }else{
            My_friend_remark3.setText("");
            id_style_1.setVisibility(View.VISIBLE);
            id_style_2.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.my_friend_detail:       //好友详情
                Intent intent1=new Intent(mFrameActivity,HrSeeTalentResumeDetailActivity.class);
                intent1.putExtra("talId",userInfo.getAccount());     //好友的IM账号即其用户id
                startActivity(intent1);
                break;
            case R.id.my_friend_remark:       //设置备注
                Intent intent=new Intent(mFrameActivity, RemarkActivity.class);
                intent.putExtra("remark",My_friend_remark3.getText().toString());         //将备注名传过去
                // Request code 12 pairs with the check in onActivityResult, which also requires
                // result code 103 from RemarkFragment.
                startActivityForResult(intent,12);
                break;
            case R.id.my_friend_check:        //IM消息提醒
                // The checkbox has already toggled by the time onClick runs, so isChecked is the
                // new state. That state is applied to the IM client and saved under ISOPEN_NEWS,
                // then a fresh StatusBarNotificationConfig is pushed.
                if(my_friend_check.isChecked()){
                    my_friend_check.setChecked(true);
                    NIMClient.toggleNotification(true);
                    isOpenNews(true);
                   }else{
                    my_friend_check.setChecked(false);
                    NIMClient.toggleNotification(false);
                    isOpenNews(false);
                   }
                StatusBarNotificationConfig config = new StatusBarNotificationConfig();
                NIMClient.updateStatusBarNotificationConfig(config);
                break;
            case R.id.chat_my_friend:       //点击聊天
                // The friend's account is passed both as the session id and as the second argument
                // of startChat.
                SessionHelper.startChat(mFrameActivity,userInfo.getAccount(),userInfo.getAccount());
                break;
            case R.id.delete_my_friend:         //点击删除
                delete();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as the user backing out of RemarkActivity, leaves
        // the alias unchanged.
        if(requestCode==12&&resultCode==103){
            String remark=data.getStringExtra("remark");
            // The layout switches before the texts are updated. An empty remark selects
            // id_style_1, whose cleared text is then set to the empty remark again.
            if(!remark.equals("")){
                setStyle(false);
              }else{
                setStyle(true);
               }
                // 设置备注名回调
                RequestCallbackWrapper<Void> callback = new RequestCallbackWrapper<Void>() {

                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // Only code 408 produces the failure toast; the labels below are updated
                        // before the server replies, whatever the outcome.
                        if(code == 408){
                            Toast.makeText(mFrameActivity,"设置失败", Toast.LENGTH_SHORT).show();
                        }
                    }};

                    my_friend_remark2.setText("备注: "+remark);
                    My_friend_remark3.setText(remark);
                    //设置备注名
                    map=new HashMap<>();
                    map.put(FriendFieldEnum.ALIAS, remark);
                    NIMClient.getService(FriendService.class).updateFriendFields(userInfo.getAccount(),
                            map).
                    setCallback(callback);

            }
        }

    /**
     * 保存消息提醒开关
     */
    private void isOpenNews(boolean type) {
        // Same key that initdata reads, so the switch state persists after the screen is left.
        PreferenceUtils.put(mFrameActivity, "ISOPEN_NEWS", type);

    }

    /**
     * 删除好友
     */
    private void delete() {
        // Success shows a toast, sets result 104 on the host activity and finishes it; failure
        // only shows a toast.
        NIMClient.getService(FriendService.class).deleteFriend(userInfo.getAccount()).setCallback(new RequestCallback<Void>(){
            @Override
            public void onSuccess(Void param) {
                handleDeleteSuccess(param);
            }
            public void handleDeleteSuccess(Void param){
                ToastUtils.show(mFrameActivity,"删除成功", Toast.LENGTH_SHORT);
                // 104 is the result code TalentMyFriendFragment checks on request 13 before
                // refreshing its list.
                mFrameActivity.setResult(104,new Intent());
                mFrameActivity.finish();
            }
            @Override
            public void onFailed(int code) {
                ToastUtils.show(mFrameActivity, "删除失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

}
