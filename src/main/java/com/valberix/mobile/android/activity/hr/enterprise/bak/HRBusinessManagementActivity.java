/*
 * Shows a web page for managing an enterprise, and uploads an enterprise logo from a camera shot
 * or a gallery pick. initViews wires the title bar and the back button, then initWebView loads the
 * page with JsBridge exposed to its scripts. onActivityResult receives the picture for request
 * code 0 (camera) or 1 (gallery) and posts it with ImageUploader. The enterprise id comes from
 * JsBridge's static state. Back presses walk the web history before closing the screen.
 */
package com.valberix.mobile.android.activity.hr.enterprise.bak;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.former.webclient.ProgressWebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HRBusinessManagementActivity extends BaseActivity{

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.hr_businessmanagement_activity);
        initViews();
    }

    private void initViews() {
        View backButton = this.findViewById(R.id.rl_back);
        // The webView field is assigned only here, and onKeyDown dereferences it, so initViews has
        // to run in onCreate before any key event can arrive.
        webView = (WebView) this.findViewById(R.id.hr_auth_wv);
        TextView title = (TextView)this.findViewById(R.id.tv_title_content);
        title.setText("企业管理");
        backButton.setOnClickListener(this);
        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under this exact spelling, "androidIterface", and the
        // bridge is given this activity.
        webView.addJavascriptInterface(new JsBridge(this), "androidIterface");
        webView.setWebViewClient(new ProgressWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The cached user phone is appended to the page address, so the page receives it as part
        // of its URL.
        webView.loadUrl("https://app.jobsite.example/static/hr/enterprise.html" + BaseApplication.cachedUserPhone);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("企业LOGO上传");
        // A cancelled or failed result does nothing, and data is read only when the result is
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 0: {
                    // The camera case expects the full-size shot to have been written to image.jpg
                    // at the root of external storage.
                    Bitmap bigBmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
                    // Integer division shrinks each side to an eighth: a 4000x3000 shot becomes
                    // 500x375. The full-size bitmap is recycled at once because only the scaled
                    // copy is saved.
                    Bitmap bitmap = BitmapUtils.scale(bigBmp, (bigBmp.getWidth() / 8), (bigBmp.getHeight() / 8));
                    bigBmp.recycle();
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Naming the file by the current millisecond gives each save a new file
                    // instead of overwriting the last one.
                    String imageName = String.valueOf(System.currentTimeMillis());
                    File imageFile = BitmapUtils.saveBitmap(bitmap, filePath, imageName);
                    // The upload runs only when the saved file exists and is non-empty. Otherwise
                    // nothing is sent and nothing is reported.
                    if ((imageFile.exists()) && imageFile.length() > 0) {
                        System.out.println("logo文件存在,准备上传了========");
                        try {
                            RequestParams params = new RequestParams();
                            params.put("authToken", BaseApplication.cachedUserName); // 用户的authToken
                            params.put("imageFile", imageFile);
                            // entpId is read from JsBridge's static field at upload time, so it
                            // carries whatever the bridge last stored there.
                            params.put("entpId", JsBridge.entpId);
                            ImageUploader.upload(params, "/mobile/mod104/image/entpLogoUp.do", this);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

                // image picked from the gallery
                case 1: {

                    final ContentResolver resolver = this.getContentResolver();
                    // The gallery case turns the returned content URI into a file path through the
                    // media DATA column, and it needs data to be non-null.
                    Uri originalUri = data.getData();
                    System.out.println("选择图片====="+originalUri.toString());
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // Only the first row is read, on the assumption that the URI matches a
                        // single image.
                        cursor.moveToFirst();
                        System.out.println(cursor.getColumnName(column_index) + "====" + cursor.getString(column_index));
                        File imagef = new File(cursor.getString(column_index));
                        if (imagef.exists() && imagef.length() > 0) {
                            System.out.println("相册图片存在，开始上传");
                            RequestParams params = new RequestParams();
                            params.put("authToken", BaseApplication.cachedUserName);
                            params.put("imageFile", imagef);
                            params.put("entpId", JsBridge.entpId);
                            ImageUploader.upload(params, "/mobile/mod104/image/entpLogoUp.do", this);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
