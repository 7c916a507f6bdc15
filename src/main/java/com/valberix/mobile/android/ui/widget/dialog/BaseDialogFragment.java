/*
 * Base for dialog fragments. It inflates the subclass's layout into a ViewHolderHelper, stretches
 * the window to fill the screen with a transparent background, and closes on a tap on the
 * click_dismiss view or outside the content. Subclasses choose the layout with getLayoutRes, fill
 * views in onHolderCreated, and may opt into a frameless style. Hosted in a MartianActivity, it
 * dismisses itself when the activity lifecycle emits DESTROY. When its view is destroyed, it
 * removes the child fragment named by getChildFragmentId, if there is one.
 */
package com.valberix.mobile.android.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.ViewHolderHelper;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;

public abstract class BaseDialogFragment extends DialogFragment {

	protected ViewHolderHelper holder;

	private View rootView;

	abstract protected boolean isFullScreenTheme();


	/**
	 * The default of -1 means no child fragment, so findChildFragment returns null and
	 * onDestroyView removes nothing.
	 */
	protected int getChildFragmentId() {
		return -1;
	}

	protected Fragment findChildFragment() {
		FragmentManager fragmentManager =
				getFragmentManager();
		Logger.log("dialogfragment     +child="
				+ fragmentManager);

		if (getChildFragmentId() == -1)
			return null;

		if (fragmentManager != null) {
			return fragmentManager.findFragmentById(getChildFragmentId());
		}

		return null;
	}
	// Dismiss the dialog together with its host activity
	private void onLifecycleEvent(ActivityEvent event) throws Exception {
		if(event == ActivityEvent.DESTROY) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle must run before the dialog is created, which is why it is called in onCreate.
		if (isFullScreenTheme()) {
			setStyle(STYLE_NO_FRAME, android.R.style
					.Theme_Holo_Light);
		}
		if(getActivity() instanceof MartianActivity){
			((MartianActivity<?>) getActivity()).lifecycle().subscribe(this::onLifecycleEvent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Window window = getDialog().getWindow();
		getDialog().setCanceledOnTouchOutside(true);
		holder = new ViewHolderHelper(inflater.inflate(getLayoutRes(), container));
		View view = holder.getRootView();
		// Every layout returned by getLayoutRes needs a view with id click_dismiss; without it
		// findViewById returns null and this call throws.
		view.findViewById(R.id.click_dismiss).setOnClickListener(this::onDismissClick);
		onHolderCreated(holder);
		// ColorDrawable(0) is fully transparent, so only the inflated layout's own drawing is
		// visible.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,

				WindowManager.LayoutParams.MATCH_PARENT);

		return view;
	}

	private void onDismissClick(View view) {
		dismissAllowingStateLoss();
	}

	protected int getLayoutRes() {
		return R.layout.widget_dialog_list_post_layout;
	}

	public void onHolderCreated(ViewHolderHelper holder){};

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissAllowingStateLoss();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.log("dialogfragment   +mannger" +
				getFragmentManager());
		if (findChildFragment() != null) {
			// Uses commitAllowingStateLoss so the removal does not throw if state has already been
			// saved.
			getFragmentManager().beginTransaction().remove
					(findChildFragment()).commitAllowingStateLoss();
		}
	}
}
