/*
 * Loads the sites a résumé can be imported from and lists each by entpName and code.
 */
package com.valberix.mobile.android.modules.tmyresume.adapter.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Collections;
import java.util.List;

/**
 * 可导入简历的招聘网站：code、entpName
 */
public class ImportFromSourceAdapter extends DataAdapter {

	public ImportFromSourceAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// Any index up to 1 posts to listSource, and any index above 1 yields an empty list, so
		// the whole source list comes from one request.
		return pageIndex > 1 ? Collections.emptyList()
				: ModuleData.rows(ModuleData.post("/mobile/mod105/import/listSource.do", ModuleData.params()));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "entpName", "code");
	}
}
