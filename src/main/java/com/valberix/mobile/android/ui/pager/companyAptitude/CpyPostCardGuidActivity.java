/*
 * Shows a two-page swipeable guide built from two inflated layouts and lets the user pick one
 * photo, which is uploaded at once and shown in place of the guide. The post button opens the
 * photo picker. Its result reaches onActivityResult, which resets the upload flag, swaps the
 * content for the preview and starts the upload. The upload callback sets hasUploaded, and
 * finishWithResult, reached through the back key, reads that flag to decide whether the picked
 * path goes back to the caller.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.transformer.ScaleTransformer;
import app.upload.UploadUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.Logger;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;

import java.util.ArrayList;
import java.util.List;

@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333, titleText = "公司资质认证")
public class CpyPostCardGuidActivity extends BaseActivity {

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.id_viewpager)
    ViewPager idViewpager;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.image_zizhi)
    ImageView image_zizhi;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Pages inflated once in initView; the adapter hands out these same instances, so a page must
     * be detached before it can be added again.
     */
    private List<View> pageViews = new ArrayList<>();

    private String imagePath;
    /**
     * True only after the upload of the current imagePath succeeds; a pending or failed upload
     * leaves it false.
     */
    private boolean hasUploaded;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker's result is handled; any other result is ignored. Only the first
        // picked path is used.
        if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra("picker_result");
            imagePath = photos.get(0);
            // Reset before the new upload starts, so the result never carries a path whose upload
            // has not finished; e.g. the first photo uploads, the second upload fails, and then
            // back returns no path.
            hasUploaded = false;
            content.setVisibility(View.GONE);
            ImageLoader.loadImageWithPlaceholder(this, imagePath, 0, image_zizhi);
            image_zizhi.setVisibility(View.VISIBLE);
            showLoading();
            // The loader stays up until one of the two callbacks hides it; the videoId extra is
            // passed as supplied and is null if the caller did not set it.
            UploadUtils.uploadCover(this, imagePath, getIntent().getStringExtra("videoId"), "7", new RxSubscriber<UploadCoverBean>() {
                @Override
                public void onFailure(int i, String s) {
                    // On failure hasUploaded stays false, so leaving the screen returns no result.
                    Logger.e("设置失败");
                    hideLoading();
                }

                @Override
                public void onNext(UploadCoverBean uploadCoverBean) {
                    hideLoading();
                    hasUploaded = true;
                    Logger.e("设置企业资质信息成功");
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen through finishWithResult once on ACTION_DOWN.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithResult();
        }
        // The result is already set before the base key handling runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.tv_post)
    public void onViewClicked() {
        PhotoPermissionUtils.openPhotoPicker(this);
    }

    /**
     * When hasUploaded is false the screen finishes without setting any result.
     */
    public void finishWithResult() {
        //上传成功后把图片路径带回上一页
        if (hasUploaded) {
            Intent intent = new Intent();
            intent.putExtra("path", imagePath);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cpy_post_card_guid);
        int pageMargin = 20;
        //设置图片之间的距离
        idViewpager.setPageMargin(pageMargin);
        // With only two pages, a limit of 2 keeps both attached, so destroyItem is normally not
        // reached while swiping.
        idViewpager.setOffscreenPageLimit(2);
        // Inflated without a parent, so the pager lays the page out rather than the layout root's
        // own parameters.
        View licensePage = LayoutInflater.from(this).inflate(R.layout.layout_cpy_lisence, null);
        View cardPage = LayoutInflater.from(this).inflate(R.layout.layout_cpy_card, null);
        //添加view
        pageViews.add(licensePage);
        pageViews.add(cardPage);
        //设置适配器
        idViewpager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching here is what lets instantiateItem add the same View again, since a
                // view that still has a parent cannot be added a second time.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page View itself serves as the key, which is why isViewFromObject compares
                // by identity.
                View view = pageViews.get(position);
                container.addView(pageViews.get(position));
                return view;
            }

        });
        idViewpager.setPageTransformer(true, new ScaleTransformer());
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter; this activity drives its upload directly.
        return null;
    }

}
