/*
 * Pull-to-refresh list of knowledge items backed by a KnowledgeAdapter that is created on first
 * request. Tapping a row reads that row's "visitUrl" and "knowledgeId" and opens WebActivity with
 * them, along with a fixed title and an "mClickb" flag of "1".
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data.KnowledgeAdapter;

import java.util.Map;

public class TalentGrowHomeKnowledgeWidgetFragment extends PullRefreshFragment {
	private KnowledgeAdapter adapter;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_grow_knowledge;
	}

   @Override
	protected DataAdapter getDataAdapter() {
		if (adapter==null){
			adapter=new KnowledgeAdapter(this);
		}
		return adapter;
	}

	/**
	 * Reads adapter item position minus one, so position 1 gives item 0. The item must be a Map
	 * holding Strings under "visitUrl" and "knowledgeId", or the casts throw ClassCastException. A
	 * missing key simply puts a null extra into the Intent.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Object  ob=adapter.getItem(position-1);
		@SuppressWarnings("unchecked")
		Map<String,Object> map=(Map<String, Object>) ob;
		String visitUrl =(String) map.get("visitUrl");
		String knowledgeId =(String) map.get("knowledgeId");
		Intent intentAction = new Intent(mFrameActivity, WebActivity.class);
		intentAction.putExtra("title", "职场干货");
		intentAction.putExtra("visitURL", visitUrl);
		intentAction.putExtra("knowledgeId", knowledgeId);
		// "mClickb" is the same key ShowWebViewJsFragment reads as its click parameter.
		intentAction.putExtra("mClickb", "1");
		mFrameActivity.startActivity(intentAction);
		
	}
	
	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_post_msg2;
	}
	
}
