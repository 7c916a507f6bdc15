/*
 * Shows the device's images in a grid. onCreate sets the layout, then injects the views and
 * attaches the adapter. Each onResume reloads the image list on a background task, then refreshes
 * the grid and shows or hides the empty-state text. Tapping a cell shows its position in a toast,
 * and the back control closes the screen.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.AsyncTaskCallback;
import com.valberix.mobile.android.aframe.util.AsyncTaskThread;
import com.valberix.mobile.android.aframe.util.BitmapDecoder;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.mygallery.GalleryImageAdapter;

/**
 * 本地相册 --- 照片显示窗口
 */
public class PreviewSystemImageActivity extends BaseActivity{

    @ViewInject(R.id.tv_title_content)
    private TextView titleView;
    @ViewInject(R.id.gv_gallary_img)
    private GridView gridView;
    @ViewInject(R.id.rl_back)
    private RelativeLayout backView;
    @ViewInject(R.id.tv_noimg)
    private TextView noImageView;

    private GalleryImageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preview_img_layout);

        BitmapDecoder.queryImages(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so images added while the screen was hidden appear
        // when it returns.
        loadImages();
    }

    private void loadImages(){

        new AsyncTaskThread(new AsyncTaskCallback() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public boolean doInBackground() {
                // The image query and the adapter's new list are set off the main thread; the grid
                // is notified only in onPostExecute.
                adapter.setImages(BitmapDecoder.queryImages(PreviewSystemImageActivity.this));
                return adapter.isEmpty();
            }

            @Override
            public void onPostExecute(boolean empty) {
                adapter.notifyDataSetChanged();
                // The empty-state text is shown only when the query found no images.
                if (empty) {
                    noImageView.setVisibility(View.VISIBLE);
                } else {
                    noImageView.setVisibility(View.GONE);
                    String s = "file://" + adapter.getImagePath(0);
                }
            }
        }).start();
    }

    private void initViews(){

        // Injection runs after setContentView in onCreate, so the annotated views exist before
        // they are used below.
        ViewUtils.inject(this);
        titleView.setText("相册图片");
        adapter = new GalleryImageAdapter(this);
        gridView.setAdapter(adapter);
        backView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast shows only the tapped grid position.
                ToastUtils.show(BaseApplication.getInstance(), "选中位置" + position, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_back:
                // Back closes the screen without returning a result.
                finish();
                break;

            default:
                break;

        }
    }
}
