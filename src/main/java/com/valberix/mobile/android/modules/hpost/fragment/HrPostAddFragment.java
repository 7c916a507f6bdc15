/*
 * Drives a job-post edit form in which most fields are read-only and each opens a picker activity
 * under its own request code. A picker's result puts display text into the field and a code value
 * into the host activity's params through storeParam. The header save action reads those codes
 * back and uses the original post's src* values from the activity's "postMap" param for any code
 * not picked. It then validates every field and returns the collected params with result code 200
 * before finishing. Video recording goes through a recorder activity and a static callback that
 * finds this fragment in CallbackRegistry, then updates postId, videoId, shoot time and the
 * player.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.video.adapter.VideoPlayerAdapter;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.hpost.model.adapter.HrEditPostDetailAdapter;
import com.valberix.mobile.android.modules.hpost.model.adapter.HrPostAddDataAdapter;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostDescriptionActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostEducationActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostExceptionActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostSalaryActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostWorkTypeActivity;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;

import java.util.Map;

public class HrPostAddFragment extends BaseFrameFragment {
	private ValidEditText mEntpName;
	private ValidEditText mPostName;
	private ValidEditText mPostSalary;
	private ValidEditText mIndustry;
	private ValidEditText mPostAddr;
	private ValidEditText mPostDesc;
	private ValidEditText mWorkType;
	private ValidEditText mEducation;
	private ValidEditText mWorkExperence;
	private MyVideoPlayer mPlyVideo;
	private TextView mShootTime;
	private View mVideoShoot;
	/**
	 * Post id sent as an upload param when recording and required by actSave; the upload callback
	 * overwrites it, possibly with null, which getPostId turns into an empty string.
	 */
	private String postId = "";///上传视频以后返回的ID
	
	/**
	 * Map coordinates are sent to the map picker and put in the save params as they are; the map
	 * result or the first item of an HrEditPostDetailAdapter replaces them.
	 */
	private String positionlng = "";
	private String positionlat = "";
	
	/**
	 * Workplace sent on save: seeded from the address field after data binding and replaced by the
	 * map result, so the save params take this value rather than the field text.
	 */
	private String address = ""; ///详细地址
	/**
	 * Video id set by the upload callback; a non-empty value makes onAfterBindPlaneDate load it
	 * into the player.
	 */
	private String videoId = "";
	
	@Override
	protected int getLayout() {
		return R.layout.hr_post_add;
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		return new HrPostAddDataAdapter(this);
	}

	@Override
	protected void initWidget(View fragmentRootView) {
		mPlyVideo = (MyVideoPlayer) fragmentRootView.findViewById(R.id.ply_post_video);
		mShootTime = (TextView) fragmentRootView.findViewById(R.id.iv_video_shoottime);
		mVideoShoot = fragmentRootView.findViewById(R.id.iv_video_shoot);
		
		mEntpName = (ValidEditText) fragmentRootView.findViewById(R.id.et_entp_name); //企业名称，
		mIndustry = (ValidEditText) fragmentRootView.findViewById(R.id.et_industry_name);//所属行业
		mPostName = (ValidEditText) fragmentRootView.findViewById(R.id.et_post_name);//职位名称
		mWorkType = (ValidEditText) fragmentRootView.findViewById(R.id.et_work_type);
		mEducation = (ValidEditText) fragmentRootView.findViewById(R.id.et_education);
		mWorkExperence = (ValidEditText) fragmentRootView.findViewById(R.id.et_work_experence);
		
		mPostSalary = (ValidEditText) fragmentRootView.findViewById(R.id.et_post_salary); //薪资待遇
		mPostAddr = (ValidEditText) fragmentRootView.findViewById(R.id.et_post_addr); //工作地点
		mPostDesc = (ValidEditText) fragmentRootView.findViewById(R.id.et_post_desc);//职位描述
		
		// Read-only fields act as buttons: each init* method below attaches a click handler that
		// opens a picker instead of letting the user type.
		mPostDesc.setEditAble(false); //不可编辑
		
		initPostDesc(mPostDesc);
		
		// The header's save button ends up in HeadOperateListener.actSave, which reads this
		// fragment's fields.
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener(this));
		
		//所属行业
		mIndustry.setEditAble(false); //所属行业
		initIndustry(mIndustry);
		
		//薪资待遇
		mPostSalary.setEditAble(false); //薪资待遇
		initPostSalary(mPostSalary);
		
		//工作类型
		mWorkType.setEditAble(false); //工作类型
		initWorkType(mWorkType);
		
		//学历
		mEducation.setEditAble(false); //学历
		initEducation(mEducation);
		
		//工作经验
		mWorkExperence.setEditAble(false);
		initWorkExperence(mWorkExperence);
		
		//工作地点
		mPostAddr.setEditAble(false);
		initAddress(mPostAddr);
		
		initVideoShoot(mVideoShoot);
	}

	/**
	 * Opens the map picker seeded with the current coordinates and address; onActivityResult
	 * accepts its answer only when both the request and result codes are 70.
	 */
	private void initAddress(ValidEditText mPostAddr2) {
		
		mPostAddr2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				    Intent intentMap = new Intent(mFrameActivity, AddressMapActivity.class);
				    intentMap.putExtra("positionlat", positionlat);
				    intentMap.putExtra("positionlng", positionlng);
				    intentMap.putExtra("address", address);
					startActivityForResult(intentMap, 70);
			}
		});
	}

	/**
	 * Industry picker under request code 500; its result supplies two codes and the sub-industry
	 * display text.
	 */
	private void initIndustry(ValidEditText mIndustry) {
		mIndustry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mFrameActivity, PostIndustyActivity.class);
				startActivityForResult(intent, 500);
			}
		});
	}

	/**
	 * Salary picker under request code 100; the result brings display text and a salaryNum code.
	 */
	private void initPostSalary(ValidEditText mPostSalary) {
		mPostSalary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mFrameActivity, PostSalaryActivity.class);
				startActivityForResult(intent, 100);
			}
		});
	}

	/**
	 * Hands the current trimmed description to the editor under the extra "postMeassage"; the
	 * edited text comes back under "postMessage" with request code 600.
	 */
	private void initPostDesc(final ValidEditText mPostDesc) {
		mPostDesc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPostDesc.setEditAble(false);
				String postDesc = mPostDesc.getText().trim();  //职位描述
				Intent intent = new Intent(mFrameActivity, PostDescriptionActivity.class);
				intent.putExtra("postMeassage", postDesc);
				startActivityForResult(intent, 600);
			}
		});
	}

	/**
	 * Work-experience picker under request code 900, answered with "exception" and "exceptionNum".
	 */
	private void initWorkExperence(final ValidEditText mWorkExperence) {
		mWorkExperence.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mFrameActivity, PostExceptionActivity.class);
				startActivityForResult(intent, 900);
			}
		});
	}

	/**
	 * Education picker under request code 800, answered with "education" and "educationNum".
	 */
	private void initEducation(ValidEditText mEducation) {
		mEducation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mFrameActivity, PostEducationActivity.class);
				startActivityForResult(intent, 800);
			}
		});
	}

	/**
	 * Work-type picker under request code 700, answered with "postWorkNature" and
	 * "postWorkNatureNum".
	 */
	private void initWorkType(ValidEditText mWorkType) {
		mWorkType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mFrameActivity, PostWorkTypeActivity.class);
				startActivityForResult(intent, 700);
			}
		});
	}

	/**
	 * Starts the recorder through the host activity rather than this fragment, so no result
	 * reaches onActivityResult; the upload outcome arrives through ImageUploadCallback, whose
	 * constructor registers this fragment in CallbackRegistry. The current postId, possibly empty,
	 * goes along as an upload parameter.
	 */
	private void initVideoShoot(View mVideoShoot) {
		mVideoShoot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mFrameActivity, MyPostRecorderActivity.class);
				intent.putExtra("uploadurl", "/mobile/mod104/video/postUp.do");
				ParamMap params = new ParamMap();
				params.put("postId", getPostId());
				intent.putExtra("uploadparams", params);
				intent.putExtra("post", "true");
				intent.putExtra("callback", new ImageUploadCallback(HrPostAddFragment.this));
				mFrameActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Runs after the adapter has bound data. The player is reset only when it holds no video path,
	 * so a video already loaded is left alone; an empty videoId then shows the no-video stub,
	 * while a non-empty one shows the auditing stub and loads that id.
	 */
	@Override
	protected void onAfterBindPlaneDate() {
		address = mPostAddr.getText(); //详细地址
		mPlyVideo.setmVideoAdapter(new VideoPlayerAdapter(this));
		final String videoId = getVideoId();
		if (mPlyVideo.hasVideoPath() == false) {
			mPlyVideo.resetVideo();
			if (StringUtils.isEmpty(videoId)) {
				mPlyVideo.setStubImage(R.drawable.tip_hrpost_novideo);
			} else {
				mPlyVideo.setStubImage(R.drawable.video_auditing);
				mPlyVideo.loadVideo(videoId);
			}
		}
		// Coordinates come from the first adapter item only when the adapter is an
		// HrEditPostDetailAdapter and that item is a Map; otherwise the previous values stay.
		PlaneDataAdapter planeDataAdapter = getPlaneDataAdapter();
		if(planeDataAdapter instanceof HrEditPostDetailAdapter) {
			Object item = ((HrEditPostDetailAdapter)planeDataAdapter).getItem(0);
			if(item instanceof Map) { 
				@SuppressWarnings("unchecked")
				Map<String,Object> map = (Map<String,Object>)item;
				positionlng = (String)map.get("positionlng");  //本来输出Object 先转化成String
				positionlat = (String)map.get("positionlat");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Drops the registry entry stored under this fragment's class name before the base
		// teardown.
		CallbackRegistry.getInstance().remove(HrPostAddFragment.class.getName());
		super.onDestroy();
	}

	/**
	 * Each picker result is handled in two halves: the display text goes into its field, and the
	 * code goes into the activity's params so actSave can read it back with getParamString. For
	 * example, a salary pick under request code 100 sets the salary field text and stores
	 * salaryNum. Every branch except the map one requires a non-null Intent.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 100 && data != null) {
			String salary = data.getStringExtra("salary");
			String salaryNum = data.getStringExtra("salaryNum");
			mFrameActivity.storeParam("salaryNum", salaryNum);
			mPostSalary.setText(salary);
		}
		if(requestCode == 900 && data != null) {
			String exception = data.getStringExtra("exception");
			String exceptionNum = data.getStringExtra("exceptionNum");
			mFrameActivity.storeParam("exceptionNum", exceptionNum);
			mWorkExperence.setText(exception);
		}
		if(requestCode == 800 && data != null) {
			String education = data.getStringExtra("education");
			String educationNum = data.getStringExtra("educationNum");
			mFrameActivity.storeParam("educationNum", educationNum);
			mEducation.setText(education);
		}
		if(requestCode == 700 && data != null) {
			String postWorkNature = data.getStringExtra("postWorkNature");
			String postWorkNatureNum = data.getStringExtra("postWorkNatureNum");
			mFrameActivity.storeParam("postWorkNatureNum", postWorkNatureNum);
			mWorkType.setText(postWorkNature);
		}
		
		if(requestCode == 600 && data != null) { //数据返回
			String postMessage = data.getStringExtra("postMessage");
			mPostDesc.setText(postMessage);
		}
		if(requestCode == 500 && data != null) {//行业选择
			// "key" and "keyNext" are stored as the upper and lower industry codes, while
			// "valueNext" is what the field shows.
			String supIndustry = data.getStringExtra("key");
			data.getStringExtra("value");
			String subIndustry = data.getStringExtra("keyNext");
			String subIndustry2 = data.getStringExtra("valueNext");
			mFrameActivity.storeParam("supIndustry", supIndustry);
			mFrameActivity.storeParam("subIndustry", subIndustry);
			mIndustry.setText(subIndustry2);
		}
		else if(requestCode == 70 && resultCode == 70) {
			// Coordinates and address are always replaced, but the field changes only when the
			// address is non-empty, so an empty address leaves the old field text while the saved
			// workplace becomes empty.
			positionlat = data.getStringExtra("positionlat");
			positionlng = data.getStringExtra("positionlng");
			address = data.getStringExtra("address");
			if(!StringUtils.isEmpty(address)) {
				mPostAddr.setText(address);
			}
		}
	}
	
	/**
	 * Runs every check instead of stopping at the first failure, so each invalid field shows its
	 * tip in one pass, and returns false if any check fails. Validity comes from each field's own
	 * validate(); work type, education and experience also fail when the passed text equals the
	 * fixed placeholder literal.
	 */
	private boolean checkPostDetails(String mComName, String mPoName,
			String mIndustry, String mPoSalary, String mPoAddr,
			String mPoDesc, String mType, String mEdu, String mExperence){
		boolean isData = true;
		if (!mEntpName.validate()) {
			isData = false;
			mEntpName.showTip();
		}
		if (!mPostName.validate()) {
			isData = false;
			mPostName.showTip();
		}
		if (!this.mIndustry.validate()) {
			isData = false;
			this.mIndustry.showTip();
		}
		if (!mPostSalary.validate()) {
			isData = false;
			mPostSalary.showTip();
		}
		if (!mPostAddr.validate()) {
			isData = false;
			mPostAddr.showTip();
		}
		if (!mPostDesc.validate()) {
			isData = false;
			mPostDesc.showTip();
		}
		if (!mWorkType.validate() || "未填写".equals(mType)) {
			isData = false;
			mWorkType.showTip();
		}

		if (!mEducation.validate() || "未填写".equals(mEdu)) {
			isData = false;
			mEducation.showTip();
		}
		if (!mWorkExperence.validate() || "未填写".equals(mExperence)) {
			isData = false;
			mWorkExperence.showTip();
		}
		return isData;
	}
	
	/**
	 * Keeps the fragment and its activity as captured when initWidget builds it, and turns a
	 * header save into a finished activity result.
	 */
	private class HeadOperateListener extends HeadOperateListener2 {
		private BaseFrameActivity activity;
		private HrPostAddFragment fragment;

		public HeadOperateListener(HrPostAddFragment hpostLabel) {
			this.activity = hpostLabel.mFrameActivity;
			fragment = hpostLabel;
		}

		@Override
		public void actSave(View btn) {
			hideSoftInput();
			String postId = fragment.getPostId(); //获取职位ID
			// Without a post id only a toast is shown; nothing is validated or returned.
			if(TextUtils.isEmpty(postId)){
				ToastUtils.show(activity, "请上传视频!", Toast.LENGTH_SHORT);
			}else{
			String mIndustry = fragment.mIndustry.getText(); //获取所属行业 ，用来验证
			
			String mComName = fragment.mEntpName.getText(); // 获取企业名称值
			String mPoName = fragment.mPostName.getText();// 获取发布职位
			String mPoSalary = fragment.mPostSalary.getText(); //获取薪资待遇信息
			String mPoDesc = fragment.mPostDesc.getText(); //获取职位描述
			String mEdu = fragment.mEducation.getText(); // 获取学历信息
			String mExperence = fragment.mWorkExperence.getText(); //获取工作经验信息
			String mType = fragment.mWorkType.getText(); // 获取工作类型
			
			// Codes stored by onActivityResult; each is empty unless the user picked that item on
			// this screen.
			String postWorkNatureNum = activity.getParamString("postWorkNatureNum");
			String educationNum = activity.getParamString("educationNum");
			String exceptionNum = activity.getParamString("exceptionNum");
			
			String salaryNum = activity.getParamString("salaryNum");
			
			String supIndustry = activity.getParamString("supIndustry"); //获取大行业数据
			String subIndustry = activity.getParamString("subIndustry"); //获取小行业数据

			// The address member from the map result is what gets validated alongside the fields
			// and saved as the workplace.
			boolean isData = fragment.checkPostDetails(
					mComName, mPoName, mIndustry,  
					mPoSalary, address,
					mPoDesc, mType, mEdu, mExperence);
			
			if (isData) {
		
			ParamMap params = new ParamMap();
			Intent intent = new Intent();
			// 未重新选择的项沿用原职位数据
			ParamMap postMap =(ParamMap) mFrameActivity.getParam("postMap");
			// Any code the user did not pick falls back to the matching src* entry of the original
			// post map. For example, changing only the salary gives postSalary = salaryNum, while
			// postWorktype, reqAcademic, reqJobExp and both industries keep their src values.
			if(StringUtils.isEmpty(postWorkNatureNum)) {
				params.put("postWorktype", postMap.get("srcPostWorktype"));
			} else {
				params.put("postWorktype", postWorkNatureNum); //工作性质
			}
			if(StringUtils.isEmpty(salaryNum)) {
				params.put("postSalary", postMap.get("srcPostSalary")); 
			} else {
				params.put("postSalary", salaryNum);
			}
			if(StringUtils.isEmpty(educationNum)) {
				params.put("reqAcademic", postMap.get("srcReqAcademic"));
			} else {
				params.put("reqAcademic", educationNum); //学历要求
			}
			if(StringUtils.isEmpty(exceptionNum)) {
				params.put("reqJobExp", postMap.get("srcReqJobExp"));
			} else {
				params.put("reqJobExp", exceptionNum); //工作经验
			}
			
			if(StringUtils.isEmpty(supIndustry)) {
				params.put("supIndustry", postMap.get("srcSupIndustry"));
			} else {
				params.put("supIndustry", supIndustry); //所属大行业
				
			}
			
			if(StringUtils.isEmpty(subIndustry)) {
				params.put("subIndustry", postMap.get("srcSubIndustry"));
			} else {
				params.put("subIndustry", subIndustry); //所属小行业
			}

			// Post id, text fields and coordinates always come from the current form, with no
			// fallback to the original post.
			params.put("postId", fragment.getPostId()); //职位ID
			params.put("postWorkplace", address); //工作地点 
			
			params.put("companyName", mComName); //企业名称
			params.put("postName", mPoName); //职位名称
			params.put("postDes", mPoDesc);  //职位描述
			
			params.put("positionlat", positionlat);
			params.put("positionlng", positionlng);
			intent.putExtra("params", params);
			// Result code 200 carries the params back to whoever started the host activity, which
			// is then closed.
			activity.setResult(200,intent);
			activity.finish();
			}
			}
		}
	}
	
	/**
	 * Static, so it holds no fragment reference: the constructor that takes a fragment registers
	 * it in CallbackRegistry under this callback's class name, and actCallback looks it up there.
	 * The no-argument constructor registers nothing.
	 */
	private static class ImageUploadCallback implements ActionCallback {
		public ImageUploadCallback(){}
		public ImageUploadCallback(HrPostAddFragment postDetail) {
			CallbackRegistry.getInstance().register(getClassName(), postDetail);
		}

		private String getClassName() {
			return getClass().getName();
		}

		@Override
		public void actCallback(boolean isSuccess, Object object) {
			// Only a successful result that is a Map is acted on; its values are cast to String.
			if (isSuccess && object instanceof Map<?, ?>) {
				String s = (String) ((Map<?, ?>) object).get("imagePath");
				String videoId = (String) ((Map<?, ?>) object).get("videoId");
				String postId = (String) ((Map<?, ?>) object).get("postId");
				String videoUpdateTime = (String) ((Map<?, ?>) object).get("videoUpdateTime");
				// Takes the fragment out of the registry; the null guard skips all updates when no
				// fragment is found there.
				final HrPostAddFragment hrpost = (HrPostAddFragment)CallbackRegistry.getInstance().remove(getClassName());
				if(hrpost != null) {
					hrpost.setVideoShootTime(videoUpdateTime);
					hrpost.setVideoId(videoId);
					hrpost.setPostId(postId);
					MyVideoPlayer mplayer = hrpost.mPlyVideo;
					// The player is stopped and reset before loading so the new id replaces
					// whatever was showing; an empty id leaves the player untouched, while postId,
					// videoId and time are still updated.
					if(!TextUtils.isEmpty(videoId) && mplayer != null) {
						mplayer.stopVideo();
						mplayer.resetVideo();
						mplayer.setStubImage(R.drawable.video_auditing);
						mplayer.loadVideo(videoId);
					}
				}
			}
		}
		
	}

	/**
	 * Never returns null, so actSave and the recorder params get an empty string instead.
	 */
	public String getPostId() {
		if(postId!=null){
			return postId;
		}else{
			return "";
		}
		
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	/**
	 * Does nothing when the view has not been looked up yet.
	 */
	public void setVideoShootTime(String videoUpdateTime) {
		if(mShootTime != null) {
			mShootTime.setText(videoUpdateTime);
		}
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getVideoId() {
		return videoId;
	}

}
