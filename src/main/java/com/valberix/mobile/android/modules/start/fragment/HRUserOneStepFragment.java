/*
 * Collects the first step of an HR enterprise registration: short name, full name, email,
 * industry, city and map address. The first five fields are watched, and the next button is
 * enabled only while all five cached values are non-empty. Industry, city and address come from
 * picker activities started with request codes 200, 100 and 70, and onActivityResult writes their
 * results back into the fields or onto the host activity. Next shows a loading dialog and runs
 * SaveResumeTask, which fills gaps from the adapter's first record and saves the data. On success
 * it opens step two with code 300, and step two returning 100 closes this screen with the same
 * result.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.ChoiceCityActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.listener.OnTextChangedListener;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserTwoStepActivity;
import com.valberix.mobile.android.modules.start.model.adapter.HRUserOneStepAdapter;
import com.valberix.mobile.android.modules.start.model.bpo.HRUserOneStepBpo;

import java.util.Map;

public class HRUserOneStepFragment extends BaseFrameFragment {

	/**
	 * The position field is picked on a map and is not part of the enable check; only the other
	 * five have text watchers.
	 */
	private ValidEditText hr_enterprise_simple_name,hr_enterprise_all_name,hr_enterprise_email,hr_enterprise_industry,
	hr_enterprise_city,hr_enterprise_position;
	private Button btn_next;
	private String enterprise_simple_name;//企业简称
	private String enterprise_all_name;//企业全称
	private String enterprise_email;//邮箱
	private String enterprise_industry;//所属行业
	private String enterprise_city;//所在城市
	private String enterprise_position;//公司地址
	/**
	 * Coordinates start empty and are set either by the map picker or, when no address was picked,
	 * from the stored record in SaveResumeTask.
	 */
	private String positionlat = "",positionlng = "";//企业地址经纬度
	/**
	 * Used as both request code and expected result code for the address map picker in
	 * onActivityResult.
	 */
	private static final int entp_position = 70;//选择企业地址
	private String address = "";//地址
	private Dialog dialog;
	/**
	 * Set only when step two answers request 300 with result 200; when non-empty it takes
	 * precedence over the stored record's transEntpLicence.
	 */
	private String attachUrl = "";//执照url
	private HRUserOneStepAdapter hrUserOneStepAdapter;
	
	@Override
	protected int getLayout() {
		return R.layout.hr_user_one_step;
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created once so the base framework and SaveResumeTask read the same instance;
		// SaveResumeTask takes item 0 from it.
		if(hrUserOneStepAdapter == null){
			hrUserOneStepAdapter = new HRUserOneStepAdapter(this);
		}
		return hrUserOneStepAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the HR video and cover paths that HRUserThreeStepFragment falls back to, so a new
		// registration does not show an earlier recording.
		PreferenceUtils.put(mFrameActivity, "HR_Recorder_VideoPath","");//清除视频本地路径
		PreferenceUtils.put(mFrameActivity, "HR_Recorder_imagePath","");//清除封面本地路径
	}
	
	@Override
	protected void initWidget(View parentView) {
		hr_enterprise_simple_name = (ValidEditText) parentView.findViewById(R.id.hr_enterprise_simple_name);
		hr_enterprise_all_name = (ValidEditText) parentView.findViewById(R.id.hr_enterprise_all_name);
		hr_enterprise_email = (ValidEditText) parentView.findViewById(R.id.hr_enterprise_email);
		hr_enterprise_industry = (ValidEditText) parentView.findViewById(R.id.hr_enterprise_industry);
		hr_enterprise_city = (ValidEditText) parentView.findViewById(R.id.hr_enterprise_city);
		hr_enterprise_position = (ValidEditText) parentView.findViewById(R.id.hr_enterprise_position);
		btn_next = (Button) parentView.findViewById(R.id.btn_next);
		// Caches any text already in the fields before the watchers exist, so the judgeButtonNext
		// call at the end sees prefilled values.
		enterprise_simple_name = hr_enterprise_simple_name.getText().trim();
		enterprise_all_name = hr_enterprise_all_name.getText().trim();
		enterprise_email = hr_enterprise_email.getText().trim();
		enterprise_industry = hr_enterprise_industry.getText().trim();
		enterprise_city = hr_enterprise_city.getText().trim();
		enterprise_position = hr_enterprise_position.getText().trim();
		btn_next.setEnabled(false);
		btn_next.setOnClickListener(this);
		hr_enterprise_city.setOnClickListener(this);
		// Picker-only fields are not editable, so their text changes only through setText in
		// onActivityResult, which still fires their watchers.
		hr_enterprise_city.setEditAble(false);
		hr_enterprise_industry.setOnClickListener(this);
		hr_enterprise_industry.setEditAble(false);
		hr_enterprise_position.setOnClickListener(this);
		hr_enterprise_position.setEditAble(false);
		// Watchers are attached first and the initial check runs after, so the button state
		// matches the fields from the start.
		initButtonNext();
		judgeButtonNext();
	}
	
	/**
	 * 下一步按钮是否可点击
	 */
	private void initButtonNext(){
		hr_enterprise_simple_name.addTextWatcher(new OnTextChangedListener(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// On empty text the cached value is cleared and the button disabled, and
				// judgeButtonNext restores the button as soon as the field is non-empty again.
				if (StringUtils.isEmpty(s)) {
					// Clearing the cache matters because judgeButtonNext reads these fields, not
					// the widgets; a stale value would re-enable the button.
					enterprise_simple_name = "";
					btn_next.setEnabled(false);
				} else {
					enterprise_simple_name = s.toString();
					judgeButtonNext();
				}
			}
		});
		hr_enterprise_all_name.addTextWatcher(new OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.isEmpty(s)){
					enterprise_all_name = "";
					btn_next.setEnabled(false);
				}else{
					enterprise_all_name = s.toString();
					judgeButtonNext();
				}
			}
		});
		hr_enterprise_email.addTextWatcher(new OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.isEmpty(s)){
					enterprise_email = "";
					btn_next.setEnabled(false);
				}else{
					enterprise_email = s.toString();
					judgeButtonNext();
				}
			}
		});
		hr_enterprise_industry.addTextWatcher(new OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.isEmpty(s)){
					enterprise_industry = "";
					btn_next.setEnabled(false);
				}else{
					enterprise_industry = s.toString();
					judgeButtonNext();
				}
			}
		});
		hr_enterprise_city.addTextWatcher(new OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.isEmpty(s)){
					enterprise_city = "";
					btn_next.setEnabled(false);
				}else{
					enterprise_city = s.toString();
					judgeButtonNext();
				}
			}
		});
	}
	
	/**
	 * Enables the button only when all five cached values are non-empty; for example, with
	 * everything filled but email equal to "", it stays disabled.
	 */
	private void judgeButtonNext() {
		if(StringUtils.isEmpty(enterprise_simple_name) 
				|| StringUtils.isEmpty(enterprise_all_name)
				|| StringUtils.isEmpty(enterprise_email)
				|| StringUtils.isEmpty(enterprise_industry)
				|| StringUtils.isEmpty(enterprise_city)){
			btn_next.setEnabled(false);
		}else{
			btn_next.setEnabled(true);
			// Clickable is restored here as well as in the failure paths of SaveResumeTask, so a
			// resubmission is possible either way.
			btn_next.setClickable(true);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent means the picker was left without a choice, so the field and cache stay as
		// they were.
		if (requestCode == 100 && data != null) {
			String city = data.getStringExtra("city");
			hr_enterprise_city.setText(city);
			enterprise_city = city;
		}
		if (requestCode == 200 && data != null){//所属行业
			String supIndustry = data.getStringExtra("key");//上级行业ID
			String supIndustryStr = data.getStringExtra("value");//上级行业
			String subIndustry = data.getStringExtra("keyNext");//下级行业ID
			String subIndustryStr = data.getStringExtra("valueNext");//下级行业
			// IDs are kept on the host activity for SaveResumeTask to read back; only the
			// lower-level industry name is shown in the field.
			mFrameActivity.storeParam("supIndustry", supIndustry);
			mFrameActivity.storeParam("subIndustry", subIndustry);
			hr_enterprise_industry.setText(subIndustryStr);
		}
		// Step two reporting 100 under code 300 ends the flow: the result is passed on to whoever
		// started this activity.
		if (100 == resultCode && 300 == requestCode) {
			mFrameActivity.setResult(100);
			mFrameActivity.finish();
		} else if (entp_position == requestCode && resultCode == entp_position) {
			positionlat = data.getStringExtra("positionlat");
			positionlng = data.getStringExtra("positionlng");
			address = data.getStringExtra("address");
			hr_enterprise_position.setText(address);
		}else if (requestCode == 300 && resultCode == 200){
			// The licence URL from step two is kept so a repeated save forwards it to step two
			// again.
			attachUrl = data.getStringExtra("attachUrl");//营业执照地址
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.hr_enterprise_industry://所属行业
			Intent intentPostIndusty = new Intent(mFrameActivity,PostIndustyActivity.class);
			startActivityForResult(intentPostIndusty, 200);
			break;
		case R.id.hr_enterprise_city://所在城市
			Intent intentChoiceCity = new Intent(mFrameActivity,ChoiceCityActivity.class);
			startActivityForResult(intentChoiceCity, 100);
			break;
		case R.id.hr_enterprise_position://公司地址
			intent = new Intent(mFrameActivity, AddressMapActivity.class);
			startActivityForResult(intent, entp_position);
			break;
		case R.id.btn_next: //下一步
			// The dialog stays up until onPostExecute dismisses it; touches outside it do not
			// close it.
			dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "\u4fdd\u5b58\u6570\u636e\u4e2d...");//显示loading
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			new SaveResumeTask().execute();// 保存简历
			break;
		}
	}
	
	/**
	 * Saves in the background; onPostExecute runs on the main thread and either opens step two or
	 * reports the failure.
	 */
	private class SaveResumeTask extends AsyncTask<Void, Void, Void>{
		
		private Map<String, Object> resultMap;
		private String transEntpLicence;

		@Override
		protected Void doInBackground(Void... params) {
			String terrDirection = mFrameActivity.getParamString("supIndustry");//上级行业ID
			String territory = mFrameActivity.getParamString("subIndustry");//下级行业ID
			// Item 0, when it is a map, is the previously stored record; its values fill in
			// whatever was not picked in this session, e.g. no industry chosen means terrDirection
			// comes from the map.
			Object obj = hrUserOneStepAdapter.getItem(0);
			if(obj != null && obj instanceof Map){
				Map map = (Map)obj;
				transEntpLicence = (String)map.get("transEntpLicence");
				if(StringUtils.isEmpty(terrDirection)){
					terrDirection = (String)map.get("terrDirection");
				}
				if(StringUtils.isEmpty(territory)){
					territory = (String)map.get("territory");
				}
				// Address and both coordinates are replaced together, so the coordinates always
				// belong to the same address source.
				if(StringUtils.isEmpty(address)){
					address = (String)map.get("entpAddress");
					positionlat = (String)map.get("positionlat");
					positionlng = (String)map.get("positionlng");
				}
			}
			// The address sent is the picked or stored one held in address, not the position
			// field's cached text.
			resultMap = new HRUserOneStepBpo(mFrameActivity).saveResumeData(enterprise_simple_name,enterprise_all_name,enterprise_email,enterprise_city,
					terrDirection,territory,address,positionlat,positionlng);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			//结果返回
			dialog.dismiss();
			if(resultMap != null){
				// A non-null result must carry a Boolean "success"; on success "entpId" is
				// forwarded to step two.
				boolean success = (Boolean) resultMap.get("success");
				if(success){
					String entpId = (String)resultMap.get("entpId");
					Intent intent = new Intent(mFrameActivity,HRUserTwoStepActivity.class);
					// A licence URL returned by step two wins over the one in the stored record.
					if(!StringUtils.isEmpty(attachUrl)){
						intent.putExtra("transEntpLicence", attachUrl);
					}else{
						intent.putExtra("transEntpLicence", transEntpLicence);
					}
					// The caller's "target" is passed along so later steps can tell a back-office
					// entry from a self-registration.
					String target = mFrameActivity.getIntent().getStringExtra("target");
					if(!StringUtils.isEmpty(target)){
						intent.putExtra("target", target);
					}
					intent.putExtra("entpId", entpId);
					// Code 300 routes step two's outcome back to onActivityResult.
					startActivityForResult(intent, 300);
				}else{
					btn_next.setClickable(true);//结果返回可以点击再次提交
					String msg = (String)resultMap.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			}else{
				btn_next.setClickable(true);//结果返回可以点击再次提交
				ToastUtils.show(BaseApplication.getInstance(), "\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u8bbe\u7f6e!", Toast.LENGTH_SHORT);
			}
		}
		
	}
	
}
