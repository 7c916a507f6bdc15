/*
 * Shows the talent-detail operation bar and turns each button tap into a call on one
 * TalentOperateListener. initWidget looks up seven buttons in the talent_detail_operate layout and
 * registers the fragment as their click listener. onClick switches on the tapped view's id and
 * hands the view to a private act method, which calls the matching listener method only when a
 * listener is set. The nested OperateIds exposes the same ids so callers can switch buttons and
 * layouts on or off through setOperateVisibility or setMakeMisFit.
 */
package com.valberix.mobile.android.modules.hr.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.TalentOperateListener;

public class TalentDetailOptionFragment extends BaseFrameFragment{
	
	/**
	 * 人才操作监听器
	 */
	private TalentOperateListener mOnActTalentOperateListener;
	
	
	
	/**
	 * The seven button views, assigned only in initWidget; mOpChaxuan holds the
	 * bt_talent_op_chuxuan view.
	 */
	private View mOpTuijian;
	private View mOpMianshi;
	private View mOpCall;
	private View mOpChaxuan;
	private View mOpHeshi;
	private View mOpBuheshi;
	private View mOpRuzhi;
	
	/**
	 * The id and state are handed unchanged to the base class's lazySetVisibility; callers take
	 * viewId from OperateIds, for example OperateIds.hireId to target the hire button.
	 */
	public void setOperateVisibility(Integer viewId,Integer state){
		lazySetVisibility(viewId, state);
	}
	
	public TalentOperateListener getOnActTalentOperateListener() {
		return mOnActTalentOperateListener;
	}

	public void setOnActTalentOperateListener(
			TalentOperateListener mOnActTalentOperateListener) {
		this.mOnActTalentOperateListener = mOnActTalentOperateListener;
	}

	@Override
	protected int getLayout() {
		return R.layout.talent_detail_operate;
	}

	@Override
	protected void initWidget(View v) {
		// The lookups must come before the setOnClickListener calls below; if an id is absent from
		// the layout, findViewById gives null and the matching registration throws a
		// NullPointerException.
		mOpTuijian = v.findViewById(R.id.bt_talent_op_tuijian);
		mOpMianshi = v.findViewById(R.id.bt_talent_op_mianshi);
		mOpCall = v.findViewById(R.id.bt_talent_op_call);
		mOpHeshi = v.findViewById(R.id.bt_talent_op_heshi);
		mOpChaxuan = v.findViewById(R.id.bt_talent_op_chuxuan);
		mOpBuheshi = v.findViewById(R.id.bt_talent_op_buheshi);
		mOpRuzhi = v.findViewById(R.id.bt_talent_op_ruzhi);
		// The fragment itself is the click listener, so a tap on any of the seven buttons lands in
		// onClick.
		mOpTuijian.setOnClickListener(this);
		mOpChaxuan.setOnClickListener(this);
		mOpMianshi.setOnClickListener(this);
		mOpCall.setOnClickListener(this);
		mOpHeshi.setOnClickListener(this);
		mOpBuheshi.setOnClickListener(this);
		mOpRuzhi.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		// Each known id maps to one act method; a view with any other id reaches default and is
		// ignored.
		switch (v.getId()) {
		case R.id.bt_talent_op_tuijian:
			actTalentOpTuijian(v);
			break;
		case R.id.bt_talent_op_mianshi:
			// 面试
			actTalentOpMianshi(v);
			break;
		case R.id.bt_talent_op_call:
			actTalentOpCall(v);
			break;
		case R.id.bt_talent_op_heshi:
			// 合适
			actTalentOpHeshi(v);
			break;
		case R.id.bt_talent_op_buheshi:
			// 不合适
			actTalentOpBuheshi(v);
			break;
		case R.id.bt_talent_op_ruzhi:
			// 入职
			actTalentOpRuzhi(v);
			break;
		case R.id.bt_talent_op_chuxuan:
			// 初选
			actTalentOpChuxuan(v);
			break;

		default:
			break;
		}
		
		
	}
	
	/**
	 * Each act method passes the tapped view to a single listener method: ruzhi to onHire, buheshi
	 * to onUnfit, heshi to onFit, call to onCall, mianshi to onInterview, chuxuan to onPreselect
	 * and tuijian to onRecommend.
	 */
	private void actTalentOpRuzhi(View v) {
	
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onHire(v);
		}
		
	}

	private void actTalentOpBuheshi(View v) {
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onUnfit(v);
		}
		
	
	}

	private void actTalentOpHeshi(View v) {
	
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onFit(v);
		}
		
	}

	private void actTalentOpCall(View v) {
		
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onCall(v);
		}
		
	}

	private void actTalentOpMianshi(View v) {
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onInterview(v);
		}
		
	
	}

	private void actTalentOpChuxuan(View v) {
		
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onPreselect(v);
		}
	}

	private void actTalentOpTuijian(View v) {
		if(mOnActTalentOperateListener != null){
			mOnActTalentOperateListener.onRecommend(v);
		}
		
		
	}
	
	/**
	 * Shows the marked-unfit layout and hides the layout holding the other operations, so after
	 * this call only the unfit marker is visible.
	 */
	public void setMakeMisFit(){
		setVisibility(TalentDetailOptionFragment.OperateIds.misfitLayoutId, View.VISIBLE);
		setVisibility(TalentDetailOptionFragment.OperateIds.otherOpLayoutId, View.GONE);
	}
	
	/**
	 * Boxed copies of the R.id values used above, so outside code can name a button or layout
	 * without touching R directly; chooseId is the preselect (chuxuan) button.
	 */
	public static class OperateIds{
		public static final Integer recommendId = R.id.bt_talent_op_tuijian;
		public static final Integer interviewId = R.id.bt_talent_op_mianshi;
		public static final Integer callId = R.id.bt_talent_op_call;
		public static final Integer chooseId = R.id.bt_talent_op_chuxuan;
		/**
		 * 合适
		 */
		public static final Integer fitId = R.id.bt_talent_op_heshi;
		/**
		 * 不合适
		 */
		public static final Integer unfitId = R.id.bt_talent_op_buheshi;
		public static final Integer hireId = R.id.bt_talent_op_ruzhi;
		/**
		 * 布局包裹
		 */
		public static final Integer flLayoutId = R.id.fl_layout;
		/**
		 * 标记不合适布局
		 */
		public static final Integer misfitLayoutId = R.id.ll_talent_op_yibiaojibuheshi;
		/**
		 * 其他操作 布局
		 */
		public static final Integer otherOpLayoutId = R.id.ll_other_op;
	}
}
