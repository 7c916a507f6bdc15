/*
 * Logged-in talent page. Three view holders and a scroll holder are built over the layout, and the
 * page data is rebound through MyLoginedMainAdapter on every resume and after a matching result
 * from an edit screen. Once data is bound, the label view is hidden when empty and gets a
 * background chosen by the user's sex field. The main holder reports share requests through
 * actCallback, which fetches share data in the background and then shows the share panel or a
 * failure toast.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.ScrollViewHolder;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.MyLoginedMainAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.HeadHolder;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.MainHolder;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.holder.TipNumHolder;

import java.util.Map;

/**
 * 人才版登录后 我的首页
 * */

public class TalentMyLoginedMainFragment extends BaseFrameFragment  implements ActionCallback {
	
	private HeadHolder headHolder;
	private TipNumHolder tipNumHolder; 
	private MainHolder mainHolder; 
	private TextView tv_Lable;//标签
	private ScrollViewHolder mScrollviewHolder;  
	
	private MyLoginedMainAdapter myLoginedMainAdapter;
	
	
	@Override
	protected int getLayout() {
		return R.layout.v2_talent_me_logined_fragment;
	}

	@Override
	protected void initWidget(View view) {
		// The head and tip holders get the host activity. The main holder gets this fragment and
		// registers it as its callback, so its actions arrive in actCallback.
		headHolder =new HeadHolder(mFrameActivity);
	    headHolder.initView(view);
		
	    tipNumHolder =new TipNumHolder(mFrameActivity);
        tipNumHolder.initView(view);
        
        mainHolder =new MainHolder(this);
	    mainHolder.initView(view);
	    mainHolder.setActionCallback(this);
	    
	    mScrollviewHolder =new ScrollViewHolder(this);
	    mScrollviewHolder.initView(view);	  
	    
	    // Kept so onAfterBindPlaneDate can read what the binding wrote into the label.
	    tv_Lable=(TextView)view.findViewById(R.id.tv_people_label);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Rebinding on each resume refreshes the page whenever the user comes back to it.
		bindPlaneDate();
	}

	@Override
	protected void onAfterBindPlaneDate() {
		
		// Visibility follows the bound text: empty text hides the label, and anything else shows
		// it.
		String strLable=tv_Lable.getText().toString();
		if(StringUtils.isEmpty(strLable)){
			setVisibility(R.id.tv_people_label, View.GONE);
		}else{
			setVisibility(R.id.tv_people_label, View.VISIBLE);
		}
			String userSex = (String) getadApterData(0, "userSex", myLoginedMainAdapter);
		
			// Reads row 0 of the adapter. "1" picks the woman background; any other value,
			// including null or a missing field, picks the man background.
			if(userSex!= null && "1".equals(userSex)){
				tv_Lable.setBackgroundResource(R.drawable.bg_mark_woman);
			}else{
				tv_Lable.setBackgroundResource(R.drawable.bg_mark_man);
			}
	}
	
	
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created on first request and reused, so share() reads from the same adapter used for
		// binding.
		if(myLoginedMainAdapter == null){
			myLoginedMainAdapter = new MyLoginedMainAdapter(this);
		}
		return  myLoginedMainAdapter;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with result code 101 triggers a reload; other results are ignored.
		if(requestCode == 100 && resultCode ==101){
			//刷新页面数据
			bindPlaneDate();	
		}
	}
	
	//回调(分享方法 带()回调)
	@Override
	public void actCallback(boolean isSuccess, Object data) {
		// isSuccess and data are not checked, so every callback starts a share. There is no
		// in-progress flag, so repeated callbacks each start their own fetch.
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
