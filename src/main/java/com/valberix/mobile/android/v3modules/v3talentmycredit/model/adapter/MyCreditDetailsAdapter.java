package com.valberix.mobile.android.v3modules.v3talentmycredit.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The proof images of one item of the credit file (param "creditCode"), as four slots: imgIdN and
 * idN (the image, "-1" for an empty slot), statusN (2: checked, no longer deletable), bigImgN (its
 * address), and authStatus (1: the item is approved, as the server marks its images).
 */
public class MyCreditDetailsAdapter extends PlaneDataAdapter {

	public MyCreditDetailsAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		String creditCode = ((BaseFrameFragment) fragment).getParamStringActivity("creditCode");
		List<Map<String, Object>> images = (List) ModuleData.rows(ModuleData.post("/mobile/mod200/credit/listCreditImage.do",
				ModuleData.params().add("creditCode", creditCode)));
		// Only a failed load gives null. An empty list still gives four empty slots.
		if (images == null) {
			return null;
		}
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("success", true);
		// Always four slots, and images past the fourth are dropped. For example, two images fill
		// slots 0-1, while slots 2-3 get id "-1", status "0" and a null bigImg.
		for (int i = 0; i < 4; i++) {
			Map<String, Object> image = i < images.size() ? images.get(i) : null;
			String status = image == null ? "0" : DataUtils.getString(image, "status", "");
			item.put("imgId" + i, image == null ? "-1" : DataUtils.getString(image, "id"));
			item.put("id" + i, image == null ? "-1" : DataUtils.getString(image, "id"));
			// An empty slot and a blank status both read as "0".
			item.put("status" + i, status.length() == 0 ? "0" : status);
			item.put("bigImg" + i, image == null ? null : DataUtils.getString(image, "url"));
		}
		// authStatus is taken from the first image only, and is "0" when there are no images.
		String auth = images.isEmpty() ? "" : DataUtils.getString(images.get(0), "authStatus", "");
		item.put("authStatus", auth.length() == 0 ? "0" : auth);
		return item;
	}
}
