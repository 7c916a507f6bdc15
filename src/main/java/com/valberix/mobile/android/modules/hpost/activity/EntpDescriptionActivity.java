/*
 * Edits a free-text description through CommonExtraMessageActivity. The text is seeded from the
 * "entpMeassage" extra and, on save, returned under the same key with result code 100.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.activity.CommonExtraMessageActivity;

/**
*
* 企业描述
* 
*/
public class EntpDescriptionActivity extends CommonExtraMessageActivity {

	@Override
	protected void actSave(View v) {
		Intent data = new Intent();
		String extrMsgText=this.getExtrMsgText();
		
		// Empty input adds no extra, but result 100 is still set and the screen closes.
		if(!StringUtils.isEmpty((CharSequence) extrMsgText)){
			data.putExtra("entpMeassage", extrMsgText.trim());
		}
		setResult(100, data);
		this.finish();
	}


	@Override
	protected String getHeadTitle() {
		return "企业描述";
	}

	@Override
	protected String getInitExtraMsgText() {
		return this.getIntent().getStringExtra("entpMeassage");
	}

}
