package com.valberix.mobile.android.modules.hpost.adapter.data;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 企业管理：本企业的 entpId、entpAuthStatus、标志 transEntpLogo、营业执照 transEntpLicence 与企业视频
 */
public class HrEnterpriseMngAdapter extends PlaneDataAdapter {

	public HrEnterpriseMngAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// Same parameterless detail request as HrPostAddDataAdapter and HrVideoAdapter. Only the
		// logo is bound here.
		return ModuleData.record(ModuleData.post("/mobile/mod106/entp/entpDetail.do", ModuleData.params()));
	}

	@Override
	protected void bindView(Object item) {
		// The item must be a Map, and transEntpLogo must be a String or the cast throws.
		String logo = (String) ((Map<?, ?>) item).get("transEntpLogo");
		View view = fragment.getView();
		// Skipped when the fragment has no view yet or there is no logo, so the current image
		// stays.
		if (view != null && !StringUtils.isEmpty(logo)) {
			BitmapHelper.displayImage(context, logo, (ImageView) view.findViewById(R.id.iv_entp_logo), R.drawable.default_icon);
		}
	}
}
