/*
 * Shows a job position page whose address arrives in the launching intent's "url" extra. The page
 * runs with JsBridge exposed and with a chrome client that can swap the layout for a fullscreen
 * custom view. The share button first runs a page script, then opens a share dialog built from
 * JsBridge's static share fields. customView and customViewCallback hold the fullscreen state
 * between onShowCustomView and onHideCustomView.
 */
package com.valberix.mobile.android.activity.hr.post.bak;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.former.webclient.ProgressWebViewClient;

public class PositionInformationActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_content) private TextView titleView;
    @ViewInject(R.id.rl_back) private RelativeLayout backButton;
    @ViewInject(R.id.btn_share_b) private ImageView shareButton;
    @ViewInject(R.id.wv_ps_info) private WebView webView;
    @ViewInject(R.id.ll_hj_ps_info) private LinearLayout contentLayout;
    @ViewInject(R.id.rl_view_common_title) private RelativeLayout titleBar;

    /**
     * A non-null value means a fullscreen custom view is showing. It is the only flag the chrome
     * client checks.
     */
    private View customView;
    /**
     * Kept so that onHideCustomView can tell the WebView the custom view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hj_ps_info);
        initViews();
    }

    private void initViews(){
        ViewUtils.inject(this);
        titleView.setText("职位信息");
        shareButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Throws if the activity was started without extras, and it needs a "url" string in them.
        String url = this.getIntent().getExtras().getString("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON); // 开启Flash
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        // Together with overview mode, the wide viewport scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        // FullscreenChromeClient is an inner class, so it can reach the layout fields and the
        // fullscreen state of this activity.
        webView.setWebChromeClient(new FullscreenChromeClient());
        webView.addJavascriptInterface(new JsBridge(this), "androidIterface");
        webView.loadUrl(url);
        webView.setWebViewClient(new ProgressWebViewClient());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.rl_back:
                this.finish();
                break;
            case R.id.btn_share_b:
                share();
                break;
        }
    }

    private void share() {
        // The script's return value is ignored. showShare runs only after the script has finished,
        // and it reads JsBridge's share fields at that point.
        webView.evaluateJavascript("WHCLShare.commonShare()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                showShare();
            }
        });
    }

    private void showShare() {
        // The SDK is initialised on every share, before the dialog is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享时Notification的图标和文字
        oks.setNotification(R.drawable.ic_launcher, this.getString(R.string.app_name));
        // title标题
        oks.setTitle(JsBridge.shareTitle);
        // titleUrl跳转链接
        oks.setTitleUrl(JsBridge.shareUrl);
        // text是分享文本
        oks.setText(JsBridge.shareText);
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        oks.setImageUrl(JsBridge.shareImageUrl);
        oks.setUrl(JsBridge.shareUrl);
        // comment是我对这条分享的评论
        oks.setComment("不错");
        // site是分享此内容的网站名称
        oks.setSite(this.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(JsBridge.shareUrl);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity itself pauses.
        webView.onPause();
        super.onPause();
    }

    public class FullscreenChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // A second request made while a custom view is already showing is refused at once
            // through its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                // Removing the title bar and the web view lets the custom view fill the layout,
                // and the screen is then forced to landscape.
                contentLayout.removeView(titleBar);
                contentLayout.removeView(webView);
                contentLayout.addView(view);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                customView = view;
                customViewCallback = callback;
            }
        }

        @Override
        public void onHideCustomView() {
            if (customView != null) {
                contentLayout.removeView(customView);
                customView = null;
                // Both views are re-added at the end of contentLayout, the title bar first so it
                // sits before the web view.
                contentLayout.addView(titleBar);
                contentLayout.addView(webView);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The WebView is told the view is hidden only after the layout and portrait
                // orientation have been restored.
                customViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Forwards the page's console output to logcat, together with its source and line.
            Log.d("ZR", consoleMessage.message() + " at "
                    + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
