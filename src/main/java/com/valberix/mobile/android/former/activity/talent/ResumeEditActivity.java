/*
 * Shows a titled screen whose back row closes the activity and whose WebView loads the page URL
 * passed in the launching intent's "url" extra. JavaScript is switched on and a JsBridge bound to
 * this activity is exposed to the page's scripts, so the loaded page can call back into the app.
 */
package com.valberix.mobile.android.former.activity.talent;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.former.webclient.ProgressWebViewClient;

public class ResumeEditActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_edit_layout);

		// 获取传过来的参数
		String url = getIntent().getStringExtra("url");

		TextView tv_title_content = (TextView) findViewById(R.id.tv_title_content);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);

		// Closing the activity here sets no result, so any caller just sees it end.
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ResumeEditActivity.this.finish();
			}
		});

		tv_title_content.setText("简历编辑");

		// 显示网页内容
		WebView wv_resume_edit = (WebView) findViewById(R.id.wv_resume_edit);

		// 设置支持js
		wv_resume_edit.getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl so the bridge is already in place when the page's scripts run;
		// scripts reach it as a global named androidIterface.
		wv_resume_edit.addJavascriptInterface(new JsBridge(ResumeEditActivity.this), "androidIterface");

		// 加载网页
		wv_resume_edit.loadUrl(url);

		wv_resume_edit.setWebViewClient(new ProgressWebViewClient());

		wv_resume_edit.setWebChromeClient(new WebChromeClient());
	}
}
