/*
 * Not-logged-in version of the talent page. Three not-logged-in view holders and a scroll holder
 * are built over the layout, and the main holder reports share requests through actCallback.
 * Sharing fetches data from a MyLoginedMainAdapter in the background, then shows the share panel
 * or a failure toast. Within this class the adapter is used only to fetch share data.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.ScrollViewHolder;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.MyLoginedMainAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.NoLoginHeadHolder;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.NoLoginMainHolder;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.NoLoginTipNumHolder;

import java.util.Map;

public class TalentMyNoLoginedMainFragment extends BaseFrameFragment
		implements ActionCallback {

	private ScrollViewHolder mScrollviewHolder;

	private NoLoginHeadHolder headHolder;

	private NoLoginTipNumHolder tipNumHolder;

	private NoLoginMainHolder mainHolder;

	private MyLoginedMainAdapter myLoginedMainAdapter;

	@Override
	protected void initDataAdapter() {
		// Created in this hook rather than lazily, so share() relies on initDataAdapter having run
		// before any share callback arrives.
		myLoginedMainAdapter = new MyLoginedMainAdapter(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_talent_me_nologin_fragment;
	}

	@Override
	protected void initWidget(View view) {
		headHolder = new NoLoginHeadHolder(mFrameActivity);
		headHolder.initView(view);

		tipNumHolder = new NoLoginTipNumHolder(mFrameActivity);
		tipNumHolder.initView(view);

		// Unlike the logged-in page, the main holder gets the activity, and its callback is set
		// before initView.
		mainHolder = new NoLoginMainHolder(mFrameActivity);
		mainHolder.setActionCallback(this);
		mainHolder.initView(view);

		initScrollviewWidget(view);
	}

	/**
	 * Kept separate and protected so a subclass can replace the scroll setup.
	 */
	protected void initScrollviewWidget(View view) {
		mScrollviewHolder = new ScrollViewHolder(this);
		mScrollviewHolder.initView(view);
	}

	// 回调(分享方法 带()回调)
	@Override
	public void actCallback(boolean isSuccess, Object data) {
		// The callback arguments are ignored and there is no in-progress flag, so each callback
		// starts a new fetch.
		share();
	}

	/**
	 * 分享
	 */
	public void share() {
		new AsyncLoadTask() {
			private Map<String, Object> shareParams;

			@Override
			protected void onPostExecute() {
				if (shareParams != null) {
					// success 0 分享失败 msg 分享失败的消息
					boolean success = (Boolean) shareParams.get("success");
					if (success) {
						ShareSDK.initSDK(mFrameActivity);
						OnekeyShare oks = new OnekeyShare();
						// 地址
						String url = (String) shareParams.get("url");
						// 标题
						String title = (String) shareParams.get("title");
						// 内容
						String description = (String) shareParams.get("summary");
						// 图片
						String imageUrl = (String) shareParams.get("pic");
						ShareUtils.showShare(mFrameActivity, oks, url, title,
								description, imageUrl);
					} else {
						String msg = (String) shareParams.get("msg");
						if (StringUtils.isEmpty(msg)) {
							msg = "分享失败请检查网络设置!";
						}
						ToastUtils.show(mFrameActivity, msg,
								Toast.LENGTH_SHORT);
					}
				} else {
					// A null map from getShareData gives a shorter failure toast.
					ToastUtils.show(mFrameActivity, "分享失败",
							Toast.LENGTH_SHORT);
				}
			}

			@Override
			protected void doInBackground() {
				shareParams = myLoginedMainAdapter.getShareData();
			}
		}.start();
	}

}
