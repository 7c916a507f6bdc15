/*
 * Pull-to-refresh list of current broadcasts from NewLiveAdapter. Tapping a row reads its fields
 * and routes by liveType. For types 0 and 2, HR users with an empty entpId go straight to
 * HrFaceTeleCastPlayerActivity; everyone else first runs a detail request and reaches
 * TalentFaceCastPlayerActivity only when it succeeds. Type 1 opens CommonCastTurnPlayerActivity
 * with replay extras. A loading dialog opens at each tap and is closed after the HR launch, after
 * the detail request returns, and after the replay launch.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastTurnPlayerActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.NewLiveAdapter;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.ViewErrorDialog;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTeleCastPlayerActivity;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map.TalentVideoRequest;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastPlayerActivity;

import java.util.List;
import java.util.Map;

public class CommonNewLiveFragment extends PullRefreshFragment {
    private NewLiveAdapter newLiveAdapter;
    /**
     * Loading dialog of the latest tap; each tap reassigns it, so only the newest dialog is
     * referenced.
     */
    private Dialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.new_live_list;
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (null==newLiveAdapter){
            newLiveAdapter =new NewLiveAdapter(this);
        }

        return newLiveAdapter;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected Integer getNullDisplayImageResource(){
        return R.drawable.image_yugao_loading;
    }
    @Override
    protected String getNullTextview(){
        return "\u6682\u65e0\u70ed\u95e8\u76f4\u64ad";
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shown before the branch on liveType; each branch that starts a screen or the detail
        // request closes it itself.
        dialog=showLoadingDialog("\u52a0\u8f7d\u4e2d...");
        final List<Map<String,Object>> list=  newLiveAdapter.getDataList();
        // position runs one ahead of the adapter's data list, so position 1 reads element 0.
        Map<String,Object> roomInfoMap = list.get(position - 1);
        // Fields are read up front into final locals so the anonymous task below can still use
        // them after this method returns.
        final String roomid=DataUtils.toStringSafe(roomInfoMap.get("roomid"));
        final String webcastId=DataUtils.toStringSafe(roomInfoMap.get("webcastId"));
        final String userId= DataUtils.toStringSafe(roomInfoMap.get("userId"));
        final String nimAccid=DataUtils.toStringSafe(roomInfoMap.get("nimAccid"));
        final String entpId=DataUtils.toStringSafe(roomInfoMap.get("entpId"));
        final String rtmpPullUrl=DataUtils.toStringSafe(roomInfoMap.get("rtmpPullUrl"));
        final String teamId=DataUtils.toStringSafe(roomInfoMap.get("nimTid"));
        final String liveType=DataUtils.toStringSafe(roomInfoMap.get("liveType"));
        final String playbackUrl=DataUtils.toStringSafe(roomInfoMap.get("playbackUrl"));//回放Url
        final String headPic=DataUtils.toStringSafe(roomInfoMap.get("headPic"));//头像
        final String entpName=DataUtils.toStringSafe(roomInfoMap.get("entpName"));
        final String webcastTitle=DataUtils.toStringSafe(roomInfoMap.get("webcastTitle"));
        final String userName=DataUtils.toStringSafe(roomInfoMap.get("userName"));
        final String webcastType=DataUtils.toStringSafe(roomInfoMap.get("webcastType"));
        // liveType is compared as a string, so only exactly "0" or "2" take this path; a value
        // such as "02" matches no branch.
        if ("0".equals(liveType) || "2".equals(liveType)){
            // HR users on a room whose entpId is empty skip the detail request and open the HR
            // player with request code 105.
            if (BaseApplication.isHrUser()&&StringUtils.isEmpty(entpId)){
                Intent intent = new Intent(mFrameActivity, HrFaceTeleCastPlayerActivity.class);
                intent.putExtra("roomid", roomid);
                intent.putExtra("webcastId", webcastId);
                intent.putExtra("nimAccid", nimAccid);
                intent.putExtra("teamId",teamId);
                intent.putExtra("webcastTitle",webcastTitle);
                intent.putExtra("rtmpPullUrl",rtmpPullUrl);
                intent.putExtra("liveType",liveType);
                startActivityForResult(intent, 105);
                if (dialog!=null){
                    dialog.dismiss();
                }
            }else {
                // Other viewers need a detail lookup first: requestDetail runs in doInBackground,
                // and onPostExecute reads the result it stored.
                new AsyncLoadTask() {
                    // Holds requestDetail's answer for onPostExecute; null is reported below as a
                    // network failure.
                    Map<String,Object> result;
                    @Override
                    protected void doInBackground() {
                        TalentVideoRequest request=new TalentVideoRequest(mFrameActivity);
                        result=  request.requestDetail(userId,entpId,webcastId);
                    }
                    @Override
                    protected void onPostExecute() {
                        // The dialog is dismissed before any check, so it closes whatever the
                        // request returned.
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        if(null!=result){
                            Boolean success=DataUtils.toBooleanSafe(result.get("success"));
                            // Only a true success flag opens the talent player with request code
                            // 104.
                            if(success){
                                String talUserId=DataUtils.toStringSafe(result.get("talUserId"));
                                Map<String,Object> users=DataUtils.getMap(result, "pert");
                                Intent intent = new Intent(mFrameActivity, TalentFaceCastPlayerActivity.class);
                                intent.putExtra("entpId",entpId);//公司Id
                                intent.putExtra("roomid",roomid);
                                intent.putExtra("webcastId",webcastId);// 直播间Id
                                intent.putExtra("teamId",teamId);
                                intent.putExtra("webcastTitle",webcastTitle);
                                intent.putExtra("nimAccid",nimAccid);//网易云信ID
                                intent.putExtra("rtmpPullUrl",rtmpPullUrl);
                                intent.putExtra("liveType",liveType);
                                startActivityForResult(intent, 104);
                            }else {
                                String msg =DataUtils.toStringSafe(result.get("msg"));
                                String errorCode = DataUtils.toStringSafe(result.get("msgCode"));

                                // msgCode picks the feedback: "0" toasts msg, "208004" opens
                                // ViewErrorDialog, any other non-empty code toasts msg, and an
                                // empty code shows nothing.
                                if(!StringUtils.isEmpty(errorCode) && errorCode.equals("0")){
                                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                                }else if(!StringUtils.isEmpty(errorCode) && !errorCode.equals("0")) {
                                    if(errorCode.equals("208004")){
                                        // This local dialog hides the loading-dialog field within
                                        // this block; the loading dialog was already dismissed
                                        // above.
                                        ViewErrorDialog dialog=  new ViewErrorDialog(mFrameActivity,getView());
                                        dialog.show();
                                    }else {
                                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                                    }
                                }

                            }
                        }else {
                            // A null result is reported with a fixed escaped toast text.
                            ToastUtils.show(mFrameActivity,"\u7f51\u7edc\u8fde\u63a5\u5931\u8d25!", Toast.LENGTH_SHORT);
                        }
                    }
                }.start();
      }
        }else if ("1".equals(liveType)){//直播回放
            Intent intent = new Intent(mFrameActivity, CommonCastTurnPlayerActivity.class);
            intent.putExtra("playbackUrl", playbackUrl);
            intent.putExtra("webcastTitle",webcastTitle);
            intent.putExtra("headPic",headPic);
            intent.putExtra("userName",userName);
            intent.putExtra("webcastType",webcastType);
            intent.putExtra("teamId",teamId);
            intent.putExtra("userId", userId);
            intent.putExtra("entpId",entpId);
            intent.putExtra("webcastId",webcastId);
            // Started without a request code, so no result comes back from the replay screen.
            startActivity(intent);
            if (dialog!=null){
                dialog.dismiss();
            }
        }
    }
}
