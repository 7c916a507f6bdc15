/*
 * Shows one job posting's details through a lazily created PostDetailAdapter and places a
 * PostDetailOperateFragment in the activity's bottom container to offer delivery and interview
 * actions, chosen from the launching Intent's opType extra. A delivery tap opens a confirmation
 * dialog whose buttons report to this fragment's onClick, where btn_pos starts a background task
 * that submits the résumé and may switch the bottom bar to the delivered state. The header's share
 * icon starts a task that fetches share data and opens a one-key share panel, and the map icon
 * opens PostAddMapActivity with the first item's picture and workplace.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.listener.PostOperateAdapter;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.hpost.activity.PostAddMapActivity;
import com.valberix.mobile.android.modules.tfindjob.model.adapter.PostDetailAdapter;

import java.util.Map;

public class CopyOfPostDetailFragment extends BaseFrameFragment{
	
	private PostDetailAdapter mpostDetailAdapter;
	/**
	 * Kept so the submit task can switch the bottom bar to the delivered state after its result
	 * comes back.
	 */
	private PostDetailOperateFragment pdof;

	@Override
	protected int getLayout() {
		return R.layout.hr_post_detail_layout;
	}
	
	
	
	@Override
	protected void initWidget(View parentView) {
		initBottom();
		initHead();
		initViews(parentView);
		
	}
	
	private void initViews(View parentView) {
		ImageView mImageView = (ImageView) parentView.findViewById(R.id.id_biaozhu);
		mImageView.setOnClickListener(this);
		
	}


	private void initHead() {
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_share, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle(mFrameActivity.getParamString("postName"));
		
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new ShareHeadListener(this));
	}


	private void initBottom() {
		 pdof = new PostDetailOperateFragment();
		// The listener can be attached after replaceFragment because PostDetailOperateFragment
		// reads it only when a button is clicked and skips clicks while none is set.
		initOpVisible(pdof);
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, pdof);
		
		pdof.setOnActPostOperateListener(new PostOperateListener(pdof));
	}
	
		
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if(mpostDetailAdapter == null){
			mpostDetailAdapter = new PostDetailAdapter(this);
		}
		return mpostDetailAdapter;
	}

	//职位是否投递
	private void initOpVisible(PostDetailOperateFragment pdof){		
		// opType is matched case-insensitively except for the literal 2: interview shows the
		// interview group, hadDelive or 2 shows the delivered state, GONE leaves the bar
		// unchanged, and anything else, including a missing extra (null), shows the deliver
		// button. For example, INTERVIEW takes the first branch and gone takes none.
		String opType = getActivity().getIntent().getStringExtra("opType");
		if("interview".equalsIgnoreCase(opType)){
			pdof.setInterviewOpVisible();
			
		}else if("hadDelive".equalsIgnoreCase(opType) || "2".equals(opType)){
			pdof.setHadDeliveOpVisible();
			
		}else {
			if(!"GONE".equalsIgnoreCase(opType)){
				pdof.setDeliveOpVisible();
			}
		}
	}
	
	
	/**
	 * 显示投递确认的dialog
	 */
	private void showDialog(){
		// Both buttons report to this fragment's onClick, where only a view with id btn_pos starts
		// a submission.
		AlertDialogBuilder dialog = new AlertDialogBuilder(mFrameActivity);
		dialog.create();
		dialog.setMessage("确定要投递该职位吗?");
		dialog.setNegativeButton("取消",this);
		dialog.setPositiveButton("确定", this);
		dialog.show();
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btn_pos:		
			//提交简历
			new SubmitResumeTask().execute();	
			break;
			
		//标注
		case R.id.id_biaozhu:
			// Item 0 of the detail adapter is read as the posting; if it is not a Map, the tap
			// does nothing.
			Object obj = mpostDetailAdapter.getItem(0);
			if(obj instanceof Map){
				String headPic = (String) ((Map<String, Object>)obj).get("headPic");
				// The workplace value, stored under postWorkplace, is sent to the map screen as
				// postAddress.
				String postAddress = (String) ((Map<String, Object>)obj).get("postWorkplace");
				
				Intent intent = new Intent(mFrameActivity,PostAddMapActivity.class);
				intent.putExtra("headPic", headPic);
				intent.putExtra("postAddress", postAddress);
				
				startActivity(intent);
			}			
			break;
			
		default:
			break;
		}
		
	}
	
	
	private class  SubmitResumeTask extends AsyncTask<Void,Void,Void>{

		/**
		 * Written on the background thread and read in onPostExecute on the UI thread, because the
		 * Void value passed along carries no data.
		 */
		private Map<String, Object> result;
		
		@Override
		protected Void doInBackground(Void... params) {			
			//提交简历
			result = mpostDetailAdapter.deliverResume();
		
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			//显示提交结果
			showSubmitResult(result);
		}
		
		/**
		 * 显示提交结果
		 * @param result
		 */
		protected void showSubmitResult(Void result){
			// A null result shows no message. On failure, msg is compared with two fixed texts:
			// the first gets a suffix appended to its toast, the second also marks the post as
			// delivered, and any other text is shown unchanged.
			if(this.result != null) {
				boolean success = (Boolean) this.result.get("success");
				String msg = (String) this.result.get("msg");
				
				if(success){
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
					//设置状态为已投递
					pdof.setHadDeliveOpVisible();
					
				}else {
					if("投递简历失败".equals(msg)){
						ToastUtils.show(mFrameActivity, msg + "请检查网络.", Toast.LENGTH_SHORT);
					}else if("您已在一周之内投递过该岗位了".equals(msg)){
						ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
						pdof.setHadDeliveOpVisible();
					}else{
						ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
					}
				}				
			}
		}
	}

	
	
	
	/**
	 * 负责分享的Task
	 */
	private class  ShareTask extends AsyncTask<Void,Void,Void>{
		
		private Map<String, Object> result;

		@Override
		protected Void doInBackground(Void... params) {			
			
			// While the adapter has not been created, the result stays null, which showShare
			// reports as a failed share.
			if(mpostDetailAdapter != null){
				//得到分享的数据
				result = mpostDetailAdapter.getShareData();
			}
					
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			//分享
			showShare(result);
		}
		
		
		/**
		 * 分享界面
		 * @param result
		 */
		protected void showShare(Void result) {
			if(this.result == null)
			{
				ToastUtils.show(mFrameActivity, "分享失败!请检查网络" , Toast.LENGTH_SHORT);
			}
			else{
				boolean success = (Boolean) this.result.get("success");
				if(success){
					// 初始化SDK  
					ShareSDK.initSDK(mFrameActivity);  
					OnekeyShare oks = new OnekeyShare();  
					
					//从Task中result实现传值
					String url_share = (String) this.result.get("url");
					String title_share = (String) this.result.get("title");
					String text_share = (String) this.result.get("description");
					String image_url_share	= (String) this.result.get("pic");
					//关闭sso授权
					oks.disableSSOWhenAuthorize();
					
					// 分享时Notification的图标和文字
					oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
					// title标题  
					oks.setTitle(title_share);
					// titleUrl是标题的网络链接  
					oks.setTitleUrl(url_share );
					// text是分享文本  
					oks.setText(text_share);
					// imagePath是图片的路径 
					oks.setImagePath(image_url_share);
					// imageUrl是图片的网络路径  
					oks.setImageUrl(image_url_share);	
					// url是分享的链接  
					oks.setUrl(url_share);
					// comment是我对这条分享的评论  
					oks.setComment("不错");
					// site是分享此内容的网站名称  

					oks.setSite(getString(R.string.app_name));
					// siteUrl是分享此内容的网站地址  
					oks.setSiteUrl(url_share);
				 // 启动分享GUI  
					oks.show(mFrameActivity);			
							
		   }
		else{
			 // When success is false, the result's msg text is shown instead of the share panel.
			 String msg = (String) this.result.get("msg");
			 ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
			}
		 }
		}
	}


	


	/**
	 * 分享点击事件监听类
	 */
	private class ShareHeadListener extends HeadOperateListener2{
		
		CopyOfPostDetailFragment fragment;
		
		public ShareHeadListener(CopyOfPostDetailFragment mPostDetailFragment) {
			fragment = mPostDetailFragment;
		}
		/**
		 * Only the share action is overridden; ShareTask reads the adapter from the enclosing
		 * fragment.
		 */
		@Override
		public void actShare(View v) {
			//分享
			new ShareTask().execute();
		}
		
	}
	
	
	/**
	 * onDelive opens the confirmation dialog rather than submitting directly, and the two
	 * interview overrides only defer to PostOperateAdapter.
	 */
	private class PostOperateListener extends PostOperateAdapter{

		PostDetailOperateFragment operateFragment;
		
		
		public PostOperateListener(PostDetailOperateFragment postDetailOperateFragment) {
			this.operateFragment = postDetailOperateFragment;
		}

		@Override
		public void onDelive(View v) {
			//显示dialog
			showDialog();
			
		}

		@Override
		public void onAgreeInterview(View v) {
			super.onAgreeInterview(v);
		}

		@Override
		public void onGiveupInterview(View v) {
			super.onGiveupInterview(v);
		}
	}
}
