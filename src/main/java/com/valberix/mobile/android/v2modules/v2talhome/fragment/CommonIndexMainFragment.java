/*
 * Runs the sections of a home-screen main fragment, each backed by one holder field. A subclass
 * first calls a section's init...Holder with its inflated view; this creates the holder around
 * this fragment, binds it to that view, and attaches the click listener from the section's
 * overridable getter. Content then reaches the holder through the section's set...Data method. It
 * comes either synchronously from a local getter, mostly static lists from TalentIndexData or
 * HrIndexData, or from a remote getter run inside an AsyncLoadTask. onClick sends the school views
 * to SchoolIndexActivity and routes the more and video-shoot views to hooks.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityNavigator;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.widget.imageswitcher.ImageIndicatorView;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList.ItemClickListener;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexDatas.HrIndexData;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexHolders.AdsHolder;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexHolders.ClassifyHolder;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexHolders.HrSuggestHolder;
import com.valberix.mobile.android.v2modules.v2hrhome.fragment.HrIndexHolders.HrWorkHolder;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolIndexActivity;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.IndexVideoHolder;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.SchoolActivityHolder;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.SchoolCourseHolder;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.SpecialHolder;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.SuggestPostHolder;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalIndexHolders.TalWorkHolder;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexDatas.TalentIndexData;

import java.util.List;
import java.util.Map;

public abstract class CommonIndexMainFragment extends BaseFrameFragment{
	/**
	 * Each holder stays null until its init...Holder method runs, and the set...Data methods call
	 * setData on it directly. A section must therefore be initialized before any local, remote or
	 * resume-video load targets it.
	 */
	private HrSuggestHolder mHrSuggestHolder;
	private AdsHolder mAdsHolder;
	private HrWorkHolder mHrWorkHolder;
	private TalWorkHolder mTalWorkHolder;
	private IndexVideoHolder mIndexVideoHolder;
	private SchoolCourseHolder mSchoolCourseHolder;
	private SchoolActivityHolder mSchoolActivityHolder;
	private SuggestPostHolder mSuggestPostHolder;
	private SpecialHolder mSpecialHolder;
	private ClassifyHolder mClassifyHolder;

	@Override
	public void refreshPlaneView() {
		// Rebuilds from the view already inflated for this fragment by running initWidget again.
		// initWidget is empty here, so what gets redrawn depends on the subclass override.
		// TalentNoLoginHomeActivity calls this when the school screen returns with request code
		// 100.
		View view = this.getInflateView();
		initWidget(view);
	}
	
	@Override
	protected void initWidget(View parentView){}
	
	protected void initSchoolWidget(View view){
		// All three school entry points lead to the same SchoolIndexActivity launch in onClick,
		// and findAndBindClick registers this fragment as their click listener.
		ViewUtils2.findAndBindClick(view, R.id.iv_check_all_content, this);
		ViewUtils2.findAndBindClick(view, R.id.rl_school_layout, this);
		ViewUtils2.findAndBindClick(view, R.id.tv_camp_enrollment_began, this);
	}
	protected void initHotMoreWidget(View view){
		// The text row and the arrow icon of the hot section share one branch in onClick.
		ViewUtils2.findAndBindClick(view, R.id.ll_more, this);
		ViewUtils2.findAndBindClick(view, R.id.iv_more, this);
	}

	protected void initCreateVideoResume(View view){
		ViewUtils2.findAndBindClick(view, R.id.ll_shoot_video, this);
	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.iv_check_all_content:
		case R.id.rl_school_layout:
		case R.id.tv_camp_enrollment_began:
			// The launch goes through the host activity, so the result is delivered to that
			// activity's onActivityResult. Request code 100 is the value TalentNoLoginHomeActivity
			// checks before refreshing its main fragment.
			Intent intent = new Intent(mFrameActivity,SchoolIndexActivity.class);
			mFrameActivity.startActivityForResult(intent, 100);
			break;
		case R.id.ll_more:
		case R.id.iv_more:
			// The host type picks the target: on HrLoginedHomeActivity the more link calls
			// moreHotTalent, and on any other host it calls moreHotPost. Both do nothing unless a
			// subclass overrides them.
			if(mFrameActivity instanceof HrLoginedHomeActivity)
				moreHotTalent();
			else
				moreHotPost();
			break;
		// No break follows createCourse, so a shoot-video click continues into the default branch
		// and also reaches super.onClick.
		case R.id.ll_shoot_video:
			createCourse();
		default:
			super.onClick(v);
		}
	}
	/**
	 * These are hooks for the shoot-video and more clicks, and the base class performs no action
	 * in them.
	 */
	protected void createCourse(){}
	public void moreHotTalent(){}
	public void moreHotPost(){}
	
	/**
	 * 显示简历(视频)
	 */
	protected void setResumeVideo(final Map<String, List<Map<String, Object>>> data) {
		// The background step is empty, and onPostExecute takes the list stored under the
		// "videoResume" key and hands it to the video holder, so initIndexVideoHolder must have
		// run. A map without that key yields null from Map.get, and that null is passed on to
		// setData.
		new AsyncLoadTask() {
			@Override
			protected void doInBackground() {
			}
			@Override
			protected void onPostExecute() {
				setIndexVideoStyleData(data.get("videoResume"));
			}
		}.start();
	}
	
	/**
	 * Every init method follows the same order: construct the holder around this fragment, bind it
	 * to views inside the given layout, then attach the listener from the getter, which is null in
	 * this base class for this section.
	 */
	protected void initHrSuggestHolder(View view){
		mHrSuggestHolder = new HrSuggestHolder(this);
		mHrSuggestHolder.bindView(view);
		mHrSuggestHolder.setItemClickListener(getHrSuggestOnItemClickListener());
	}
	protected void initHrWorkHolder(View view){
		mHrWorkHolder = new HrWorkHolder(this);
		mHrWorkHolder.bindView(view);
		mHrWorkHolder.setItemClickListener(getHrWorkOnItemClickListener());
	}
	//首页广告
	protected void initIndexAdsHolder(View view){
		 // The ads and video holders take an ImageIndicatorView.IndicatorClickListener, not the
		 // list ItemClickListener that the other holders use.
		 mAdsHolder = new AdsHolder(this);
		 mAdsHolder.bindView(view);
		 mAdsHolder.setItemClickListener(getIndexAdsOnItemClickListener());
	}
	
	protected void initTalWorkHolder(View view){
		mTalWorkHolder = new TalWorkHolder(this);
		mTalWorkHolder.bindView(view);
		mTalWorkHolder.setItemClickListener(getTalWorkOnItemClickListener());
	}
	
	//行业分类类
	protected void initClassifyHolder(View view){
		mClassifyHolder = new ClassifyHolder(this);
		mClassifyHolder.bindView(view);
		mClassifyHolder.setItemClickListener(getClassifyOnItemClickListener());
	}
	
	//视频简历
	protected void initIndexVideoHolder(View view){
		mIndexVideoHolder = new IndexVideoHolder(this);
		mIndexVideoHolder.bindView(view);
		mIndexVideoHolder.setItemClickListener(getIndexVideoOnItemClickListener());
	}
	
	//学校课程
	protected void initSchoolCourseHolder(View view){
		mSchoolCourseHolder = new SchoolCourseHolder(this);
		mSchoolCourseHolder.bindView(view);
		mSchoolCourseHolder.setItemClickListener(getOnSchoolCourseItemClickListener());
	}
	//学校活动
	protected void initSchoolActivityHolder(View view){
		mSchoolActivityHolder = new SchoolActivityHolder(this);
		mSchoolActivityHolder.bindView(view);
		mSchoolActivityHolder.setItemClickListener(getOnSchoolActivityItemClickListener());
	}
	protected void initSuggestPostHolder(View view){
		mSuggestPostHolder = new SuggestPostHolder(this);
		mSuggestPostHolder.bindView(view);
		mSuggestPostHolder.setItemClickListener(getOnSuggestItemClickListener());
	}
	protected void initSpecialHolder(View view){
		mSpecialHolder = new SpecialHolder(this);
		mSpecialHolder.bindView(view);
		mSpecialHolder.setItemClickListener(getOnSpecailItemClickListener());
	}
	
	/******************** HrSuggest ***********************/
	protected void setLocalHrSuggestStyleListData() {
		// The local path runs on the calling thread: the local getter's list goes straight to the
		// holder, and for this section it comes from HrIndexData.getHrSuggestData.
		List<Map<String, Object>> data = getLocalHrSuggestStyleListData();
		setHrSuggestStyleListData(data);
	}

	
	
	protected void setRemoteHrSuggestStyleListData() {
		// remoteData is a field of the anonymous task, written in doInBackground and read in
		// onPostExecute, so the two steps share the result without touching this fragment's
		// fields. With the base remote getter, the holder is given null.
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteHrSuggestStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setHrSuggestStyleListData(remoteData);
			}
		}.start();
	}


	
	protected void setHrSuggestStyleListData(List<Map<String, Object>> data) {
		// Both the local and the remote path end here, so overriding this setter changes how the
		// section receives either kind of data.
		mHrSuggestHolder.setData(data);
	}


	/******************** hrwork ***********************/
	protected void setLocalHrWorkStyleListData() {
		List<Map<String, Object>> data = getLocalHrWorkStyleListData();
		setHrWorkStyleListData(data);
	}

	
	
	protected void setRemoteHrWorkStyleListData() {
		// This has the same task shape as the HR suggest loader and ends in
		// setHrWorkStyleListData.
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteHrWorkStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setHrWorkStyleListData(remoteData);
			}
		}.start();
	}


	
	protected void setHrWorkStyleListData(List<Map<String, Object>> data) {
		mHrWorkHolder.setData(data);
	}

	/****************首页广告一*********************/
	protected void setLocalIndexAdsStyleListData() {
		List<Map<String, Object>> data = getLocalIndexAdsStyleListData();
		setIndexAdsStyleListData(data);
	}

	protected void setRemoteIndexAdsStyleListData() {
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteIndexAdsStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setIndexAdsStyleListData(remoteData);
			}
		}.start();
	}

	protected void setIndexAdsStyleListData(List<Map<String, Object>> data) {
		// Both ads paths call this with null in this base class, since both ads getters return
		// null here.
		mAdsHolder.setData(data);
	}
	
	/******************** Talwork ***********************/
	protected void setLocalTalWorkStyleListData() {
		List<Map<String, Object>> data = getLocalTalWorkStyleListData();
		setTalWorkStyleListData(data);
	}
	
	protected void setRemoteTalWorkStyleListData() {
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteTalWorkStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setTalWorkStyleListData(remoteData);
			}
		}.start();
	}
	
	protected void setTalWorkStyleListData(List<Map<String, Object>> data) {
		mTalWorkHolder.setData(data);
	}
	
	/******************** IndexVideo ***********************/
	protected void setLocalIndexVideoStyleListData() {
		// The base local video getter returns null, so this passes null to the holder unless a
		// subclass supplies data.
		List<Map<String, Object>> data = getLocalIndexVideoSwitcherListData();
		setIndexVideoStyleData(data);
	}
	
	protected void setRemoteIndexVideoStyleListData() {
		// This remote load and setResumeVideo both end in setIndexVideoStyleData, so they feed the
		// same holder.
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteIndexVideoSwitcherListData();
			}
			@Override
			protected void onPostExecute() {
				setIndexVideoStyleData(remoteData);
			}
		}.start();
	}
	
	protected void setIndexVideoStyleData(List<Map<String, Object>> data) {
		mIndexVideoHolder.setData(data);
	}

	
	/******************** SchoolCourse ***********************/
	
	protected void setLocalSchoolCourseStyleListData() {
		List<Map<String, Object>> data = getLocalSchoolCouseStyleListData();
		setSchoolCourseStyleData(data);
	}
	
	protected void setRemoteSchoolCourseStyleListData() {
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData = null;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteSchoolCouseStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setSchoolCourseStyleData(remoteData);
			}
		}.start();
	}
	
	protected void setSchoolCourseStyleData(List<Map<String, Object>> data) {
		mSchoolCourseHolder.setData(data);
	}
	/******************** SchoolActivity ***********************/
	
	protected void setLocalSchoolActivityStyleListData() {
		List<Map<String, Object>> data = getLocalSchoolActivityStyleListData();
		setSchoolActivityStyleListData(data);
	}
	
	protected void setRemoteSchoolActivityStyleListData() {
		// This is the remote loader for school activities; the local list comes from
		// TalentIndexData.getSchoolActivityData.
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData = null;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteSchoolActivityStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setSchoolActivityStyleListData(remoteData);
			}
		}.start();
	}
	
	protected void setSchoolActivityStyleListData(List<Map<String, Object>> data) {
		mSchoolActivityHolder.setData(data);
	}
	
	/*********************** SuggestPost ************************/
	protected void setLocalSuggestStyleListData() {
		List<Map<String, Object>> data = getLocalSuggestStyleListData();
		// The suggest section's local and remote paths both feed mSuggestPostHolder through
		// setTalSuggestStyleListData.
		setTalSuggestStyleListData(data);
	}
	
	protected void setRemoteSuggestStyleListData() {
		new AsyncLoadTask() {
			List<Map<String,Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteSuggestStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setTalSuggestStyleListData(remoteData);
			}
		}.start();
	}

	protected void setTalSuggestStyleListData(List<Map<String, Object>> data) {
		mSuggestPostHolder.setData(data);
	}
	
	/**************** Special ********************************/
	protected void setLocalSpecialStyleListData() {
		List<Map<String, Object>> data = getLocalSpecailStyleListData();
		setSpecialStyleListData(data);
	}
	
	protected void setRemoteSpecialStyleListData() {
		new AsyncLoadTask() {
			List<Map<String,Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteSpecalStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setSpecialStyleListData(remoteData);
			}
		}.start();
	}
	
	
	protected void setSpecialStyleListData(List<Map<String, Object>> data) {
		mSpecialHolder.setData(data);
	}
	
	
	/******************** Classify ***********************/
	protected void setLocalIndexClassifyStyleListData() {
		List<Map<String, Object>> data = getLocalIndexClassifyStyleListData();
		setIndexClassifyStyleListData(data);
	}
	
	protected void setRemoteIndexClassifyStyleListData() {
		new AsyncLoadTask() {
			List<Map<String, Object>> remoteData;
			@Override
			protected void doInBackground() {
				remoteData = getRemoteIndexClassifyStyleListData();
			}
			@Override
			protected void onPostExecute() {
				setIndexClassifyStyleListData(remoteData);
			}
		}.start();
	}
	
	protected void setIndexClassifyStyleListData(List<Map<String, Object>> data) {
		mClassifyHolder.setData(data);
	}
	
	
	//视频简历
	protected List<Map<String, Object>> getRemoteIndexVideoSwitcherListData(){
		// Remote getters here return null. A subclass overrides them to load server data, and they
		// run on the background step of AsyncLoadTask.
		return null;
	}
	
	/**
	 * Local video data is also null in this class, so the video section gets content only from a
	 * subclass override or from setResumeVideo.
	 */
	protected List<Map<String, Object>> getLocalIndexVideoSwitcherListData(){
		return null;
	}
	
	protected List<Map<String, Object>> getRemoteSchoolCouseStyleListData(){
		return null;
	}

	protected List<Map<String, Object>> getLocalSchoolCouseStyleListData() {
		// The talent sections (course, activity, suggest, special, classify and talent work) fall
		// back to static lists from TalentIndexData.
		return TalentIndexData.getSchoolCourseData();
	}
	
	protected List<Map<String, Object>> getRemoteSchoolActivityStyleListData(){
		return null;
	}

	protected List<Map<String, Object>> getLocalSchoolActivityStyleListData() {
		return TalentIndexData.getSchoolActivityData();
	}
	
	protected List<Map<String, Object>> getRemoteSuggestStyleListData() {
		return  null;
	}
	
	protected List<Map<String,Object>> getLocalSuggestStyleListData() {
		return TalentIndexData.getSuggestData();
	}
	
	protected List<Map<String,Object>> getRemoteSpecalStyleListData() {
		return null;
	}
	
	protected List<Map<String,Object>> getLocalSpecailStyleListData() {
		return TalentIndexData.getSpecialData();
	}

	
	/*************** getLocalIndexClassifyStyleListData ********/
	protected List<Map<String, Object>> getLocalIndexClassifyStyleListData() {
		return TalentIndexData.getClassifyData();
	}
	
	protected List<Map<String, Object>> getRemoteIndexClassifyStyleListData() {
		return null;
	}
	
	/*************** getLocalTalWorkStyleListData ********/
	protected List<Map<String, Object>> getLocalTalWorkStyleListData() {
		return TalentIndexData.getTalWorkData();
	}
	
	protected List<Map<String, Object>> getRemoteTalWorkStyleListData() {
		return null;
	}
	

	
	/*************** getLocalIndexAdsStyleListData ********/
	protected List<Map<String, Object>> getLocalIndexAdsStyleListData() {
		// Ads have no local list here, and both ads getters return null.
		return null;
	}

	protected List<Map<String, Object>> getRemoteIndexAdsStyleListData() {
		return null;
	}
	
	
	/*************** getLocalHrWorkStyleListData ********/
	protected List<Map<String, Object>> getLocalHrWorkStyleListData() {
		// The HR sections take their local lists from HrIndexData.
		return HrIndexData.getHrWorkData();
	}

	protected List<Map<String, Object>> getRemoteHrWorkStyleListData() {
		return null;
	}
	
	/*************** getLocalHrSuggestStyleListData ********/
	protected List<Map<String, Object>> getLocalHrSuggestStyleListData() {
		return HrIndexData.getHrSuggestData();
	}

	protected List<Map<String, Object>> getRemoteHrSuggestStyleListData() {
		return null;
	}
	
	
	/**
	 * Of the listener getters, only the school activity and school course ones return a listener.
	 * The rest return null unless a subclass overrides them.
	 */
	protected ItemClickListener getOnSpecailItemClickListener(){
		return null;
	}
	
	protected ItemClickListener getOnSuggestItemClickListener(){
		return null;
	}
	
	protected ItemClickListener getOnSchoolActivityItemClickListener(){
		return new ItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position, Object itemData) {
				// Passes the tapped item's data and the constant 1 to ActivityDetailLauncher, with
				// the host activity as context.
				ActivityDetailLauncher.launch(mFrameActivity, itemData,1);
			}
		};
	}
	
	protected ItemClickListener getOnSchoolCourseItemClickListener(){
		return new ItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position, Object itemData) {
				// Courses follow the same pattern: the item data and 1 go to
				// ActivityNavigator.openCourseDetail with the host activity.
				ActivityNavigator.openCourseDetail(mFrameActivity, itemData, 1);
			}
		};
	}
	
	/**
	 * Returns the indicator listener type that the video holder expects, which is null here.
	 */
	protected ImageIndicatorView.IndicatorClickListener getIndexVideoOnItemClickListener(){
		return null;
	}
	
	protected ItemClickListener getClassifyOnItemClickListener(){
		return null;
	}
	
	protected ItemClickListener getTalWorkOnItemClickListener(){
		return null;
	}
	
	protected ImageIndicatorView.IndicatorClickListener getIndexAdsOnItemClickListener(){
		return null;
	}
	protected ItemClickListener getHrWorkOnItemClickListener(){
		return null;
	}
	
	protected ItemClickListener getHrSuggestOnItemClickListener(){
		return null;
	}
}
