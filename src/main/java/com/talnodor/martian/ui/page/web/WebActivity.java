/*
 * Shows a web page for a URL passed in the launching intent, inside a ProgressBarWebView. The two
 * static starters put the URL, and optionally a WebConfigVo, into the intent; initView reads them
 * back. initView sets the layout, then applies the config to the navigation bar, installs a client
 * that swaps failed loads for a local error page, and loads the URL. The navigation bar's right
 * item posts a WebEvent on the event bus, and onDestroy tears down the inner WebView.
 */
package com.talnodor.martian.ui.page.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talnodor.martian.R;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.ui.page.web.bean.WebConfigVo;
import com.talnodor.martian.ui.page.web.bean.WebEvent;
import com.talnodor.martian.ui.webview.CustomWebViewClient;
import com.talnodor.martian.ui.webview.ProgressBarWebView;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;

/**
 * 网页界面
 * 传给网页 URL地址
 */
@NavigationBarStyle(showBack = true,titleText = "网页")
public class WebActivity extends MartianActivity<WebPresenter> implements WebPageView {
    /**
     * Intent extra keys shared by the starters and by the reads in initView and initNavigationBar;
     * both sides must use the same key or the lookup returns null.
     */
    private static final  String URL_KEY="WEB_URL";
    private static final  String CONFIG_KEY="WEB_CONFIG_VO";


    public static void startWithUrl(String url){
        ActivityNavigator.startActivityConfigured(WebActivity.class,intent->{
            intent.putExtra(URL_KEY,url);
        });
    }

    /**
     * The config is read back with getSerializableExtra and cast, so WebConfigVo must stay
     * serializable.
     */
    public static void startWithConfig(String url, WebConfigVo webConfigVo){
        ActivityNavigator.startActivityConfigured(WebActivity.class,intent->{
            intent.putExtra(URL_KEY,url);
            intent.putExtra(CONFIG_KEY,webConfigVo);
        });
    }


    private void initNavigationBar() {
        WebConfigVo config=(WebConfigVo)getIntent().getSerializableExtra(CONFIG_KEY);
        // Without a config the bar keeps the back button and title from the class annotation.
        if(config==null)return;;
        NavigationBar navigationBar = (NavigationBar) viewHolder.getView(R.id.navigationbar);
        if (!TextUtils.isEmpty(config.getTitle())) {
            navigationBar.setTitle(config.getTitle());
        }
        //右侧文字 图片二者只可以选择一个
        if (config.getRightSrc()>0) {
            // The image resource is checked first, so when both an image and text are set only the
            // image is shown; the text is used only when the resource id is not positive.
            navigationBar.addItem(new NavigationBar.ImageItem(config.getRightSrc()) {
                @Override
                public void onClick(View view) {
                    // Clicks are throttled so a quick double tap posts one event; the event
                    // carries this activity so subscribers can tell which web page sent it, plus
                    // the configured tag.
                    RxClickUtils.throttleClick(aVoid->{
                        EventBusHelper.post(new WebEvent(WebActivity.this,WebEvent.EventType.TYPE_2,config.getTag()));
                    } ,view);
                }
            });
        } else if(!TextUtils.isEmpty( config.getRightText())){
            navigationBar.addItem(new NavigationBar.NavigationItem(config.getRightText(),config.getRightTextColor(),true) {
                @Override
                public void onClick(View view) {
                    RxClickUtils.throttleClick(aVoid->{
                        EventBusHelper.post(new WebEvent(WebActivity.this,WebEvent.EventType.TYPE_2,config.getTag()));
                    } ,view);
                }
            });

        }


    }
    @Override
    protected WebPresenter createPresenter() {
        return new  WebPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before initNavigationBar and the webView lookup, since both look
        // up views inside it.
        setContentView(R.layout.activity_web);
        initNavigationBar();
        ProgressBarWebView webView = (ProgressBarWebView) viewHolder.getView(R.id.webView);
        // Failed page loads are redirected to the bundled error page asset instead of the failing
        // URL.
        webView.setWebViewClient(new CustomWebViewClient(){

            @Override
            public String getErrorPageUrl(String failingUrl) {
                return "file:///android_asset/error.html";
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressBarWebView webView = (ProgressBarWebView) viewHolder.getView(R.id.webView);
        // The inner WebView may be absent, so it is destroyed only when present, after the base
        // class has finished its own teardown.
        if(webView.getWebView()!=null){

            webView.getWebView().destroy();
        }
    }
}
