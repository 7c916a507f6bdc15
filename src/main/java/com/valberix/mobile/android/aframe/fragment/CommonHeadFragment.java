/*
 * Header bar fragment: it inflates a shared head layout, looks up its optional icons, texts and
 * buttons, and sends every click through one onClick switch. Most clicks go on to a
 * HeadOperateListener that the host sets. Back finishes the activity when no listener is set, and
 * the user icon toggles the sliding menu taken from a BaseFrameActivity host. Text, title, icon
 * and visibility setters go through the base class's lazySet helpers. Any visibility call that
 * asks for VISIBLE is recorded, so resetVisibility can hide all of those views again.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.widget.slidingmenu.SlidingMenu;
import com.valberix.mobile.android.common.listener.HeadOperateListener;
import com.valberix.mobile.android.common.listener.OnActSearchListener;

import java.util.ArrayList;
import java.util.List;

public class CommonHeadFragment extends BaseFrameFragment {
	protected View view;
	private View mIconSwitch;
	private View mIconBack;
	private View mIconUser;
	private View mIconSearch;
	private View mIconShare;
	private View mIconSave;
	private View mIconEdit;
	private View mIconSignin;
	private View mIconAdd;
	private TextView mRightTextBtn;
	private ImageView mRightIconBtn;
	private TextView mLeftTextBtn;
	private ImageView mLeftIconBtn;
	private TextView mText_one;
	private TextView mText_two;

	private TextView mCommonTitle;

	private SlidingMenu slidingMenu;

	private OnActSearchListener searchActor;

	private HeadOperateListener onActHeadOperateListener;// UI 操作接口

	/**
	 * Ids recorded each time lazySetVisibility is asked for VISIBLE; duplicates are kept and
	 * nothing removes them.
	 */
	private List<Integer> visibleViews = new ArrayList<Integer>();

	@Override
	protected int getLayout() {
		return R.layout.common_head_self_layout;
	}

	@Override
	protected void initWidget(View view) {
		// Stored before initControls runs, because every findViewById there reads this field.
		this.view = view;
		initSlidingMenu();
		initControls();
	}

	/**
	 * Only a BaseFrameActivity host supplies a menu; otherwise slidingMenu stays null and the user
	 * icon does nothing. initWidget ignores the return value.
	 */
	private SlidingMenu initSlidingMenu() {
		Activity activity = getActivity();
		if (activity instanceof BaseFrameActivity) {
			slidingMenu = ((BaseFrameActivity) activity).getSM();
		}
		return null;
	}

	private void initControls() {
		mIconBack = view.findViewById(R.id.icon_back);
		mIconUser = view.findViewById(R.id.icon_user);
		mIconSwitch = view.findViewById(R.id.icon_switch);
		mCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
		mIconSearch = view.findViewById(R.id.icon_search);
		mIconShare = view.findViewById(R.id.icon_share);
		mIconAdd = view.findViewById(R.id.icon_add);
		mIconSave = view.findViewById(R.id.icon_save);
		mIconEdit = view.findViewById(R.id.icon_edit);
		// Looked up through SigninIdHolder.signinId, which holds R.id.icon_signin, the same id the
		// onClick switch matches.
		mIconSignin = view.findViewById(SigninIdHolder.signinId);
		mRightTextBtn = (TextView) view.findViewById(R.id.right_text_btn);
		mRightIconBtn = (ImageView) view.findViewById(R.id.right_icon_btn);
		mLeftTextBtn = (TextView) view.findViewById(R.id.left_text_btn);
		mLeftIconBtn = (ImageView) view.findViewById(R.id.left_icon_btn);

		// Each registration passes this fragment, so every click on these controls lands in
		// onClick below.
		setOnClickListener(mIconBack, this);
		setOnClickListener(mIconUser, this);
		setOnClickListener(mIconSwitch, this);
		setOnClickListener(mIconSearch, this);
		setOnClickListener(mIconShare, this);

		setOnClickListener(mIconAdd, this);
		setOnClickListener(mIconSave, this);
		setOnClickListener(mIconEdit, this);
		setOnClickListener(mIconSignin, this);

		setOnClickListener(mRightTextBtn, this);
		setOnClickListener(mRightIconBtn, this);
		setOnClickListener(mLeftTextBtn, this);
		setOnClickListener(mLeftIconBtn, this);

		mText_one = (TextView) view.findViewById(R.id.text_one);
		mText_two = (TextView) view.findViewById(R.id.text_two);
		setOnClickListener(mText_one, this);
		setOnClickListener(mText_two, this);

	}

	/**
	 * Null views are skipped, so a layout that lacks some of the controls still works.
	 */
	protected void setOnClickListener(View view, View.OnClickListener listener) {
		if (view != null && listener != null) {
			view.setOnClickListener(listener);
		}
	}

	/**
	 * The int overload boxes the id and takes the same path as the Integer overload below.
	 */
	public void setText(int id, String str) {
		lazySetTextViewText(Integer.valueOf(id), str);
	}

	/**
	 * 将记录下的可见视图全部重置为 View.GONE
	 */
	public void resetVisibility() {
		// Hides every recorded id; the list is not cleared, so the same ids are hidden again on
		// each later call.
		for (Integer viewId : visibleViews) {
			setVisibility(viewId, View.GONE);
		}
	}

	@Override
	public void lazySetVisibility(Integer viewId, Integer visibility) {
		// The base class handles the view first; the id is recorded only afterwards and only for
		// VISIBLE.
		super.lazySetVisibility(viewId, visibility);
		if (visibility == View.VISIBLE) {
			visibleViews.add(viewId);
		}
	}

	public void setText(Integer viewId, String stringText) {
		lazySetTextViewText(viewId, stringText);
	}

	public void setIcon(Integer viewId, Drawable icon) {
		lazySetIcon(viewId, icon);
	}

	@Override
	public void setTitle(int stringId) {
		lazySetTitle(stringId);
	}

	@Override
	public void setTitle(String stringText) {
		// Goes through lazySetTile, which writes into tv_common_title just as the int overload
		// does.
		lazySetTile(stringText);
	}

	@Override
	public void setRightText(String stringText) {
		lazySetRightText(stringText);
	}

	/** Text size in sp of a text of the head, once the head's view exists. */
	public void setTextViewSize(int viewId, float size) {
		View v = getViewById(viewId);
		// A missing view, or one that is not a TextView, is ignored.
		if (v instanceof TextView) {
			((TextView) v).setTextSize(size);
		}
	}

	public void lazySetTitle(Integer stringId) {
		lazySetTextViewText(Integer.valueOf(R.id.tv_common_title), stringId);
	}

	public void lazySetTile(String stringText) {
		lazySetTextViewText(Integer.valueOf(R.id.tv_common_title), stringText);
	}

	public void lazySetRightText(String stringText) {
		lazySetTextViewText(Integer.valueOf(R.id.right_text_btn), stringText);
	}

	public void lazySetLeftSlidingMenuIconVisibility(Integer visibility) {
		// Controls icon_user, the icon that onClick maps to toggling the sliding menu rather than
		// to the listener.
		lazySetVisibility(R.id.icon_user, visibility);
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

		// Dispatch by view id; any id not listed falls through to the base class's onClick.
		switch (v.getId()) {
		case R.id.icon_back:
			actBack(v);
			break;
		case R.id.icon_user:
			actToggle();
			break;
		case R.id.icon_switch:
			actSwitch(v);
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
		case R.id.icon_save:
			actSave(v);
			break;
		case R.id.icon_edit:
			actEdit(v);
			break;
		case R.id.icon_signin:
			actSignin(v);
			break;
		case R.id.right_text_btn:// 右侧按钮事件
			actOnRightText(v);
			break;
		case R.id.right_icon_btn:// 右侧按钮事件
			actOnRightIcon(v);
			break;
		case R.id.left_text_btn:
			actOnLeftText(v);
			break;
		case R.id.left_icon_btn:
			actOnLeftIcon(v);
			break;
		case R.id.text_one:
			actOneText(v);
			break;
		case R.id.text_two:
			actTwoText(v);
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Passes the head's root view field, not the clicked view, to the listener; the left icon,
	 * left text, switch and both text handlers below do the same.
	 */
	private void actSignin(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actSignin(view);
		}
	}

	private void actOnLeftIcon(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actOnLeftIcon(view);
		}
	}

	private void actOnLeftText(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actOnLeftText(view);
		}
	}

	private void actSwitch(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actSwitch(view);
		}
	}

	private void actTwoText(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actTwoText(view);
		}
	}

	private void actOneText(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actOneText(view);
		}
	}

	/**
	 * Protected so subclasses can change back handling; a set listener gets the host activity and
	 * the clicked view, and otherwise the host activity is finished.
	 */
	protected void actBack(View view) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actBack(mFrameActivity, view);
		} else {// 默认行为 返回
			mFrameActivity.finish();
		}
	}

	private void actToggle() {
		if (slidingMenu != null) {
			// Does nothing when initSlidingMenu found no BaseFrameActivity host.
			slidingMenu.toggle(true);
		}
	}

	private void actSearch(View view) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actSearch(view);
		}
	}

	/**
	 * Share, add, save, edit and the right icon and text handlers pass the clicked view itself.
	 */
	private void actShare(View v) {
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

	private void actOnRightIcon(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actOnRightIcon(v);
		}
	}

	private void actOnRightText(View v) {
		if (onActHeadOperateListener != null) {
			onActHeadOperateListener.actOnRightText(v);
		}
	}

	@Override
	protected boolean isNeedDetectNetwork() {
		// Both base-class hooks answer false for this fragment.
		return false;
	}

	@Override
	protected boolean isNeedDetectVersion() {
		return false;
	}

	// 签到按钮的视图 id
	public static class SigninIdHolder {
		public static final Integer signinId = R.id.icon_signin;
	}
}
