/*
 * Shows one attachment image at full size, its URL taken from the attachUrl page parameter.
 */
package com.valberix.mobile.android.modules.tmyresume.model.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.modules.ModuleData;

/**
 * 附件大图：页面参数 attachUrl 的图片
 */
public class AccessoryImageAdapter extends PlaneDataAdapter {

	public AccessoryImageAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		String attachUrl = ModuleData.param(fragment, "attachUrl");
		// A missing parameter becomes an empty string, so bindView can call toString without a
		// null check.
		return attachUrl == null ? "" : attachUrl;
	}

	@Override
	protected void bindView(Object item) {
		View view = fragment.getView();
		// Nothing is drawn when the fragment has no view yet or the URL is empty.
		if (view != null && item.toString().length() > 0) {
			BitmapHelper.displayImage(context, item.toString(), (ImageView) view.findViewById(R.id.iv_accessory_image),
					R.drawable.stub);
		}
	}
}
