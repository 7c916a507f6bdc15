/*
 * Hosts a pager with the trailer list fragment, a tab indicator that is built but then hidden, and
 * a button whose action depends on the user type. When the user type ends in "1", the button opens
 * the trailer release screen. For other types it checks login, an optional mobile-network warning
 * and camera, audio and storage permissions before it opens the video recorder. Permission results
 * arrive through onPermissionResult, which shares cameraPermissionGranted and pendingFlag with
 * requestCameraPermissions, so a grant that comes after the request has returned still starts
 * recording. launchAtIndex passes the starting page in an intent extra, and initView reads it.
 */
package com.valberix.mobile.android.ui.pager.morejobfair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.valberix.mobile.android.ui.pager.Trailercreat.ReleaseLiveTrailerActivity;
import com.valberix.mobile.android.ui.pager.home.FragmentTitlePagerAdapter;
import com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist.LiveTrailerFragment;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.NetworkUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.session.AppKeys;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * The empty title here is replaced in initView by the string resource.
 */
@NavigationBarStyle(backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.color333333,
        titleText = "" )

public class LiveJobFairMoreActivity extends BaseActivity {

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    @BindView(R.id.jobfair_vp)
    ViewPager jobfair_vp;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.push_trailer)
    ImageView push_trailer;

    /**
     * True only if onPermissionResult has already run with a grant at the moment the request call
     * returns; it is reset at the start of each request.
     */
    private boolean cameraPermissionGranted;
    /**
     * Intent extra key for the starting page. launchAtIndex writes it and initView reads it.
     */
    private static String indexExtraKey = "index_";

    private String searchText ="";
    /**
     * Set when a request returns without a grant yet, so that a later grant in onPermissionResult
     * opens the recorder itself; cleared once that happens, on denial, or by the click handler.
     */
    private boolean pendingFlag = false ;

    /**
     * Builds the two tab titles with no underline indicator. Tapping a title moves the pager to
     * that title's index.
     */
    private void initMagicIndicator() {

        final List<String> titles = new ArrayList<>();
        titles.add("最新预告");
        titles.add("精彩推荐");


        CommonNavigator navigator =new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));

                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.main_color));
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color4a4a4a));

                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return simplePagerTitleView;
            }

            private void selectPage(final int index, View v) {
                jobfair_vp.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected title.
                return null;
            }

        });
        magic_indicator.setNavigator(navigator);

    }


    /**
     * Starts this activity through ActivityNavigator with the page index in the extra. initView
     * falls back to page 0 when the extra is missing.
     */
    public static void launchAtIndex(final int index) {
        ActivityNavigator.startActivityConfigured(LiveJobFairMoreActivity.class, intent -> intent.putExtra(indexExtraKey, index));
    }


    @Override
    protected MvpPresenter createPresenter() {
        // Returns no presenter.
        return null;
    }


    @SuppressLint("CheckResult")
    public boolean requestCameraPermissions() {
        // Cleared first so that a grant from an earlier call is not reported as the result of this
        // one.
        cameraPermissionGranted = false;
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
        // Checked after subscribe, so it reflects whether the callback has already fired with a
        // grant.
        pendingFlag = !cameraPermissionGranted;
        return cameraPermissionGranted;
    }

    /**
     * Records whether all four permissions were granted, and starts recording when a request that
     * was still waiting for the user's answer is granted.
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            cameraPermissionGranted = true;
            if (pendingFlag) {
                pendingFlag = false;
                startActivity(new Intent(LiveJobFairMoreActivity.this, VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
            }
        } else {
            // A denial also drops any pending launch, so no recorder opens for this request.
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            cameraPermissionGranted = false;
            pendingFlag = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume, not only when the activity is created.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true
        );
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view is set here, so it comes before any use of the bound views below.
        setContentView(R.layout.activity_live_job_more_layout);
        navigationbar.setTitle(R.string.latest_live);

        // The button is shown only for user types ending in "1". Other types keep the layout's
        // visibility and get the record icon instead.
        if (AppKeys.getUserType().endsWith("1")){
            push_trailer.setVisibility(View.VISIBLE);
        }else {
            push_trailer.setImageResource(R.drawable.image_record);
        }

        // Routes taps on the button through RxClickUtils to onPushTrailerClick.
        RxClickUtils.onClick(this::onPushTrailerClick,push_trailer);
        initMagicIndicator();

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager());
        // The adapter holds a single fragment, even though the indicator lists two titles.
        adapter.addFragment(new LiveTrailerFragment(), "new");

        // Keeps up to three pages on each side of the current one alive when they are off screen.
        jobfair_vp.setOffscreenPageLimit(3);
        jobfair_vp.setAdapter(adapter);
        magic_indicator.setVisibility(View.GONE);
        // Forwards pager scroll and selection events so the indicator tracks swipes, even while it
        // is hidden.
        jobfair_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
            }
        });

        // Defaults to 0 when the activity was not started through launchAtIndex.
        int initIndex = getIntent().getIntExtra(indexExtraKey, 0);
        jobfair_vp.setCurrentItem(initIndex);

    }

    /**
     * Example: the user type ends in "2", the user is logged in, the warning is on, the device is
     * on Wi-Fi and the permission is granted at once, so the recorder opens directly. On mobile
     * data the dialog appears instead, and the recorder opens only after the user confirms and the
     * permissions are granted.
     */
    private void onPushTrailerClick(Object obj) throws Exception {
        if (AppKeys.getUserType().endsWith("1")){
            ReleaseLiveTrailerActivity.start("1",this);
        }else {
            push_trailer.setImageResource(R.drawable.image_record);
            String userId = PreferenceUtils.getString(R.string.key_userId);
            // A missing user id means the user is not logged in. A login prompt is shown instead.
            if (TextUtils.isEmpty(userId)) {
                DialogUtils.showLoginPrompt(this);
                return;
            }
            // When the network-warning preference is on, any connection other than Wi-Fi goes
            // through the confirmation dialog.
            if (PreferenceUtils.getBoolean(R.string.video_net_warn)) {
                // Short-circuits: permissions are requested only when Wi-Fi is connected. A
                // request that does not grant at once also falls through to the dialog.
                if (!NetworkUtils.isWifiConnected(this) || !requestCameraPermissions()) {
                    // Clears the flag so that a grant from the request just made cannot open the
                    // recorder before the dialog is answered.
                    pendingFlag = false;
                    new MobileNetworkDialog(this).showDialog(new MobileNetworkDialog.DialogStateListener() {
                        @Override
                        public void onConfirmResult(boolean isConfirmStart) {
                            if (isConfirmStart) {
                                // This second request sets pendingFlag again, so a grant that
                                // arrives later still opens the recorder through
                                // onPermissionResult.
                                if (requestCameraPermissions()) {
                                    startActivity(new Intent(LiveJobFairMoreActivity.this, VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
                                }
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(LiveJobFairMoreActivity.this, VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
                }
            } else if (requestCameraPermissions()) {
                startActivity(new Intent(LiveJobFairMoreActivity.this, VideoRecorderActivity.class).putExtra("videoId", "").putExtra("fileType", "0"));
            }
        }
    }

    @Override
    protected void initListener() {

    }
}
