/*
 * Edits the extra message of a resume. The starting text comes from the extramessage extra, and
 * the resumeId extra names the resume to save to. actSave checks that a resumeId exists and that
 * the text is within the length limit, then SaveExtraMessageTask saves it through
 * ExtraMessageAdapter. On success the activity returns the saved text to its caller with result
 * code 100 and finishes.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.activity.CommonExtraMessageActivity;
import com.valberix.mobile.android.modules.tmyresume.model.adapter.ExtraMessageAdapter;

import java.util.Map;

/**
 * 人才服务-我的简历-附加信息
 */
public class ExtraMessageActivity extends CommonExtraMessageActivity{

	/**
	 * Overwritten in onPostExecute from the "success" entry of the save result.
	 */
	private Boolean success = false;

	@Override
	protected String getHeadTitle() {
		return "附加信息";
	}

	@Override
	protected String getInitExtraMsgText() {
		Intent intent = getIntent();
		return intent.getStringExtra("extramessage");
	}

	@Override
	protected void actSave(View v) {
		String extrMsgText = getExtrMsgText();
		String resumeId = getIntent().getStringExtra("resumeId");
		// Without a resumeId nothing is sent, and only a failure toast appears.
		if(StringUtils.isEmpty(resumeId)){
			ToastUtils.show(ExtraMessageActivity.this, "保存失败", Toast.LENGTH_SHORT);
			return;
		}
		// The length counts Java chars, so 300 characters pass and 301 are rejected before any
		// request is made.
		if(extrMsgText.length()>300){
			ToastUtils.show(ExtraMessageActivity.this, "保存失败,字数不能超过300个", Toast.LENGTH_SHORT);
			return;
		}
		new SaveExtraMessageTask(extrMsgText,resumeId).execute();
	}
	
	
	/**
	 * 保存任务
	 */
	private class SaveExtraMessageTask extends AsyncTask<Void, Void, Void>{
		private String extraMessage = "";
		private String resumeId = "";
		public SaveExtraMessageTask(String extrMsgText,String resumeId) {
			this.extraMessage = extrMsgText;
			this.resumeId = resumeId;
		}
		private Map<String,Object> result;
		@Override
		protected Void doInBackground(Void... params) {
			ExtraMessageAdapter extraMessageAdapter = new ExtraMessageAdapter(
					ExtraMessageActivity.this);
			// The returned map supplies "success" and "msg" for onPostExecute; a null map leads to
			// the generic retry toast.
			result = extraMessageAdapter
					.save(extraMessage,resumeId);
			return null;
		}

		@Override
		protected void onPostExecute(Void res) {
			if (null != result) {
				success = (Boolean) result.get("success");
				String msg = (String) result.get("msg");
				if (success) {
					ToastUtils.show(ExtraMessageActivity.this, "保存成功", Toast.LENGTH_SHORT);
					//表示修改成功,则设置返回值时goBack
					Intent data = new Intent();
					if(null!=extraMessage&&Boolean.TRUE.equals(success)){
						data.putExtra("extramessage", extraMessage);
					}
					// Result code 100 together with the saved text under extramessage lets the
					// calling screen update its copy.
					setResult(100, data );
					finish();
				} else {
					ToastUtils.show(ExtraMessageActivity.this, "保存失败!"+msg, Toast.LENGTH_SHORT);
				}
			} else {
				ToastUtils.show(ExtraMessageActivity.this, "保存失败!请重新保存.", Toast.LENGTH_SHORT);
			}
		}
	}
	
}
