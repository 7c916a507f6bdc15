/*
 * Shows a web page in a WebView, opened through start or startWithShare, which pass the URL, a
 * title and optional share data as intent extras. initView sets the layout, configures the WebView
 * and its clients, adds a share button when the share flag is set, then loads the URL and sets the
 * title. A title reported by the page replaces the bar title only when no title extra was given.
 * File uploads go through openFileChooser, which stores the page's callback and starts a system
 * chooser; onActivityResult answers it. The lifecycle methods pass pause and resume on to the
 * WebView and destroy it with the activity.
 */
package com.valberix.mobile.android.ui.pager.webView;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.talnodor.martian.ui.page.web.WebPageView;
import com.talnodor.martian.ui.page.web.WebPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;
import com.valberix.mobile.android.utils.StatusBarUtils;

@NavigationBarStyle(titleText = "web", backgroundColor = R.color.white,
  leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class WebActivity extends BaseActivity<WebPresenter> implements WebPageView, CustomWebChromeClient.Callback {

  private final static String URL_KEY = "web_url";
  private final static String TITLE_KEY = "web_title";
  private final static String SHARE_URL_KEY = "shareUrl";
  private final static String SHARE_PIC_KEY = "sharePic";
  private final static String SHARE_SUMMARY_KEY = "shareSummary";
  /**
   * Extra key used as it stands; startWithShare writes it and initView reads it, so both must keep
   * the same string.
   */
  private final static String SHARE_TITLE_KEY = "shreTitle";
  /**
   * The same code serves both openFileChooser overloads, and onActivityResult uses it to tell
   * chooser results apart.
   */
  private final static int FILE_CHOOSER_REQUEST_CODE = 0;

  @BindView(R.id.wv_webView) WebView mWebView;
  @BindView(R.id.navigationbar) NavigationBar navigationbar;

  /**
   * The four share fields stay empty unless the share flag was passed; initView fills them from
   * the extras.
   */
  private String shareUrl = "";//分享地址
  private String sharePic = "";//分享图片
  private String shareSummary = "";//分享摘要
  private String shareTitle = "";//分享标题
  private View rootView;

  /**
   * "0" swaps in a plain chrome client and "1" a client that blocks link navigation; other values
   * change nothing.
   */
  private String loadMode = "0";

  /**
   * Only one of the two callbacks is normally pending: the single-Uri form comes from the older
   * chooser overload.
   */
  private ValueCallback<Uri> uploadMessage;
  private ValueCallback<Uri[]> filePathCallback;

  /**
   * Holds the last URL passed to loadUrl, even one that was not loaded, so reload repeats that
   * exact value.
   */
  private String currentUrl = "";

  //--------------------------------init start

  // Calls a no-argument WebView method by name via reflection
  private void invokeWebViewMethod(String mn) {
    // Failures are logged rather than thrown, so a pause or resume call can never crash the
    // activity.
    if (mWebView != null){
      try {
        WebView.class.getMethod(mn).invoke(mWebView);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }

  private void initWebSettings() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On API 21 and later an HTTPS page may not load HTTP subresources.
      mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
    mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    mWebView.getSettings().setAllowFileAccess(true);
    mWebView.getSettings().setBlockNetworkImage(false);
    mWebView.getSettings().setLoadsImagesAutomatically(true);
    mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    // Together with overview mode, the page is laid out at its viewport width and zoomed out to
    // fit the screen.
    mWebView.getSettings().setUseWideViewPort(true);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    mWebView.getSettings().setDomStorageEnabled(true);
    mWebView.setVisibility(View.VISIBLE);

    // This activity is passed as the callback, so the chrome client reaches the openFileChooser
    // and setTitle methods here.
    mWebView.setWebChromeClient(new CustomWebChromeClient(this,this));
    mWebView.setWebViewClient(new CustomWebViewClient(this));
  }

  private void showSharePopup(String imgUrl,String title,String summary,String url){
    SharePopupWindow sharePopupWindow = new SharePopupWindow(WebActivity.this,url,title,imgUrl,summary);
    // The popup is anchored below the root view; the success listener does nothing.
    sharePopupWindow.showAsDropDown(rootView);
    sharePopupWindow.setShareListener(new SharePopupWindow.ShareListener() {
      @Override
      public void onShareSuccess() {
      }
    });
  }

  private void setupClients() {
    // The client set here replaces the one installed in initWebSettings, so page callbacks routed
    // through the custom clients no longer arrive after this call.
    if ("0".equals(loadMode)) {
      mWebView.setWebChromeClient(new WebChromeClient() {
        @Override public void onProgressChanged(WebView view, int newProgress) {
          try {
            super.onProgressChanged(view, newProgress);
          } catch (Exception e) {
            Logger.logException(e);
          }
        }

        @Override public void onReceivedTitle(WebView view, String title) {
          super.onReceivedTitle(view, title);
          // As in setTitle, a caller-supplied title always wins over the page's own title.
          if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE_KEY))){
            navigationbar.setTitle(title);
          }
        }
      });
    } else if ("1".equals(loadMode)) {
      mWebView.setWebViewClient(new WebViewClient() {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Returning true without loading anything cancels every link navigation, so the first
          // page stays shown.
          return true;
        }
      });
    }
  }

  //--------------------------------init end

  //--------------------------------inter start
  public static void start(String url, String title) {
    ActivityNavigator.startActivityConfigured(WebActivity.class, intent -> {
      intent.putExtra(URL_KEY, url);
      intent.putExtra(TITLE_KEY, title);
    });
  }

  public static void startWithShare(String url, String title
      ,String sUrl,String sPic,String sSummary,String sTitle) {

    ActivityNavigator.startActivityConfigured(WebActivity.class, intent -> {
      intent.putExtra(URL_KEY, url);
      intent.putExtra(TITLE_KEY, title);
      intent.putExtra(SHARE_URL_KEY, sUrl);
      intent.putExtra(SHARE_PIC_KEY, sPic);
      intent.putExtra(SHARE_SUMMARY_KEY, sSummary);
      intent.putExtra(SHARE_TITLE_KEY, sTitle);
      // This flag, not the share values, decides whether initView adds the share button.
      intent.putExtra("showShare", true);
    });
  }

  //--------------------------------inter end

  @Override public void setTitle(String s) {
    // The bar shows the page title only when no title extra was passed; initView has already shown
    // the extra.
    if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE_KEY))){
      navigationbar.setTitle(s);
    }
  }

  @Override
  public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
      this.filePathCallback = filePathCallback;
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      i.setType("*/*");
      // The result arrives in onActivityResult, which must hand it to the stored callback.
      startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST_CODE);

  }

  public void addJsInterface(final JsInterface object, final String jsObjName) {
    if (mWebView != null) {
      mWebView.addJavascriptInterface(object, jsObjName);
    }
  }

  @Override protected WebPresenter createPresenter() {
    return new WebPresenter(this);
  }

  public String getCurrentUrl() {
    return currentUrl;
  }

  public ValueCallback<Uri> getUploadMessage() {
    return uploadMessage;
  }

  public ValueCallback<Uri[]> getFilePathCallback() {
    return filePathCallback;
  }

  public void loadUrl(String url) {
    currentUrl = url;
    if (mWebView != null && !TextUtils.isEmpty(url)) {
      try {
        mWebView.loadUrl(url);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }

  public void loadUrlWithParam(String url, String param) {
    if (null != url) {
      // Example: "a.html" with "x=1" gives "a.html?x=1", while "a.html?y=2" gives
      // "a.html?y=2&x=1"; the parameter is appended as is, with no encoding.
      url = url.indexOf('?') != -1 ? (url + "&" + param) : (url + "?" + param);
      loadUrl(url);
    }
  }

  public void reload() {
    loadUrl(currentUrl);
  }

  @Override public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

    uploadMessage = uploadMsg;
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("*/*");
    startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST_CODE);
  }

  public void setLoadMode(String clickb) {
    // A null mode keeps the current one, but the clients are still set again.
    if (clickb != null) {
      loadMode = clickb;
    }
    setupClients();
  }

  public void setLongClickEnabled(final boolean enabled) {
    mWebView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View view) {
        return enabled;
      }
    });
  }

  @Override protected void initData() {

  }

  @Override protected void initView(Bundle savedInstanceState) {

    setContentView(R.layout.activity_web_view_layout);

    rootView = findViewById(R.id.rootView);

    // Settings and clients must be in place before the first loadUrl so they apply to it.
    initWebSettings();

    if (getIntent().getBooleanExtra("showShare", false)){
      sharePic = getIntent().getStringExtra(SHARE_PIC_KEY);
      shareTitle = getIntent().getStringExtra(SHARE_TITLE_KEY);
      shareSummary = getIntent().getStringExtra(SHARE_SUMMARY_KEY);
      shareUrl = getIntent().getStringExtra(SHARE_URL_KEY);
      navigationbar.addItem(new NavigationBar.ImageItem(R.drawable.icon_share) {
        @Override public void onClick(View v) {
          showSharePopup(sharePic,shareTitle,shareSummary,shareUrl);
        }
      });
    }

    // A missing URL extra leaves currentUrl null and loads nothing, because loadUrl skips empty
    // values.
    loadUrl(getIntent().getStringExtra(URL_KEY));
    navigationbar.setTitle(getIntent().getStringExtra(TITLE_KEY));
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Every result goes to the Umeng share API first, so results from the share popup reach it as
    // well.
    UMShareAPI.get(this).onActivityResult(requestCode,resultCode,intent);
    if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
      // Example: if the user cancels, resultCode is not RESULT_OK, so the callbacks get null and
      // the page's request still completes.
      Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
      if (filePathCallback != null) filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
      if (uploadMessage != null) uploadMessage.onReceiveValue(result);
      // Both callbacks are cleared so a later result cannot be delivered twice.
      filePathCallback = null;
      uploadMessage = null;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    mWebView.removeAllViews();
    // After destroy the WebView must not be used again.
    mWebView.destroy();
  }

  @Override public void onPause() {
    super.onPause();
    if (mWebView != null){
      try {
        if (isFinishing()) {
          // When the activity is closing, a blank page replaces the content so the page stops
          // running before the view is destroyed.
          mWebView.loadUrl("about:blank");
        }
        invokeWebViewMethod("onPause");
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    NavigationBarUtils.setTransparentOffset(this,navigationbar);
    StatusBarUtils.setLightMode(this,true);
    invokeWebViewMethod("onResume");
  }
}
