/*
 * Shows one job post. initView reads the post id from the launching intent, shows a loading state
 * and asks the presenter for the post detail and the recommended posts. The presenter answers
 * through the PostDetailView callbacks, which fill the recycler header, the recommend adapter, the
 * toolbar icons and an optional video player. isCollected and isTitleCollapsed are shared by the
 * click handlers, the app bar offset listener and showPostDetail, so each heart icon depends on
 * both the collection state and the icon set the app bar is showing. Full-screen video hides the
 * list, toolbar and button bar and forces landscape; leaving full screen restores them in
 * portrait.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.ShareBean;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostRecommedItemBean;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;
import com.valberix.mobile.android.ui.pager.report.ReportActivity;
import com.valberix.mobile.android.ui.pager.resumeMannger.ResumeManngerActivity1;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;

import app.session.UserSession;
import app.net.http.api.ApiRequests;

import java.util.List;

/**
 * The visible title comes from toolbar_title, which showPostDetail fills; the Toolbar's own title
 * is set empty in initView.
 */
@NavigationBarStyle(showBack = true, titleText = "")
public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailView {
    /**
     * Intent extra key that start writes and initView reads; both must use this constant for the
     * post id to arrive.
     */
    private static final String POST_ID_KEY = "postid";

    @BindView(R.id.post_detail)
    XRecycleview post_detail;
    @BindView(R.id.btn_toudi)
    TextView btn_toudi;
    @BindView(R.id.fan)
    ImageView fan;
    @BindView(R.id.zhi)
    TextView zhi;
    @BindView(R.id.btn_isfollow)
    ImageView btnIsfollow;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_report)
    ImageView btnReport;
    @BindView(R.id.media_palyer)
    MediaPlayer media_palyer;
    @BindView(R.id.layout_btn)
    LinearLayout layout_btn;
    @BindView(R.id.tl_title)
    Toolbar tl_title;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.mAppBarAyout)
    AppBarLayout mAppBarAyout;
    @BindView(R.id.ctl_title)
    CollapsingToolbarLayout mCoolapsingToolbar;
    /**
     * Recycler header that shows the post detail and the recommendation label; it is created in
     * initView before the presenter loads are started.
     */
    private PostDetailHeadView headerView;
    /**
     * Whether the user has collected this post. It is set from the server flag in showPostDetail
     * and inverted on each follow click, and the app bar listener reads it to choose red or gray
     * hearts.
     */
    private boolean isCollected = false;
    /**
     * Changed only by markDelivered; showPostDetail uses a local String with the same name and
     * leaves this field as it is.
     */
    private boolean isDelivered = false;
    private String postId;
    private PostRecommendAdapter recommendAdapter;
    /**
     * Running sum of every dy the recycler scroll listener reports, in pixels; it starts at 0 with
     * the list at the top.
     */
    private int scrollOffset = 0;
    /**
     * True while the app bar shows the circled icon set with the title hidden, which happens when
     * fully expanded with the video visible or during scrolling. False when fully collapsed with
     * plain icons and the title shown, and also before the first offset callback. The follow click
     * and showPostDetail read it to pick matching heart icons.
     */
    private boolean isTitleCollapsed;
    /**
     * The context must be an Activity, or the cast throws ClassCastException. The width sizes the
     * player at one third of the screen width when it leaves full screen: for example, 1080 px
     * wide gives a player 360 px tall.
     */
    public static int getScreenWidth(Context mContext){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 设置已投递状态
     */
    private void markDelivered() {
        // The label is set only while the flag is false, and the flag is inverted on every call,
        // so the first call leaves it true.
        if (!isDelivered) {
            btn_toudi.setText(ColorUtils.getString(R.string.delivered));
        }
        isDelivered = !isDelivered;
    }

    private void showSharePopup(String pic, String title, String summary, String url) {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(PostDetailActivity.this, url, title, pic,
                summary);
        // The popup is anchored to the share button on screen.
        sharePopupWindow.showAsDropDown(btnShare);
        // The success callback is empty, so a completed share causes no change on this screen.
        sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onShareSuccess() {

            }
        });
    }

    private void onBackClick(Object obj) throws Exception {
        finish();
    }

    private void onDeliverClick(Object obj) throws Exception {
        // An empty stored user id is treated as logged out: the login prompt is shown and no
        // request is sent.
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
            return;
        }
        // The loading indicator stays up until the presenter answers; showDeliverSuccess hides it.
        showLoading();
        presenter.deliverPost(postId);
        MobclickAgent.onEvent(this,"C_jobdetails_deliver");
    }

    private void onFollowClick(View view) {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
            return;
        }
        // The heart must match the icon set the app bar is showing: plain icons when
        // isTitleCollapsed is false, circled icons when it is true.
        if (!isTitleCollapsed) {
            // The icon changes as soon as the request is issued; this method does not wait for the
            // request's result.
            if (isCollected) {
                presenter.cancelCollectPost(postId);
                btnIsfollow.setImageResource(R.mipmap.image_store_grayheart);
                MobclickAgent.onEvent(this,"C_jobdetails_collctcancel");
            } else {
                presenter.collectPost(postId);
                btnIsfollow.setImageResource(R.mipmap.image_store_red_heart);
                MobclickAgent.onEvent(this,"C_jobdetails_collct");
            }
        } else {
            if (isCollected) {
                presenter.cancelCollectPost(postId);
                btnIsfollow.setImageResource(R.mipmap.image_store_gray_heart_circle);
                MobclickAgent.onEvent(this,"C_jobdetails_collctcancel");
            } else {
                presenter.collectPost(postId);
                btnIsfollow.setImageResource(R.mipmap.image_store_redheart_circle);
                MobclickAgent.onEvent(this,"C_jobdetails_collct");
            }
        }

        // Inverting the flag after the branches keeps it in step with the icon just set, so the
        // next click takes the opposite branch.
        isCollected = !isCollected;
    }

    private void onReportClick(View view) {
        if (TextUtils.isEmpty(PreferenceUtils.getString(R.string.key_userId))) {
            DialogUtils.showLoginPrompt(this);
            return;
        }

        // The post id is not passed to the report screen in this call.
        ActivityNavigator.startActivity(ReportActivity.class);
    }

    private void onShareClick(View view) {
        // The popup opens only when onNext delivers the share data; onError is empty, so a failed
        // request leaves the screen unchanged.
        ApiRequests.getShareByPost("02", postId, new ResponseCallback<ShareBean>() {
            @Override
            public void onNext(ShareBean shareBean) {
                final String pic = shareBean.getPic();
                final String title = shareBean.getTitle();
                final String summary = shareBean.getSummary();
                final String data = shareBean.getUrl();
                showSharePopup(pic, title, summary, data);
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
        // The analytics event is sent only for user types other than "1". It is sent at once,
        // without waiting for the share request.
        if("1".equals(UserSession.getUserType())){

        }else{
            MobclickAgent.onEvent(this,"10023");
        }
    }

    private void onRecommendClick(int position) {
        // Opens this same screen again with the post id of the tapped row; position indexes the
        // adapter's data.
        PostDetailActivity.start(recommendAdapter.getItem(position).getPostId());
        MobclickAgent.onEvent(this,"10025");
    }

    public static void start(String postId) {
        // Static entry point. The post id travels as an intent extra under POST_ID_KEY, and
        // initView reads it back.
        ActivityNavigator.startActivityConfigured(PostDetailActivity.class, intent -> intent.putExtra(POST_ID_KEY, postId));
    }

    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void showDeliverFailure(int code, String msg) {
        // Each of the four handled codes opens a dialog with its own title, using the server
        // message as the body; confirming opens the resume manager. Any other code shows nothing.
        if (code == 20042) {
            DialogUtils.showMainTitleDialog(this, "请先上传附件简历", msg, "先看看", "去完善", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (code == 20044) {
            DialogUtils.showMainTitleDialog(this, "请先完善在线简历", msg, "先看看", "去完善", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (code == 20045) {
            DialogUtils.showMainTitleDialog(this, "请先完善在线简历或附件简历", msg, "先看看", "去完善", new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (code == 20043) {
            // Unlike the three dialogs above, this one uses showConfirmDialog with a single button
            // label and a boolean argument.
            DialogUtils.showConfirmDialog(this, "请先完善基本信息", msg, "去完善", true, new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResumeManngerActivity1.start();
                }

                @Override
                public void onCancel() {

                }
            });

        }
    }

    @Override
    public void showLoadError() {
        // Ends the loading state and stops any refresh or load-more animation, even though
        // initView disables both.
        hideLoading();
        post_detail.refreshComplete();
        post_detail.loadMoreComplete();
    }

    @Override
    public void showRecommendList(List<PostRecommedItemBean> recommedBean) {
        hideLoading();
        // The whole list is replaced and redrawn. The header's recommendation label is then shown
        // only when the adapter reports at least one item.
        recommendAdapter.setData(recommedBean);
        recommendAdapter.notifyDataSetChanged();
        if(recommendAdapter.getItemCount() > 0){
            headerView.setrecommedtvIsshow(true);
        }else{
            headerView.setrecommedtvIsshow(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK, which needs them to complete the flows
        // it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait passes 0.5625 to the player's setheight; any other orientation passes 0.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            media_palyer.setheight((float) 0.5625);
        } else {
            media_palyer.setheight((float) 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy; onStop has already paused it.
        media_palyer.destroyPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_UNKNOWN is intercepted. In full screen it restores the portrait layout the
        // same way the full-screen listener does. It returns false in both cases, so the key is
        // reported as not handled; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            if(media_palyer.isFullScreen()){
                media_palyer.toggleFullScreen();
                post_detail.setVisibility(View.VISIBLE);
                tl_title.setVisibility(View.VISIBLE);
                layout_btn.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // The player's height is one third of the screen width: for example, 720 px wide
                // gives 240 px.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(getScreenWidth(this)*2.0f/6));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                media_palyer.setLayoutParams(layoutParams);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, not only in initView, so light mode holds again each time the
        // activity returns to the foreground.
        StatusBarUtils.setLightMode(this,true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video is paused whenever the activity is no longer visible.
        media_palyer.pause();
    }

    @Override
    public void showDeliverSuccess() {
        hideLoading();
        // Hides the loading that onDeliverClick showed, then switches the button to the delivered
        // label.
        markDelivered();
    }

    @Override
    protected void initListener() {
        mAppBarAyout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and falls to
                // -getTotalScrollRange() when it is fully collapsed. With a range of 600 px, an
                // offset of -600 takes the collapsed branch and -300 takes the in-between branch.
                if (verticalOffset == 0) {
                    //展开时
                    mCoolapsingToolbar.setContentScrim(null);
                    // Without a visible video, the expanded state only clears the scrim and leaves
                    // the icons, title and isTitleCollapsed as the previous branch set them.
                    if(media_palyer.getVisibility() == View.VISIBLE){
                        isTitleCollapsed = true;
                        toolbar_title.setVisibility(View.GONE);
                        fan.setImageResource(R.mipmap.image_back_gray_circlerow);
                        if (isCollected) {
                            btnIsfollow.setImageResource(R.mipmap.image_store_redheart_circle);
                        } else {
                            btnIsfollow.setImageResource(R.mipmap.image_store_gray_heart_circle);
                        }
                        btnShare.setImageResource(R.mipmap.image_share_gray_circle);
                        btnReport.setImageResource(R.mipmap.image_warn_gray_cirlce);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠时
                    mCoolapsingToolbar.setContentScrimResource(R.color.white);
                    // Fully collapsed shows a white scrim, the title in dark text and the plain
                    // icon set; the false flag tells the follow click to use plain hearts.
                    isTitleCollapsed = false;
                    toolbar_title.setVisibility(View.VISIBLE);
                    toolbar_title.setTextColor(ColorUtils.getColor(R.color.color333333));
                    fan.setImageResource(R.mipmap.image_back_gray_row);
                    if (isCollected) {
                        btnIsfollow.setImageResource(R.mipmap.image_store_red_heart);
                    } else {
                        btnIsfollow.setImageResource(R.mipmap.image_store_grayheart);
                    }
                    btnShare.setImageResource(R.mipmap.image_share_gray);
                    btnReport.setImageResource(R.mipmap.image_warn_gray);
                } else {
                    //滑动时
                    mCoolapsingToolbar.setContentScrimResource(R.color.color55ffffff);
                    // While scrolling, the app bar uses the same circled icons as the expanded
                    // state, over a translucent scrim.
                    isTitleCollapsed = true;
                    toolbar_title.setVisibility(View.GONE);
                    fan.setImageResource(R.mipmap.image_back_gray_circlerow);
                    if (isCollected) {
                        btnIsfollow.setImageResource(R.mipmap.image_store_redheart_circle);
                    } else {
                        btnIsfollow.setImageResource(R.mipmap.image_store_gray_heart_circle);
                    }
                    btnShare.setImageResource(R.mipmap.image_share_gray_circle);
                    btnReport.setImageResource(R.mipmap.image_warn_gray_cirlce);
                }
            }
        });
        // Back and deliver go through RxClickUtils, while follow, report and share use plain click
        // listeners.
        RxClickUtils.onClick((obj) -> onBackClick(obj), fan);

        RxClickUtils.onClick(obj -> onDeliverClick(obj), btn_toudi);
        btnIsfollow.setOnClickListener(view -> onFollowClick(view));
        btnReport.setOnClickListener(view -> onReportClick(view));
        btnShare.setOnClickListener(view -> onShareClick(view));
        // Entering full screen hides everything except the player, sizes the player to the screen
        // height, forces landscape and expands the app bar. Leaving full screen reverses each step
        // and returns to portrait.
        media_palyer.setOnisLandscapeFullScreen(new MediaPlayer.FullScreenListener() {
            @Override
            public void onFullScreenChanged(boolean islandscape) {
                if(islandscape){
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.getScreenHeight());
                    media_palyer.setLayoutParams(layoutParams);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                    post_detail.setVisibility(View.GONE);
                    tl_title.setVisibility(View.GONE);
                    layout_btn.setVisibility(View.GONE);
                    mAppBarAyout.setExpanded(true);
                }else{
                    post_detail.setVisibility(View.VISIBLE);
                    tl_title.setVisibility(View.VISIBLE);
                    layout_btn.setVisibility(View.VISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(getScreenWidth(PostDetailActivity.this)*2.0f/6));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    media_palyer.setLayoutParams(layoutParams);
                }
            }
        });

        // Only logs an analytics event when the cover's start button is tapped.
        media_palyer.setCover_start_btn(new MediaPlayer.StartClickListener() {
            @Override
            public void onStartClick() {
                MobclickAgent.onEvent(PostDetailActivity.this,"10026");
            }

        });
    }

    @Override
    public void showPostDetail(PostDetailBean postDetail) {
        headerView.setDate(postDetail);
        toolbar_title.setText(postDetail.getPostName());
        // The server flags arrive as strings. "1".endsWith(value) is true for "1"; a value that
        // passes neither test leaves isCollected and the icon unchanged. A null value makes
        // endsWith throw NullPointerException.
        String isCollection = postDetail.getIsCollection();
        String publishType = postDetail.getPublishStatus();
        // This local String shadows the isDelivered field, which this method leaves as it is.
        String isDelivered = postDetail.getDelivered();
        if (!isTitleCollapsed) {
            if ("1".endsWith(isCollection)) {
                isCollected = true;
                btnIsfollow.setImageResource(R.mipmap.image_store_red_heart);
            } else if ("0".endsWith(isCollection)) {
                isCollected = false;
                btnIsfollow.setImageResource(R.mipmap.image_store_grayheart);
            }
        }else{
            if ("1".endsWith(isCollection)) {
                isCollected = true;
                btnIsfollow.setImageResource(R.mipmap.image_store_redheart_circle);
            } else if ("0".endsWith(isCollection)) {
                isCollected = false;
                btnIsfollow.setImageResource(R.mipmap.image_store_gray_heart_circle);
            }
        }

        // Shows the deliver button for user types other than "1"; type "1" keeps the GONE state
        // set in initView.
        if (!"1".equals(UserSession.getUserType())) {
            btn_toudi.setVisibility(View.VISIBLE);
        }
        if ("1".endsWith(isDelivered)) {
            btn_toudi.setText(ColorUtils.getString(R.string.delivered));
        } else if ("0".endsWith(isDelivered)) {
            btn_toudi.setText(ColorUtils.getString(R.string.toudi_jianli));
        }

        // getVideo() must be non-null here. An empty or null path hides the player; otherwise the
        // player receives the URL and the cover.
        if (!TextUtils.isEmpty(postDetail.getVideo().getVideoPath())) {
            media_palyer.setVisibility(View.VISIBLE);
            media_palyer.setPlayUrl(postDetail.getVideo().getVideoPath());
            media_palyer.setCover(postDetail.getVideo().getVideoCover());
        } else {
            media_palyer.setVisibility(View.GONE);
        }
        // Loading is hidden only after every view has been filled.
        hideLoading();
    }

    @Override
    protected void initView(Bundle bundle) {
        // The layout is set first because every view used below comes from it.
        setContentView(R.layout.activity_post_detail_layout);
        NavigationBarUtils.setTransparentOffset(this,tl_title);
        StatusBarUtils.setLightMode(this,true);
        tl_title.setTitle("");
        setSupportActionBar(tl_title);
        // User type "1" never sees the deliver button.
        if("1".equals(UserSession.getUserType())){
            btn_toudi.setVisibility(View.GONE);
        }else{
            btn_toudi.setVisibility(View.VISIBLE);
        }

        // Pull to refresh and load more are both off, so the list shows the header plus one batch
        // of recommendations.
        post_detail.setLoadMoreEnabled(false);
        post_detail.setReFreshEnabled(false);

        post_detail.addItemDecoration(new SpaceItemDecoration(5, true));
        post_detail.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Every row uses the same layout and view type 0XFF01, and getCount returns a fixed 3.
        recommendAdapter = new PostRecommendAdapter(this, new MultiTypeSupport<PostRecommedItemBean>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_post_detail_layout;
            }

            @Override
            public int getItemViewType(PostRecommedItemBean postRecommedItemBean, int position) {
                return 0XFF01;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        post_detail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward the end, so scrollOffset tracks the
                // distance from the top; it is never reset.
                scrollOffset = scrollOffset + dy;
                Log.e("zw==", scrollOffset + "++++++++++" + recyclerView.getTop());
                // With no video, the title stays visible and only its colour changes: white until
                // the list has scrolled dp_44, dark from then on. At 44dp and a density of 3, the
                // switch happens at 132 px.
                if (media_palyer.getVisibility() == View.GONE) {
                    toolbar_title.setVisibility(View.VISIBLE);
                    if (scrollOffset >= getResources().getDimension(R.dimen.dp_44)) {
                        toolbar_title.setTextColor(ColorUtils.getColor(R.color.color333333));
                    } else {
                        toolbar_title.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
            }
        });
        post_detail.setAdapter(recommendAdapter);

        // The header is added after the adapter is set and before the loads start.
        headerView = new PostDetailHeadView(this);
        post_detail.addHeaderView(headerView);

        // This is null when the screen is launched without start, and the null is then passed
        // unchanged to both presenter calls.
        postId = getIntent().getStringExtra(POST_ID_KEY);
        showLoading();
        // The detail and the recommendations are requested together, and both callbacks call
        // hideLoading.
        presenter.loadPostDetail(postId);
        presenter.loadRecommendList(postId);
        recommendAdapter.setOnItemClickListener(position -> onRecommendClick(position));
        // Uses the same value that onConfigurationChanged applies in portrait.
        media_palyer.setheight((float) 0.5625);
    }

    @Override
    protected void onBackAction() {
        // Back first leaves full screen; the default back handling runs only when the player is
        // not in full screen.
        if(media_palyer.isFullScreen()){
            media_palyer.toggleFullScreen();
        }else {
            super.onBackAction();
        }

    }
}
