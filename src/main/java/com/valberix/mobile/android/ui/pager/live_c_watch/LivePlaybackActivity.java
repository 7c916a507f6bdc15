/*
 * Plays back a recorded live session. launch packs a LiveListitem into the intent, and initView
 * reads it back to fill in the host avatar, name and title and to point the MediaPlayer view at
 * the playback URL and cover. The bottom buttons each do one thing after a login check where
 * needed: open company-detail or post-list dialogs for the item's entpId, fetch share data and
 * show a share popup, or close the screen. The player is paused in onStop and released in
 * onDestroy. Activity results are forwarded to the share SDK.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;
import com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail.CompanyDetailDialog;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postlist.PostListDialog;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;

import app.net.http.api.ApiRequests;

import net.norrevo.callback.ResponseCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * <p>desc:回放
 */
public class LivePlaybackActivity extends BaseActivity {


    /**
     * Intent extra key shared by launch and initView; both must use it to hand over the item.
     */
    private static final String EXTRA_LIVE_LIST_ITEM = "liveListitem";
    /**
     * Set in initView; the click handlers read entpId and liveId from it.
     */
    private LiveListitem liveItem;
    /**
     * A separate inflation of the layout, used only as the anchor for the share popup.
     */
    private View rootView;

    @BindView(R.id.ll_bottom_group_btn)
    LinearLayout ll_bottom_group_btn;
    @BindView(R.id.btn_message)
    ImageView btn_message;
    @BindView(R.id.btn_company_info)
    TextView btn_company_info;
    @BindView(R.id.btn_post)
    TextView btn_post;
    @BindView(R.id.btn_share)
    ImageView btn_share;
    @BindView(R.id.btn_close)
    ImageView btn_close;

    @BindView(R.id.player)
    MediaPlayer player;

    @BindView(R.id.headpic)
    CircleImageView headpic;
    private String headPic;
    @BindView(R.id.suer_name)
    TextView suerName;
    private String userName;

    @BindView(R.id.title)
    TextView title;
    private String liveTitle;


    /**
     * Asks the share API for type "04" share data keyed by the playback id, then shows the popup
     * with the returned picture, title, summary and URL; onError shows nothing.
     */
    private void requestPlaybackShare(String liveId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "04");
        map.put("playbackId", liveId);

        ApiRequests.getShareByMap(map, new ResponseCallback<ShareBean>() {
            @Override
            public void onNext(ShareBean t) {
                String pic = t.getPic();
                // Inside the callback, this local title shadows the title TextView field.
                String title = t.getTitle();
                String summary = t.getSummary();
                String url = t.getUrl();

                showShareDialog(pic, title, summary, url);
            }


            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void showShareDialog(String pic, String title, String summary, String url) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this, url, title, pic, summary);
        sharePopupWindow.showAsDropDown(rootView);
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {

            @Override
            public void onShareSuccess() {
            }
        });
    }


    /**
     * An empty stored userId counts as logged out: a login prompt is shown and no dialog opens.
     */
    private void openCompanyDetail(Object o) throws Exception {
        //判断是否登录
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
            return;
        }

        CompanyDetailDialog dialog = new CompanyDetailDialog();
        dialog.setEntpId(liveItem.getEntpId());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //设置Fragment进入和退出动画
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //显示Dialog
        dialog.show(transaction, "companydetail");
    }

    private void openPostList(Object o) throws Exception {
        //判断是否登录
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
            return;
        }
        PostListDialog dialog = new PostListDialog();
        dialog.setEntId(liveItem.getEntpId());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //设置Fragment进入和退出动画
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        //显示Dialog
        dialog.show(transaction, "postlist");
    }

    /**
     * Shares using the item's liveId, which requestPlaybackShare sends as playbackId.
     */
    private void sharePlayback(Object o) throws Exception {
        requestPlaybackShare(liveItem.getLiveId());
    }

    private void closeLive(Object o) throws Exception {
        finish();
    }

    /**
     * initView reads this extra back with getSerializableExtra, so starting the screen any other
     * way leaves no item to read.
     */
    public static void launch(LiveListitem liveListitem) {
        ActivityNavigator.startActivityConfigured(LivePlaybackActivity.class, intent -> {
            intent.putExtra(EXTRA_LIVE_LIST_ITEM, liveListitem);
        });
    }


    /**
     * No presenter backs this screen.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish flows that return through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Only pauses the player; it is released in onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void initListener() {
        // Each handler takes the click emission and may throw, which fits the callback
        // RxClickUtils takes.
        RxClickUtils.onClick(o -> openCompanyDetail(o), btn_company_info);
        RxClickUtils.onClick(o -> openPostList(o), btn_post);
        RxClickUtils.onClick(o -> sharePlayback(o), btn_share);
        RxClickUtils.onClick(o -> closeLive(o), btn_close);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_playeback_layout);

        rootView = getLayoutInflater().inflate(R.layout.activity_live_playeback_layout, null);


        // Reads back the item that launch stored; every view below is filled from it.
        liveItem = (LiveListitem) getIntent().getSerializableExtra(EXTRA_LIVE_LIST_ITEM);


        headPic = liveItem.getHeadPic();
        userName = liveItem.getUserName();
        liveTitle = liveItem.getLiveTitle();


        ImageLoader.loadRoundedDrawable(this, headPic, R.drawable.live_error_image, headpic);

        suerName.setText(userName);
        title.setText(liveTitle);

        player.hideFullButton();
        player.showControls();

        // The playback URL and the cover both come from the same launch item.
        String playbackUrl = liveItem.getPlaybackUrl();
        player.setPlayUrl(playbackUrl);
        player.setCover(liveItem.getLiveCover());


        btn_message.setVisibility(View.GONE);

    }

}
