/*
 * Bottom action bar for a job posting, with buttons to deliver, to show the delivered state, and
 * to accept or decline an interview, plus a group that holds the interview buttons. Owners choose
 * the visible state with the three set…Visible methods and register a PostOperateCallback. Each
 * button click is forwarded to the matching callback method, or ignored while no callback is set.
 */
package com.valberix.mobile.android.modules.tfindjob.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.PostOperateCallback;

public class PostDetailOperateFragment extends BaseFrameFragment{
	private View mPostOpToudi;
	private View mPostOpYiToudi;
	private View mPostOpAgreeInterview;
	private View mPostOpGiveupInterview;
	private View mPostOpInterviewGroup;
	private PostOperateCallback onActPostOperateListener;
	
	
	@Override
	protected int getLayout() {
		return R.layout.talent_post_detail_operate;
	}

	@Override
	protected void initWidget(View parentView) {	
		// Views are found through OperateButtonIds; the interview group gets no click listener,
		// only its two buttons do.
		mPostOpToudi = parentView.findViewById(OperateButtonIds.deliverButtonId);
		mPostOpYiToudi = parentView.findViewById(OperateButtonIds.hadDeliverButtonId);
		mPostOpAgreeInterview = parentView.findViewById(OperateButtonIds.agreeInterviewButtonId);
		mPostOpGiveupInterview = parentView.findViewById(OperateButtonIds.giveupInterviewButtonId);
		mPostOpInterviewGroup = parentView.findViewById(OperateButtonIds.interviewGroupId);
		mPostOpToudi.setOnClickListener(this);
		mPostOpYiToudi.setOnClickListener(this);
		mPostOpAgreeInterview.setOnClickListener(this);
		mPostOpGiveupInterview.setOnClickListener(this);
	}
	

	/**
	 * The two delivery states are exclusive: each method shows one of the deliver and delivered
	 * buttons and hides the other.
	 */
	public void setDeliveOpVisible(){
		setVisibility(OperateButtonIds.hadDeliverButtonId, View.GONE);
		setVisibility(OperateButtonIds.deliverButtonId, View.VISIBLE);
	}
	
	public void setHadDeliveOpVisible(){
		setVisibility(OperateButtonIds.hadDeliverButtonId, View.VISIBLE);
		setVisibility(OperateButtonIds.deliverButtonId, View.GONE);	
	}
	
	/**
	 * Only makes the interview group visible; the delivery buttons keep whatever visibility they
	 * had.
	 */
	public void setInterviewOpVisible(){
		setVisibility(OperateButtonIds.interviewGroupId, View.VISIBLE);		
	}
	
	
	public void setOnActPostOperateListener(
			PostOperateCallback onActPostOperateListener) {
		this.onActPostOperateListener = onActPostOperateListener;
	}
	
	
	@Override
	public void onClick(View v) {
		// The cases use R.id values, the same ids OperateButtonIds holds, and the callback runs
		// before super.onClick.
		switch (v.getId()) {
			case R.id.bt_post_op_toudi:
				actDelive(v);
				break;
				
			case R.id.bt_post_op_yitoudi:
				actHadDelive(v);
				break; 
			
			case R.id.bt_post_op_agreeInterview:
				actAgreeInterview(v);
				break;
			
			case R.id.bt_post_op_giveupInterview:
				actGiveupInterview(v);
				break;
		
			default:
				break;
		}
		super.onClick(v);
	}

	private void actDelive(View v){
		if(onActPostOperateListener != null){
			onActPostOperateListener.onDelive(v);
		}
	}
	
	private void actHadDelive(View v){
		if(onActPostOperateListener != null){
			onActPostOperateListener.onHadDelive(v);
		}
	}
	
	private void actAgreeInterview(View v){
		if(onActPostOperateListener != null){
			onActPostOperateListener.onAgreeInterview(v);
		}
	}
	
	private void actGiveupInterview(View v){
		if(onActPostOperateListener != null){
			onActPostOperateListener.onGiveupInterview(v);
		}
	}

	
	/**
	 * Boxed Integer constants wrapping R.id values, used to find views and set visibility. They
	 * are not compile-time constants, so onClick cannot use them as case labels and repeats the
	 * R.id names instead.
	 */
	public static class OperateButtonIds{
		
		public final static Integer deliverButtonId = R.id.bt_post_op_toudi;
		public final static Integer hadDeliverButtonId = R.id.bt_post_op_yitoudi;
		public final static Integer agreeInterviewButtonId = R.id.bt_post_op_agreeInterview;
		public final static Integer giveupInterviewButtonId = R.id.bt_post_op_giveupInterview;	
		public static final Integer interviewGroupId = R.id.ll_post_op_InterviewGroup;

	}
	
}
