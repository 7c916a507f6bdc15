/*
 * Resume detail screen shown to an HR, built on the talent home page fragment.
 * HrSeeTalentResumeDetailAdapter supplies the plane data. Its row 0 also yields the education,
 * work and attachment lists, which are stored on the activity before three list adapters are
 * built. After binding, resume and permission fields are copied into activity parameters, the post
 * video is shown or hidden, and the listener from setBindCallBack is notified. The head share
 * button runs share in the background, with a flag that blocks repeat taps while a share is in
 * progress.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrSeeTalentEducationAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrSeeTalentProveBookAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrSeeTalentResumeDetailAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrSeeTalentWorkExperienceAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMyHomePageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 人才详情
 */
public class HrSeeTalentResumeDetailFragment extends TalentMyHomePageFragment {
    /**
     * Shared by getPlaneDataAdapter and getListsAdapter; whichever runs first creates it.
     */
    private HrSeeTalentResumeDetailAdapter mHrSeeTalentResumeDetailAdapter;

    /**
     * Null when the layout has no video player; every use checks for that.
     */
    private MyVideoPlayer videoPlay;

    /**
     * Set through setBindCallBack and notified once the plane data has been bound; the bottom bar
     * fragment implements this interface.
     */
    private ActionCallback bottomListener;

    /**
     * True when a share may start; false while one is in progress.
     */
    private boolean share = true;

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if (mHrSeeTalentResumeDetailAdapter == null)
            mHrSeeTalentResumeDetailAdapter = new HrSeeTalentResumeDetailAdapter(this);
        return mHrSeeTalentResumeDetailAdapter;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        // The parent's head operation listener is then replaced, so the share action runs this
        // class's share.
        videoPlay = (MyVideoPlayer) view.findViewById(R.id.ply_post_video);
        // 重写分享操作
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new ShareClickListener());
    }

    /**
     * Empty so that the parent's head icon click handling is not installed here.
     */
    @Override
    protected void initHeadIconClick() {

    }

    @Override
    public List<DataAdapter> getListsAdapter() {
        if (mHrSeeTalentResumeDetailAdapter == null) {
            mHrSeeTalentResumeDetailAdapter = new HrSeeTalentResumeDetailAdapter(this);
        }

        // All three lists come from row 0 of the detail adapter and are stored on the activity
        // before the list adapters are created.
        Object eduList = getadApterData(0, "eduList", mHrSeeTalentResumeDetailAdapter);
        Object workList = getadApterData(0, "workList", mHrSeeTalentResumeDetailAdapter);
        Object attachmentList = getadApterData(0, "attachmentList", mHrSeeTalentResumeDetailAdapter);
        storeParamActivity("eduList", eduList);
        storeParamActivity("workList", workList);
        storeParamActivity("attachmentList", attachmentList);
        HrSeeTalentEducationAdapter mHrSeeTalentEducationAdapter = new HrSeeTalentEducationAdapter(this);
        HrSeeTalentWorkExperienceAdapter mHrSeeTalentWorkExperienceAdapter = new HrSeeTalentWorkExperienceAdapter(this);
        HrSeeTalentProveBookAdapter mHrSeeTalentProveBookAdapter = new HrSeeTalentProveBookAdapter(this);

        // Sections are listed in the order education, work experience, certificates.
        List<DataAdapter> list = new ArrayList<DataAdapter>();
        list.add(mHrSeeTalentEducationAdapter);
        list.add(mHrSeeTalentWorkExperienceAdapter);
        list.add(mHrSeeTalentProveBookAdapter);

        return list;

    }

    @Override
    protected void onAfterBindPlaneDate() {

        super.onAfterBindPlaneDate();
        // Every field comes from row 0, the single resume record.
        String resumeId = (String) getadApterData(0, "s_ResumeId", mHrSeeTalentResumeDetailAdapter);

        String talentPhone = (String) getadApterData(0, "s_UserMobile", mHrSeeTalentResumeDetailAdapter);
        String talentName = (String) getadApterData(0, "s_UserName", mHrSeeTalentResumeDetailAdapter);
        // 企业认证
        String entpCertPsSt = (String) getadApterData(0, "entpCertPsSt", mHrSeeTalentResumeDetailAdapter);
        String gdeStep2St = (String) getadApterData(0, "gdeStep2St", mHrSeeTalentResumeDetailAdapter);

        // 企业视频认证
        String entpVdPsSt = (String) getadApterData(0, "entpVdPsSt", mHrSeeTalentResumeDetailAdapter);

        // 是否有招聘中的职位
        String hrPubPostSt = (String) getadApterData(0, "hrPubPostSt", mHrSeeTalentResumeDetailAdapter);
        // 转圈子权限
        String hrPubCircleSt = (String) getadApterData(0, "hrPubCircleSt", mHrSeeTalentResumeDetailAdapter);

        String isDelv = (String) getadApterData(0, "isDelv", mHrSeeTalentResumeDetailAdapter);

        // Stored before the bottom listener is notified, so its initLayout reads these values
        // instead of nulls.
        mFrameActivity.storeParam("resumeId", resumeId);
        mFrameActivity.storeParam("talentPhone", talentPhone);
        mFrameActivity.storeParam("talentName", talentName);
        mFrameActivity.storeParam("entpCertPsSt", entpCertPsSt);
        mFrameActivity.storeParam("gdeStep2St", gdeStep2St);
        mFrameActivity.storeParam("entpVdPsSt", entpVdPsSt);
        // hr职位的权限
        mFrameActivity.storeParam("hrPubPostSt", hrPubPostSt);

        // 人才圈圈友权限
        mFrameActivity.storeParam("hrPubCircleSt", hrPubCircleSt);

        mFrameActivity.storeParam("isDelv", isDelv);

        // The video starts hidden and is shown only when gdeStep2St is "1" and either verification
        // is "1": "1", "0", "1" shows it, while "0" with both passed keeps it hidden.
        if (videoPlay != null)
            videoPlay.setShowVideo(false);
        if (videoPlay != null) {
            videoPlay.setShowVideo(false);

            if ("1".equals(gdeStep2St) && ("1".equals(entpVdPsSt) || "1".equals(entpCertPsSt))) {
                videoPlay.setShowVideo(true);
            }
        }
       
            // Without a registered listener, the bottom bar is never told to lay itself out and
            // stays hidden.
            if (bottomListener != null) {
                bottomListener.actCallback(true, null);      
        }

    }

    /**
     * Must be called before binding finishes; a listener set afterwards misses the single
     * notification.
     */
    public void setBindCallBack(ActionCallback call) {
        bottomListener = call;

    }

    /**
     * 分享操作
     */
    private class ShareClickListener extends HeadOperateListener2 {
        @Override
        public void actShare(View view) {
            // Taps while share is false are dropped; onPostExecute sets it back to true.
            if (share) {
                share();
                share = false;
            }
        }
    }

    @Override
    public void share() {
        new AsyncLoadTask() {
            private Map<String, Object> result;

            @Override
            protected void doInBackground() {
                // Fetches the share data: success, url, title, summary, pic and msg.
                result = mHrSeeTalentResumeDetailAdapter.getResumeDetail();
            }

            @Override
            protected void onPostExecute() {
                // Reset before the result is checked, so the user can retry after a failure.
                share = true;

                if (result != null) {
                    boolean success = (Boolean) result.get("success");
                    if (success) {
                        // The SDK is initialised before the share panel is built and shown.
                        ShareSDK.initSDK(mFrameActivity);
                        OnekeyShare oks = new OnekeyShare();
                        String url = (String) result.get("url");
                        String title = (String) result.get("title");
                        String description = (String) result.get("summary");
                        String imageUrl = (String) result.get("pic");
                        ShareUtils.showShare(mFrameActivity, oks, url, title, description, imageUrl);
                    } else {
                        String msg = (String) result.get("msg");
                        // An empty server message falls back to a network hint.
                        if (StringUtils.isEmpty(msg)) {
                            msg = "分享失败请检查网络设置!";
                        }
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                    }
                } else {
                    // A null result means no response was obtained.
                    ToastUtils.show(mFrameActivity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        }.start();

    }

}
