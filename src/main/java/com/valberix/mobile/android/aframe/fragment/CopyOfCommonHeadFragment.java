/*
 * Provides a header bar whose icons route clicks to the host's sliding menu, the activity, or
 * listeners the caller installs. initWidget first reads the sliding menu from a BaseFrameActivity
 * host, then finds each icon by the ids in IconIds and registers this fragment as its click
 * listener. onClick dispatches by view id: back finishes the activity, user toggles the menu,
 * search goes to the search listener or shows a toast. Share, add, save and edit go to the
 * head-operate listener and are dropped when none is set.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.slidingmenu.SlidingMenu;
import com.valberix.mobile.android.common.listener.HeadOperateListener;
import com.valberix.mobile.android.common.listener.OnActSearchListener;

public class CopyOfCommonHeadFragment extends BaseFrameFragment {
	protected View view;
	private SlidingMenu sm;
	private View mIconBack;
	private View mIconUser;
	private TextView mCommonTitle;
	private View mIconSearch;
	private View mIconShare;
	private View mIconAdd;
	private View mIconSave;
	private View mIconEdit;
	private OnActSearchListener searchActor;
	private HeadOperateListener onActHeadOperateListener;

	@Override
	protected int getLayout() {

		return R.layout.common_head_layout;
	}

	@Override
	protected void initWidget(View view) {
		this.view = view;
		// Must run before any click; sm stays null when the host is not a BaseFrameActivity, and
		// then actToggle does nothing.
		initSlidingMenu();
		initControls();
	}

	private SlidingMenu initSlidingMenu() {
		Activity activity = getActivity();
		if (activity instanceof BaseFrameActivity) {
			sm = ((BaseFrameActivity) activity).getSM();
		}
		return null;
	}

	private void initControls() {
		// The layout must contain every one of these ids, since a missing view makes the
		// setOnClickListener calls below throw NullPointerException.
		mIconBack = view.findViewById(IconIds.backIconId);
		mIconUser = view.findViewById(IconIds.userIconId);
		mCommonTitle = (TextView) view.findViewById(IconIds.titleId);
		mIconSearch = view.findViewById(IconIds.searchIconId);
		mIconShare = view.findViewById(IconIds.shareIconId);
		mIconAdd = view.findViewById(IconIds.addIconId);
		mIconSave = view.findViewById(IconIds.saveIconId);
		mIconEdit = view.findViewById(IconIds.editIconId);

		mIconBack.setOnClickListener(this);
		mIconUser.setOnClickListener(this);
		mIconSearch.setOnClickListener(this);
		mIconShare.setOnClickListener(this);
		mIconAdd.setOnClickListener(this);
		mIconSave.setOnClickListener(this);
		mIconEdit.setOnClickListener(this);
	}

	public void lazySetTitle(Integer stringId) {
		// Both title helpers target the same title id, one taking a string resource and one
		// literal text.
		lazySetTextViewText(IconIds.titleId, stringId);
	}

	public void lazySetTile(String stringText) {
		lazySetTextViewText(IconIds.titleId, stringText);
	}

	public void lazySetLeftSlidingMenuIconVisibility(Integer visibility) {
		lazySetVisibility(IconIds.userIconId, visibility);
	}
	
	public void setSearchActor(OnActSearchListener searchActor) {
		this.searchActor = searchActor;
	}
	
	public void setOnActHeadOperateListener(
			HeadOperateListener onActHeadOperateListener) {
		this.onActHeadOperateListener = onActHeadOperateListener;
	}

	@Override
	public void onClick(View v) {
		// Cases use the same R.id values as IconIds; the title is never given a listener, and any
		// other id falls through with no action.
		switch (v.getId()) {
		case R.id.icon_user:
			actToggle();
			break;
		case R.id.icon_back:
			actBack();
			break;
		case R.id.icon_search:
			actSearch(v);
			break;
		case R.id.icon_share:
			actShare(v);
			break;
		case R.id.icon_add:
			actAdd(v);
			break;
		case R.id.icon_edit:
			actEdit(v);
			break;
		case R.id.icon_save:
			actSave(v);
			break;
		}
	}
	
	public void actBack() {
		getActivity().finish();
	}

	public void actToggle() {
		if (null != sm) {
			// Only reached with a menu obtained from a BaseFrameActivity host.
			sm.toggle(true);
		}
	}

	public void actSearch(View view) {
		if (searchActor != null) {
			searchActor.actSearch(view);
		} else {
			// Fallback when setSearchActor was never called or was given null: a short toast
			// instead of a search.
			ToastUtils.show(getActivity(), "实现OnActSearchListener接口可自定义响应", Toast.LENGTH_SHORT);
		}
	}
	private void actShare(View v) {
		// Share, add, save and edit all share one listener; with none set, the click is silently
		// ignored.
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actShare(v);
		}
	}
	private void actAdd(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actAdd(v);
		}
	}
	private void actSave(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actSave(v);
		}
	}
	private void actEdit(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actEdit(v);
		}
	}
	
	/**
	 * Boxed id constants that match the onClick cases and the lazy title and visibility helpers,
	 * so all of them refer to the same views.
	 */
	public static class IconIds {
		public static final Integer backIconId = R.id.icon_back;
		public static final Integer userIconId = R.id.icon_user;
		public static final Integer titleId = R.id.tv_common_title;
		public static final Integer searchIconId = R.id.icon_search;
		public static final Integer shareIconId = R.id.icon_share;
		public static final Integer addIconId = R.id.icon_add;
		public static final Integer saveIconId = R.id.icon_save;
		public static final Integer editIconId = R.id.icon_edit;
	}

}
