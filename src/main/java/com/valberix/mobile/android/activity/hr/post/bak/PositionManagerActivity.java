/*
 * Hosts a web page inside the screen. The URL arrives as the intent extra "url" and is loaded in a
 * JavaScript-enabled WebView. The page can call into the app through a JsBridge exposed as
 * androidIterface. The back button in the title bar closes the activity.
 */
package com.valberix.mobile.android.activity.hr.post.bak;

import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.former.webclient.ProgressWebViewClient;

public class PositionManagerActivity extends BaseActivity{

    @ViewInject(R.id.tv_title_content) private TextView titleView;
    @ViewInject(R.id.rl_back) private RelativeLayout backButton;
    @ViewInject(R.id.wv_hr_ps_manager) private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hr_ps_manager);
        initViews();
    }

    private void initViews(){
        // Injection must run before any annotated field is used, because the views stay null until
        // then.
        ViewUtils.inject(this);
        titleView.setText("职位管理");
        // The activity itself handles the click and dispatches it by view id in onClick.
        backButton.setOnClickListener(this);

        String url = this.getIntent().getExtras().getString("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "androidIterface");
        webView.setWebChromeClient(new WebChromeClient(){
            // This override only defers to the default handling, so alerts behave as they would
            // without it.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        webView.setWebViewClient(new ProgressWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.rl_back:
                this.finish();
                break;
        }
    }
}
