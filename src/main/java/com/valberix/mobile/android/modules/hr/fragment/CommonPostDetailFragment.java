/*
 * Base screen for a job post's details, shared by subclasses that supply the data adapter and the
 * bottom bar. initWidget sets up the header with back, title and share icons, then binds the video
 * player and the map marker view, then calls the subclass's initBottom. The adapter is created
 * once, on the first getPlaneDataAdapter call, and stays in a field. The map click and the share
 * task both read that field and do nothing useful while it is still null. Sharing loads its data
 * on a background thread, then opens the share panel or shows a toast.
 */
package com.valberix.mobile.android.modules.hr.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;

import java.util.Map;

public abstract class CommonPostDetailFragment extends BaseFrameFragment{

	/**
	 * Protected so subclasses can drive the player; it is already bound when initBottom runs,
	 * because initControls is called first.
	 */
	protected MyVideoPlayer mPlyVideo;
	private View mBiaozhu;
	
	@Override
	protected int getLayout() {
		return R.layout.hr_post_detail_layout;
	}

	@Override
	protected void initWidget(View parentView) {
		// The order matters: a subclass's initBottom may rely on the header and on mPlyVideo being
		// set up already.
		initHead();
		initControls(parentView);
		initBottom();
	}
	
	private void initControls(View parentView) {
		mPlyVideo = (MyVideoPlayer) parentView.findViewById(R.id.ply_post_video);
		mBiaozhu = parentView.findViewById(R.id.id_biaozhu);
		mBiaozhu.setOnClickListener(this);
	}
	
	/**
	 * Lazily built cache; it stays null until the base class first asks for the adapter, so
	 * actMapClick and ShareTask both check it for null.
	 */
	private PostDetailDataAdapter mpostDetailAdapter;
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if(mpostDetailAdapter == null){
			mpostDetailAdapter = getPostDetailDataAdapter();
		}
		return mpostDetailAdapter;
	}
	
	protected abstract PostDetailDataAdapter getPostDetailDataAdapter();
	
	protected abstract void initBottom();


	protected void initHead() {
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_share, View.VISIBLE);
		// The title comes from the "postName" parameter the hosting activity was started with.
		mFrameActivity.getHeadFragment().setTitle(mFrameActivity.getParamString("postName"));
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new ShareClickListener(this));
	}
	
	private class ShareClickListener extends HeadOperateListener2{
		CommonPostDetailFragment fragment;
		public ShareClickListener(CommonPostDetailFragment mPostDetailFragment) {
			super();
			this.fragment = mPostDetailFragment;
		}
		@Override
		public void actShare(android.view.View HeadView) {
			// A new task is made for each tap, because an AsyncTask instance can be executed only
			// once.
			new ShareTask().execute();
		};
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.id_biaozhu:
				actMapClick(v);
				break;
			default:
				break;
		}
	}

	private void actMapClick(View v) {
		if(mpostDetailAdapter != null){
			// The first adapter item is expected to be a Map of the post's fields; any other type,
			// or an empty postWorkplace, makes the tap do nothing.
			Object data = mpostDetailAdapter.getItem(0);
			if(data instanceof Map){
				String postWorkplace = (String)((Map)data).get("postWorkplace");
				String postName = (String)((Map)data).get("postName");
				if(!TextUtils.isEmpty(postWorkplace)){
					// Opens the map screen with the workplace text as "place" and a fixed
					// "address" title.
					Intent intent = new Intent(mFrameActivity,MapLocationDisplayActivity.class);
					intent.putExtra("place", postWorkplace);
					intent.putExtra("title", "地址");
					startActivity(intent);
				}
			}
		}
	}
	
	
	private class ShareTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> shareData;

		@Override
		protected Void doInBackground(Void... arg0) {
			// getShareData runs off the main thread; if the adapter is not built yet, shareData
			// stays null and the user sees the network failure toast.
			if (mpostDetailAdapter != null) {
				shareData = mpostDetailAdapter.getShareData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			showShareResult(result);
		};

		protected void showShareResult(Void result) {
			if (shareData != null) {
				// The share map must carry a Boolean under "success"; on false, the server's "msg"
				// text is shown instead of the share panel.
				boolean success = (Boolean) shareData.get("success");
				if (success) {
					// The SDK is initialised again right before each share panel is built.
					ShareSDK.initSDK(mFrameActivity);
					OnekeyShare oks = new OnekeyShare();
					String url = (String) shareData.get("url");
					String title = (String) shareData.get("title");
					String content = (String) shareData.get("description");
					String imageUrl = (String) shareData.get("pic");
					ShareUtils.showShare(mFrameActivity, oks, url, title, content, imageUrl);
				} else {
					String msg = (String) shareData.get("msg");
					ToastUtils
							.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(mFrameActivity, "分享失败!请检查网络",
						Toast.LENGTH_SHORT);
			}
		}

	}
}
