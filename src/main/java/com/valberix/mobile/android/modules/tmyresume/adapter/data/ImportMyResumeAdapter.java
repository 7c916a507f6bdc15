/*
 * Fetches the résumés kept on an outside site, using the site code and the credentials in the page
 * parameters. Each row is marked with a success flag. A chosen résumé is imported by its href, and
 * rows show resumeName and updateTime.
 */
package com.valberix.mobile.android.modules.tmyresume.adapter.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 用页面参数中的网站(code)与账号(login、password、authCode)取到的简历；导入其中一份(href)
 */
public class ImportMyResumeAdapter extends DataAdapter {

	public ImportMyResumeAdapter(Fragment fragment) {
		super(fragment);
	}

	/**
	 * 每份简历带着网站登录是否成功(success)；登录失败时只有一项：success 为 false 与 msg
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected List<?> loadPage(int pageIndex) {
		// Only the first page posts, so the credentials go out in a single request and later pages
		// come back empty.
		if (pageIndex > 1) {
			return Collections.emptyList();
		}
		Map<String, Object> answer = ModuleData.post("/mobile/mod105/import/listResume.do", ModuleData.params()
				.add("code", ModuleData.param(fragment, "code")).add("login", ModuleData.param(fragment, "login"))
				.add("password", ModuleData.param(fragment, "password"))
				.add("authCode", ModuleData.param(fragment, "authCode")));
		List<Object> resumes = ModuleData.rows(answer);
		// With no rows, the whole answer becomes the only item, so a failure message reaches the
		// list; a null answer stays null.
		if (resumes == null) {
			return answer == null ? null : Collections.singletonList(answer);
		}
		// The cast takes every row to be a Map, and each one is changed in place.
		for (Object resume : resumes) {
			((Map<String, Object>) resume).put("success", true);
		}
		return resumes;
	}

	/**
	 * 导入简历：success、msg
	 */
	public Map<String, Object> importResumeFromHref(String href) {
		return ModuleData.post("/mobile/mod105/import/importResume.do", ModuleData.params().add("href", href)
				.add("code", ModuleData.param(fragment, "code")));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "resumeName", "updateTime");
	}
}
