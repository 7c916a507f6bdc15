/*
 * Shows one image loaded from the "path" extra, with a back button that closes the screen. When a
 * non-empty "id" extra is present, a delete button also appears. Delete calls the resume API with
 * that id behind a loading indicator. On success it posts a HonorBookEvent carrying the id, sets
 * result code 1001 and finishes. On error it only hides the indicator.
 */
package com.valberix.mobile.android.ui.pager.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.net.resume.ResumeApiCalls;
import net.norrevo.callback.ResponseCallback;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.onlinehonorBook.HonorBookEvent;

@NavigationBarStyle(titleText = "", leftSrc = R.mipmap.image_back_gray_row, backgroundColor = R.color.white, titleColor = R.color.color333333)
public class ImageDetailActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    @BindView(R.id.image_detail)
    ImageView image_detail;
    @BindView(R.id.image_delete)
    TextView image_delete;
    @BindView(R.id.image_back)
    ImageView image_back;


    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initListener() {
        // The back icon only finishes this screen, with no result set.
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_detail);
        ImageLoader.loadImageWithPlaceholder(this, getIntent().getStringExtra("path"), 0, image_detail);
        // Without a non-empty id, the delete button is neither made visible nor given a listener
        // here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            image_delete.setVisibility(View.VISIBLE);
            image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading indicator stays up until one of the callbacks hides it.
                    showLoading();
                    ResumeApiCalls.deleteSelfMirror(getIntent().getStringExtra("id"), new ResponseCallback<HttpResult>() {
                        @Override
                        public void onNext(HttpResult httpResult) {
                            hideLoading();
                            // The deleted id is read again from the intent and carried in the
                            // event posted through EventBusHelper.
                            EventBusHelper.post(new HonorBookEvent(getIntent().getStringExtra("id")));
                            // Result code 1001 is a custom value, distinct from RESULT_OK, and is
                            // set before finishing so the caller receives it.
                            setResult(1001);
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure the screen stays open and the image remains shown; no
                            // message is displayed.
                            hideLoading();
                        }
                    });

                }
            });
        }
    }
}
