/*
 * Edits a post description through CommonExtraMessageActivity. The text is seeded from the
 * "postMeassage" extra and, on save, returned under the "postMessage" key with result code 100.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.activity.CommonExtraMessageActivity;

/**
 *
 * 岗位描述
 * 
 */
public class PostDescriptionActivity extends CommonExtraMessageActivity {

	@Override
	protected void actSave(View v) {
		Intent data = new Intent();
		String extrMsgText=this.getExtrMsgText();
		
		// Empty input adds no extra, but the result is still set and the screen closes.
		if(!StringUtils.isEmpty((CharSequence) extrMsgText)){
			data.putExtra("postMessage", extrMsgText.trim());
		}
		setResult(100, data);
		this.finish();
	}
	
	@Override
	protected String getHeadTitle() {
		return "岗位描述";
	}

	@Override
	protected String getInitExtraMsgText() {
		return this.getIntent().getStringExtra("postMeassage");
	}

    

}
