/*
 * Shows a pull-to-refresh list of resume import sources from ImportFromSourceAdapter and opens
 * ImportResumeLoginActivity for the tapped source, passing its code and entpName. A loading dialog
 * appears while the widget is built and is closed once list data is bound. When the login screen
 * returns result 300, the host activity gets the same result and finishes.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.tmyresume.adapter.data.ImportFromSourceAdapter;
import com.valberix.mobile.android.modules.tmyresume.activity.ImportResumeLoginActivity;

import java.util.Map;

/**
 * 简历导入 从网站简历导入
 */
public class ImportResumeWebInfosFragment extends PullRefreshFragment {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// The flag lets only the first tap after each onResume launch the login screen, so rapid
		// repeated taps open it once.
		if (clicked) {
			clicked = false;
			if(this.mImportFromSourceAdapter != null){
				// The list position is shifted down by one, so position 1 reads adapter item 0.
				Object item = mImportFromSourceAdapter.getItem(position-1);
				if(item instanceof Map){
					Map<String,Object> imp = (Map<String,Object>)item;
					String code = (String)imp.get("code");
					String entpName = (String)imp.get("entpName");
					
					Intent intent = new Intent(mFrameActivity, ImportResumeLoginActivity.class);
					intent.putExtra("code", code);
					intent.putExtra("entpName", entpName);
					startActivityForResult(intent, 100);
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		this.clicked = true;
		super.onResume();
	}
	
	@Override
	protected void initWidget(View container) {
		this.setTitle("简历导入");
		// The dialog is created before super.initWidget and dismissed in onAfterBindPlaneDate.
		progressBar = ProgressDialog.show(mFrameActivity, null, "正在加载...");
		super.initWidget(container);
	}
	
	private ProgressDialog progressBar;
	private ImportFromSourceAdapter mImportFromSourceAdapter;
	
	@Override
	protected DataAdapter getDataAdapter() {
		if(this.mImportFromSourceAdapter == null){
			mImportFromSourceAdapter = new ImportFromSourceAdapter(this);
		}
		return this.mImportFromSourceAdapter;
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return super.getNullDisplayImageResource();
	}
	
	@Override
	protected void onAfterBindPlaneDate() {
		if(progressBar != null){
			progressBar.dismiss();
		}
	}
	
	private boolean clicked = true; 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted; only the result code is checked.
		if(resultCode == 300){
			this.mFrameActivity.setResult(300);
			this.mFrameActivity.finish();
		}
	}
}
