/*
 * Runs the host side of a live broadcast. initView reads the preview and company ids, sets up the
 * message and avatar lists and the text input, starts the local camera preview, and then asks the
 * presenter for the live info and the host's own card. The answers chain: showPushLive stores the
 * room id, enters the chat room for online counts and requests the push URL, and showPushUrl opens
 * the stream with the parameters that startPreview built. Messages, members and talent cards
 * arrive through the other LivePushView callbacks. onDestroy stops the presenter, then the stream
 * if it started, then the preview, and finally leaves the room.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import android.media.AudioFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.LSMediaCapture.lsMediaCapture;
import com.netease.LSMediaCapture.lsMessageHandler;
import com.netease.LSMediaCapture.lsSurfaceView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.ui.pager.live_c_watch.ChatRoomMemberAdapter;
import com.valberix.mobile.android.ui.widget.dialog.info.TalentInfoDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail.CompanyDetailDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan.LiveOnlineDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postlist.PostListDialog;
import com.valberix.mobile.android.utils.SharePopupWindow;

import net.norrevo.callback.ResponseCallback;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.net.http.api.ApiRequests;
import app.register.Register;
import app.session.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The recruiter hosts a published live job fair: the camera preview and the push through the
 * live-capture SDK, the chat room's messages and members, talent cards (with the video call),
 * the company and post panels, share and close. Extras: previewId, entpId, endTime.
 */
@Register
public class LiveCActivity extends BaseActivity<LivePushPresenter> implements LivePushView, lsMessageHandler {
    /**
     * Keys written by start() and read back in initView.
     */
    private static final String KEY_PREVIEW_ID = "previewId";
    private static final String KEY_ENTP_ID = "entpId";
    private static final String KEY_END_TIME = "endTime";

    /** The camera this screen last used; the video call opens the same one. */
    public static boolean isFrontCamera = true;

    SurfaceView mSurfaceView;
    ImageView loading_bg;
    CircleImageView headpic;
    TextView suer_name;
    TextView title;
    ImageView more_online_man;
    TextView online_num;
    TextView toudi_num;
    LinearLayout message_list;
    XRecycleview msg_recycle_list;
    TextView btn_company_info;
    TextView btn_post;
    LinearLayout ll_bottom_group_btn;
    ImageView btn_message;
    TextView btn_swi_camera;
    ImageView btn_share;
    ImageView btn_close;
    XRecycleview horizontal_headpic_list;
    ImageView live_heart;
    TextView tv_heart;

    private String previewId;
    private String entpId;
    /**
     * Null until showPushLive stores the server's id, which may be empty; onDestroy leaves the
     * room whenever it is not null.
     */
    private String roomId;
    private lsMediaCapture mediaCapture;
    /**
     * Encoder settings built once in startPreview and reused by initLiveStream when the URL
     * arrives.
     */
    private lsMediaCapture.LSLiveStreamingParaCtx paraCtx;
    /**
     * True only after initLiveStream succeeded, and onDestroy stops streaming only in that case.
     */
    private boolean streaming;
    private MessageAdapter messageAdapter;
    private ChatRoomMemberAdapter headpicAdapter;
    private LivePushInputDialog inputDialog;
    /**
     * Holds the card dialog opened last; showTalCard fills this one, so a late answer goes to
     * whichever dialog is newest.
     */
    private TalentInfoDialog talentDialog;
    /**
     * A single instance serves the whole screen, and showMembers hands it fresh members each time.
     */
    private final LiveOnlineDialog onlineDialog = new LiveOnlineDialog();

    public static void start(String previewId, String entpId, String endTime) {
        ActivityNavigator.startActivityConfigured(LiveCActivity.class, intent -> intent
                .putExtra(KEY_PREVIEW_ID, previewId).putExtra(KEY_ENTP_ID, entpId).putExtra(KEY_END_TIME, endTime));
    }

    @Override
    protected LivePushPresenter createPresenter() {
        return new LivePushPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_push_layout);
        previewId = getIntent().getStringExtra(KEY_PREVIEW_ID);
        entpId = getIntent().getStringExtra(KEY_ENTP_ID);
        initMessageList();
        initHeadpicList();
        inputDialog = new LivePushInputDialog(this, R.style.InputDialog);
        inputDialog.setTextSendListener(msg -> presenter.sendText(msg));
        // The preview starts before any server answer, so the host sees the camera while the push
        // URL is still pending.
        startPreview();
        // This loading covers the live-info request, and showPushLive shows it again for the URL
        // request.
        showLoading();
        presenter.loadPushLive(previewId);
        // loadUser() must return a user here, since getUserId is called on it directly.
        presenter.loadHrCard(UserSession.loadUser().getUserId());
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> inputDialog.show(), btn_message);
        RxClickUtils.onClick(o -> switchCamera(), btn_swi_camera);
        RxClickUtils.onClick(o -> onCompanyInfoClick(), btn_company_info);
        RxClickUtils.onClick(o -> onPostListClick(), btn_post);
        RxClickUtils.onClick(o -> share(), btn_share);
        RxClickUtils.onClick(o -> showDialog(onlineDialog, "online"), more_online_man);
        RxClickUtils.onClick(o -> closeLive(), btn_close);
    }

    private void initMessageList() {
        // The message list is fed only through showMessage, so pull-to-refresh and load-more are
        // turned off.
        msg_recycle_list.setReFreshEnabled(false);
        msg_recycle_list.setLoadMoreEnabled(false);
        msg_recycle_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new MessageAdapter(this, new SingleType<>(R.layout.item_live_message_list_layout));
        msg_recycle_list.setAdapter(messageAdapter);
        // A tap on a row tries to open its writer's card, and openTalentCard drops rows that have
        // none.
        messageAdapter.setOnItemClickListener(pos -> openTalentCard(messageAdapter.getItem(pos)));
    }

    private void initHeadpicList() {
        horizontal_headpic_list.setReFreshEnabled(false);
        horizontal_headpic_list.setLoadMoreEnabled(false);
        horizontal_headpic_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headpicAdapter = new ChatRoomMemberAdapter(this, new SingleType<>(R.layout.item_live_headpic_lsit_layout));
        horizontal_headpic_list.setAdapter(headpicAdapter);
    }

    /** Opens the card of the talent who wrote a message: notices and the host's own lines have none. */
    private void openTalentCard(MessageExtBean msg) {
        // Any one of the three checks is enough to return without a dialog: formType 3, a line
        // from the room's creator, or a missing user id.
        if (msg.getFormType() == 3 || msg.getMemberType() == MemberType.CREATOR || TextUtils.isEmpty(msg.getUserId())) {
            return;
        }
        // The first argument is true only for room admins; the card data is fetched after the
        // dialog is shown and arrives in showTalCard.
        talentDialog = new TalentInfoDialog(msg.getMemberType() == MemberType.ADMIN, msg.getYxUserId());
        talentDialog.setLiveCreated(true);
        showDialog(talentDialog, "videocall");
        presenter.loadTalCard(msg.getUserId());
    }

    private void showDialog(DialogFragment dialog, String tag) {
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Every panel on this screen opens through this helper with the same transition, under the
        // tag it is given.
        t.setTransition(4099);
        dialog.show(t, tag);
    }

    private void onCompanyInfoClick() {
        CompanyDetailDialog dialog = new CompanyDetailDialog();
        dialog.setEntpId(entpId);
        showDialog(dialog, "companydetail");
    }

    private void onPostListClick() {
        PostListDialog dialog = new PostListDialog();
        dialog.setEntId(entpId);
        dialog.setCompany(true);
        showDialog(dialog, "postlist");
    }

    private void share() {
        // Share data is fetched on each tap, and a failed fetch is only logged, so the popup then
        // does not appear.
        ApiRequests.getShareByLive("03", previewId, new ResponseCallback<ShareBean>() {
            @Override
            public void onNext(ShareBean shareBean) {
                // The popup opens below the share button.
                new SharePopupWindow(LiveCActivity.this, shareBean.getUrl(), shareBean.getTitle(),
                        shareBean.getPic(), shareBean.getSummary()).showAsDropDown(btn_share);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.e(msg);
            }
        });
    }

    /** The preview runs on the capture SDK from the start; the push begins once the server gives its URL. */
    private void startPreview() {
        // The capture size matches the 640x480 set on the video parameters below.
        mediaCapture = new lsMediaCapture(this, this, 640, 480);
        paraCtx = mediaCapture.new LSLiveStreamingParaCtx();
        paraCtx.eHaraWareEncType = paraCtx.new HardWareEncEnable();
        paraCtx.eOutFormatType = paraCtx.new OutputFormatType();
        paraCtx.eOutStreamType = paraCtx.new OutputStreamType();
        paraCtx.sLSAudioParaCtx = paraCtx.new LSAudioParaCtx();
        paraCtx.sLSAudioParaCtx.codec = paraCtx.sLSAudioParaCtx.new LSAudioCodecType();
        paraCtx.sLSVideoParaCtx = paraCtx.new LSVideoParaCtx();
        paraCtx.sLSVideoParaCtx.codec = paraCtx.sLSVideoParaCtx.new LSVideoCodecType();
        paraCtx.sLSVideoParaCtx.cameraPosition = paraCtx.sLSVideoParaCtx.new CameraPosition();
        paraCtx.sLSVideoParaCtx.interfaceOrientation = paraCtx.sLSVideoParaCtx.new CameraOrientation();
        paraCtx.eOutStreamType.outputStreamType = 2; // audio and video
        paraCtx.eOutFormatType.outputFormatType = 1; // RTMP
        paraCtx.eHaraWareEncType.hardWareEncEnable = true;
        // Audio is 44.1 kHz mono 16-bit PCM, encoded at 64 kbit/s with a frame size of 2048.
        paraCtx.sLSAudioParaCtx.samplerate = 44100;
        paraCtx.sLSAudioParaCtx.bitrate = 64000;
        paraCtx.sLSAudioParaCtx.frameSize = 2048;
        paraCtx.sLSAudioParaCtx.audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        paraCtx.sLSAudioParaCtx.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        // Video is 20 fps at 600 kbit/s, which averages 30,000 bits per frame (600000 / 20).
        paraCtx.sLSVideoParaCtx.fps = 20;
        paraCtx.sLSVideoParaCtx.bitrate = 600000;
        paraCtx.sLSVideoParaCtx.width = 640;
        paraCtx.sLSVideoParaCtx.height = 480;
        // The front camera maps to position 1 and the back camera to 0.
        paraCtx.sLSVideoParaCtx.cameraPosition.cameraPosition = isFrontCamera ? 1 : 0;
        // The cast requires the layout's preview view to be the SDK's lsSurfaceView.
        mediaCapture.startVideoPreview((lsSurfaceView) mSurfaceView, paraCtx.sLSVideoParaCtx.cameraPosition.cameraPosition);
    }

    private void switchCamera() {
        mediaCapture.switchCamera();
        // The flag is static, so it outlives this screen and a later live starts on the last
        // camera used.
        isFrontCamera = !isFrontCamera;
    }

    private void closeLive() {
        showLoading();
        // The preview id and this activity go to the presenter, and the loading stays up until a
        // later callback hides it.
        presenter.closeLive(previewId, this);
    }

    /** The host leaves for a one-to-one video call: the camera is handed over until he comes back. */
    @Subscribe
    public void onLivePushEvent(LivePushEvent event) {
        // Only the preview is stopped here; the capture object and any stream are kept, and
        // onRestart resumes the preview.
        mediaCapture.stopVideoPreview();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs on every return from the stopped state, not only after a video call.
        mediaCapture.resumeVideoPreview();
    }

    @Override
    public void showPushLive(PushLiveBean bean) {
        title.setText(bean.getLiveTitle());
        roomId = bean.getRoomid();
        // An empty room id skips entering the chat room, but the push URL is still requested.
        if (!TextUtils.isEmpty(roomId)) {
            // Each count the callback receives is written into the label as text, e.g. 12 shows as
            // "12".
            presenter.enterRoom(roomId, count -> online_num.setText(String.valueOf(count)));
        }
        showLoading();
        presenter.loadPushUrl(previewId);
    }

    @Override
    public void showPushUrl(String url) {
        // Streaming needs both a non-empty URL and a successful initLiveStream; the && skips the
        // init when the URL is empty, and either failure shows the toast and keeps the loading
        // background.
        streaming = !TextUtils.isEmpty(url) && mediaCapture.initLiveStream(url, paraCtx);
        if (streaming) {
            mediaCapture.startLiveStreaming();
            loading_bg.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, R.string.live_push_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /** Called by the capture SDK with its state messages. */
    @Override
    public void handleMessage(int msgType, Object object) {
        // Every SDK message is only logged, and none of them changes the screen.
        Logger.log("live push msg==" + msgType);
    }

    @Override
    public void showHrCard(HrCardBean bean) {
        suer_name.setText(bean.getUserName());
        ImageLoader.loadImage(this, bean.getHeadPic(), R.drawable.live_error_image, headpic);
    }

    @Override
    public void showTalCard(TalCardBean bean) {
        // A card answer that arrives before any card dialog was opened is dropped.
        if (talentDialog != null) {
            talentDialog.bindTalentCard(bean, previewId, roomId);
        }
    }

    @Override
    public void onRoomMemberUpdate(int num, ChatRoomMember member) {
        // Only the count is shown; the member argument is not used.
        online_num.setText(String.valueOf(num));
    }

    @Override
    public void showMembers(List<ChatRoomMember> members) {
        headpicAdapter.sortMembers(members);
        // The more-members icon shows once the adapter holds six or more avatars, e.g. 5 hides it
        // and 6 shows it.
        more_online_man.setVisibility(headpicAdapter.getItemCount() >= 6 ? View.VISIBLE : View.GONE);
        // A tap on a row in the online dialog builds a message record from that member, so
        // openTalentCard applies the same checks as for chat rows.
        onlineDialog.setMembers(members, pos -> {
            MessageExtBean msg = new MessageExtBean();
            ChatRoomMember member = members.get(pos);
            // The user id comes from the member's extension map under "userId".
            msg.setUserId(String.valueOf(member.getExtension().get("userId")));
            msg.setYxUserId(member.getAccount());
            msg.setMemberType(member.getMemberType());
            openTalentCard(msg);
        });
    }

    /** Talents' requests travel as custom messages to the viewers' screens; the host has none to act on. */
    @Override
    public void showCustomMessage(CustomMessageBean bean) {
        Logger.log("live push custom msg==" + bean.getType());
    }

    @Override
    public void showMessage(MessageExtBean bean) {
        messageAdapter.addItem(bean);
        messageAdapter.notifyDataSetChanged();
        // The list is scrolled after each added message so the newest line stays in view.
        msg_recycle_list.scrollToPosition(messageAdapter.getItemCount());
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped first, then the stream only if it started, then the preview,
        // then the chat room, and the base class runs last.
        presenter.stopPushing();
        if (streaming) {
            mediaCapture.stopLiveStreaming();
        }
        mediaCapture.destroyVideoPreview();
        if (roomId != null) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
        }
        super.onDestroy();
    }

    /** One row layout for every item of a list. */
    private static class SingleType<T> implements MultiTypeSupport<T> {
        private final int layoutId;

        SingleType(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public int getLayoutId(int viewType) {
            return layoutId;
        }

        @Override
        public int getItemViewType(T item, int position) {
            return 65281;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }
}
