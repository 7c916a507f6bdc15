/*
 * Edits an enterprise's profile: the adapter's first item supplies the current values, picker
 * activities fill the coded fields, and the head bar's save action validates the form and submits
 * it. Tapping a field starts a picker with startActivityForResult and one of the request-code
 * constants. onActivityResult checks the matching request and result codes, sets the field's text
 * and keeps the chosen code in a field. On save, any code the user did not pick is taken from the
 * adapter item, all values go into one ParamMap, and SaveEntpTask sends it off the UI thread,
 * finishing the activity with result 100 on success.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.ChoiceCityActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hpost.model.adapter.EnterpriseAdapter;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpCompScaleActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpDescriptionActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpTypeActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpWealActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyActivity;

import java.util.Map;
import java.util.Map.Entry;

/**
 * 功能：企业信息编辑
 */
public class HrEntpEditFragment extends BaseFrameFragment {

	/**
	 * Request codes for the picker activities; onActivityResult pairs each one with the result
	 * code it expects from that picker.
	 */
	private static final int entp_type        = 0x0A;
	private static final int entp_industry    = 0x14;
	private static final int entp_comp_scale  = 0x1E;
	private static final int entp_city        = 0x28;
	private static final int entp_weal        = 0x32;
	private static final int entp_desc        = 0x3C;
	private static final int entp_position    = 0x46;
	private ValidEditText et_entp_simple_name;
	private ValidEditText et_entp_all_name;
	private ValidEditText et_entp_type;
	private ValidEditText et_entp_industry_name;
	private ValidEditText et_entp_all_people;
	private ValidEditText et_entp_website;
	private ValidEditText et_entp_email;
	private ValidEditText et_entp_tel;
	private ValidEditText et_entp_city;
	private ValidEditText et_entp_position;
	private ValidEditText et_entp_light_spot;
	private ValidEditText et_entp_desc;
	private Dialog dialog;
	private Dialog dialogDaveData;
	private EnterpriseAdapter mEditEnterpriseAdapter;
	/**
	 * Comma-joined keys of the selected benefits, rebuilt in onActivityResult; an empty string
	 * means no new selection.
	 */
	private String weals ="";
	/**
	 * Stays "-1" until the benefits picker returns a count, and actSave uses "-1" to fall back to
	 * the stored entpWeals.
	 */
	private String size = "-1";
	/**
	 * Code values chosen in the pickers; while empty, actSave fills them from the adapter item.
	 */
	private String entpNatureNum;
	private String supIndustry ="";
	private String subIndustry ="";
	private String entpCompScaleNum;
	private String entpMeassage;
	/**
	 * Raw first adapter item, kept so the benefits picker can be given the current values.
	 */
	private Map map;
	/**
	 * Map position and address, first read from the adapter item and then replaced by the map
	 * picker's result.
	 */
	private String positionlat;
	private String positionlng;
	private String address;

	@Override
	protected int getLayout() {
		return R.layout.hr_edit_entp_info;
	}
	@Override
	protected void initWidget(View view) {
		// The loading dialog opened here is dismissed in onAfterBindPlaneDate.
		dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
		dialog.show();
		et_entp_simple_name     = (ValidEditText) view.findViewById(R.id.et_entp_simple_name);
		et_entp_all_name        = (ValidEditText) view.findViewById(R.id.et_entp_all_name);
		et_entp_type            = (ValidEditText) view.findViewById(R.id.et_entp_type);
		et_entp_industry_name   = (ValidEditText) view.findViewById(R.id.et_entp_industry_name);
		et_entp_all_people      = (ValidEditText) view.findViewById(R.id.et_entp_all_people);
		et_entp_website         = (ValidEditText) view.findViewById(R.id.et_entp_website);
		et_entp_email           = (ValidEditText) view.findViewById(R.id.et_entp_email);
		et_entp_tel             = (ValidEditText) view.findViewById(R.id.et_entp_tel);
		et_entp_city            = (ValidEditText) view.findViewById(R.id.et_entp_city);
		et_entp_position        = (ValidEditText) view.findViewById(R.id.et_entp_position);
		et_entp_light_spot      = (ValidEditText) view.findViewById(R.id.et_entp_light_spot);
		et_entp_desc            = (ValidEditText) view.findViewById(R.id.et_entp_desc);
		// Listeners must be set after every view is found, and the save listener is attached to
		// the activity's shared head fragment.
		initOnclickListener();
		
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SaveClickListener());
	}
	
	private void initOnclickListener() {
		et_entp_type.setOnClickListener(this);
		et_entp_industry_name.setOnClickListener(this);
		et_entp_all_people.setOnClickListener(this);
		et_entp_city.setOnClickListener(this);
		et_entp_position.setOnClickListener(this);
		et_entp_light_spot.setOnClickListener(this);
		et_entp_desc.setOnClickListener(this);
		
		// The seven picker-driven fields are given setEditAble(false); the name, website, email
		// and phone fields are left as they are.
		initEditAble(false);
	}
	
	private void initEditAble(Boolean editAble) {
		et_entp_type.setEditAble(editAble);
		et_entp_industry_name.setEditAble(editAble);
		et_entp_all_people.setEditAble(editAble);
		et_entp_city.setEditAble(editAble);
		et_entp_position.setEditAble(editAble);
		et_entp_light_spot.setEditAble(editAble);
		et_entp_desc.setEditAble(editAble);
	}
	
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// Created lazily once, so the framework and this fragment use the same adapter instance.
		if (mEditEnterpriseAdapter == null) {
			mEditEnterpriseAdapter = new EnterpriseAdapter(this);
		}
		return mEditEnterpriseAdapter;
	}
	
	@Override
	protected void onAfterBindPlaneDate() {
		// Closes the dialog from initWidget, then caches the intro, coordinates and address that
		// later picker launches and the save fall back on.
		dialog.dismiss();
		Object item = mEditEnterpriseAdapter.getItem(0);
		// The values are cached only when the first item is a Map, so otherwise they stay null.
		if (item instanceof Map<?, ?>) {
			map = (Map) item;
			entpMeassage = (String) map.get("entIntro");
			positionlat  = (String) map.get("positionlat");
			positionlng  = (String) map.get("positionlng");
			address      = (String) map.get("entpAddress");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
			case R.id.et_entp_type:
				 intent = new Intent(mFrameActivity, EntpTypeActivity.class);
				 startActivityForResult(intent, entp_type);
				break;
			case R.id.et_entp_industry_name:
				 intent = new Intent(mFrameActivity, PostIndustyActivity.class);
				 startActivityForResult(intent,entp_industry);
				break;
				
				
			case R.id.et_entp_all_people:
				 intent = new Intent(mFrameActivity, EntpCompScaleActivity.class);
				 startActivityForResult(intent,entp_comp_scale);
			
				break;
				
			case R.id.et_entp_city:
				 intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
				 startActivityForResult(intent,entp_city);
				 break;
			case R.id.et_entp_position:
				// Passes the current coordinates and address so the map picker can start from the
				// saved position.
				Intent intentMap   = new Intent(mFrameActivity, AddressMapActivity.class);
				intentMap.putExtra("positionlat", positionlat);
		        intentMap.putExtra("positionlng", positionlng);
		        intentMap.putExtra("address", address);
		        startActivityForResult(intentMap,entp_position);
		        break;
			case R.id.et_entp_light_spot:
				 Intent intentEntpWeal = new Intent(mFrameActivity, EntpWealActivity.class);
				 // When no data is loaded yet, the picker starts without an "sMap" extra.
				 if (map != null) {
					 ParamMap sMap = new ParamMap();
					 sMap.putAll(map);
					 // A selection made earlier in this session overrides the stored entpWeals, so
					 // the picker shows the latest choice.
					 if(!StringUtils.isEmpty(weals)){
							sMap.put("entpWeals", weals);
						}
					 intentEntpWeal.putExtra("sMap", sMap);
				 }
				 startActivityForResult(intentEntpWeal,entp_weal);
			
				 break;
			case R.id.et_entp_desc:
				 Intent intent2 = new Intent(mFrameActivity, EntpDescriptionActivity.class);
				 intent2.putExtra("entpMeassage",entpMeassage);
				 startActivityForResult(intent2, entp_desc);
				break;
			default :
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code must match the one that picker returns; a cancel or other code leaves
		// the field unchanged.
		if (requestCode == entp_type && resultCode == 0x0A) {
			String EntpNature = data.getStringExtra("EntpNature");
			entpNatureNum = data.getStringExtra("EntpNatureNum");
			et_entp_type.setText(EntpNature);
		} else if (requestCode == entp_industry && resultCode == 0x32) {
			supIndustry = data.getStringExtra("key");
			String supIndustryStr = data.getStringExtra("value");
			subIndustry = data.getStringExtra("keyNext");
			String subIndustryStr = data.getStringExtra("valueNext");
			et_entp_industry_name.setText(subIndustryStr);
		} else if (requestCode == entp_comp_scale && resultCode == 0x1E) {
			String EntpCompScale = data.getStringExtra("EntpCompScale");
			entpCompScaleNum = data.getStringExtra("EntpCompScaleNum");
			et_entp_all_people.setText(EntpCompScale);
		} else if (requestCode == entp_city && resultCode == 0x64) {
			String city = data.getStringExtra("city");
			et_entp_city.setText(city);
		} else if(requestCode == entp_desc && resultCode == 0x64) {
			entpMeassage  = data.getStringExtra("entpMeassage");
			et_entp_desc.setText(entpMeassage);
		} else if(requestCode == entp_weal&& resultCode == 0x32){
			this.weals = "";
			size    = data.getStringExtra("size");
			ParamMap resultMap = (ParamMap)data.getSerializableExtra("map");
			et_entp_light_spot.setText("已选择"+size+"项");
            Map<String, String>map=resultMap.getMap();
            int i = 0;
            // Joins the keys with commas and leaves none after the last one: keys a, b, c give
            // "a,b,c", and an empty map leaves weals as "".
            for (Entry<String,String> entry: map.entrySet()) {
            	  i++;
            	  if(i == map.size()){
            	          this.weals +=entry.getKey();
            	  }else{
            		this.weals +=entry.getKey()+",";
            	  }
            }
		} else if (requestCode == entp_position && resultCode == 0x46) {
			positionlat = data.getStringExtra("positionlat");
		    positionlng = data.getStringExtra("positionlng");
		    address     = data.getStringExtra("address");
		    // An empty address keeps the field's existing text, while the coordinates are still
		    // overwritten.
		    if (!StringUtils.isEmpty(address)) {
		    	et_entp_position.setText(address);
		    }
		}
	}
	/**
	 * 判断不能为空
	 */
	private boolean judgeEmpty(String entp_simple_name,String entp_all_name,
			 String entp_email,String entp_city,String entp_position) {
		 // Checks every field without stopping at the first gap, so each empty field shows its own
		 // tip; returns true if any of them is empty.
		 boolean bool = false;
		 if (StringUtils.isEmpty(entp_simple_name)) {
			 et_entp_simple_name.showTip();
			 bool = true;
		 }
		 if (StringUtils.isEmpty(entp_all_name)) {
			et_entp_all_name.showTip();
			bool = true;
		}
		
		if (StringUtils.isEmpty(entp_email)) {
			et_entp_email.showTip();
			bool = true;
		}
		if (StringUtils.isEmpty(entp_city)) {
			et_entp_city.showTip();
			bool = true;
		}
		if (StringUtils.isEmpty(entp_position)) {
			et_entp_position.showTip();
			bool = true;
		}
		
		return bool;
	}
  /**
   * Save handler set on the head fragment in initWidget.
   */
  private class SaveClickListener extends HeadOperateListener2 {
	@Override
	public void actSave(View v) {
		// Reads the field texts, validates the required ones, and only then builds the request.
		hideSoftInput();
		String entp_simple_name = et_entp_simple_name.getText();
		String entp_all_name = et_entp_all_name.getText();
		String entp_email = et_entp_email.getText();
		String entp_city = et_entp_city.getText();
		String entp_position = et_entp_position.getText();
		boolean judgeEmpty = judgeEmpty(entp_simple_name,entp_all_name,
				entp_email,entp_city,entp_position);
		String entp_website = et_entp_website.getText();
		String entp_tel = et_entp_tel.getText();
		String entp_desc = et_entp_desc.getText();
		String entpId = "";
		if (!judgeEmpty) {
			// Codes left unset by the pickers are filled from the loaded item, so fields the user
			// never touched keep their stored values.
			Object item = mEditEnterpriseAdapter.getItem(0);
			if (item instanceof Map<?, ?> ) {
				Map<String, String> map = (Map) item;
				if (StringUtils.isEmpty(entpNatureNum)) {
					entpNatureNum = map.get("entpNature");
				}
				if (StringUtils.isEmpty(supIndustry)) {
					supIndustry = map.get("terrDirection");
				}
				if (StringUtils.isEmpty(subIndustry)) {
					subIndustry = map.get("territory");
				}
				if (StringUtils.isEmpty(entpCompScaleNum)) {
					entpCompScaleNum = map.get("scope");
				}
				// "-1" means the benefits picker never returned, so the stored benefit list is
				// sent.
				if("-1".equals(size) ) {
					weals = map.get("entpWeals");
				} 
				// When no address is set, all three location values are taken from the item
				// together so they stay consistent.
				if (StringUtils.isEmpty(address)) {
					address = map.get("entpAddress");
					positionlat = map.get("positionlat");
					positionlng = map.get("positionlng");
				}
				// Without a Map item the id stays "", and the request goes out with an empty
				// entpId.
				entpId = map.get("entpId");
			}
			ParamMap smap = new ParamMap();
			smap.put("entSimpleName",entp_simple_name);
			smap.put("entName",entp_all_name);
			smap.put("entpEmail",entp_email);
			smap.put("entpCity",entp_city);
			smap.put("entpAddress",address);
			smap.put("positionlat", positionlat);
			smap.put("positionlng", positionlng);
			smap.put("entpUrl",entp_website);
			smap.put("contactInfo",entp_tel);
			smap.put("entpWeals",weals);
			// The intro is read from the description field's text, not from entpMeassage.
			smap.put("entIntro",entp_desc);
			smap.put("entpNature",entpNatureNum);
			smap.put("territory",subIndustry);
			smap.put("terrDirection",supIndustry);
			smap.put("scope",entpCompScaleNum);
			smap.put("entpId",entpId);
			smap.put("userChannel","4");
			dialogDaveData = LoadingDialog.createLoadingDialog(mFrameActivity, "保存中...");
			// Touching outside cannot close the dialog while saving; onPostExecute dismisses it.
			dialogDaveData.setCanceledOnTouchOutside(false);
			dialogDaveData.show();
			new SaveEntpTask(smap).execute();
		}
	}
  }
  /**
	 * 异步提交企业信息.
	 */
	private class SaveEntpTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Request built by actSave; result holds the adapter's reply and stays null when the call
		 * returned nothing.
		 */
		private ParamMap saveParams;
		private Map<String, Object> result;

		public SaveEntpTask(ParamMap smap) {
			this.saveParams = smap;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (saveParams != null) {
				// Runs on the background thread, so the blocking save call stays off the UI
				// thread.
				result = mEditEnterpriseAdapter.saveEntpInfo( saveParams);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialogDaveData != null) {
				dialogDaveData.dismiss();
			}
			if (this.result != null) {
				// The reply must carry a Boolean "success", because the cast unboxes it directly.
				boolean success = (Boolean) this.result.get("success");
				if (success) {
					ToastUtils.show(mFrameActivity, "保存成功", Toast.LENGTH_SHORT);
					// Result 100 lets the calling activity tell a successful save apart from
					// leaving without saving.
					mFrameActivity.setResult(100);
					mFrameActivity.finish();
				} else {
					String msg = (String) this.result.get("msg");
					ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
				}
			} else {
				// A null reply is reported as a network failure.
				ToastUtils.show(mFrameActivity, "保存失败,请检查网路信息", Toast.LENGTH_SHORT);
			}
		}
	}
}
