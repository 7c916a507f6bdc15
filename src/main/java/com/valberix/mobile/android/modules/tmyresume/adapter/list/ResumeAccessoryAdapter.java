/*
 * Lists the résumé attachment images of a talent, or of the signed-in user when no telentId
 * parameter is given, in one request. Each is drawn as a full-width, cropped image. Attachments
 * are deleted by a list of ids.
 */
package com.valberix.mobile.android.modules.tmyresume.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 简历附件(图片)：页面参数 telentId 的人才的附件，没有时为自己的；id、attachUrl
 */
public class ResumeAccessoryAdapter extends DataAdapter {

	public ResumeAccessoryAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		String telentId = ModuleData.param(fragment, "telentId");
		// StringUtils.isEmpty decides the fallback, so an empty string counts as no parameter and
		// the user's own id is sent.
		String userId = StringUtils.isEmpty(telentId) ? BaseApplication.getUserInfo().getId() : telentId;
		// Pages above 1 return an empty list; the whole set comes from listMirror at once.
		return pageIndex > 1 ? Collections.emptyList() : ModuleData.rows(ModuleData.post("/mobile/mod104/resume/listMirror.do",
				ModuleData.params().add("userId", userId)));
	}

	/**
	 * 删除附件：success、msg
	 */
	public Map<String, Object> deleteAccessory(String mirrorIds) {
		return ModuleData.post("/mobile/mod104/resume/delMirror.do", ModuleData.params().add("mirrorIds", mirrorIds));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is already an ImageView; anything else is
		// replaced with a new one.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
		// The width fills the list and the height is fixed at 240 pixels, with the picture cropped
		// to fill that box.
		image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapHelper.displayImage(context, DataUtils.getString(getItem(position), "attachUrl"), image, R.drawable.stub);
		return image;
	}
}
