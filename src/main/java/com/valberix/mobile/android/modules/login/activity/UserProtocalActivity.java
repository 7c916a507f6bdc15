/*
 * Shows the user agreement page in a WebView, inside a screen with a title bar, a back control and
 * a confirm button. onCreate inflates the layout, injects the annotated fields and makes the
 * progress bar visible. It then loads the page with JavaScript enabled and a JsBridge registered,
 * and hands the same progress bar to ProgressWebViewClient. Both the back control and the confirm
 * button only close the screen.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.former.bridge.JsBridge;
import com.valberix.mobile.android.former.webclient.ProgressWebViewClient;

/**
 * 用户协议界面
 */
public class UserProtocalActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title_content)
	private TextView titleView;
	
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;
	
	@ViewInject(R.id.pb_upload)
	private ProgressBar progressBar;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_protocal_layout);
		// The annotated fields stay null until this call, so it must come after setContentView and
		// before the fields are used below.
		ViewUtils.inject(this);
		
		showProgress(progressBar);
		titleView.setText("用户协议");
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		WebView wv_user_protocal = (WebView) findViewById(R.id.wv_user_protocal);
		wv_user_protocal.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JsBridge under the name "androidIterface", which works only
        // because JavaScript was enabled on the line above.
        wv_user_protocal.addJavascriptInterface(new JsBridge(this), "androidIterface");
        String url = "https://app.jobsite.example/static/bible/useragreement.html";
        wv_user_protocal.loadUrl(url);
        wv_user_protocal.setWebViewClient(new ProgressWebViewClient(progressBar));
		bindKnownButton();
	}

	private void showProgress(ProgressBar pb) {
		pb.setVisibility(View.VISIBLE);
	}

	private void bindKnownButton() {
		// The confirm button does the same as the back control: finish returns the user to the
		// previous screen.
		View view = findViewById(R.id.bt_myknown);
		view.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
