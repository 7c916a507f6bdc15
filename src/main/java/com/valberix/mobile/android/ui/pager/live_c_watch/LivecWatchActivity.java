/*
 * Plays a live video stream inside a chat room, or shows a panel for an upcoming broadcast when
 * the screen is started with a preview item instead. The static launchers put one of two
 * serializable extras on the intent. initView reads the live item first and falls back to the
 * preview item only when it is absent. In live mode it wires the surface, the Ali player, the
 * member and message lists, the input dialog and the presenter's chat-room push. Player callbacks,
 * a Handler watchdog and custom chat messages toggle the loading layer and restart or stop
 * playback. Taps on avatars or messages open profile dialogs whose data the presenter loads and
 * returns through the view methods.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import com.plattysoft.leonids.ParticleSystem;
import com.talnodor.martian.utils.PreferenceUtils;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.umeng.socialize.UMShareAPI;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.OnItemClickListener;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.JsonUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.image.ImageLoadParams;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.talnodor.martian.utils.rxjava.rxdialog.RxDialog;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import com.valberix.mobile.android.bean.live.TalCardBean;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.ui.pager.livepush.LivePushInputDialog;
import com.valberix.mobile.android.ui.pager.livepush.MessageAdapter;
import com.valberix.mobile.android.ui.widget.dialog.info.PostInfoDialog;
import com.valberix.mobile.android.ui.widget.dialog.info.TalentInfoDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail.CompanyDetailDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan.LiveOnlineDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan.OnlineMemberListEvent;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postlist.PostListDialog;
import com.valberix.mobile.android.utils.FullScreenUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;
import com.valberix.mobile.android.utils.redpacket.TranslateSurfaceView;

import net.norrevo.callback.ResponseCallback;
import app.live.LiveService;
import app.net.http.api.ApiRequests;
import app.session.UserSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the LiveWatchView for its own presenter: it calls presenter methods for chat, reminders,
 * cards and live data, and the presenter answers through the overridden view methods further down.
 */
public class LivecWatchActivity extends BaseActivity<LiveWatchPresenter> implements LiveWatchView {

    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;

    @BindView(R.id.live_heart)
    ImageView live_heart;
    @BindView(R.id.tv_heart)
    TextView tv_heart;
    @BindView(R.id.tv_live_state)
    TextView tv_live_state;
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceView;

    @BindView(R.id.btn_live_followed)
    TextView btn_live_followed;
    @BindView(R.id.translate_view)
    TranslateSurfaceView translateSurfaceView;

    @BindView(R.id.btn_add_warm)
    LinearLayout btn_add_warm;

    @BindView(R.id.online_num)
    TextView online_num;

    @BindView(R.id.headpic)
    CircleImageView headpic;
    @BindView(R.id.suer_name)
    TextView suer_name;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_bottom_group_btn)
    LinearLayout ll_bottom_group_btn;

    @BindView(R.id.btn_company_info)
    TextView btn_company_info;

    @BindView(R.id.btn_post)
    TextView btn_post;

    @BindView(R.id.btn_share)
    ImageView btn_share;

    @BindView(R.id.btn_close)
    ImageView btn_close;

    @BindView(R.id.msg_recycle_list)
    XRecycleview msg_recycle_list;

    @BindView(R.id.message_list)
    LinearLayout message_list;

    @BindView(R.id.toudi_num)
    TextView toudi_num;

    @BindView(R.id.live_companty)
    TextView live_companty;

    @BindView(R.id.live_time_interval)
    TextView live_time_interval;

    @BindView(R.id.layout_fair)
    LinearLayout layout_fair;

    @BindView(R.id.trailer_pop)
    LinearLayout trailer_pop;

    @BindView(R.id.ll_live_top)
    LinearLayout ll_live_top;

    @BindView(R.id.btn_message)
    ImageView btn_message;

    @BindView(R.id.pop_headpic)
    CircleImageView pop_headpic;
    @BindView(R.id.is_attestation)
    ImageView is_attestation;

    @BindView(R.id.hr_name)
    TextView hr_name;

    /**
     * Reused across taps: created once on the first HR profile tap, then shown again; showHrCard
     * binds loaded data into whichever instance this field holds.
     */
    private PostInfoDialog hrPostcardDialog;
    /**
     * Replaced by a new instance on every non-HR profile tap, so showTalentCard always binds into
     * the most recently opened dialog.
     */
    private TalentInfoDialog videoCallDialog;

    @BindView(R.id.more_online_man)
    ImageView more_online_man;

    @BindView(R.id.horizontal_headpic_list)
    XRecycleview horizontal_headpic_list;

    private ChatRoomMemberAdapter headpicAdapter;
    private MessageAdapter messageAdapter;

    private AliVcMediaPlayer aliPlayer;

    private LiveListitem liveItem;
    private NewTiralerItemBean trailerItem;
    //弹幕输入框
    private LivePushInputDialog inputDialog;
    private int pendingIndex;
    /**
     * Registered in initView for the "im_video_finish" action and unregistered in onDestroy; both
     * steps must stay paired.
     */
    private VideoFinishReceiver imReceiver;
    /**
     * Intent extra keys. The launchers write them and initView reads them; the two Serializable
     * extras pick trailer mode or live mode.
     */
    private static final String TRAILER_ITEM_KEY = "tiralerItemBean";
    private static final String LIVE_ITEM_KEY = "liveListitem";
    private static final String KEY_LIVE_ID = "key_live_id";
    private static final String KEY_TALENT_USERID = "key_talent_userid";

    /**
     * Set by pausePlayer. While it is true, the watchdog does not restart the stream, and the
     * type-5 custom message treats the player as if it were active.
     */
    private boolean pausedByUser = false; // 标记是否手动暂停
    private boolean isAdmin = false;

    /**
     * Created only in live mode, so it stays null in trailer mode, and showMembers then skips the
     * dialog update.
     */
    private LiveOnlineDialog onlineManDialog;
    /**
     * The first member list is handed to the online dialog directly; later lists go out as an
     * EventBus event.
     */
    private boolean firstMemberLoad = true;
    /**
     * The displayed online count is the sum of these two. updateOnlineCount sets the first from
     * the presenter's push callback, and a type-11 custom message sets the second. Example: base
     * 20 and extra 5 show "25".
     */
    private int baseOnlineNum;
    private int extraOnlineNum;

    /**
     * Together with heartCount, this throttles likes: only one tap per 500 ms is counted and
     * broadcast, while every tap still animates.
     */
    private long lastHeartClickTime;
    private int heartCount;
    /**
     * Reset to 0 by stopPlayback; nothing shown here reads it.
     */
    private int playbackPosition;

    /**
     * Cleared when a type-6 message with state 4 arrives and set again by a type-5 message with
     * state 1. While it is false, the player's info codes cannot hide the loading layer or
     * overwrite the status text.
     */
    private boolean showLoadingText = true;
    /**
     * A second, detached inflation of the screen layout, used only as the anchor for the share
     * popup.
     */
    private View anchorView;

    @Override
    protected LiveWatchPresenter createPresenter() {
        return new LiveWatchPresenter(this);
    }

    /**
     * This is a self-rescheduling watchdog. Every 2000 ms it restarts the stream if the player
     * exists, is not playing and pausedByUser is false. onResume starts it after 500 ms, onStop
     * removes it, and the stopped listener re-arms it while the screen is started.
     */
    private Handler heartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // 检查是否停止
                    if (aliPlayer != null) {
                        Logger.log("ali  isplaying=" + aliPlayer.isPlaying());
                        if (!aliPlayer.isPlaying()) {
                            if (!pausedByUser) {
                                playLiveStream(); // 重连
                            }
                        }
                    }
                    heartHandler.sendEmptyMessageDelayed(0, 2000);
                    break;
            }
        }
    };
    /**
     * Chat text from the input dialog goes straight to the presenter; the message comes back for
     * display through showExtMessage.
     */
    private void sendChatMessage(String msg) {
        presenter.sendMessage(msg);
    }

    /**
     * Keeps the message list above the soft keyboard by using the keyboard height plus 70 dp as
     * the bottom margin. Example: a 600 px keyboard at density 3 gives 600 + 210 = 810 px.
     */
    private void onInputHeightChanged(int height) {
        int dp70 = DensityUtils.dpToPx(70);
        setMessageListBottomMargin(height + dp70);
    }

    /**
     * The view argument is unused. The presenter reports success through onReminderJoined, which
     * swaps the two follow buttons.
     */
    private void followTrailer(final NewTiralerItemBean tiraleritem, View v) {
        presenter.joinReminder(tiraleritem);
    }

    /**
     * Mirror of followTrailer; success comes back through onReminderCanceled.
     */
    private void unfollowTrailer(final NewTiralerItemBean tiraleritem, View v) {
        presenter.cancelReminder(tiraleritem);
    }

    private class PlayerStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {

        @Override
        public void onStopped() {
            Logger.log("=============================ali  player stop");
            // The pending tick is removed before a new one is posted, so repeated stop callbacks
            // leave only one watchdog message queued instead of several. The stop that onStop and
            // onDestroy make posts none; onResume arms the watchdog again.
            heartHandler.removeMessages(0);
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                heartHandler.sendEmptyMessageDelayed(0, 2000);
            }

        }
    }

    /**
     * Completes the prepareToPlay path: prepareStream only prepares the source, and playback
     * starts here once the player reports it is ready.
     */
    private class PlayerPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        @Override
        public void onPrepared() {
            Logger.log("ali  onError  onPrepared 准备完成时触发  ");
            aliPlayer.play();
        }
    }


    /**
     * Runs for each result of the interview dialog. It dismisses the dialog, then reports
     * "unsuitable" for the negative button or "suitable" for the positive one. Server responses
     * and errors are ignored, so the UI does not change afterwards. It declares Exception because
     * it is called from an Rx doOnNext lambda.
     */
    private void handleInterviewResult(String talentUserId, String liveId, RxDialog.DialogResult dialogAction) throws Exception {
        if (dialogAction.isNegative()) {
            dialogAction.getDialog().dismiss();
            LiveService.markUnsuitable(talentUserId, liveId, new ResponseCallback<HttpResult>() {
                @Override
                public void onNext(HttpResult httpResult) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
        if (dialogAction.isPositive()) {

            dialogAction.getDialog().dismiss();
            LiveService.markSuitable(talentUserId, liveId, new ResponseCallback<HttpResult>() {
                @Override
                public void onNext(HttpResult httpResult) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    /**
     * The position indexes the same list object that sortMembersByRole reordered in place, so it
     * matches the order the dialog shows. The member's extension map is turned into JSON and
     * parsed as MessageExtBean. The member type is copied over separately because
     * openMemberProfile needs it to pick the admin flag.
     */
    private void onMemberItemClicked(final List result, int position) {
        ChatRoomMember cm = (ChatRoomMember) result.get(position);
        Map<String, Object> extension = cm.getExtension();
        String extensionJson = JsonUtils.toJson(extension);
        MessageExtBean msg = JsonUtils.fromJson(extensionJson, MessageExtBean.class);
        msg.setMemberType(cm.getMemberType());
        openMemberProfile(msg);

    }

    private class PlayerVideoSizeListener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {

        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.e("VideoSizeChange====", width + "=w===" + height);
        }
    }

    /**
     * Any player error stops playback and shows the loading layer. liveItem is safe to read here
     * because the player exists only in live mode.
     */
    private class PlayerErrorListener implements MediaPlayer.MediaPlayerErrorListener {

        @Override
        public void onError(int i, String s) {
            Logger.log("ali  onError  errCode=" + i + "--msg=" + s + "--pushurl=" + liveItem.getRtmpPullUrl());
            stopPlayback();
            setLoadingVisible(true);
        }
    }

    private class PlayerSeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {

        @Override
        public void onSeekCompleted() {

        }
    }

    /**
     * Same conversion as onMemberItemClicked, used for member lists that reach the dialog through
     * the EventBus event instead of directly.
     */
    private void onMemberItemClickedAsync(final List result, int position) {
        ChatRoomMember cm = (ChatRoomMember) result.get(position);
        Map<String, Object> extension = cm.getExtension();
        String extensionJson = JsonUtils.toJson(extension);
        MessageExtBean msg = JsonUtils.fromJson(extensionJson, MessageExtBean.class);
        msg.setMemberType(cm.getMemberType());
        openMemberProfile(msg);

    }

    /**
     * A finished stream is shown as the host having left: loading layer on, status text set,
     * player stopped.
     */
    private class PlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {

        @Override
        public void onCompleted() {
            Logger.log("ali  视频正常播放完成时触发 ");
            setLoadingVisible(true);
            tv_live_state.setText("主播离开");
            stopPlayback();
        }
    }

    /**
     * The flag keeps the watchdog and the type-5 reconnect branch from restarting a stream the
     * viewer paused.
     */
    private void pausePlayer() {
        if (aliPlayer != null) {
            pausedByUser = true;
            aliPlayer.pause();
        }
    }
    /**
     * One-shot burst of 2 particles from the close button: speeds 0.1 to 0.2, angles 225 to 315
     * degrees, scale 0 to 0.5, particles living 1000 ms with a 500 ms fade.
     */
    private void showTopHeartAnimation() {
        ParticleSystem commonanim2 = new ParticleSystem(LivecWatchActivity.this, 100, R.mipmap.heart1, 1000);
        commonanim2.setSpeedModuleAndAngleRange(0.1f, 0.2f, 225, 315).setScaleRange(0f, 0.5f)
                .setFadeOut(500).oneShot(btn_close, 2);
    }
    /**
     * nextInt(7) returns 0 to 6, matching the seven entries of heartImageIds; growing that array
     * without changing the bound leaves the new images unused.
     */
    private void showFloatingHeart() {

        Random random = new Random();
        int nextInt = random.nextInt(7);
        // The system emits one particle per second from the heart button, with a pool of up to 80
        // particles that each live 4000 ms.
        ParticleSystem commonanim = new ParticleSystem(LivecWatchActivity.this, 80, heartImageIds[nextInt], 4000);
        commonanim.setSpeedModuleAndAngleRange(0f, 0.2f, 250, 275)
                .setRotationSpeed(180).setAcceleration(0.00008f, 270).setScaleRange(1f, 1.2f)
                .setFadeOut(4000).emit(live_heart, 1);

    }
    /**
     * Same emitter pattern as showFloatingHeart but always uses the first heart image, starts at
     * the close button and lives 5000 ms with a narrower 260 to 280 degree spread.
     */
    private void showBottomHeartAnimation() {
        ParticleSystem commonanim = new ParticleSystem(LivecWatchActivity.this, 80, R.mipmap.heart1, 5000);
        commonanim.setSpeedModuleAndAngleRange(0f, 0.1f, 260, 280)
                .setRotationSpeed(180).setAcceleration(0.00005f, 270).setScaleRange(1f, 0.5f)
                .setFadeOut(4000).emit(btn_close, 1);
    }

    /**
     * Maps three player info codes onto the loading layer and status text; any other code is only
     * logged.
     */
    private class PlayerInfoListener implements MediaPlayer.MediaPlayerInfoListener {
        @Override
        public void onInfo(int what, int extra) {
            Logger.log("ali  onInfo  what=" + what);
            switch (what) {
                case 102:
                    // When showLoadingText is false, code 102 leaves the loading layer and the
                    // status text set by a type-6 message in place.
                    if (showLoadingText) {
                        setLoadingVisible(false);
                        tv_live_state.setText("");
                    }

                    break;
                case 101:
                    // Code 101 always shows the loading layer but writes the loading text only
                    // when showLoadingText is true; code 104 always writes the network text.
                    setLoadingVisible(true);
                    if (showLoadingText) {
                        tv_live_state.setText("直播加载中。。。");
                    }
                    break;

                case 104:
                    setLoadingVisible(true);
                    tv_live_state.setText("网络出问题，请检查网络。");
                    break;
                default:
                    break;
            }

        }

    }

    private void resumePlayer() {
        if (aliPlayer != null) {
            aliPlayer.resume();
            setLoadingVisible(false);
            pausedByUser = true;
        }
    }

    private void startPlayer() {
        if (aliPlayer != null) {
            aliPlayer.play();
        }
    }
    /**
     * Seven images, indexed by showFloatingHeart's random choice.
     */
    private int[] heartImageIds = {
            R.mipmap.heart1,
            R.mipmap.heart2,
            R.mipmap.heart3,
            R.mipmap.heart4,
            R.mipmap.heart5,
            R.mipmap.heart6,
            R.mipmap.heart7
    };


    /**
     * A userType of "1" opens the HR card; any other value, including null, opens the talent card.
     * finalIsAdmin describes the clicked member, while setSelfAdmin passes this viewer's own admin
     * state from setAdminState. The dialog is shown first, and the presenter's card request fills
     * it later through showHrCard or showTalentCard.
     */
    private void openMemberProfile(final MessageExtBean msg) {
        final MemberType memberType = msg.getMemberType();
        final String userId = msg.getUserId();
        final boolean finalIsAdmin = memberType == MemberType.ADMIN;

        if ("1".equals(msg.getUserType())) {
            if (hrPostcardDialog == null) {
                hrPostcardDialog = new PostInfoDialog();
            }
            androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.setTransition(4099);
            hrPostcardDialog.show(t, "hrpostcard");
            Logger.log("IM  hr头像==点击了");
            presenter.loadHrCard(userId);
        } else {
            videoCallDialog = new TalentInfoDialog(finalIsAdmin, msg.getYxUserId());
            videoCallDialog.setSelfAdmin(isAdmin);
            androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.setTransition(4099);
            videoCallDialog.show(t, "videocall");
            Logger.log("IM  talent头像==点击了");
            presenter.loadTalentCard(userId);
        }
    }

    private void stopPlayerIfPresent() {
        if (aliPlayer != null) {
            stopPlayback();
        }
    }

    /**
     * Builds fresh MATCH_PARENT × WRAP_CONTENT params of the parent's own type, so only the bottom
     * margin survives; other margins or layout rules from the XML are not carried over. Parents of
     * any other type leave the list unchanged.
     */
    private void setMessageListBottomMargin(int bottomMarginPx) {
        ViewGroup.LayoutParams lp = message_list.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = bottomMarginPx;
            message_list.setLayoutParams(params);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = bottomMarginPx;
            message_list.setLayoutParams(params);
        }
    }


    /**
     * Stops before destroying the native player. The field still holds the destroyed player
     * afterwards, so this must stay the last player call, which it is in onDestroy.
     */
    private void releasePlayer() {
        if (aliPlayer != null) {
            aliPlayer.stop();
            aliPlayer.destroy();
        }
    }
    private void setLoadingVisible(boolean isshow) {
        if (isshow) {
            loading_bg.setVisibility(View.VISIBLE);
        } else {
            loading_bg.setVisibility(View.GONE);
        }

    }

    /**
     * Stretches the dialog window to the full screen width and asks for the soft keyboard at once.
     * setKeepOpen(true) is paired with setKeepOpen(false) in the dismiss listener. The listener is
     * attached after show() but still fires on the later dismissal, where it restores the bottom
     * buttons that onMessageButtonClick hid and resets the list margin to 30 dp.
     */
    private void showInputDialog() {
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.width = outMetrics.widthPixels;
        inputDialog.getWindow().setAttributes(params);

        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.setKeepOpen(true);
        inputDialog.show();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputDialog.setKeepOpen(false);
                Logger.log("------onDismiss------");
                ll_bottom_group_btn.setVisibility(View.VISIBLE);
                setMessageListBottomMargin(DensityUtils.dpToPx(30));
            }
        });
    }

    /**
     * Logs in to the NetEase IM service with the account and token saved in preferences. Only on
     * success does it store them in UserSession and open the screen in live mode; a failure or
     * exception leaves the user where they were, with no feedback.
     */
    public static void loginImAndEnter(final LiveListitem liveListitem) {
        String account = PreferenceUtils.getString(R.string.key_nim_accid);
        String token = PreferenceUtils.getString(R.string.key_nim_tonken);
        LoginInfo info = new LoginInfo(account, token);
        Logger.log("IM account==" + account);
        RequestCallback<LoginInfo> listener = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Logger.log("IM  云信IM登录成功");
                UserSession.setNimAccount(loginInfo.getAccount());
                UserSession.setNimToken(loginInfo.getToken());
                ActivityNavigator.startActivityConfigured(LivecWatchActivity.class,
                        intent -> intent.putExtra(LIVE_ITEM_KEY,liveListitem));
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        };

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(listener);
    }

    /**
     * Unlike prepareStream, this prepares and starts in one call. It is the reconnect path used by
     * the watchdog and by the type-5 custom message.
     */
    private void playLiveStream() {
        String rtmpPullUrl;
        if (aliPlayer != null) {
            rtmpPullUrl = liveItem.getRtmpPullUrl();
            Logger.log("ali  player rtmpPullUrl==" + rtmpPullUrl);
            aliPlayer.prepareAndPlay(rtmpPullUrl);
        }
    }

    /**
     * An empty or null IM account forces the login path first; otherwise the screen opens at once
     * with the live item.
     */
    public static void launchLive(final LiveListitem liveListitem) {
        if (TextUtils.isEmpty(UserSession.getNimAccount())) {
            loginImAndEnter(liveListitem);
        } else {
            ActivityNavigator.startActivityConfigured(LivecWatchActivity.class,
                    intent -> intent.putExtra(LIVE_ITEM_KEY,liveListitem));
        }

    }

    /**
     * Trailer mode needs no IM login because it joins no chat room.
     */
    public static void launchTrailer(final NewTiralerItemBean tiralerItemBean) {
        ActivityNavigator.startActivityConfigured(LivecWatchActivity.class,
                intent -> intent.putExtra(TRAILER_ITEM_KEY, tiralerItemBean));
    }

    /**
     * Fetches share content for the given id and opens the share popup only when the request
     * succeeds; errors are dropped.
     */
    private void shareLive(String liveId) {
        ApiRequests.getShareByLive("03", liveId, new ResponseCallback<ShareBean>() {
            @Override
            public void onNext(ShareBean shareBean) {
                String pic = shareBean.getPic();
                String title = shareBean.getTitle();
                String summary = shareBean.getSummary();
                String url = shareBean.getUrl();
                showShareDialog(pic, title, summary, url);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Passes the result on to the UMeng share SDK so that share flows started from the popup can
     * finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reorders the given list in place and returns that same instance. Admin members come first,
     * then members whose extension lacks a "roleLevel" key or have no extension at all, then
     * members with that key.
     */
    public List<ChatRoomMember> sortMembersByRole(List<ChatRoomMember> sourceList) {
        List<ChatRoomMember> adminList = new ArrayList<>();
        List<ChatRoomMember> robotList = new ArrayList<>();
        List<ChatRoomMember> commonList = new ArrayList<>();
        List<ChatRoomMember> roleLevelList = new ArrayList<>();

        for (int i = 0; i < sourceList.size(); i++) {
            ChatRoomMember roomMember = sourceList.get(i);
            if (roomMember.getMemberType() == MemberType.ADMIN) {
                adminList.add(roomMember);
            } else if (roomMember.getMemberType() == MemberType.CREATOR) {
                if (UserSession.getNimAccount() != null) {
                    if (UserSession.getNimAccount().equals(roomMember.getAccount())) {
                    }
                }
            } else {
                if (roomMember.getMemberType() == MemberType.ADMIN || roomMember.getMemberType() == MemberType.CREATOR) {
                    continue;
                } else if (roomMember.getExtension() != null) {
                    if (roomMember.getExtension().containsKey("roleLevel")) {
                        roleLevelList.add(roomMember);
                    } else {
                        commonList.add(roomMember);
                    }
                } else {
                    commonList.add(roomMember);
                }
            }
        }

        // Clearing and refilling the original list, instead of returning a new one, is what makes
        // the returned list identical to the caller's result list, which the click handlers index
        // by position.
        sourceList.clear();
        sourceList.addAll(adminList);
        sourceList.addAll(commonList);
        sourceList.addAll(roleLevelList);
        return sourceList;
    }

    /**
     * Both listeners route back into this activity: typed text is sent as chat, and keyboard
     * height changes move the message list.
     */
    private void initInputDialog() {
        inputDialog = new LivePushInputDialog(LivecWatchActivity.this, R.style.InputDialog);
        inputDialog.setTextSendListener(content -> {
                    sendChatMessage(content);
                }

        );
        inputDialog.setKeyboardHeightListener(height -> {
            onInputHeightChanged(height);
        });
    }

    /**
     * A vertical list with refresh and load-more disabled. A tap opens the sender's profile unless
     * the item's formType is 3 or the sender is the room creator.
     */
    private void initMessageList() {
        msg_recycle_list.setReFreshEnabled(false);
        msg_recycle_list.setLoadMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        msg_recycle_list.addItemDecoration(new SpaceItemDecoration(10, true));
        msg_recycle_list.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter(this, new MultiTypeSupport<MessageExtBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_live_message_list_layout;
            }

            @Override
            public int getItemViewType(MessageExtBean item, int position) {
                return 65281;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        msg_recycle_list.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (messageAdapter.getItem(pos).getFormType() != 3) {
                    if (messageAdapter.getItem(pos).getMemberType() == MemberType.CREATOR) {
                        return;
                    }
                    openMemberProfile(messageAdapter.getItem(pos));
                }
            }

        });
    }
    /**
     * surfaceCreated binds the player to the new surface and then prepares the stream, so playback
     * starts only once a surface exists. surfaceChanged tells the player the surface changed.
     */
    private void initSurfaceAndHeartListeners() {
        mSurfaceView.setZOrderOnTop(false);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                if (aliPlayer != null) {
                    aliPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
                prepareStream();

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (aliPlayer != null) {
                    aliPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (aliPlayer != null) {
                }
            }
        });

        live_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation runs on every tap, before the throttle check, so rapid taps still
                // show hearts.
                showFloatingHeart();
                long now = System.currentTimeMillis();
                // Example: taps at 1000, 1300 and 1600 ms. The first is counted, 1300 is only 300
                // ms later and is skipped, 1600 is 600 ms after the last counted tap and is
                // counted.
                if (now - lastHeartClickTime >= 500) {
                    incrementHeartCount();
                    lastHeartClickTime = now;
                    // The like is broadcast as a chat message of type "7" with a count of "1";
                    // other viewers handle it in the type-7 branch of showCustomMessage. A
                    // JSONException is only printed, and the message is sent with whatever fields
                    // were set.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ChatRoomRequestProtocol", "protocol");
                        json.put("type", "7");
                        json.put("approvingCount", "1");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.sendMessage(json.toString());
                }
            }
        });
    }

    /**
     * Only prepares; PlayerPreparedListener calls play() when the source is ready.
     */
    private void prepareStream() {
        if (aliPlayer != null) {
            String pushUrl = liveItem.getRtmpPullUrl();
            Logger.log("rtmpPullUrl==" + pushUrl);
            aliPlayer.prepareToPlay(pushUrl);
        }
    }

    /**
     * Forwards the "im_video_finish" broadcast to handleVideoFinishBroadcast, which asks for an
     * interview result.
     */
    class VideoFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleVideoFinishBroadcast(intent);
        }
    }

    /**
     * A horizontal avatar strip without refresh or load-more. A tap opens that member's profile,
     * and the "more" button appears once the adapter holds six or more items.
     */
    private void initOnlineHeadList() {
        horizontal_headpic_list.setReFreshEnabled(false);
        horizontal_headpic_list.setLoadMoreEnabled(false);
        horizontal_headpic_list.addItemDecoration(new SpaceItemDecoration(10, false));
        horizontal_headpic_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headpicAdapter = new ChatRoomMemberAdapter(this, new HeadpicItemConfig());
        horizontal_headpic_list.setAdapter(headpicAdapter);
        headpicAdapter.setOnItemClickListener((pos -> {

            onHeadpicItemClick(pos);
        }));
        if (headpicAdapter.getItemCount() >= 6) {
            more_online_man.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives every avatar item the same view type and layout.
     */
    private class HeadpicItemConfig implements MultiTypeSupport<ChatRoomMember> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_live_headpic_lsit_layout;
        }

        @Override
        public int getItemViewType(ChatRoomMember item, int position) {
            return 65281;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }

    //播放器初始化
    private boolean initPlayer() {
        // Builds the player only once, so repeated calls keep the existing instance and its
        // listeners. The method always returns true.
        if (aliPlayer == null) {
            aliPlayer = new AliVcMediaPlayer(LivecWatchActivity.this, mSurfaceView);
            aliPlayer.setPreparedListener(new PlayerPreparedListener());
            aliPlayer.setErrorListener(new PlayerErrorListener());
            aliPlayer.setInfoListener(new PlayerInfoListener());
            aliPlayer.setCompletedListener(new PlayerCompletedListener());
            aliPlayer.setVideoSizeChangeListener(new PlayerVideoSizeListener());
            aliPlayer.setStoppedListener(new PlayerStoppedListener());
            aliPlayer.setSeekCompleteListener(new PlayerSeekCompleteListener());
            aliPlayer.setTimeout(8000);
            aliPlayer.setMediaType(MediaPlayer.MediaType.Vod);
            //边缘切割
            aliPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            aliPlayer.setDefaultDecoder(1);
            aliPlayer.enableNativeLog();
        }
        return true;
    }

    @Override
    public void showMembers(final List<ChatRoomMember> result) {
        // The avatar adapter gets the list first. The later sortMembersByRole call reorders the
        // same list object, and the click lambdas capture that same object.
        headpicAdapter.sortMembers(result);
        if (headpicAdapter.getItemCount() >= 6) {
            more_online_man.setVisibility(View.VISIBLE);
        }
        if (onlineManDialog != null) {
            // The first list goes straight into the dialog; later lists are posted as an
            // OnlineMemberListEvent, with a callback that resolves positions against the newest
            // list.
            if (firstMemberLoad) {
                firstMemberLoad = false;
                List<ChatRoomMember> members = sortMembersByRole(result);
                onlineManDialog.setMembers(members, pos -> {
                    onMemberItemClicked(result, pos);

                });
            } else {
                List<ChatRoomMember> members = sortMembersByRole(result);
                EventBusHelper.post(new OnlineMemberListEvent(members, pos -> {

                    onMemberItemClickedAsync(result, pos);
                }));
            }
        }
    }

    /**
     * Clears playbackPosition even when there is no player, then stops the player if one exists.
     */
    private void stopPlayback() {
        playbackPosition = 0;
        if (aliPlayer != null) {
            aliPlayer.stop();
        }
    }

    /**
     * Stops the presenter's push, unregisters the receiver registered in initView, leaves the chat
     * room and finally destroys the player, all before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        presenter.stopPush();
        unregisterReceiver(imReceiver);
        exitChatRoomIfJoined();
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The shown total is the live item's stored praise count plus local and remote likes since the
     * screen opened. Example: praiseSum 100 after three likes shows "103". The method is
     * synchronized because both taps and incoming type-7 messages call it.
     */
    public synchronized void incrementHeartCount() {
        heartCount++;
        if (liveItem != null) {
            tv_heart.setText(String.valueOf(liveItem.getPraiseSum() + heartCount));
        }
    }

    /**
     * Loads the host's avatar and name asynchronously into the popup, and right away hides the
     * live-only widgets and shows the trailer popup with the company name and start time.
     */
    private void showTrailerPanel(NewTiralerItemBean tiraleritem) {
        LiveService.getPreviewDetail(tiraleritem.getPreviewId(), new ResponseCallback<NewTiralerItemBean>() {
            @Override
            public void onNext(NewTiralerItemBean newTiralerItemBean) {
                ImageLoader.loadImageWithPlaceholder(LivecWatchActivity.this, newTiralerItemBean.getHeadPic(), R.drawable.live_error_image, pop_headpic);
                hr_name.setText(newTiralerItemBean.getUserName());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        horizontal_headpic_list.setVisibility(View.GONE);
        more_online_man.setVisibility(View.GONE);
        ll_live_top.setVisibility(View.GONE);
        message_list.setVisibility(View.GONE);
        btn_message.setVisibility(View.INVISIBLE);
        trailer_pop.setVisibility(View.VISIBLE);
        live_companty.setText(tiraleritem.getEntpName());
        live_time_interval.setText("直播开始时间：" + tiraleritem.getLiveTime());

        // A follow state of "0" shows the followed button and "1" shows the add-reminder button;
        // any other value leaves both as laid out in the XML.
        String followState = tiraleritem.getFollowState();
        if ("0".equals(followState)) {
            btn_add_warm.setVisibility(View.GONE);
            btn_live_followed.setVisibility(View.VISIBLE);
        } else if ("1".equals(followState)) {
            btn_add_warm.setVisibility(View.VISIBLE);
            btn_live_followed.setVisibility(View.GONE);
        }
        btn_add_warm.setOnClickListener(v -> followTrailer(tiraleritem, v));
        btn_live_followed.setOnClickListener(v -> unfollowTrailer(tiraleritem, v));
    }

    /**
     * Opens the popup under the detached anchorView; the share listener does nothing.
     */
    private void showShareDialog(String sharePic, String shareTitle, String shareSummary, String shareUrl) {
        SharePopupWindow popupWindow = new SharePopupWindow(this, shareUrl, shareTitle, sharePic, shareSummary);

        popupWindow.showAsDropDown(anchorView);
        popupWindow.setShareListener(() -> {
        });
    }

    private void requestLiveInfo() {
        presenter.loadLiveInfo(liveItem.getLiveId());
    }

    /**
     * Exits only when a live item is present; trailer mode never joined a room.
     */
    public void exitChatRoomIfJoined() {
        if (liveItem != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(liveItem.getRoomid());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        translateSurfaceView.stop();
    }

    /**
     * The first watchdog tick comes 500 ms after the screen resumes; after that the handler
     * re-posts itself every 2000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        heartHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The watchdog is removed before the player is stopped, so no pending tick restarts playback
     * while the screen is in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        heartHandler.removeMessages(0);
        stopPlayerIfPresent();
    }

    /**
     * A position of -1 appends the member; any other value inserts it at that index. The "more"
     * button appears at six or more avatars and is never hidden again here.
     */
    @Override
    public void updateMember(int pos, ChatRoomMember roomMember) {
        if (pos == -1) {
            headpicAdapter.addItem(roomMember);
        } else {
            headpicAdapter.insertItem(pos, roomMember);
        }
        headpicAdapter.notifyDataSetChanged();
        if (headpicAdapter.getItemCount() >= 6) {
            more_online_man.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the talent user id and live id from the broadcast and shows a two-button dialog; each
     * button press goes to handleInterviewResult.
     */
    private void handleVideoFinishBroadcast(Intent intent) {
        String talentUserId = intent.getStringExtra(KEY_TALENT_USERID);
        String liveId = intent.getStringExtra(KEY_LIVE_ID);
        RxDialog.DialogBuilder builder = RxDialog.DialogBuilder.of(this)
                .setMessage("请选择面试结果")
                .setPositiveText("合适")
                .setNegativeText("不合适");
        RxDialog.show(builder).doOnNext((dialogAction) -> {
            handleInterviewResult(talentUserId, liveId, dialogAction);
        }).subscribe();
    }

    /**
     * entpId comes from whichever item initView loaded, so both modes open the same company
     * dialog.
     */
    private void onCompanyInfoClick(Object o) throws Exception {
        CompanyDetailDialog dialog = new CompanyDetailDialog();
        dialog.setEntpId(entpId);
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.setTransition(4099);
        dialog.show(t, "companydetail");
    }

    private void onPostListClick(Object o) throws Exception {
        PostListDialog dialog = new PostListDialog();
        dialog.setEntId(entpId);
        // A user type of "0" opens the post list in non-company mode; any other value opens it in
        // company mode.
        if (UserSession.getUserType().equals("0")) {
            dialog.setCompany(false);
        } else {
            dialog.setCompany(true);
        }
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.setTransition(4099);
        dialog.show(t, "postlist");
    }

    /**
     * The preview id takes priority, so in trailer mode the preview is shared; otherwise the live
     * id is used. When both are missing or empty, nothing happens.
     */
    private void onShareClick(Object o) throws Exception {
        if (trailerItem != null && !trailerItem.getPreviewId().equals("")) {
            shareLive(trailerItem.getPreviewId());
        } else if (liveItem != null && !liveItem.getLiveId().equals("")) {
            shareLive(liveItem.getLiveId());
        }
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * In trailer mode onlineManDialog is null, but this button is hidden there by
     * showTrailerPanel.
     */
    private void onMoreOnlineClick(Object o) throws Exception {

        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.setTransition(4099);
        onlineManDialog.show(t, "lk");
    }

    /**
     * Handles custom chat-room messages by numeric type. Type and state go through DataUtils.toInt
     * before the switch, and types without a case are only logged.
     */
    @Override
    public void showCustomMessage(final CustomMessageBean customMessageBean) {

        final int type = DataUtils.toInt(customMessageBean.getType());
        final int state = DataUtils.toInt(customMessageBean.getState());
        Logger.log("IM  cusMsg=" + JsonUtils.toJson(customMessageBean) + "--type=" + type);
        switch (type) {

            // A host push-state message. A state of 1 re-enables the loading text. If the player
            // is actually playing, the watchdog is removed, the loading layer is shown, and the
            // stream is stopped and prepared again. A paused-but-idle player passes the outer
            // check but is not restarted.
            case 5:
                //主播推流状态
                if (aliPlayer != null) {
                    if (state == 1) {
                        showLoadingText = true;
                    }
                    Logger.log("ali  isplaying=" + aliPlayer.isPlaying());
                    if (aliPlayer.isPlaying() || pausedByUser) {
                        if (aliPlayer.isPlaying()) {

                            heartHandler.removeMessages(0);
                            setLoadingVisible(true);
                            tv_live_state.setText("直播加载中。。。");
                            aliPlayer.stop();
                            playLiveStream(); // 重连
                        }

                    }
                }
                break;
            // A stop message. State 2 shows the left text, and state 4 shows the video-call text
            // and blocks info codes from clearing it. Any state then shows the loading layer and
            // stops the player.
            case 6:
                //停止直播
                if (state == 2) {
                    Logger.e("主播离开");
                    tv_live_state.setText("主播离开");
                } else if (state == 4) {
                    Logger.e("主播视频通话去了");
                    tv_live_state.setText("主播视频通话去了");
                    showLoadingText = false;
                }
                setLoadingVisible(true);

                stopPlayerIfPresent();
                break;
            // Updates only the extra part of the online count; an empty value keeps the previous
            // extra. Non-numeric text makes Integer.valueOf throw NumberFormatException.
            case 11:
                String online = customMessageBean.getOnline();
                if (!TextUtils.isEmpty(online)) {
                    extraOnlineNum = Integer.valueOf(online);
                }
                online_num.setText((baseOnlineNum + extraOnlineNum) + "");
                break;
            // A like from another viewer: it raises the local total and plays the same floating
            // heart as a local tap.
            case 7:
                incrementHeartCount();
                    showFloatingHeart();
                break;
            case 14:
                String chanceSum = customMessageBean.getChanceSum();
                toudi_num.setText(chanceSum);
                break;

        }
    }

    /**
     * A null or empty count is shown as "0".
     */
    @Override
    public void showLiveData(String approvingCount) {
        String num = TextUtils.isEmpty(approvingCount) ? "0" : approvingCount;
        toudi_num.setText(num);
    }

    /**
     * Profiles opened from the avatar strip use the adapter's own item at that position, not the
     * dialog's sorted list.
     */
    private void onHeadpicItemClick(int pos) {
        ChatRoomMember cm = headpicAdapter.getItem(pos);
        Map<String, Object> extension = cm.getExtension();
        String extensionJson = JsonUtils.toJson(extension);
        MessageExtBean bean = JsonUtils.fromJson(extensionJson, MessageExtBean.class);
        bean.setMemberType(cm.getMemberType());
        openMemberProfile(bean);
    }

    private void onMessageButtonClick(Object o) throws Exception {
        ll_bottom_group_btn.setVisibility(View.GONE);
        showInputDialog();
    }

    /**
     * Called from the presenter's push callback; it keeps the extra count from type-11 messages
     * when it recomputes the shown sum.
     */
    private void updateOnlineCount(int count) {
        baseOnlineNum = count;
        online_num.setText(baseOnlineNum + extraOnlineNum + "");
    }

    /**
     * Passes the live id and room id along with the card; liveItem is set whenever this runs,
     * because talent cards are only requested in live mode.
     */
    @Override
    public void showTalentCard(TalCardBean bean) {
        if (videoCallDialog != null) {
            videoCallDialog.bindTalentCard(bean, liveItem.getLiveId(), liveItem.getRoomid());
        }
    }

    @Override
    public void showHrCard(HrCardBean bean) {
        if (hrPostcardDialog != null) {
            hrPostcardDialog.bindHrCard(bean);
        }
    }

    @Override
    public void onReminderJoined() {
        btn_add_warm.setVisibility(View.GONE);
        btn_live_followed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReminderCanceled() {
        btn_add_warm.setVisibility(View.VISIBLE);
        btn_live_followed.setVisibility(View.GONE);
    }

    /**
     * Each new message is appended, and the list scrolls to the end.
     */
    @Override
    public void showExtMessage(MessageExtBean extBean) {
        messageAdapter.addItem(extBean);
        messageAdapter.notifyDataSetChanged();
        msg_recycle_list.scrollToPosition(messageAdapter.getItemCount());
    }

    /**
     * Enterprise id of the current live or preview item, used by the company and post-list
     * dialogs.
     */
    private String entpId;


    /**
     * Binds every button through RxClickUtils, so each handler may throw and is written as a
     * method reference.
     */
    @Override
    protected void initListener() {

        RxClickUtils.onClick(this::onMessageButtonClick, btn_message);
        RxClickUtils.onClick(this::onCompanyInfoClick, btn_company_info);
        RxClickUtils.onClick(this::onPostListClick, btn_post);
        RxClickUtils.onClick(this::onShareClick, btn_share);
        RxClickUtils.onClick(this::onCloseClick, btn_close);
        RxClickUtils.onClick(this::onMoreOnlineClick, more_online_man);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // The layout is set here and then inflated again for anchorView; that second copy is never
        // attached to the window.
        setContentView(R.layout.activity_watch_c_live_layout);
        FullScreenUtils.toggleImmersiveMode(this);
        translateSurfaceView.start();
        imReceiver = new VideoFinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("im_video_finish");
        // The registration happens before the early return for a missing item, so onDestroy can
        // always unregister it.
        registerReceiver(imReceiver, filter);
        anchorView = getLayoutInflater().inflate(
                R.layout.activity_watch_c_live_layout, null);
        // The live item wins when both extras are present. With neither, initView stops here after
        // registering the receiver and starting the translate view.
        liveItem = (LiveListitem) getIntent().getSerializableExtra(LIVE_ITEM_KEY);
        if (liveItem == null) {
            trailerItem = (NewTiralerItemBean) getIntent().getSerializableExtra(TRAILER_ITEM_KEY);
            if (trailerItem == null) {
                return;
            }
            // Trailer mode never creates the player, the input dialog or the online dialog, so
            // code that uses them must check for null or stay on live-only paths.
            showTrailerPanel(trailerItem);
            entpId = trailerItem.getEntpId();
            ImageLoader.loadRoundedDrawable(this, trailerItem.getHeadPic(), R.drawable.live_error_image, headpic);
            suer_name.setText(trailerItem.getUserName());
            title.setText(trailerItem.getLiveTitle());
            layout_fair.setVisibility(View.GONE);

        } else {
            trailer_pop.setVisibility(View.GONE);

            tv_heart.setText(String.valueOf(liveItem.getPraiseSum()));
            ImageLoader.loadActivity(this, headpic, ImageLoadParams.fromUrl(liveItem.getHeadPic()));
            suer_name.setText(liveItem.getUserName());
            title.setText(liveItem.getLiveTitle());
            presenter.loadLiveData(liveItem.getLiveId());
            entpId = liveItem.getEntpId();
            // The surface callback is registered before initPlayer creates the player, and its
            // null checks cover the case where no player exists yet.
            initSurfaceAndHeartListeners();
            initPlayer();
            initOnlineHeadList();
            initMessageList();
            initInputDialog();

            ImageLoader.loadImageWithPlaceholder(this, liveItem.getHeadPic(), R.drawable.live_error_image, headpic);
            // The presenter's push callback reports the online count and updates the base part of
            // the displayed sum.
            presenter.startPush(liveItem.getRoomid(), pos -> {
                updateOnlineCount(pos);
            });
            onlineManDialog = new LiveOnlineDialog();
        }

        // Requests camera and microphone permissions. A denial is only logged and does not stop
        // the screen.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        Logger.e("请允许开启相机权限和录音权限");

                    }
                });
    }

    /**
     * Set by the presenter; openMemberProfile forwards it to the talent dialog as this viewer's
     * admin state.
     */
    @Override
    public void setAdminState(boolean isadmin) {
        this.isAdmin = isadmin;
    }
}
