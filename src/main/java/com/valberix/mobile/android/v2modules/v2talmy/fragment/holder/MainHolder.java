/*
 * Binds the entries of the job seeker's "Me" page. Five rows each open an activity through
 * LinkHolder.link, and the share row reports to an ActionCallback instead of opening a screen. The
 * needLogin flag handed to LinkHolder is false here and true in the guest subclass, which keeps
 * the same entries.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2common.holder.LinkHolder;
import com.valberix.mobile.android.v2modules.v2home.activity.MySetActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.ChairBookActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.ImportResumeWebInfosActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentAccessoryUploadActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentVideoResumeActivity;

/**
 * The job seeker's entries on his "Me" page: video resume, resume attachment, import, guide,
 * settings, and sharing his page (told to the action callback).
 */
public class MainHolder extends LinkHolder {
	/**
	 * Read at click time, so it may be set before or after initView; while it is null, a tap on
	 * share does nothing.
	 */
	private ActionCallback actionCallback;

	public MainHolder(Fragment fragment) {
		// Uses the fragment's activity as context, so the fragment must be attached when this
		// holder is built.
		this(fragment.getActivity(), false);
	}

	protected MainHolder(Context context, boolean needLogin) {
		super(context, needLogin);
	}

	public void initView(View root) {
		link(root, R.id.it_video_resume, TalentVideoResumeActivity.class);
		link(root, R.id.it_resume_accessory, TalentAccessoryUploadActivity.class);
		link(root, R.id.it_import_resume, ImportResumeWebInfosActivity.class);
		link(root, R.id.it_chair_book, ChairBookActivity.class);
		link(root, R.id.it_setting, MySetActivity.class);
		root.findViewById(R.id.it_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionCallback != null) {
					// Passes true with no data; the receiver decides what sharing does.
					actionCallback.actCallback(true, null);
				}
			}
		});
	}

	public void setActionCallback(ActionCallback actionCallback) {
		this.actionCallback = actionCallback;
	}
}
