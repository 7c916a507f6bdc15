/*
 * Gives a CommonListHolder a paged list of recommended posts and opens the post detail screen for
 * a tapped row. The adapter fetches each page by pageNum from the recommendation service and draws
 * the post name over company and city. onItemClick hands the row's ids to HrPostDetailActivity.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;
import java.util.Map;

/**
 * The jobs recommended to the job seeker (matching his intention); a row opens the post.
 */
public class TalentCommonListHolder extends CommonListHolder {

	public TalentCommonListHolder(BaseFrameFragment fragment) {
		super(fragment);
	}

	@Override
	protected DataAdapter createAdapter() {
		return new DataAdapter(fragment) {
			@Override
			protected List<?> loadPage(int pageIndex) {
				return (List) ModuleData.rows(ModuleData.post("/mobile/mod200/post/listRecomPost.do",
						ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Object row = getItem(position);
				// The subtitle joins company name and city with two spaces: entpName "A" and
				// postCity "B" give "A  B".
				return ListRows.row(convertView, parent, DataUtils.getString(row, "postName"),
						DataUtils.getString(row, "entpName") + "  " + DataUtils.getString(row, "postCity"));
			}
		};
	}

	@Override
	protected void onItemClick(Map<String, Object> row) {
		Intent intent = new Intent(fragment.getActivity(), HrPostDetailActivity.class);
		// postId and entpId identify the post and its company for the detail screen. The post name
		// travels as searchText.
		intent.putExtra("postId", DataUtils.getString(row, "postId"));
		intent.putExtra("searchText", DataUtils.getString(row, "postName"));
		intent.putExtra("entpId", DataUtils.getString(row, "entpId"));
		fragment.startActivity(intent);
	}
}
