/*
 * Posts the delete request for one proof image of the credit file and returns the server's answer
 * flattened into a map.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * Deletes a proof image of the credit file: {success, msg}.
 */
public class ImageDeleteBPO extends BaseBpo {

	public ImageDeleteBPO(Context context) {
		super(context);
	}

	/**
	 * The request carries creditCode and, under the name "id", the imgId argument.
	 */
	public Map<String, Object> deleteImage(String creditCode, String id, String imgId) {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/credit/deleteCreditImage.do",
				ModuleData.params().add("creditCode", creditCode).add("id", imgId)));
	}
}
