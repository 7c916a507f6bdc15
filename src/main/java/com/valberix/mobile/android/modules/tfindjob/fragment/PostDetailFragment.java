/*
 * Adapts CommonPostDetailFragment for job seekers by supplying a lazily created PostDetailAdapter
 * as the detail data source and a PostDetailOperateFragment as the bottom bar, whose buttons
 * depend on the launching Intent's opType extra. A delivery tap opens a confirmation dialog whose
 * buttons report to onClick. A click on btn_pos runs SubmitResumeTask, which calls deliverResume
 * off the UI thread, then shows the returned message and may switch the bar to delivered.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.PostOperateAdapter;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;
import com.valberix.mobile.android.modules.hr.fragment.CommonPostDetailFragment;
import com.valberix.mobile.android.modules.tfindjob.model.adapter.PostDetailAdapter;

import java.util.Map;

public class PostDetailFragment extends CommonPostDetailFragment {

	private PostDetailAdapter postDetailAdapter;
	/**
	 * Shared with SubmitResumeTask so the bar can switch to the delivered state once the result
	 * arrives.
	 */
	private PostDetailOperateFragment pdof;
	
	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		initMarkClick(parentView);
	}

	private void initMarkClick(View parentView) {
		
	}
	
	
	@Override
	protected void initBottom() {
		 pdof = new PostDetailOperateFragment();
		initOpVisible(pdof);//职位是否投递
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, pdof);
		// The listener is attached after replaceFragment; PostDetailOperateFragment checks it only
		// at click time and skips clicks while none is set.
		pdof.setOnActPostOperateListener(new DeliverOperateListener(pdof));
	}



	@Override
	protected PostDetailDataAdapter getPostDetailDataAdapter() {
		if(postDetailAdapter == null){
			postDetailAdapter = new PostDetailAdapter(this);
		}
		return postDetailAdapter;
	}

	
	private void initOpVisible(PostDetailOperateFragment pdof){
		// For example, opType Interview shows the interview group, 2 or hadDelive shows the
		// delivered state, GONE changes nothing, and null or any other value shows the deliver
		// button.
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
			// Only btn_pos is handled here; other ids reach the default branch after super.onClick
			// has seen them.
			new SubmitResumeTask().execute();
			break;
		default:
			break;
		}
	}
	
	
	private class  SubmitResumeTask extends AsyncTask<Void,Void,Void>{
		
		private Map<String, Object> result;
		
		@Override
		protected Void doInBackground(Void... params) {	
			//提交简历
			result = postDetailAdapter.deliverResume();
		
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
			// A null map shows nothing. Success and the second fixed failure text both mark the
			// post as delivered, the first fixed text gets an extra suffix in its toast, and any
			// other text is shown unchanged.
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
	
	
	private class DeliverOperateListener extends PostOperateAdapter{

		PostDetailOperateFragment operateFragment;
		
		
		public DeliverOperateListener(PostDetailOperateFragment postDetailOperateFragment) {
			this.operateFragment = postDetailOperateFragment;
		}

		@Override
		public void onDelive(View v) {
			//显示dialog
			showDialog();
			
		}
		
		
	}
}
