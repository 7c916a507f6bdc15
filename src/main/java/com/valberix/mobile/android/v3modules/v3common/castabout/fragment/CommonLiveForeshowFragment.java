/*
 * Pull-to-refresh list of upcoming broadcasts from LiveForeshowAdapter. Tapping a row asks the NIM
 * TeamService to join that row's team, and on success opens the team chat through SessionHelper.
 * Listed failure codes each show a short toast, code 809 opens the chat anyway, and unlisted codes
 * do nothing. Every message goes through setToast on mFrameActivity.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.LiveForeshowAdapter;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import java.util.List;
import java.util.Map;

public class CommonLiveForeshowFragment extends PullRefreshFragment {
    private LiveForeshowAdapter liveForeshowAdapter;
    private boolean isfirst;

    @Override
    protected int getLayout() {
        return R.layout.new_live_list;
    }

    @Override
    protected Integer getNullDisplayImageResource(){
        return R.drawable.image_yugao_loading;
    }
    @Override
    protected String getNullTextview(){
        return "\u6682\u65e0\u76f4\u64ad\u9884\u544a";
    }
    @Override
    protected DataAdapter getDataAdapter() {
        if (null== liveForeshowAdapter){
            liveForeshowAdapter =new LiveForeshowAdapter(this);
        }
        return liveForeshowAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Map<String,Object>> list =   liveForeshowAdapter.getDataList();
        // position runs one ahead of the adapter's data list, so position 1 reads element 0.
        Map<String,Object> roomInfoMap = list.get(position - 1);
        // The row's nimTid is the team id used for both the join request and the chat session.
        final String teamId=DataUtils.toStringSafe(roomInfoMap.get("nimTid"));
        // getApplyPostscript supplies the note sent with the join request; the answer arrives in
        // exactly one of the callbacks below.
        NIMClient.getService(TeamService.class).applyJoinTeam(teamId,BaseApplication.getApplyPostscript()).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                Team team=(Team)o;
                handleJoinSuccess(team);
            }

            private void handleJoinSuccess(Team team) {
                // The flag is set to true just before it is tested, so the toast and chat launch
                // run on every successful join.
                isfirst=true;
                if (isfirst) {
                    isfirst=false;
                    setToast("\u52a0\u7fa4\u6210\u529f");
                    SessionHelper.startTeamSession(mFrameActivity,teamId,null);//进群聊
                }
            }
            @Override
            public void onFailed(int i) {
                // i is the SDK's response code, and each listed case shows its own escaped
                // message.
                switch (i) {
                    case 16://暂不支持同一账号同时两个地方登录app
                        setToast("\u6682\u4e0d\u652f\u6301\u540c\u4e00\u8d26\u53f7\u540c\u65f6\u4e24\u4e2a\u5730\u65b9\u767b\u5f55app");
                           break;
                    case 801: //群人数达到上限
                        setToast("\u7fa4\u4eba\u6570\u8fbe\u5230\u4e0a\u9650");
                        break;

                    case 803://群不存在
                        setToast("\u7fa4\u4e0d\u5b58\u5728");
                        break;
                    case 804: //您已不再群内
                        setToast("\u60a8\u5df2\u4e0d\u518d\u7fa4\u5185");
                        break;
                    case 805:  //群类型不匹配
                        setToast("\u7fa4\u7c7b\u578b\u4e0d\u5339\u914d");
                        break;

                    case 807:
                        setToast("\u7fa4\u6210\u5458\u72b6\u6001\u9519\u8bef");
                        break;
                    case 809:
                        // 809 is not reported as an error; it opens the same team session as a
                        // successful join.
                        SessionHelper.startTeamSession(mFrameActivity,teamId,null);//进群聊
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // Covers thrown errors rather than response codes, and shows one fixed message for
                // all of them.
                setToast("\u8fdb\u5165\u7fa4\u804a\u5f02\u5e38");
            }

        });
    }
    /**
     * Short toast on the hosting activity; used for every message in this fragment.
     */
    private void setToast(String text){
        Toast.makeText(mFrameActivity,text, Toast.LENGTH_SHORT).show();
    }

}
