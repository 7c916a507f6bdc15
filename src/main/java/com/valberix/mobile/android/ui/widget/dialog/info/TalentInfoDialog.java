/*
 * Shows a job seeker's profile card from a TalCardBean at 75% of screen width, with report,
 * assistant and video-call actions. bindTalentCard fills the name, education, school and three
 * expectation lines, then picks which assistant controls to show from liveCreated, admin and
 * selfAdmin. Tapping set_assistant calls startVideoChat. It runs LiveService.viewLive on the io
 * scheduler, tied to the host activity's lifecycle. On success, back on the main thread, it
 * dismisses the dialog, launches an outgoing video call and posts a LivePushEvent. The flag
 * setters and the helper listener must run before bindTalentCard, which also needs holder from
 * onCreateView.
 */
package com.valberix.mobile.android.ui.widget.dialog.info;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.live.LiveService;
import app.session.UserSession;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.TalCardBean;
import com.valberix.mobile.android.ui.pager.AVChat.NewAVChatActivity;
import com.valberix.mobile.android.ui.pager.livepush.LivePushEvent;
import com.valberix.mobile.android.ui.pager.report.ReportActivity;
import com.valberix.mobile.android.ui.widget.dialog.BaseDialogFragment;

import io.reactivex.Observable;

@SuppressLint ("ValidFragment")
public class TalentInfoDialog extends BaseDialogFragment {
    private TextView cancelAssistantView;
    private LinearLayout cancelAssistantLayout;
    private LinearLayout setAssistantLayout;

    // admin and yxUserId have no setters, so this constructor is the only way to give them values.
    // With the no-argument constructor they stay false and null.
    public TalentInfoDialog(boolean admin, String yxUserId) {
        this.admin = admin;
        this.yxUserId = yxUserId;
    }

    public TalentInfoDialog() {}

    private boolean liveCreated = false;
    private boolean selfAdmin = false;
    private boolean admin = false;
    private AVChatData avChatData;
    @Override
    protected boolean isFullScreenTheme() {
        return false;
    }

    private AVChatCameraCapturer cameraCapturer;
    // Opens ReportActivity with a plain intent that carries no extras.
    private void onReportClick(View view) {
        startActivity(new Intent(getActivity(), ReportActivity.class));
    }

    private String yxUserId;
    // Sends the logged-in user's id from UserSession along with liveId. A failure is only logged,
    // and the dialog stays open.
    private void startVideoChat(String liveId, TalCardBean bean, View view) {
        startLiveRequest(UserSession.loadUser().getUserId(), liveId, new RxSubscriber<HttpResult>(
        ) {
            @Override
            public void onFailure(int code, String msg) {
                Logger.log("code==" + code + "-msg=" + msg);
                Logger.e(msg);
            }

            @Override
            public void onNext(HttpResult s) {
                // When the fragment is no longer attached, getActivity is null and the success
                // result is dropped, with no call started.
                if (getActivity() == null) {
                    return;
                }
                TalentInfoDialog.this.dismissAllowingStateLoss();
                // Passes the live id, the talent's user id, the yxUserId from the constructor, the
                // display name and the video call type.
                NewAVChatActivity.launchOutgoingCall(getActivity(),
                        liveId, bean.getUserId(), yxUserId, bean.getUserName(), AVChatType.VIDEO.getValue(), 1);
                // Other listeners learn through the event bus that a call is starting.
                EventBusHelper.post(new LivePushEvent());
            }
        });
    }


    public String getYxUserId() {
        return yxUserId;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isLiveCreated() {
        return liveCreated;
    }

    Observable<HttpResult> createLiveObservable(String userId, String
            liveId) {
       // Turns the callback-based viewLive call into an Observable by handing its emitter to
       // EmitterCallback.
       return Observable.create(s -> LiveService.viewLive(userId, liveId, new EmitterCallback<>(s)));
    }
    public void startLiveRequest(String userId, String
            liveId, RxSubscriber<HttpResult> httpResultSubscriber) {
        // The cast assumes the host is a MartianActivity; any other activity throws
        // ClassCastException. Composing with bindToLifecycle ends the stream when the activity
        // lifecycle ends, so results cannot arrive after it.
        LifecycleTransformer lifecycleProvider = ((MartianActivity) getActivity()).bindToLifecycle();
        createLiveObservable(userId, liveId)
                .compose(lifecycleProvider)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ).subscribe(httpResultSubscriber);
    }

    public void updateAssistantButton(boolean admin) {
        // Stays a no-op until bindTalentCard has looked up cancelAssistantView.
        if(cancelAssistantView != null ) {
            cancelAssistantView.setSelected(admin);
            if (admin) {
                cancelAssistantView.setText("取消助手");
            } else {
                cancelAssistantView.setText("设置助手");
            }
        }
    }

    private View.OnClickListener helperClickListener;

    public void setHelperClickListener(View.OnClickListener helperClickListener) {
        this.helperClickListener = helperClickListener;
    }

    public void setLiveCreated(boolean liveCreat) {
        this.liveCreated = liveCreat;
    }

    public void setSelfAdmin(boolean selfAdmin) {
        this.selfAdmin = selfAdmin;
    }

    public void bindTalentCard(TalCardBean talCardBean, String liveId, String roomId) {
        ImageLoader.loadRoundedDrawable(getContext(), talCardBean.getHeadPic(), R.drawable
                    .live_error_image, (ImageView) holder.getView(R.id
                    .headpic));
        holder.setText(R.id.name, talCardBean.getUserName());
        // Education line only when eduBackground is present, e.g. "Bachelor | 3". A missing school
        // name likewise leaves school_major unchanged.
        if(!TextUtils.isEmpty(talCardBean.getEduBackground()))
            holder.setText(R.id.education_worktime, talCardBean.getEduBackground() + " | "
                    + talCardBean
                    .getWorkYears
                            ());
        if(!TextUtils.isEmpty(talCardBean.getSchoolName()))
            holder.setText(R.id.school_major, talCardBean.getSchoolName() + " | " + talCardBean
                    .getProName());
        // Each of the three expectation lines falls back to "无" (none) when its value is empty.
        if(TextUtils.isEmpty(talCardBean.getExpectPost()))
            holder.setText(R.id.intent_post, "期望工作："+"无");
        else
            holder.setText(R.id.intent_post, "期望工作："+talCardBean.getExpectPost());
        if(TextUtils.isEmpty(talCardBean.getExpectCity()))
            holder.setText(R.id.intent_city, "期望工作地点："+"无");
        else
            holder.setText(R.id.intent_city, "期望工作地点："+talCardBean.getExpectCity());
        if(TextUtils.isEmpty(talCardBean.getExpectSalary()))
            holder.setText(R.id.intent_salary, "期望薪资："+"无");
        else
            holder.setText(R.id.intent_salary, "期望薪资："+talCardBean.getExpectSalary());
        holder.setVisible(R.id.bottom_group, true);
        holder.getView(R.id.report).setOnClickListener(v -> {
                onReportClick(v);
        });

        cancelAssistantView = (TextView) holder.getView(R.id.cancel_assistant);
        cancelAssistantLayout = (LinearLayout) holder.getView(R.id.layout_cancel_assistant);
        setAssistantLayout = (LinearLayout) holder.getView(R.id.layout_set_assistant);
        TextView setAssistant = (TextView) holder.getView(R.id.set_assistant);
        // Sets the cancel button's text and selected state from admin before the visibility rules
        // below.
        updateAssistantButton(admin);
        // During a live created by this user, cancel is always shown and set only when the talent
        // is not yet admin. Otherwise cancel is hidden and set shows only when selfAdmin is true
        // and admin is false.
        if(liveCreated){
            cancelAssistantView.setVisibility(View.VISIBLE);
            cancelAssistantLayout.setVisibility(View.VISIBLE);
            if(admin){
                setAssistant.setVisibility(View.GONE);
                setAssistantLayout.setVisibility(View.GONE);
            }else{
                setAssistant.setVisibility(View.VISIBLE);
                setAssistantLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            cancelAssistantView.setVisibility(View.GONE);
            cancelAssistantLayout.setVisibility(View.GONE);
            if(selfAdmin&&!admin){
                setAssistant.setVisibility(View.VISIBLE);
                setAssistantLayout.setVisibility(View.VISIBLE);
            }else{
                setAssistant.setVisibility(View.GONE);
                setAssistantLayout.setVisibility(View.GONE);
            }
        }

        // The helper listener goes only on the cancel button; the set button is wired to the video
        // chat below.
        if(helperClickListener != null)
            cancelAssistantView.setOnClickListener(helperClickListener);
        // The lambda captures liveId and the bean, so the call uses the values from this bind.
        setAssistant.setOnClickListener(v -> startVideoChat(liveId, talCardBean, v));
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.widget_dialog_talen_info_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Same sizing as the post card: 75% of screen width, with a height that wraps the content,
        // applied once the window exists.
        window.setLayout((int)(SizeUtils.getScreenWidth() * 0.75),

                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
