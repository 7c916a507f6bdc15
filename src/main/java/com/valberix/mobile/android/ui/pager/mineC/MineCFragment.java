/*
 * Profile tab that shows the user's name, avatar and three counts, and sends each row to another
 * screen. On each onResume it shows loading and asks MineCPresenter to load data, and the
 * presenter answers through showMineInfo and hides loading. loadUnreadCount reloads the same data
 * and also fetches the unread count, which it keeps in unreadCount, uses to show or hide the red
 * dot, and posts on the event bus. The feedback screens opened from the rows receive that count. A
 * picked avatar comes back in onActivityResult, is uploaded, and then triggers another load.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.session.UserSession;
import app.social.ShareApi;
import app.upload.UploadUtils;
import api.feedback.FeedbackRequest;
import net.norrevo.callback.ResponseCallback;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.mine.MineBeanC;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.ui.pager.mineFollow.MineFollowActivity;
import com.valberix.mobile.android.ui.pager.resumeMannger.ResumeManngerActivity1;
import com.valberix.mobile.android.ui.pager.setting.SettingActivity;
import com.valberix.mobile.android.ui.pager.toudifeedback.ToudiFeedbackActivity;
import com.valberix.mobile.android.ui.pager.webView.WebActivity;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;
import com.valberix.mobile.android.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的 Fragment
 */

public class MineCFragment extends BaseFragment<MineCPresenter> implements MineCView {
    @BindView(R.id.img_avatar)
    CircleImageView       img_avatar;
    @BindView(R.id.cl_mine_info)
    ConstraintLayout      cl_mine_info;
    //消息红色图标
    @BindView(R.id.view_red_point)
    View view_red_point;

    /**
     * 定位信息
     */
    private final String[] locationPermissions = { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
    /**
     * 未读消息
     */
    private int unreadCount;
    private TimerTask      timerTask;
    private Timer          timer;

    @Override
    protected MineCPresenter createPresenter() {
        return new MineCPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minec_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * 初始化点击监听
     */
    @Override
    protected void initView() {
        // Light status bar mode is set once here when the view is built, not on each resume.
        viewHolder.setTextRes(R.id.tv_tip,R.string.stu_welcome_come);
        StatusBarUtils.setLightMode(getActivity(), true);
        //点击头像更换头像
        bindClick(R.id.cl_mine_info, this::onAvatarClick);
        //历史投递
        bindClick(R.id.ll_send,this::onSendClick);
        //收到邀请
        bindClick(R.id.ll_inviting,this::onInvitingClick);
        //向您发来不当信息
        bindClick(R.id.ll_improper,this::onImproperClick);
        //简历管理
        bindClick(R.id.resume_mannger,view -> ResumeManngerActivity1.start());
        //关注的企业
        bindClick(R.id.mine_collect,this::onCollectClick);
        //余额
        bindClick(R.id.mine_balance,view -> {
            }
        );
        //消息
        bindClick(R.id.mine_message,view ->  ActivityNavigator.startActivity(MinecMessageActivity.class));
        //设置
        bindClick(R.id.mine_setting,view -> SettingActivity.start());
        //投递管理
        bindClick(R.id.mine_delivery,this::onDeliveryClick);
        //工作评测
        bindClick(R.id.mine_evaluation,view -> WebActivity.start("https://www.careers.example/static/activity/pingce/index.html?flag=1&"+ UserSession.getTokenKey() + "=" + UserSession.getTokenVal(),""));
        // 邀请好友
        bindClick(R.id.tv_inviting_friend, this::onInviteFriendClick);
    }

    /**
     * 更新
     */
    @Override
    public void onResume() {
        // Loading is shown before every reload; the presenter hides it in both its success and
        // failure callbacks, so the indicator clears either way.
        super.onResume();
        showLoading();
        presenter.loadData();
    }

    @Override
    public void showMineInfo(MineBeanC mineBean) {
        // Delivered fills the send count, interview the inviting count and refuse the improper
        // count, matching the three rows bound in initView.
        viewHolder.setText(R.id.tv_name, mineBean.getUserName());
        viewHolder.setText(R.id.tv_send_num, mineBean.getDelivered());
        viewHolder.setText(R.id.tv_inviting_num, mineBean.getInterview());
        viewHolder.setText(R.id.tv_improper_num, mineBean.getRefuse());
        ImageLoader.loadTransformed(getContext(), mineBean.getHeadPic(), R.drawable.live_error_image, img_avatar);
    }

    /**
     * 加载未读消息
     */
    public void loadUnreadCount() {
        // Returns early when the fragment has no context, so a call while detached does nothing,
        // not even show the loading state.
        if (getContext() == null) {
            return;
        }
        showLoading();
        presenter.loadData();
        // This request runs alongside presenter.loadData; its MineBeanC result is used here only
        // for the unread number and then handed to event bus subscribers.
        FeedbackRequest.loadUnreadInterviewNum(new ResponseCallback<MineBeanC>() {
            @Override
            public void onNext(MineBeanC httpResult) {
                String noReadNum = httpResult.getNoReadNum();
                // A null or empty count means zero: "3" gives unreadCount 3 and a visible red dot,
                // while "" gives 0 and hides it.
                if (TextUtils.isEmpty(noReadNum))
                    unreadCount = 0;
                else
                    unreadCount = Integer.valueOf(noReadNum);
                if (unreadCount == 0)
                    view_red_point.setVisibility(View.GONE);
                else
                    view_red_point.setVisibility(View.VISIBLE);
                // The whole response is posted, not just the count, so subscribers get the same
                // bean this fragment used.
                EventBusHelper.post(httpResult);
            }

            // An error leaves unreadCount and the red dot as they were.
            @Override
            public void onError(int code, String message) {
            }
        });
    }
    /**
     * Share helper created on the first invite click and reused for later ones.
     */
    private ShareApi regionPicker;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择返回
        if (requestCode != PhotoPickerActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK)
            return;
        // Only a successful photo picker result gets here; the picked paths arrive under the
        // "picker_result" extra and only the first one is uploaded.
        List<String> images = data.getStringArrayListExtra("picker_result");
        String picturePath = images.get(0);
        // Loading stays visible through the upload; on success the presenter's reload clears it,
        // and on failure it is cleared directly below.
        showLoading();
        // The context is cast to BaseActivity, so this fragment must be hosted by one.
        UploadUtils.uploadHeadPicFromPath((BaseActivity)getContext(), picturePath, new RxSubscriber<UploadHeadpicBean>() {

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
            }

            @Override
            public void onNext(UploadHeadpicBean uploadHeadpicBean) {
                presenter.loadData();
            }

        });
    }

    //================== Click Event =====================

    /**
     * 投递管理
     * @param view
     * @throws Exception
     */
    private void onDeliveryClick(Object view) throws Exception {
        // Opens ToudiFeedbackActivity with 0 as its first argument, as onSendClick does but
        // without the analytics event; the inviting and improper rows pass 2 and 3, and all of
        // them pass the last known unreadCount.
        ToudiFeedbackActivity.start(0, unreadCount);
    }

    /**
     * 邀请好友
     * @param view
     * @throws Exception
     */
    private void onInviteFriendClick(Object view) throws Exception {
        if (regionPicker == null) {
            regionPicker = new ShareApi();
        }
        // The share info arrives as one comma-separated string, which showDropDown splits into its
        // parts.
        regionPicker.fetchShareInfo(info -> showDropDown(info));
    }

    /**
     * 收到邀请
     * @param view
     * @throws Exception
     */
    private void onInvitingClick(Object view) throws Exception {
        ToudiFeedbackActivity.start(2, unreadCount);
        // The analytics event is sent after the feedback screen has been started.
        MobclickAgent.onEvent(getContext(),"10033");
    }
    private void onImproperClick(Object view) throws Exception {
        ToudiFeedbackActivity.start(3, unreadCount);
        MobclickAgent.onEvent(getContext(),"10034");
    }

    private void onCollectClick(Object view) throws Exception {
        // The permission requests finish asynchronously, and the follow screen is opened right
        // away without waiting for them; only the coarse location answer is logged.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (permission.granted) {
                            Logger.e("AmapError  ==获得定位权限");

                        } else
                            Logger.e("AmapError   ==未获得定位权限");
                    }
                });

        ActivityNavigator.startActivity(MineFollowActivity.class);
    }

    /**
     * 底部弹出 微信分享
     *
     * @param info
     */
    private void showDropDown(String info) {
        // The string must hold at least four comma-separated fields, and fields 0 to 3 go to the
        // popup in that order.
        String[] split = info.split(",");
        SharePopupWindow popupWindow = new SharePopupWindow(getActivity(), split[0], split[1], split[2], split[3]);
        // The popup is anchored below the fragment's root view.
        popupWindow.showAsDropDown(viewHolder.getRootView());
        popupWindow.setShareListener(() -> {

        });
    }

    private void onAvatarClick(Object v) throws Exception {
        // The photo picker is opened through the host activity, which must be a BaseActivity for
        // this cast to hold.
        PhotoPermissionUtils.openPhotoPicker((BaseActivity) getContext());
    }

    private void onSendClick(Object view) throws Exception {
        ToudiFeedbackActivity.start(0, unreadCount);
        MobclickAgent.onEvent(getContext(),"10032");
    }
}
