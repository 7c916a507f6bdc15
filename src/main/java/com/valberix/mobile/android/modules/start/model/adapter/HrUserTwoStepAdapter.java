/*
 * Takes the licence image address from an extra on the host activity's intent and shows it in the
 * image view. Nothing is requested from the server: loadItem only copies the extra into a map for
 * bindView to read.
 */
package com.valberix.mobile.android.modules.start.model.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 招聘方第二步：已上传的营业执照(transEntpLicence)，显示在图片上
 */
public class HrUserTwoStepAdapter extends PlaneDataAdapter {

	public HrUserTwoStepAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		Map<String, Object> map = new HashMap<String, Object>();
		// getActivity() returns null once the fragment is detached, so this must run while the
		// fragment is attached.
		map.put("transEntpLicence", fragment.getActivity().getIntent().getStringExtra("transEntpLicence"));
		return map;
	}

	@Override
	protected void bindView(Object item) {
		String licence = (String) ((Map<?, ?>) item).get("transEntpLicence");
		View view = fragment.getView();
		// Nothing is loaded when the view is gone or the extra is absent or empty.
		if (view != null && !StringUtils.isEmpty(licence)) {
			BitmapHelper.displayImage(context, licence, (ImageView) view.findViewById(R.id.iv_image), R.drawable.stub);
		}
	}
}
