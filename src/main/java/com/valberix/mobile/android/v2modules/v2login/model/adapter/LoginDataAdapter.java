package com.valberix.mobile.android.v2modules.v2login.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * The recruiter's company as he first certifies it: what is known of him and his company, and
 * saving what he entered.
 */
public class LoginDataAdapter extends RemoteRecordAdapter {

	public LoginDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod106/entp/entpAuthInfo.do";
	}

	@Override
	protected Object[] getBoundFields() {
		// Pairs of a view id and the record key it shows; the array must keep that order. A key
		// with "|" lists the names the field may come under.
		return new Object[] {R.id.st_user_name, "userName", R.id.st_user_email, "email", R.id.st_user_phone, "mobilePhone|mobile",
				R.id.st_entp_name, "entName", R.id.st_entp_simplename, "entSimpleName", R.id.st_entp_livecity, "entpCity",
				R.id.st_entp_territory, "territory", R.id.st_entp_address, "entpAddress"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// The chosen items go under new "s_" keys, so the raw "scope" and "entpNature" stay in the
		// record.
		item.put("s_scope", selItem(text(item, "scope")));
		item.put("s_entpNature", selItem(text(item, "entpNature")));
	}

	/** {success, msg} of saving the company's data, or null when the server could not be reached. */
	public Map<String, Object> saveEntpInfo(ParamMap entp) {
		return RemoteRecordAdapter.post("/mobile/mod106/entp/saveEntpAuthInfo.do", entp);
	}
}
