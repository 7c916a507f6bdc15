package com.valberix.mobile.android.v2modules.v2common.util;

import android.content.Context;
import android.os.AsyncTask;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * How far the recruiter's company is certified: its papers (entpCertPsSt) and its video
 * (entpVdPsSt), 1 when approved.
 */
public class AuthorityUtils {

	/** Gets (true, {success, entpCertPsSt, entpVdPsSt}) or, when the server could not be reached, (false, null). */
	public interface AuthorityCallback {
		void onResult(Boolean success, Object data);
	}

	/**
	 * The context is not kept.
	 */
	public AuthorityUtils(Context context) {
	}

	public void loadAuthority(final AuthorityCallback callback) {
		new AsyncTask<Void, Void, Map<String, Object>>() {
			@Override
			protected Map<String, Object> doInBackground(Void... params) {
				return RemoteRecordAdapter.post("/mobile/mod200/entp/authority.do", null);
			}

			@Override
			protected void onPostExecute(Map<String, Object> answer) {
				// callback must not be null. It runs on the UI thread. Only an unreachable server
				// gives false; a refusal still gives true with success false.
				if (answer == null) {
					callback.onResult(false, null);
					return;
				}
				Map<String, Object> authority = new HashMap<String, Object>();
				Object content = answer.get("content");
				authority.put("success", RemoteRecordAdapter.isSuccess(answer));
				// Read from content even when success is false.
				authority.put("entpCertPsSt", DataUtils.getInt(content, "entpCertPsSt"));
				authority.put("entpVdPsSt", DataUtils.getInt(content, "entpVdPsSt"));
				callback.onResult(true, authority);
			}
		}.execute();
	}
}
