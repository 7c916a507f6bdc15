/*
 * Builds the talent's own home page: the plane-data adapter feeds the page fields, and three list
 * adapters feed education, work experience and certificates. After the lists load, the certificate
 * grid is hidden when empty, and the signature block is hidden when both signature and personality
 * label are blank. Tapping the head image or the bottom button opens editing screens. The header's
 * share action fetches share data from the plane adapter in the background, then opens the share
 * panel or shows a toast. The share flag stops a second tap from starting another fetch while one
 * is running.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.modules.v2postdetail.fragment.ListsAndPlanFragment;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.CertificateAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.EducationAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.MyHomePageAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.WorkExperienceAdapter2;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentBasicMessageAvtivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentVideoResumeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 人才版我的主页
 */
public class TalentMyHomePageFragment extends ListsAndPlanFragment {
	
	// 平面数据适配器
	private MyHomePageAdapter myHomePageAdapter;
	
	// 证书列表数据适配器
	private CertificateAdapter mCertificateAdapter;
	
	// 证书Gridview布局
	private View mCertificateGirdView;
	
	// 招聘说
	private View mPostMtText;
	
	// 分享进行中时为false，防止重复点击分享
	private boolean share =true;
	
	@Override
	protected int getLayout() {
		return R.layout.v2_my_home_page;
	}
	
	/**
	 * 平面数据适配器
	 */
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created lazily and kept, since share() later reads share data from this same instance.
		if (myHomePageAdapter == null) {
			myHomePageAdapter = new MyHomePageAdapter(this);
		}
		return myHomePageAdapter;
	}
	
	/**
	 * Row taps in the lists do nothing on this page.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	/**
	 * 初始化控件
	 */
	@Override
	protected void initWidget(View view) {
		// 证书数据控件
		mCertificateGirdView = view.findViewById(R.id.id_gv_certificate);
		// 获取招聘说布局
		mPostMtText = view.findViewById(R.id.ll_post_mttext);
		// The grid and signature views are looked up before super.initWidget. The head image is
		// bound to this fragment's onClick, which routes it to initHeadIconClick.
		ViewUtils2.findAndBindClick(view, R.id.iv_head_image, this);
		super.initWidget(view);
		// 分享点击事件
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new ShareClickListener());
	}
	
	
	@Override
	public int[] getListsId() {
		// The three ids here and the three adapters from getListsAdapter are listed in the same
		// order: education, work experience, certificates.
		return new int[] { R.id.ll_education_experience, R.id.ll_work_experience,
				R.id.id_gv_certificate };
	}
	
	
	@Override
	public List<DataAdapter> getListsAdapter() {
		WorkExperienceAdapter2 mWorkExperienceBaseDataAdapter = new WorkExperienceAdapter2(
				this);
		EducationAdapter mEducationDataAdapter = new EducationAdapter(this);
		// 证书平面数据适配器
		mCertificateAdapter = new CertificateAdapter(this);
		List<DataAdapter> list = new ArrayList<DataAdapter>();
		
		list.add(mEducationDataAdapter);
		list.add(mWorkExperienceBaseDataAdapter);
		list.add(mCertificateAdapter);
		return list;
	}
	
	@Override
	protected void onAfterLoadListsAdapter(List<DataAdapter> adapterList) {
		super.onAfterLoadListsAdapter(adapterList);
		// Only the certificate grid is hidden on an empty result, since an empty grid leaves blank
		// space; the other two lists stay visible even when empty.
		if (adapterList != null && adapterList.size() > 0) {
			for (DataAdapter bda : adapterList) {
				if (bda instanceof CertificateAdapter) {
					if (bda.getCount() == 0) {
						// 隐藏列表高度，不然有空格
						ViewUtils2.setVisible(mCertificateGirdView, false);
					}
				}
			}
		}
		// 根据条件隐藏“招聘说””数据布局
		/**
		 * 1.获取数据对象
		 * 2.两个属性都为空时隐藏布局
		 */
		// 获取对象
		Object data = getPlaneData();
		// Both fields come from the plane data already loaded. The block is hidden only when both
		// are empty, e.g. a signature with no label keeps it shown. Nothing in this class shows
		// the block again once it is hidden.
		String s_Signature = JsonUtils.getString(data, "signature");
		String personalityLabel = JsonUtils.getString(data, "personalityLabel");
		if (TextUtils.isEmpty(s_Signature)
				&& TextUtils.isEmpty(personalityLabel)) {
			ViewUtils2.setVisible(mPostMtText, false);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The bottom button opens the video resume screen, and the head image opens the basic
			// information screen.
			case R.id.tv_bottom_next:// 更新个人信息
				startActivity(TalentVideoResumeActivity.class);
				break;
			case R.id.iv_head_image:
				// 点击头像
				initHeadIconClick();
				break;
		}
		
		super.onClick(v);
	}
	
	// 点击头像监听
	protected void initHeadIconClick() {
		// Protected so a subclass can send head-image taps to a different screen.
		startActivity(TalentBasicMessageAvtivity.class);
	}
	
	// 分享监听器
	private class ShareClickListener extends HeadOperateListener2 {
		@Override
		public void actShare(View v) {
			// share() only starts the background task, so the flag is cleared right after the call
			// and restored at the start of onPostExecute, whatever the outcome.
			if(share){
				share();
				share =false;
			}
		}
	}
	

	/**
	 * 分享
	 * 
	 */
	public void share() {
		new AsyncLoadTask() {
			private Map<String, Object> shareParams;
			
			@Override
			protected void onPostExecute() {
				// Reset before any branch, so a failed or empty fetch still lets the user try
				// again.
				share =true;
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
						// An empty failure message is replaced by a generic network hint, while a
						// null map shows a shorter failure toast.
						if (StringUtils.isEmpty(msg)) {
							msg = "分享失败请检查网络设置!";
						}
						ToastUtils.show(mFrameActivity, msg,
								Toast.LENGTH_SHORT);
					}
				} else {
					ToastUtils.show(mFrameActivity, "分享失败",
							Toast.LENGTH_SHORT);
				}
			}
			
			@Override
			protected void doInBackground() {
				// The task's background step fetches from the same adapter instance that
				// getPlaneDataAdapter returns.
				shareParams = myHomePageAdapter.getShareData();
			}
		}.start();
	}
	
}
