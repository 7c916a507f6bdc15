/*
 * Runs one-to-one video calls, incoming or outgoing, on top of AVChatManager. A static launcher
 * puts the call data in an Intent, parseIntent reads it back, and initView either shows the
 * incoming prompt with local preview or places the call with call2. SDK observers registered in
 * registerObserves drive the rest: peer answers, peer joins (remote video goes to the large view,
 * local to the small one), hang-ups, timeouts, other-device answers and phone interruptions.
 * Teardown goes through endCall, exitCall or releaseCall, and the hasExited flag lets only the
 * first of them run, so onDestroy can call endCall again without harm.
 */
package com.valberix.mobile.android.ui.pager.AVChat;

import com.talnodor.martian.utils.Logger;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import app.session.UserSession;

import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.config.AVChatConfigs;
import com.netease.nim.avchatkit.constant.CallStateEnum;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVChatTimeoutObserver;
import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.live.TalCardBean;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.ui.pager.livepush.LiveCActivity;
import com.valberix.mobile.android.ui.widget.dialog.info.TalentInfoDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAVChatActivity extends BaseActivity<AVChatPresenter> implements AVChatView {
    private static final String TAG = "AVChatActivity";
    // constant
    private static final String EXTRA_IN_CALLING = "KEY_IN_CALLING";
    private static final String EXTRA_ACCOUNT = "KEY_ACCOUNT";
    private static final String EXTRA_LIVE_ID = "key_live_id";
    private static final String EXTRA_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    private static final String EXTRA_TALENT_USER_ID = "key_talent_userid";
    private static final String EXTRA_HELPER_USER_ID = "key_helper_userid";
    private static final String EXTRA_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String ACTION_AVCHAT = "INTENT_ACTION_AVCHAT";
    /**
     * Values for EXTRA_SOURCE that tell parseIntent where the call data is. SOURCE_CONFIG means a
     * serialized AVChatData; SOURCE_ACCOUNT means a peer account and call type; SOURCE_UNSET is
     * the fallback when the extra is absent.
     */
    public static final int SOURCE_CONFIG = 0;
    public static final int SOURCE_ACCOUNT = 1;
    public static final int SOURCE_UNSET = -1;
    /**
     * Set to false by both launch methods and back to true in onDestroy. initView finishes at once
     * while it is true, so only an instance started through a launcher since the last destroy goes
     * on to build the call screen.
     */
    private static boolean sNeedFinish = true;
    @BindView(R.id.btn_refuse_call)
    ImageView btn_refuse_call;
    // call
    private AVChatData chatData;
    private String account;
    private int chatType;
    private AVChatCameraCapturer cameraCapturer;
    private AVChatConfigs avChatConfigs;
    @BindView(R.id.small_size_preview)
    LinearLayout smallSizePreviewLayout;
    @BindView(R.id.large_size_preview)
    LinearLayout largeSizePreviewLayout;
    @BindView(R.id.smallSizePreviewCoverImg)
    ImageView smallSizePreviewCoverImg;
    @BindView(R.id.btn_receiver_call)
    ImageView btn_receiver_call;
    @BindView(R.id.btn_close_call)
    ImageView btn_close_call;
    @BindView(R.id.calling_layout)
    FrameLayout calling_layout;
    @BindView(R.id.calling_from_name)
    TextView calling_from_name;
    @BindView(R.id.btn_creater_refuse_call)
    LinearLayout btn_creater_refuse_call;
    @BindView(R.id.btn_user_info)
    TextView btn_user_info;
    private AVChatSurfaceViewRenderer smallRenderer;
    private AVChatSurfaceViewRenderer largeRenderer;
    /**
     * True for an incoming call and false for an outgoing one. It picks the ringtone, the buttons
     * shown, and whether ending sends the finish broadcast or only finishes.
     */
    private boolean isInCalling = false;
    private boolean callFlag = false;
    private boolean viewFlag = false;
    private String displayName;
    private boolean wasPaused = false;
    private final String[] cameraPermissions = new String[]{ Manifest.permission.CAMERA };
    /**
     * Record only the mutes applied by muteLocalMedia, so restoreLocalMedia does not unmute a
     * stream that was already muted.
     */
    private boolean videoMutedByApp = false;
    private boolean audioMutedByApp = false;
    /**
     * Set by the first teardown path that runs; endCall, exitCall and releaseCall return early
     * once it is true.
     */
    private boolean hasExited;//是否已经完全退出
    private TalentInfoDialog talentCardDialog;

    // state
    public AtomicBoolean callAccepted = new AtomicBoolean(false);
    // state observer
    private SimpleAVChatStateObserver stateObserver = new SimpleAVChatStateObserver() {
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
            // 加入房间成功
        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
            // 存储空间不足警告
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            // 视频帧数据
            return true;
        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            // 音频帧数据
            return true;
        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {
            // 录制音频文件已结束
        }

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {
            // 录制音视频文件已结束
        }

        @Override
        public void onCallEstablished() {
            // 通话已经连接建立
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, isInCalling);
            // For video calls, local video moves to the small preview once the call connects,
            // because the large renderer now shows the remote user from onUserJoined.
            if (chatType != AVChatType.AUDIO.getValue()) {
                Logger.log("AVCHAT    接通以后");
                showSmallVideo(UserSession.getNimAccount());
            }
        }

        @Override
        public void onUserJoined(String account) {
            // account 加入房间
            Logger.log("AVCHAT    onUserJoin用户加入");
            btn_close_call.setVisibility(View.VISIBLE);
            btn_creater_refuse_call.setVisibility(View.GONE);
            // Only the caller side shows the info button, because the incoming side reached this
            // screen from the other user's invitation.
            if (!isInCalling) {
                btn_user_info.setVisibility(View.VISIBLE);
            }
            showLargeVideo(account);
        }

        @Override
        public void onUserLeave(String account, int event) {
            // account 离开房间
            Logger.log("AVCHAT    onUserJoin用户离开");
            // The peer leaving ends the call from this side too. endCall sends hangUp2 for code 2
            // when chatData is set, then the screen closes.
            endCall(2);
            finish();
        }

    };
    Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // The peer has already hung up, so exitCall only releases local resources and closes,
            // without sending its own hang-up.
            exitCall(2);
            Logger.log("AVCHAT    通话过程中挂断");
        }
    };
    Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(final AVChatCalleeAckEvent ackInfo) {
            Logger.log("AVCHAT    被叫方的响应==" + ackInfo.getEvent());
            // 被叫方接听、拒绝、忙
            if (chatData == null || chatData.getChatId() != ackInfo.getChatId()) {
                return;
            }

            // Any callee answer stops the outgoing connecting tone before the busy tone or the
            // exit.
            AVChatSoundPlayer.instance().stop();

            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                Logger.log("AVCHAT    被叫方的响应==对方忙");
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
                exitCall(6);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                Logger.log("AVCHAT    被叫方的响应==拒绝接听");
                exitCall(5);
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                Logger.log("AVCHAT    被叫方的响应==同意接听");
                callAccepted.set(true);
            }
        }
    };
    /**
     * Fires when the callee does not respond in time. endCall(20) sends hangUp2 if a chat id
     * exists, then the screen closes without the finish broadcast.
     */
    Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            //被叫方超时无响应
            endCall(20);
            boolean wasInCalling = isInCalling;
            finish();
        }
    };
    Observer<AVChatControlEvent> controlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent netCallControlNotification) {
        }
    };
    Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            //多端登录时，用于响应其他端对主叫方的响应（接听或拒绝）
            Logger.log("AVCHAT    注册/注销同时在线的其他端对主叫方的响应");
            // Handles another device of this account answering the same call. For example, client
            // type 2 with an agree event shows "通话已在iOS端被接听！"; an unmapped type skips the toast
            // but still releases and closes.
            if (chatData == null || chatData.getChatId() != ackInfo.getChatId()) {
                return;
            }
            AVChatSoundPlayer.instance().stop();
            String client = null;
            switch (ackInfo.getClientType()) {
                case 1:
                    client = "Android";
                    break;
                case 2:
                    client = "iOS";
                    break;
                case 4:
                    client = "Windows";
                    break;
                case 16:
                    client = "Web";
                    break;
                case 64:
                    client = "Mac";
                    break;
                default:
                    break;
            }
            if (client != null) {
                String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！";
                Toast.makeText(NewAVChatActivity.this, "通话已在" + client + "端被" + option, Toast.LENGTH_SHORT).show();
            }
            // releaseCall only stops video and RTC; it sends no hang-up, since the call was
            // handled on the other device.
            releaseCall(CallStateEnum.VIDEO);
            finish();
        }
    };
    Observer<Integer> phoneStateObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // An incoming phone call on this device ends the video call through the same path as a
            // busy callee.
            exitCall(6);
        }
    };
    // 在线状态观察者
    Observer<StatusCode> authStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Closes only when the SDK will not log in again by itself; a short disconnect that
            // reconnects leaves the call open. Teardown then runs in onDestroy.
            if (code.wontAutoLogin()) {
                AVChatSoundPlayer.instance().stop();
                finish();
            }
        }
    };

    private void showInLargePreview(SurfaceView renderView) {
        // A View can have only one parent, so the renderer is detached from whichever preview
        // holds it before being added here; addView would throw otherwise.
        if (renderView.getParent() != null) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }

        largeSizePreviewLayout.addView(renderView);
        // The large surface stays below the media overlay layer, so the small preview, set as
        // overlay, is drawn on top of it.
        renderView.setZOrderMediaOverlay(false);
    }

    private void showInSmallPreview(SurfaceView renderView) {
        // Hides the placeholder cover image once a real video surface is put in the small preview.
        smallSizePreviewCoverImg.setVisibility(View.GONE);
        if (renderView.getParent() != null) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }

        smallSizePreviewLayout.addView(renderView);
        renderView.setZOrderMediaOverlay(true);
        smallSizePreviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Teardown that neither hangs up nor runs onCallExit. Video preview and capture are stopped
     * only for OUTGOING_VIDEO_CALLING or VIDEO; RTC is disabled and ringing stopped in every case
     * not already exited.
     */
    private void releaseCall(CallStateEnum callType) {
        if (hasExited) {
            return;
        }
        if (callType == CallStateEnum.OUTGOING_VIDEO_CALLING || callType == CallStateEnum.VIDEO) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        AVChatManager.getInstance().disableRtc();
        hasExited = true;
        AVChatSoundPlayer.instance().stop();
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 接受来电
     */
    private void acceptIncomingCall() {
        // The prompt is hidden and the close button shown before accept2 answers; a failed accept
        // closes the screen.
        calling_layout.setVisibility(View.GONE);
        btn_close_call.setVisibility(View.VISIBLE);
        this.acceptCall(AVChatType.VIDEO, new AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                closeActivity();
            }
        });
    }

    /**
     * 挂断并关闭页面
     */
    private void hangUpAndClose() {
        this.endCall(2);
        closeActivity();
    }

    public static void launchIncomingCall(Context context, AVChatData data, String fromAccount, String helperUserId, int source) {
        // Clearing the static flag before starting the activity lets initView go past its early
        // finish check.
        sNeedFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, NewAVChatActivity.class);
        // SINGLE_TOP together with NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CALL_CONFIG, data);
        intent.putExtra(EXTRA_DISPLAY_NAME, fromAccount);
        intent.putExtra(EXTRA_HELPER_USER_ID, helperUserId);
        intent.putExtra(EXTRA_IN_CALLING, true);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    private void initRenderers() {
        // Both renderers must exist before showIncomingCall or startVideoCall, since both call
        // showLargeVideo at once.
        smallRenderer = new AVChatSurfaceViewRenderer(this);
        largeRenderer = new AVChatSurfaceViewRenderer(this);
    }

    /**
     * 发送视频结束广播并关闭页面
     */
    private void sendFinishBroadcast() {
        // These extras exist only when launchOutgoingCall started the screen; for an incoming call
        // both values in the broadcast are null.
        String talentUserId = getIntent().getStringExtra(EXTRA_TALENT_USER_ID);
        String liveId = getIntent().getStringExtra(EXTRA_LIVE_ID);
        Intent broacastFinish = new Intent();
        broacastFinish.putExtra(EXTRA_LIVE_ID, liveId);
        broacastFinish.putExtra(EXTRA_TALENT_USER_ID, talentUserId);
        // Listeners for the "im_video_finish" action get the live id and talent user id of the
        // call that ended.
        broacastFinish.setAction("im_video_finish");
        sendBroadcast(broacastFinish);
        finish();
    }

    /**
     * 点击拒绝按钮
     */
    private void onRefuseClick(Object obj) throws Exception {
        hangUpAndClose();
    }

    /**
     * 点击接听按钮
     */
    private void onReceiveClick(Object obj) throws Exception {
        acceptIncomingCall();
    }

    /**
     * 点击关闭视频通话按钮
     */
    private void onCloseClick(Object obj) throws Exception {
        // Hangs up first, then closes. Only the caller side announces the end through the
        // broadcast.
        endCall(2);
        if (!isInCalling) {
            sendFinishBroadcast();
        } else {
            finish();
        }
    }

    /**
     * 点击取消拨出视频通话按钮
     */
    private void onCreatorRefuseClick(Object obj) throws Exception {
        // Cancels an outgoing call before the peer joins. If call2 has not returned yet, chatData
        // is null, so endCall skips hangUp2 and only disables RTC.
        endCall(2);
        if (!isInCalling) {
            sendFinishBroadcast();
        } else {
            finish();
        }
    }

    /**
     * 点击了用户信息按钮
     */
    private void onUserInfoClick(Object obj) throws Exception {
        // Reads the peer account from chatData, which call2 success or showIncomingCall must have
        // set before this button can be pressed.
        String account = chatData.getAccount();
        Logger.log("AVCHAT   被拨打视频=用户==" + account + "---自己==" + UserSession.getNimAccount());
        // The dialog is shown empty at once; showTalCard fills it when the presenter returns the
        // card loaded below.
        talentCardDialog = new TalentInfoDialog(false, account);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        talentCardDialog.show(ft, "videocall");
        Logger.log("AVCHAT    talent头像==点击了");

        String talentUserId = getIntent().getStringExtra(EXTRA_TALENT_USER_ID);
        presenter.loadTalCard(talentUserId);
    }

    private void dismissKeyguard() {
        // Lets the call screen appear over the lock screen, wake the display and keep it on while
        // the call lasts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public static void launchOutgoingCall(Context context, String liveId, String talentUserId, String accountId, String displayName, int callType, int source) {
        sNeedFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, NewAVChatActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, accountId);
        intent.putExtra(EXTRA_LIVE_ID, liveId);
        intent.putExtra(EXTRA_TALENT_USER_ID, talentUserId);
        intent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        // Marks the call as outgoing. The source must be SOURCE_ACCOUNT for parseIntent to read
        // the account and call type set here.
        intent.putExtra(EXTRA_IN_CALLING, false);
        intent.putExtra(EXTRA_CALL_TYPE, callType);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    private void parseIntent() {
        isInCalling = getIntent().getBooleanExtra(EXTRA_IN_CALLING, false);
        displayName = getIntent().getStringExtra(EXTRA_DISPLAY_NAME);
        // SOURCE_CONFIG requires EXTRA_CALL_CONFIG to hold an AVChatData, since its chat type is
        // read at once. With SOURCE_UNSET, chatData stays null and chatType keeps its default of
        // 0.
        int source = getIntent().getIntExtra(EXTRA_SOURCE, SOURCE_UNSET);
        switch (source) {
            case SOURCE_CONFIG:
                chatData = (AVChatData) getIntent().getSerializableExtra(EXTRA_CALL_CONFIG);
                chatType = chatData.getChatType().getValue();
                break;
            case SOURCE_ACCOUNT:
                account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                // -1 is the fallback when no call type was put in the Intent.
                chatType = getIntent().getIntExtra(EXTRA_CALL_TYPE, -1);
                break;
            default:
                break;
        }
    }

    @Override
    protected AVChatPresenter createPresenter() {
        return new AVChatPresenter(this);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::onRefuseClick, btn_refuse_call);
        RxClickUtils.onClick(this::onReceiveClick, btn_receiver_call);
        RxClickUtils.onClick(this::onCloseClick, btn_close_call);
        RxClickUtils.onClick(this::onCreatorRefuseClick, btn_creater_refuse_call);
        RxClickUtils.onClick(this::onUserInfoClick, btn_user_info);
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come before setContentView and any SDK calls, so an instance not started by a
        // launcher (sNeedFinish still true) builds nothing.
        if (sNeedFinish) {
            finish();
            return;
        }
        dismissKeyguard();
        //接受或者拨打通知
        setContentView(R.layout.activity_avchat_layout);
        // avChatConfigs has to exist before startVideoCall or showIncomingCall, which both read
        // its parameters.
        avChatConfigs = new AVChatConfigs(this);
        parseIntent();
        initRenderers();
        //呼叫中(对方)
        if (isInCalling) {
            // Incoming side: plays the ring, enables local preview and shows the accept/refuse
            // prompt.
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
            showIncomingCall(chatData);
            btn_user_info.setVisibility(View.GONE);
            btn_close_call.setVisibility(View.GONE);
        } else {
            //呼出通话(自己)

            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
            // Outgoing side: the peer account comes from the Intent directly, and the call is
            // always placed as video.
            startVideoCall(getIntent().getStringExtra(EXTRA_ACCOUNT), AVChatType.VIDEO);
            btn_user_info.setVisibility(View.VISIBLE);
            // After these calls only the cancel button is visible; onUserJoined later shows the
            // close and info buttons.
            btn_close_call.setVisibility(View.GONE);
            btn_user_info.setVisibility(View.GONE);
            btn_creater_refuse_call.setVisibility(View.VISIBLE);
        }

        // Registered last, so the timeout observer gets the isInCalling value that parseIntent
        // set.
        registerObserves(true);
    }

    public void setPreviewVisible(boolean visble) {
    }


    /**
     * No-op after any earlier teardown. hangUp2 is sent only for codes 2, 5, 19 or 20 and only
     * once a chat id exists; RTC is disabled and ringing stopped in every case.
     */
    public void endCall(int code) {
        if (hasExited)
            return;

        if ((code == 2 || code == 19 || code == 20 || code == 5)
                && chatData != null) {
            AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }

                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        }
        AVChatManager.getInstance().disableRtc();
        hasExited = true;
        AVChatSoundPlayer.instance().stop();
        onCallExit(code);
    }

    public void showLargeVideo(String account) {
        String localAccount = UserSession.getNimAccount();

        // With no logged-in NIM account, the local and remote streams cannot be told apart, so
        // nothing is bound.
        if (TextUtils.isEmpty(localAccount)) {
            Logger.log("AVCHAT  large account为空");
            return;
        }
        // The same large renderer serves the local preview before the peer joins and the remote
        // stream after, when onUserJoined calls this with the peer account.
        if (localAccount.equals(account)) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRenderer, false, 2);
        }
        showInLargePreview(largeRenderer);
    }

    public void showSmallVideo(String account) {
        String localAccount = UserSession.getNimAccount();

        if (TextUtils.isEmpty(localAccount)) {
            Logger.log("AVCHAT   small  account为空");
            return;
        }
        if (localAccount.equals(account)) {
            // Binding null first frees the local stream from the renderer it was on (the large one
            // before connection), so it can be bound to the small renderer.
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
            AVChatManager.getInstance().setupLocalVideoRender(smallRenderer, false, 2);
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, smallRenderer, false, 2);
        }
        showInSmallPreview(smallRenderer);
    }

    /**
     * Used when the call ended on the remote side or outside the app. It sends no hang-up, runs
     * onCallExit, then closes the same way as the close button.
     */
    public void exitCall(int exitCode) {
        if (hasExited) {
            return;
        }
        AVChatSoundPlayer.instance().stop();
        AVChatManager.getInstance().disableRtc();
        hasExited = true;
        onCallExit(exitCode);
        if (!isInCalling) {
            sendFinishBroadcast();
        } else {
            finish();
        }
    }

    public void startVideoCall(String receiverId, final AVChatType callTypeEnum) {
        // The extend message carries the caller's user id and name as JSON. If a put throws, the
        // stack trace is printed and whatever was added so far is sent.
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        UserBean userBean = UserSession.loadUser();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userBean.getUserId());
            jsonObject.put("fromUserName", userBean.getUserName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyOption.extendMessage = jsonObject.toString();
        notifyOption.forceKeepCalling = false;
        // RTC must be enabled before parameters, video and the capturer are set up, and all of
        // these come before call2.
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setParameters(this.avChatConfigs.getAvChatParameters());
        if (callTypeEnum == AVChatType.VIDEO) {
            // 开启视频预览
            AVChatManager.getInstance().enableVideo();
            // The capturer is created and registered only once per activity, so a second call does
            // not replace it.
            if (null == this.cameraCapturer) {
                this.cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
                AVChatManager.getInstance().setupVideoCapturer(this.cameraCapturer);
            }
            // Flips the new capturer when the static front-camera flag in LiveCActivity is false,
            // so the call starts on the same camera side.
            if (!LiveCActivity.isFrontCamera) {
                this.cameraCapturer.switchCamera();
            }
            AVChatManager.getInstance().startVideoPreview();
        }

        AVChatManager.getInstance().call2(receiverId, callTypeEnum, notifyOption, new com.netease.nimlib.sdk.avchat.AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // The chat id from the result is needed later by endCall, the ack observers and
                // onUserInfoClick.
                chatData = data;
                Logger.log("AVCHAT  发起视频通话成功");
                Logger.log("AVCHAT    发起会话成功");
                calling_layout.setVisibility(View.GONE);
                showLargeVideo(UserSession.getNimAccount());
            }

            @Override
            public void onFailed(int code) {
                Logger.log("AVCHAT    发起视频通话失败");
                // On failure, RTC and video are released and hasExited is set, so later endCall or
                // exitCall calls do nothing.
                releaseCall(CallStateEnum.VIDEO);

            }

            @Override
            public void onException(Throwable throwable) {
                Logger.log("发起视频通话异常");
                releaseCall(CallStateEnum.VIDEO);
            }
        });
    }

    public void muteLocalMedia() {
        // Mutes only a stream that is not muted yet and records it. For example, if the user
        // already muted audio, only video is marked here, and resume unmutes only video.
        if (!AVChatManager.getInstance().isLocalVideoMuted()) {
            AVChatManager.getInstance().muteLocalVideo(true);
            videoMutedByApp = true;
        }

        if (!AVChatManager.getInstance().isLocalAudioMuted()) {
            AVChatManager.getInstance().muteLocalAudio(true);
            audioMutedByApp = true;
        }
    }

    @Override
    public void showTalCard(TalCardBean talCardBean) {
        if (talentCardDialog != null) {
            talentCardDialog.bindTalentCard(talCardBean, "", "");
        }
    }

    public void onCallExit(int code) {

    }

    public void acceptCall(final AVChatType callTypeEnum, final AVChatControllerCallback<Void> callback) {
        // The video frame filter is turned on before accepting, so onVideoFrameFilter gets frames
        // from the start.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        // Uses the chat id from showIncomingCall, so chatData must already be set. A failure
        // passes the SDK code with an empty message; an exception maps to code -1.
        AVChatManager.getInstance().accept2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callAccepted.set(true);
                callback.onSuccess(aVoid);
                calling_layout.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int i) {
                callback.onFailed(i, "");
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onFailed(-1, throwable.toString());
            }
        });
        // Ringing stops as soon as accept2 is sent, without waiting for its result.
        AVChatSoundPlayer.instance().stop();
    }

    public void restoreLocalMedia() {
        if (videoMutedByApp) {
            AVChatManager.getInstance().muteLocalVideo(false);
            videoMutedByApp = false;
        }

        if (audioMutedByApp) {
            AVChatManager.getInstance().muteLocalAudio(false);
            audioMutedByApp = false;
        }
    }

    /**
     * One method both adds and removes every observer, so the sets match. initView passes true and
     * onDestroy passes false.
     */
    private void registerObserves(boolean register) {
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        AVChatManager.getInstance().observeControlNotification(controlObserver, register);
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register, isInCalling);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(phoneStateObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(authStatusObserver, register);
    }

    public void showIncomingCall(AVChatData data) {
        chatData = data;
        calling_layout.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        String inviterAccount = intent.getStringExtra(EXTRA_DISPLAY_NAME);
        calling_from_name.setText(inviterAccount + "邀请您视频\n请选择是否接通");
        // RTC is enabled before the capturer is set up; parameters are applied only when the
        // capturer is first created.
        AVChatManager.getInstance().enableRtc();
        if (null == cameraCapturer) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
            AVChatManager.getInstance().setParameters(avChatConfigs.getAvChatParameters());
        }

        // 开启视频预览
        AVChatType callType = AVChatType.VIDEO;
        if (callType == AVChatType.VIDEO) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        // Before answering, the callee sees its own camera in the large view; once the caller
        // joins, that view is taken by the remote stream.
        showLargeVideo(UserSession.getNimAccount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hangs up and releases RTC if no earlier path did; after an earlier teardown, hasExited
        // makes this do nothing.
        endCall(2);
        registerObserves(false);
        AVChatProfile.getInstance().setAVChatting(false);
        // 停止响铃
        AVChatSoundPlayer.instance().stop();
        // Restored so a later creation not started by a launcher finishes at once in initView.
        sNeedFinish = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mutes local camera and microphone while the screen is in the background; wasPaused makes
        // onResume restore them only after a real pause.
        muteLocalMedia();
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused) {
            restoreLocalMedia();
            wasPaused = false;
        }
    }
}
