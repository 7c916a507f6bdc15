/*
 * Plays a recorded webcast from the "playbackUrl" activity parameter in an NEVideoView, with a
 * seek bar and a time label that a delayed task refreshes, and surrounds it with share,
 * group-chat, resume and job-list actions. initWidget binds the views, configures the player,
 * fills the presenter name, room title and avatar from activity parameters, starts the refresher
 * and then asks the server whether playback may begin. Only a successful answer sets startPlayer
 * and starts the video. The click flag is shared by the seek bar listener, the seek-complete
 * callback and the refresher, so that timed updates do not overwrite a drag. Share and job-list
 * requests both use one lazily built loading popup, which each path dismisses when it is done.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.cast;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.netease.neliveplayer.NELivePlayer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.CommonUtils;
import com.valberix.mobile.android.ui.pager.mediaPlayer.TimeUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.ImLoginHelper;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.fragment.task.DelayedLoadTask;
import com.valberix.mobile.android.modules.v2postdetail.data.dao.InvitePostDao;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.InvitePostPopupWindow;
import com.valberix.mobile.android.v3modules.v3common.commonview.popup.LoadingPopupWindow;
import com.valberix.mobile.android.v3modules.v3common.commonview.share.SharePanel;
import com.valberix.mobile.android.v3modules.v3common.fragment.cast.data.CastDataLoader;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player.NEVideoView;
import com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player.PlayerMediaController;
import com.valberix.mobile.android.v3modules.v3talentmy.session.SessionHelper;

import java.util.List;
import java.util.Map;

public class CommonCastTurnPlayerFragment extends BaseFrameFragment {
    private NEVideoView mVideoView;
    PlayerMediaController.OnHiddenListener mOnHiddenListener = new PlayerMediaController.OnHiddenListener() {
        @Override  // PlayerMediaController.OnHiddenListener
        public void onHidden() {
        }
    };

    PlayerMediaController.OnShownListener mOnShowListener = new PlayerMediaController.OnShownListener() {
    };
    /**
     * Buffering prompt; shown as soon as the widgets are bound and hidden once the player reports
     * it is prepared.
     */
    private View mBuffer;
    private TextView tv_player_progress;
    private TextView tv_name;
    private TextView tv_room_name;
    private ImageView image_head;
    /**
     * Play overlay whose visibility stands for the paused state: visible means paused and gone
     * means playing. onClick toggles it and onSeekComplete hides it.
     */
    private View iv_imagePlayer;
    private SeekBar sbar;
    private View iv_post_resume;
    private View iv_post_list;
    private LoadingPopupWindow loadingDataPopupwindow;
    private String entpId;
    /**
     * Set by setData from the activity parameters; passed as "talId" to the resume screen and used
     * to query and tag the invite-post popup.
     */
    private String userId;
    /**
     * Decoder keys compared in setWareDecoder; any other string leaves hardware decoding off.
     */
    private String HARDWARE = "hardware";
    private String SOFTWARE = "software";
    /**
     * Replaced in initWidget by the "playbackUrl" activity parameter before being handed to the
     * player.
     */
    private String playbackUrl = "";
    /**
     * Progress refresher created and started in setCurrentPosition with the argument 300, and
     * destroyed in onDestroy.
     */
    private DelayedLoadTask taks;//定时任务
    private int nowProgress = 0;
    /**
     * Set only after the server check in getServiceData succeeds; onSeekComplete resumes playback
     * only while it is true, so a seek made before that leaves the video paused.
     */
    private boolean startPlayer = false;
    /**
     * Blocks repeated share taps while a share request is in flight; every exit path of
     * sharePalyerTurn clears it again.
     */
    private boolean share = false;
    /**
     * True while the user drags the seek bar, which stops the refresher from moving the bar. Only
     * onSeekComplete clears it, and only when startPlayer is true.
     */
    private boolean click = false;

    @Override
    protected int getLayout() {
        return R.layout.v3_common__cast_turn_player;
    }

    /**
     * Binds views and fully configures the player (path, listeners, stream type, controller,
     * decoder) before setData, the refresher and the server check run, so the asynchronous start()
     * in getServiceData finds a ready view.
     */
    @Override
    protected void initWidget(View view) {
        //播放器控件
        mVideoView = (NEVideoView) view.findViewById(R.id.video_view);
        mBuffer = view.findViewById(R.id.buffering_prompt);
        mBuffer.setVisibility(View.VISIBLE);
        //当前播放进度
        tv_player_progress = (TextView) view.findViewById(R.id.tv_player_progress);
        //校招官姓名
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        //直播间名称
        tv_room_name = (TextView) view.findViewById(R.id.tv_room_name);

        //头像
        image_head = (ImageView) view.findViewById(R.id.image_head);

        //群聊图标
        View iv_group_talent = ViewUtils2.findAndBindClick(view, R.id.iv_group_talent, this);
        // The frame around the play icon and the icon itself run the same play/pause toggle in
        // onClick.
        ViewUtils2.findAndBindClick(view, R.id.fl_iv_imagePlayer, this);
        iv_imagePlayer = ViewUtils2.findAndBindClick(view, R.id.iv_imagePlayer, this);
        ViewUtils2.findAndBindClick(view, R.id.rl_share_tools, this);
        iv_post_resume = ViewUtils2.findAndBindClick(view, R.id.iv_post_resume, this);
        iv_post_list = ViewUtils2.findAndBindClick(view, R.id.iv_post_list, this);

        //关闭
        ViewUtils2.findAndBindClick(view, R.id.btn_close_cast, this);
        iv_group_talent.setVisibility(View.VISIBLE);

        sbar = (SeekBar) view.findViewById(R.id.sb_bar);

        //seekBar监听事件
        sbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing and setting click on the first touch keeps the refresher from pulling
                // the thumb back while the finger moves.
                click = true;
                mVideoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (click) {
                    // The bar max equals the player duration (set in onPrepared), so progress is
                    // already a seek position; with max 120000, a thumb dragged to the middle
                    // seeks to 60000.
                    int progress = seekBar.getProgress();
                    mVideoView.seekTo(progress);
                }
            }
        });

        playbackUrl = getParamStringActivity("playbackUrl");
        //播放器设置
        mVideoView.setVideoPath(playbackUrl);
        mVideoView.setOnCompletionListener(new NELivePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(NELivePlayer neLivePlayer) {
            }
        });

        mVideoView.setOnErrorListener(new NELivePlayer.OnErrorListener() {
            @Override
            public boolean onError(NELivePlayer neLivePlayer, int what, int extra) {
                // Any player error, whatever its what and extra codes, releases the player; the
                // listener returns true.
                releaseSource();
                return true;
            }
        });

        mVideoView.setOnSeekCompleteListener(new NELivePlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(NELivePlayer neLivePlayer) {
                // After a seek, playback resumes only once the server check has set startPlayer;
                // until then click stays true and the refresher stays frozen.
                if (startPlayer) {
                    mVideoView.start();
                    iv_imagePlayer.setVisibility(View.GONE);
                    click = false;
                }
            }
        });

        mVideoView.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer neLivePlayer) {
                mBuffer.setVisibility(View.GONE);
                // The duration becomes the seek bar max, so refresher progress and seek positions
                // use the same scale; the label starts at a fixed 00:00.
                int totalTimes = mVideoView.getDuration();
                int curPosi = mVideoView.getCurrentPosition();
                String totTimes = TimeUtils.formatDuration(totalTimes);
                tv_player_progress.setText("00:00/" + totTimes);
                sbar.setMax(totalTimes);
            }
        });
        mVideoView.setOnClickListener(this);

        //设置VideoView类型，直播流或者点播流
        setVideoPlayerType("livestream");
        //设置媒体控制器MediaController
        setMediaController();
        //设置软硬解码
        setWareDecoder(HARDWARE);
        //设置停在后台播放
        setPauseInBackGround(false);
        //视频获取焦点
        mVideoView.requestFocus();
        //设置参数显示
        setData();
        //开启时间进度条
        setCurrentPosition();
        //服务器数据接口
        getServiceData();
    }

    @Override
    public void onClick(View v) {
        // Routes taps from every view bound in initWidget; ids not listed fall through to the base
        // fragment.
        switch (v.getId()) {
            case R.id.rl_share_tools:
                // The share flag lets only one share request run at a time; the loading popup
                // opened here is dismissed inside sharePalyerTurn.
                if (!share) {
                    share = true;
                    showLoadingPopupwindow().setGravity(Gravity.CENTER);
                    sharePalyerTurn();
                }
                break;
            case R.id.iv_group_talent:
                JoinInChat();
                break;
            case R.id.iv_post_resume:
                Intent intent = new Intent(mFrameActivity, HrSeeTalentResumeDetailActivity.class);
                intent.putExtra("talId", userId);
                mFrameActivity.startActivity(intent);
                break;
            case R.id.iv_post_list:
                // The popup opened here is dismissed by showInvitePostWindow on both its logged-in
                // and logged-out paths.
                showLoadingPopupwindow().setGravity(Gravity.CENTER);
                showInvitePostWindow();
                break;
            case R.id.btn_close_cast:
                mFrameActivity.finish();
                break;
            //添加点击事件，用于显示和隐藏暂停键
            case R.id.fl_iv_imagePlayer:
                // A visible overlay means paused, so a tap hides it and plays; otherwise it shows
                // the overlay and pauses.
                if (iv_imagePlayer.getVisibility() == View.VISIBLE) {
                    iv_imagePlayer.setVisibility(View.GONE);
                    mVideoView.start();
                } else {
                    iv_imagePlayer.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                }
                break;
            case R.id.iv_imagePlayer:
                if (iv_imagePlayer.getVisibility() == View.VISIBLE) {
                    iv_imagePlayer.setVisibility(View.GONE);
                    mVideoView.start();
                } else {
                    iv_imagePlayer.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                }
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 直播转发
     */
    private void sharePalyerTurn() {
        // The webcast id comes from the activity parameters; onClick has already shown the loading
        // popup and set share.
        final String webcastId = getParamStringActivity("webcastId");
        // Without a webcast id no request is made; the loading popup is closed and share is
        // cleared, so later share taps still work.
        if (StringUtils.isEmpty(webcastId)) {
            showLoadingPopupwindow().dismiss();
            share = false;
            ToastUtils.show(mFrameActivity, "直播id不能为空!", Toast.LENGTH_SHORT);
            return;
        }
        new AsyncLoadTask() {

            private Map<String, Object> result;

            @Override
            protected void doInBackground() {
                // Runs off the main thread; the loader's map is stored in the field and read back
                // in onPostExecute.
                CastDataLoader bpo = new CastDataLoader(mFrameActivity);
                result = bpo.loadShareInfo(webcastId);
            }

            @Override
            protected void onPostExecute() {
                showLoadingPopupwindow().dismiss();
                if (result != null) {
                    if (result instanceof Map) {
                        Map<String, Object> resultMap = (Map<String, Object>) result;
                        // Only a truthy "success" opens the share panel with "url", "title",
                        // "summary" and "pic"; otherwise the server's "msg" is shown, or a network
                        // hint when it is empty.
                        boolean success = DataUtils.toBooleanSafe(resultMap.get("success"));
                        if (success) {
                            String url = DataUtils.toStringSafe(resultMap.get("url"));
                            String title = DataUtils.toStringSafe(resultMap.get("title"));
                            String description = DataUtils.toStringSafe(resultMap.get("summary"));
                            String imageUrl = (String) resultMap.get("pic");

                            // The share SDK is initialised before the panel is built, shown and
                            // given its content.
                            ShareSDK.initSDK(mFrameActivity);
                            SharePanel sp = new SharePanel(mFrameActivity);
                            sp.setShowCancel(true);
                            sp.show();
                            sp.setShareContent(url, title, description, imageUrl);
                            sp.showAt(Gravity.BOTTOM, 0, 0);
                        } else {
                            String msg = DataUtils.toStringSafe(resultMap.get("msg"));
                            if (StringUtils.isEmpty(msg)) {
                                msg = "分享失败请检查网络设置!";
                            }
                            ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils.show(mFrameActivity, "分享失败", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(mFrameActivity, "分享失败", Toast.LENGTH_SHORT);
                }
                // Cleared on every outcome so the next tap can share again.
                share = false;
            }
        }.start();
    }

    /**
     * 加入群聊
     */
    private void JoinInChat() {
        // An empty group id stops here with a toast, before any IM login is attempted.
        final String teamId = mFrameActivity.getParamString("teamId");
        if (StringUtils.isEmpty(teamId)) {
            ToastUtils.show(mFrameActivity, "群id不能为空", Toast.LENGTH_SHORT);
            return;
        }
        // Logs into IM first. The handler treats what == 1 as success; any other value shows a
        // login failure and closes the screen.
        new ImLoginHelper(mFrameActivity).login(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Sends a join request for teamId with the application's apply postscript;
                        // on success the team session for teamId is opened.
                        NIMClient.getService(TeamService.class)
                                .applyJoinTeam(teamId, BaseApplication.getApplyPostscript())
                                .setCallback(new RequestCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        joinSuccess((Team) result);
                                    }

                                    public void joinSuccess(Team team) {
                                        SessionHelper.startTeamSession(mFrameActivity, teamId, null);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // Each listed failure code maps to a toast, except 809,
                                        // which opens the team session just as success does;
                                        // unlisted codes show nothing.
                                        switch (code) {
                                            case 801:
                                                setToast("群人数达到上限");
                                                break;
                                            case 803:
                                                setToast("群不存在");
                                                break;
                                            case 804:
                                                setToast("您已不再群内");
                                                break;
                                            case 805:
                                                setToast("群类型不匹配");
                                                break;
                                            case 807:
                                                setToast("群成员状态错误");
                                                break;
                                            case 809:
                                                SessionHelper.startTeamSession(mFrameActivity, teamId,
                                                        null);
                                                break;
                                            case 16:
                                                setToast("暂不支持同一账号同时两个地方登录app");
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        Toast.makeText(mFrameActivity, "进入群聊异常",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    default:
                        ToastUtils.show(mFrameActivity, "登录失败 !", Toast.LENGTH_SHORT);
                        mFrameActivity.finish();
                        break;
                }
            }
        });
    }

    /**
     * Short toast on the host activity, used by the join-failure branches.
     */
    private void setToast(final String text) {
        Toast.makeText(mFrameActivity, text, Toast.LENGTH_SHORT)
                .show();
    }


    /**
     * 设置参数
     */
    private void setData() {
        //获取到参数
        String webcastTitle = getParamStringActivity("webcastTitle");

        // Kept in fields because later actions need them; userId feeds the resume screen and the
        // post query.
        entpId = getParamStringActivity("entpId");
        userId = getParamStringActivity("userId");
        String webcastType = getParamStringActivity("webcastType");
        String userName = getParamStringActivity("userName");
        String headPic = getParamStringActivity("headPic");


        // The avatar loads asynchronously, with the default head picture passed in all three
        // image-option slots.
        ImageLoader imageLoader2 = ImageLoader.getInstance();
        DisplayImageOptions options2 = CommonUtils.buildImageOptions(R.drawable.default_headpic, R.drawable.default_headpic, R.drawable.default_headpic);
        imageLoader2.displayImage(headPic, image_head, options2);
        tv_room_name.setText(webcastTitle);
        tv_name.setText(userName);

        if (!StringUtils.isEmpty(webcastType)) {
            // Which action icon appears depends on the webcast type and the user type: "0" with
            // user type 1 shows the resume icon, and "1" with user type 0 shows the job list. Any
            // other pair, or an empty type, leaves both icons as the layout set them.
            if (webcastType.equals("0") && BaseApplication.getInstance().getUserType() == 1) {
                //显示查看简历
                iv_post_resume.setVisibility(View.VISIBLE);
            } else if (webcastType.equals("1") && BaseApplication.getInstance().getUserType() == 0) {
                //显示查看列表
                iv_post_list.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 服务器数据
     * */
    private void getServiceData() {
        // Asks the server, off the main thread, whether playback may begin.
        new AsyncLoadTask() {
            private Map<String, Object> result = null;

            @Override
            protected void doInBackground() {
                CastDataLoader bpo = new CastDataLoader(mFrameActivity);
                result = bpo.loadServiceData();
            }

            @Override
            protected void onPostExecute() {
                // A null map or a false success each end in a toast and leave the video unstarted;
                // an empty msg falls back to a network hint.
                if (result != null) {
                    boolean success = DataUtils.toBooleanSafe(result.get("success"));
                    String msg = DataUtils.toStringSafe(result.get("msg"));
                    if (StringUtils.isEmpty(msg)) {
                        msg = "连接失败，请检查你的网络设置!";
                    }
                    if (success) {
                        // Setting startPlayer also lets onSeekComplete resume playback after later
                        // seeks.
                        startPlayer = true;
                        //如果数据获取到，就开启视屏播放
                        if (startPlayer) {
                            mVideoView.start();
                        }
                    } else {
                        ToastUtils.show(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(BaseApplication.getContext(), "连接失败，请检查你的网络设置!", Toast.LENGTH_SHORT);
                }
            }
        }.start();
    }

    /**
     * 时间进度条，定时刷新播放时间
     */
    private void setCurrentPosition() {
        // doInBackground is empty; all the work is the UI update in onPostExecute, driven by
        // DelayedLoadTask.
        taks = new DelayedLoadTask() {
            @Override
            protected void doInBackground() {
            }

            @Override
            protected void onPostExecute() {
                //如果播放的时间在拖动中，那么就停止刷新播放时间
                if (!click) {
                    // Skipped while the user drags. Otherwise, at a position of 65000 out of
                    // 180000, the bar moves to 65000 and the label shows both values formatted by
                    // TimeUtils, separated by a slash.
                    int cur = mVideoView.getCurrentPosition();
                    int total = mVideoView.getDuration();
                    sbar.setProgress(cur);
                    String curTimes = TimeUtils.formatDuration(cur);
                    String totTimes = TimeUtils.formatDuration(total);
                    tv_player_progress.setText(curTimes + "/" + totTimes);
                }
            }
        };
        taks.start(300L);
    }


    /**
     * 设置后台是否停止播放，true 为后台暂停播放，false 为在后台继续播放
     */
    private void setPauseInBackGround(boolean pauseInBackgroud) {
        // Does nothing while the video view is unbound; the same guard appears in the other player
        // setters.
        if (mVideoView != null) {
            mVideoView.setPauseInBackground(pauseInBackgroud);
        }
    }

    /**
     * 设置媒体控制器
     */
    private void setMediaController() {
        if (mVideoView != null) {
            // A new controller is built on each call, wired to the two listener fields and then
            // attached to the view.
            PlayerMediaController mMediaController = new PlayerMediaController(mFrameActivity);
            mMediaController.setOnShownListener(mOnShowListener);
            mMediaController.setOnHiddenListener(mOnHiddenListener);
            mVideoView.setMediaController(mMediaController);
        }
    }

    /**
     * 释放音视频资源
     */
    private void releaseSource() {
        if (mVideoView != null) {
            // Called from the error listener, so a failed stream frees its player resources at
            // once.
            mVideoView.release();
        }
    }

    /**
     * 设置VideoView类型
     */
    private void setVideoPlayerType(String mMediaType) {
        if (mVideoView != null) {
            mVideoView.setBufferStrategy(1);
            mVideoView.setMediaType(mMediaType);
        }
    }

    /**
     * 设置软硬解码
     */
    private void setWareDecoder(String mDecodeType) {
        if (mVideoView != null) {
            // Starts as false, so any decode type other than the two keys selects software
            // decoding.
            boolean mHardware = false;
            if (mDecodeType.equals(HARDWARE)) {
                mHardware = true;
            } else if (mDecodeType.equals(SOFTWARE)) {
                mHardware = false;
            }
            mVideoView.setHardwareDecoder(mHardware);
        }
    }

    /**
     * 页面加载提示框
     */
    private LoadingPopupWindow showLoadingPopupwindow() {
        // Built once and reused, so every caller shows and dismisses the same popup; neither
        // cancelling nor an outside touch can close it.
        if (loadingDataPopupwindow == null) {
            loadingDataPopupwindow = new LoadingPopupWindow(this);
            loadingDataPopupwindow.init();
            loadingDataPopupwindow.setCancelable(false);
            loadingDataPopupwindow.setOutsideTouchable(false);
        }
        return loadingDataPopupwindow;
    }

    /**
     * 获取职位信息显示
     */
    private void showInvitePostWindow() {
        // A logged-out user gets no request; the popup opened in onClick is simply dismissed.
        if (LoginHelper.isLogin()) {
            new AsyncLoadTask() {
                private List<Map<String, Object>> result;

                @Override
                protected void doInBackground() {
                    InvitePostDao bpo = new InvitePostDao(mFrameActivity);
                    // The post query is keyed by the shown user's id, which setData stored.
                    result = bpo.queryPosts(userId);
                }

                @Override
                protected void onPostExecute() {
                    showLoadingPopupwindow().dismiss();
                    // A null list means the query failed; an empty list still opens the popup.
                    if (result != null) {
                        // Posts are set before init and the user id after it; then the popup is
                        // shown at the bottom.
                        InvitePostPopupWindow pow = new InvitePostPopupWindow(CommonCastTurnPlayerFragment.this);
                        pow.setPosts(result);
                        pow.init();
                        pow.setUserId(userId);
                        pow.showAtLocation(Gravity.BOTTOM, 0, 0);
                    } else {
                        ToastUtils.show(mFrameActivity, "请检查网络设置", Toast.LENGTH_SHORT);
                    }
                }
            }.start();
        } else {
            showLoadingPopupwindow().dismiss();
        }

    }

    @Override
    public void onDestroy() {
        // Releases the player, runs the base destroy, then stops the progress refresher created in
        // initWidget.
        mVideoView.release();
        super.onDestroy();
        taks.destroy();
    }
}
