/*
 * Shows an image passed in by url, lets the user replace it with a picked photo, and uploads the
 * replacement on save. initView reads the url and status extras and sets how the save button looks
 * and whether it can be tapped. initListener then wires the tap targets, and onActivityResult
 * takes the picked path and enables save. imageUrl holds either the caller's remote url or a local
 * picked path, and the save handler tells them apart by looking for http in it.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.upload.UploadUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.Logger;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.ui.pager.home.ImageDetailActivity;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;

import java.util.ArrayList;

@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333, titleText = "企业资质")
public class MyCpyCardActivity extends BaseActivity {

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.image_card)
    ImageView image_card;
    @BindView(R.id.image_info)
    ImageView image_info;
    @BindView(R.id.image_add)
    ImageView image_add;
    @BindView(R.id.image_tips)
    ImageView image_tips;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Either the url from the caller or the local path of a picked photo; it is null when no url
     * was passed and nothing has been picked.
     */
    private String imageUrl;
    /**
     * Read from the extras and never null after initView.
     */
    private String status;

    /**
     * The url and status arguments are passed on as the "url" and "status" extras that initView
     * reads.
     */
    public static void start(String url, String status) {
        ActivityNavigator.startActivityConfigured(MyCpyCardActivity.class, intent -> {
            intent.putExtra("url", url);
            intent.putExtra("status", status);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
            imageUrl = photos.get(0);
            // A picked photo enables save even when no url was passed in; e.g. start(null, ...)
            // leaves save at half opacity until a photo is picked.
            tv_save.setAlpha(1);
            tv_save.setClickable(true);
            ImageLoader.loadImageWithPlaceholder(this, imageUrl, R.mipmap.image_cpy_card_error, image_card);
            image_info.setVisibility(View.VISIBLE);
            image_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // The add icon and the card image both open the same picker.
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPermissionUtils.openPhotoPicker(MyCpyCardActivity.this);
            }
        });
        image_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPermissionUtils.openPhotoPicker(MyCpyCardActivity.this);
            }
        });
        image_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCpyCardActivity.this, ImageDetailActivity.class);
                intent.putExtra("path", imageUrl);
                startActivity(intent);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已是网络图片则无需重新上传
                if (imageUrl.contains("http")) {
                    finish();
                } else {
                    showLoading();
                    // The videoId extra comes from this screen's intent, and start puts only url
                    // and status into it.
                    UploadUtils.uploadCover(MyCpyCardActivity.this, imageUrl, getIntent().getStringExtra("videoId"), "7", new RxSubscriber<UploadCoverBean>() {
                        @Override
                        public void onFailure(int i, String s) {
                            // On failure only the loader is hidden; the screen stays open, so save
                            // can be tapped again.
                            hideLoading();
                        }

                        @Override
                        public void onNext(UploadCoverBean uploadCoverBean) {
                            hideLoading();
                            Logger.e("设置企业资质信息成功");
                            ImageLoader.loadImageWithPlaceholder(MyCpyCardActivity.this, imageUrl, R.drawable.default_cover, image_card);
                            image_info.setVisibility(View.VISIBLE);
                            // Finishes without setting any result.
                            finish();
                        }
                    });
                }
            }
        });
        // Setting the listener made save clickable again; it stays as initView left it (runs after it).
        tv_save.setClickable(!TextUtils.isEmpty(imageUrl));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_cpy_card);
        // Any language type other than "1" gets the _en tip image.
        if (AppInfoUtils.getLanguageType().equals("1")) {
            image_tips.setImageResource(R.mipmap.image_cpy_card_warn);
        } else {
            image_tips.setImageResource(R.mipmap.image_cpy_card_warn_en);
        }
        imageUrl = getIntent().getStringExtra("url");
        status = getIntent().getStringExtra("status");
        // Normalized so that later string use of status never meets null.
        if(status==null){
            status="";
        }
        // Save starts disabled and is enabled only when a url was passed.
        tv_save.setClickable(false);
        if (!TextUtils.isEmpty(imageUrl)) {
            tv_save.setAlpha(1);
            image_info.setVisibility(View.VISIBLE);
            image_add.setVisibility(View.VISIBLE);
            tv_save.setClickable(true);
            ImageLoader.loadImageWithPlaceholder(this, imageUrl, R.mipmap.image_cpy_card_error, image_card);
        } else {
            // Half opacity marks save as unavailable until a photo is picked.
            tv_save.setAlpha(0.5f);
            tv_save.setClickable(false);
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter; the screen handles its own upload.
        return null;
    }

}
