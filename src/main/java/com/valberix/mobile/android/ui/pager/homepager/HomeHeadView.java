/*
 * Builds the home screen header: an auto-scrolling banner pager, its dot indicator and a notice
 * flipper. initView takes these views from the layout, sets a 4.5-second looping scroll and
 * attaches a BannerPagerAdapter. That adapter uses this view as its touch listener and calls back
 * on a banner tap. The tap opens a web page with the banner's share data and logs an analytics
 * event chosen by user type. setBannerDate replaces the banner list and shows or hides the pager
 * and indicator by item count. getPermission asks for camera, audio and storage permissions
 * through RxPermissions and keeps the answer in a field.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.session.UserSession;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.ui.widget.viewpager.AutoScrollViewPager;
import com.talnodor.martian.ui.widget.viewpager.IconPageIndicator;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.ui.pager.webView.WebActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.MyViewFlipper;

import java.util.List;

public class HomeHeadView extends BaseLayout implements View.OnTouchListener {
    private AutoScrollViewPager bannerPager;
    private IconPageIndicator pageIndicator;
    private BannerPagerAdapter bannerAdapter;
    private MyViewFlipper noticeFlipper;
    public HomeHeadView(Context context) {
        super(context);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Written only by onPermissionResult, which runs when the permission request delivers its
     * answer.
     */
    private boolean permissionGranted;
    @Override
    protected int getlyout() {
        return R.layout.widget_home_head_carousel_layout;
    }
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            permissionGranted =true;
        } else {
            Logger.e("请允许开启相机权限,录音权限,文件读取权限");
            permissionGranted =false;
        }
    }


    /**
     * 动态权限管理
     */
    @SuppressLint("CheckResult")
    public boolean getPermission(){
        // The cast requires this view to sit inside a BaseActivity.
        new RxPermissions(((BaseActivity) getContext()))
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> onPermissionResult(granted));
        // Returns whatever the field holds when this line runs. The answer to this request reaches
        // the field through onPermissionResult, so an earlier answer may still be in place here.
        return permissionGranted;
    }

    @Override
    protected void initView(final Context context, AttributeSet attrs) {
        bannerPager = (AutoScrollViewPager) viewHolder.getView(R.id.viewpager);
        pageIndicator = (IconPageIndicator) viewHolder.getView(R.id.indicator);
        noticeFlipper = (MyViewFlipper) viewHolder.getView(R.id.viewFlipper);
        // Language type "1" keeps the default notice logo. Any other value switches to the English
        // image.
        if (!AppInfoUtils.getLanguageType().equals("1")) {
            ImageView noticeIc = (ImageView) viewHolder.getView(R.id.img_logo);
            noticeIc.setImageResource(R.drawable.img_home_notify_en);
        }

        // The interval is in milliseconds, so the banner advances every 4.5 seconds.
        bannerPager.setInterval(4500);
        bannerPager.setCycle(true);

        bannerAdapter = new BannerPagerAdapter();
        // This view's onTouch returns false, so touches on the banner image are only observed.
        // Paging and clicks still receive them.
        bannerAdapter.setTouchListener(this);
        // The position passed here is already folded by the adapter, so it indexes the real banner
        // list.
        bannerAdapter.setOnItemClickListener((position, view1) -> onBannerClick(context, position, view1));
        bannerPager.setAdapter(bannerAdapter);
        pageIndicator.setIndicatorSpace(DensityUtils.dpToPx(3));
        pageIndicator.setViewPager(bannerPager);
        //修正viewpager宽度
        ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        // Forces the pager to the full screen width in pixels, whatever width the layout gave it.
        layoutParams.width = SizeUtils.getScreenWidth();
        bannerPager.setLayoutParams(layoutParams);

        // Each callback in this listener is empty, so page changes trigger no work here.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private void onBannerClick(final Context context, int position, View view) {
        // getItemData receives the real index from the adapter's click, so it returns the tapped
        // banner.
        HomeMainBean1.CarouselBean bean = bannerAdapter.getItemData(position);
        WebActivity.startWithShare(bean.getCarouselUrl(), bean.getCarouselTitle(), bean.getShareUrl(), bean.getSharePic(), bean.getShareSummary(), bean.getShareTitle());

        // User type "1" logs the B-side banner event. Any other type logs the C-side event.
        if (UserSession.getUserType().equals("1")) {
            MobclickAgent.onEvent(context, "B_home_bnnr");
        } else {
            MobclickAgent.onEvent(context, "C_home_bnnr");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        // Returning false leaves the event unconsumed, so the pager and the click listener still
        // handle it.
        return false;
    }

    /**
     * data must not be null because its size is read. The adapter is filled and notified before
     * the indicator is notified, so the indicator counts the new pages.
     */
    public void setBannerDate(List<HomeMainBean1.CarouselBean> data) {
        bannerAdapter.clearData();
        bannerAdapter.setData(data);
        bannerAdapter.notifyDataSetChanged();
        // Keeps as many offscreen pages as there are real items, so every banner stays built while
        // looping.
        bannerPager.setOffscreenPageLimit(data.size());
        pageIndicator.notifyDataSetChanged();
        // Auto-scroll starts on every call, including when the list is empty or has a single item.
        bannerPager.startAutoScroll();
        // With 0 items both views are hidden. With 1 item only the pager is shown, because one dot
        // tells nothing. With 2 or more items both are shown.
        switch (data.size()) {
            case 0:
                bannerPager.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.GONE);
                break;
            case 1:
                bannerPager.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.GONE);
                break;
            default:
                bannerPager.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 其它资讯
     */
    public void setNoticeData(List<HomeMainBean1.TodayNewsBean> data){
        noticeFlipper.setNotices(data);
        // The notice click callback is empty, so tapping a notice does nothing.
        noticeFlipper.setOnViewClick(position -> {
        });
        noticeFlipper.startFlipping();
        noticeFlipper.stopFlipping();
    }

}
