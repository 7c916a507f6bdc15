/*
 * Turns a page header into a tap-only search bar with an optional role-switch button. initWidget
 * finds the search icon and field and gives both one click handler. initHeaderOnActivityCreated
 * then applies the subclass hint and calls initHeadControls, so subclasses supply the hint, extra
 * controls and search action.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.activity.SwitchUserRoleActivity;

public abstract class CommonIndexHeaderFragment extends CommonPageHeaderFragment
{

	private EditText mSearchView;
	private View mIconSearch;
	private OnViewClickListener mSearchViewClickCallback;

	@Override
	protected void initWidget(View view)
	{
		super.initWidget(view);
		initSearchControl(view);
	}

	@Override
	protected void initHeaderOnActivityCreated()
	{
		String hint = getQueryHint();
		// mSearchView is null when the layout has no et_search_view, and an empty hint keeps the
		// layout's own hint.
		if(mSearchView != null && !StringUtils.isEmpty(hint))
		{
			mSearchView.setHint(hint);
		}
		initHeadControls();
	}

	private void initSearchControl(View view)
	{
		mIconSearch = view.findViewById(R.id.ic_serarch_icon);
		mSearchView = (EditText) view.findViewById(R.id.et_search_view);
		if(mSearchView != null)
		{
			// With no key listener the field accepts no typed input, so it works as a button that
			// leads to actClickSearch.
			mSearchView.setKeyListener(null);
		}
		View.OnClickListener click = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				actClickSearch(v);
			}
		};

		// The icon and the field share one listener, so a tap on either runs actClickSearch.
		setOnClickListener(mIconSearch, click);
		setOnClickListener(mSearchView, click);
	}

	@Override
	protected int getHeadSelfLayout()
	{
		return R.layout.common_search_simple_head_layout;
	}

	protected abstract String getQueryHint();

	protected abstract void initHeadControls();

	protected abstract void actClickSearch(View v);

	public void setIconSwitchVisibility(int visibility)
	{
		setLeftIconVisibility(visibility);
		setLeftIcon(R.drawable.selector_btn_switch);
	}

	public void setIconSwitchClickEvent(final String vFlag)
	{
		setLeftClickCallback(new OnViewClickListener()
		{

			@Override
			public void onViewClick(View v)
			{
				// Users who are not logged in are sent to login instead of role switching.
				if(!LoginHelper.isLogin()){
					LoginHelper.toLogin(mFrameActivity);
				}else{
					Intent intent = new Intent(mFrameActivity, SwitchUserRoleActivity.class);
					// vFlag is passed unchanged under the "from" extra.
					intent.putExtra("from", vFlag);
					startActivity(intent);
				}
			}
		});

	}
}
