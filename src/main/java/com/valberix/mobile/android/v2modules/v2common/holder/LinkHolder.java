package com.valberix.mobile.android.v2modules.v2common.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.application.LoginHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A part of a "Me" page whose entries each open a screen; a guest's entries open the login.
 */
public class LinkHolder implements View.OnClickListener {
	protected final Context context;
	/**
	 * Keyed by view id. An id linked twice keeps its last target.
	 */
	private final Map<Integer, Class<?>> links = new LinkedHashMap<Integer, Class<?>>();
	private final boolean needLogin;

	public LinkHolder(Context context, boolean needLogin) {
		this.context = context;
		this.needLogin = needLogin;
	}

	/** The entry id of root opens target (the login for a guest). */
	protected void link(View root, int id, Class<?> target) {
		View entry = root.findViewById(id);
		// Ids missing from this layout are skipped, so one holder serves layouts that show fewer
		// entries.
		if (entry != null) {
			links.put(id, target);
			entry.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Class<?> target = links.get(v.getId());
		// needLogin wins over the target: every entry opens the login.
		if (needLogin) {
			LoginHelper.toLogin(context);
		} else if (target != null) {
			Intent intent = new Intent(context, target).putExtra("data", getRoleFlag());
			if (context instanceof BaseFrameActivity) { // the company id the recruiter's "Me" tab stores, for his company screens
				intent.putExtra("entpId", ((BaseFrameActivity) context).getParamString("entpId"));
			}
			context.startActivity(intent);
		}
	}

	/** What the opened screen is told of the role (MySetActivity's "data"): 1 job seeker, 3 recruiter. */
	protected int getRoleFlag() {
		// Job seeker by default; a recruiter's holder returns 3.
		return 1;
	}
}
