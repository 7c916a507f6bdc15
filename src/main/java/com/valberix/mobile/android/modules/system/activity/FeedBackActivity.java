/*
 * Feedback screen whose title comes from the launching intent's "title" extra. A click on send
 * posts the trimmed text as "suggest", together with the cached user parameter, through an
 * asynchronous xUtils HttpUtils request. A JSON reply whose success is true closes the screen;
 * other outcomes show a toast and keep it open.
 */
package com.valberix.mobile.android.modules.system.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

	/**
	 * These views are null until ViewUtils.inject runs in initViews.
	 */
	@ViewInject(R.id.et_feed_back)
	private EditText feedbackEdit;

	@ViewInject(R.id.btn_send)
	private Button sendButton;

	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back_layout);
		initViews();
	};

	private void initViews() {
		// Injection has to happen before the injected views are read or given listeners below.
		ViewUtils.inject(this);
		TextView title_tv = (TextView) findViewById(R.id.tv_v_resume_detail_title_content);
		String title = this.getIntent().getStringExtra("title");
		
		if (!StringUtils.isEmpty(title)) {
			// When the screen is opened for the "举报职位" title, the layout's hint is replaced with a
			// blank space; for any other title it stays as defined in the layout.
			if (title.equals("举报职位")) {
				if(null != feedbackEdit) feedbackEdit.setHint(" ");
			}
		}

		title_tv.setText(title);
		sendButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.btn_send:
			// Because of the trim, text made only of whitespace counts as empty and is rejected.
			String feedbackcontent = feedbackEdit.getText().toString().trim();
			if (TextUtils.isEmpty(feedbackcontent)) {
				ToastUtils.show(this, "内容不能为空哦！！", Toast.LENGTH_SHORT);

			} else {
				HttpUtils http = new HttpUtils();
				RequestParams params = new RequestParams();
				String urladdress = "http://app.recruit.example/mobile/mod200/user/feedback.do";
				params.addBodyParameter(BaseApplication.cachedUserId,
						BaseApplication.cachedUserName);
				params.addBodyParameter("suggest", feedbackcontent);
				http.send(HttpRequest.HttpMethod.POST, urladdress, params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								System.out.println(responseInfo.result);
								try {
									JSONObject o = new JSONObject(
											responseInfo.result);
									// getBoolean throws if success is missing or not a boolean;
									// the catch only prints the stack trace, so no toast is shown.
									if (o.getBoolean("success")) {
										ToastUtils.show(FeedBackActivity.this,
												"发送成功", Toast.LENGTH_SHORT);
										// The screen closes only after the server confirms
										// success, so the typed text is kept for another try.
										FeedBackActivity.this.finish();
									} else {
										ToastUtils.show(FeedBackActivity.this,
												"失败", Toast.LENGTH_SHORT);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(HttpException arg0,
									String msg) {
								// Network-level failures show a busy message and leave the
								// activity open.
								ToastUtils.show(FeedBackActivity.this,
										"系统忙,请稍候...", Toast.LENGTH_SHORT);

							}
						});

			}
			break;
		default:
			break;
		}

	};

}
