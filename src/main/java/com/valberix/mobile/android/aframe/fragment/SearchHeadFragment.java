/*
 * Search bar header with a text field, clear, search, submit and cancel icons, and a city label
 * that opens ChoiceCityActivity. Each edit toggles the clear icon and reports the text to the
 * OnQueryTextListener, and a submit sends the current city and text to it. The lazy setters apply
 * a value now when the widgets exist and also record, through getInvokMethod and addInvokeMethod,
 * a method name with an ArgMap whose keys match those the ArgMap overloads of setQueryHint and
 * setQueryText read. Optional search and cancel listeners replace the default submit and activity
 * finish on their icons.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.ChoiceCityActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.OnActSearchListener;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;

import java.lang.reflect.Method;

/**
 * @category 搜索框
 */
public class SearchHeadFragment extends CommonHeadFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
	protected LinearLayout mLlSearchOutView;
	protected LinearLayout mLlSearchInnerView;
	protected View mLlSearchCity;
	protected TextView mTvSearchCity;
	protected EditText mSearchView;
	protected View mSearchIcon;
	protected View mIconCancel;
	protected View mIconSubmit;
	protected View mClearIcon;
	private OnQueryTextListener queryTextListener;
	private ActCancelListener onActCancelListener;
	private OnActSearchListener onActSearchListener;
	private boolean isRightBtnVisible = true;
	private boolean isCitySelVisible = true;

	@Override
	protected int getLayout() {
		return R.layout.common_search_layout;
	}

	@Override
	protected void initWidget(View view) {
		mLlSearchOutView = (LinearLayout) view.findViewById(R.id.ll_search_outview);
		mLlSearchInnerView = (LinearLayout) view.findViewById(R.id.ll_search_innerview);

		mLlSearchCity = view.findViewById(R.id.ll_search_city);
		mTvSearchCity = (TextView) view.findViewById(R.id.tv_search_city);

		mSearchView = (EditText) view.findViewById(R.id.et_search_view);
		mSearchIcon = view.findViewById(R.id.ic_serarch_icon);
		mClearIcon = view.findViewById(R.id.ic_clear_icon);
		mIconCancel = view.findViewById(R.id.icon_search_cancel);
		mIconSubmit = view.findViewById(R.id.icon_search_submit);

		// Listeners are attached only after every widget is looked up, since the callbacks read
		// mClearIcon and mSearchView.
		mSearchView.setOnEditorActionListener(this);

		mTvSearchCity.setOnClickListener(this);
		mClearIcon.setOnClickListener(this);
		mSearchIcon.setOnClickListener(this);
		mIconCancel.setOnClickListener(this);
		mIconSubmit.setOnClickListener(this);

		mSearchView.addTextChangedListener(this);
		setSubmitVisible();
	}

	public void setCitySelVisible(boolean isCitySelVisible) {
		this.isCitySelVisible = isCitySelVisible;
		if (isCitySelVisible) {
			lazySetVisibility(R.id.ll_search_city, View.VISIBLE);
		} else {
			lazySetVisibility(R.id.ll_search_city, View.GONE);
		}
	}

	/**
	 * Passing false hides both the submit and cancel icons.
	 */
	public void setRightBtnVisible(boolean isRightBtnVisible) {
		this.isRightBtnVisible = isRightBtnVisible;
		if (isRightBtnVisible) {
			setSubmitVisible();
		} else {
			lazySetVisibility(R.id.icon_search_submit, View.GONE);
			lazySetVisibility(R.id.icon_search_cancel, View.GONE);
		}
	}

	private void setSubmitVisible() {
		if (isRightBtnVisible) {
			getQueryText();
		}
	}

	public void setQueryCityVisibility(Integer visibility) {
		lazySetVisibility(R.id.ll_search_city, visibility);
	}

	public void setQueryCity(String queryCity) {
		lazySetTextViewText(R.id.tv_search_city, queryCity);
	}

	/**
	 * When the city label exists the city is shown and a submit follows at once; otherwise it is
	 * only passed to lazySetTextViewText, with no submit.
	 */
	public void submitQueryCity(String queryCity) {
		if (mTvSearchCity != null) {
			mTvSearchCity.setText(queryCity);
			querySubmit();
		} else {
			lazySetTextViewText(R.id.tv_search_city, queryCity);
		}
	}

	public void setQueryHint(String queryHint) {
		lazyQueryHint(queryHint);
	}

	public void setQueryText(String queryText) {
		lazySetQueryText(queryText, false);
	}

	public void submitQueryText(String queryText) {
		lazySetQueryText(queryText, true);
	}

	public String getQueryCity() {
		// Returns null when the label is not bound, unlike getQueryText, which returns an empty
		// string, so listeners may receive a null city.
		return mTvSearchCity != null == true ? mTvSearchCity.getText().toString() : null;
	}

	public String getQueryText() {
		return mSearchView != null == true ? mSearchView.getText().toString() : "";
	}

	/**
	 * A null hint is ignored entirely; otherwise the hint is recorded even when it was already
	 * applied to the field.
	 */
	public void lazyQueryHint(String queryHint) {
		if (queryHint == null) {
			return;
		}
		if (mSearchView != null) {
			mSearchView.setHint(queryHint);
		}
		Method method = getInvokMethod("setQueryHint");
		LazyInvokFragment.ArgMap args = buildArgMap().putArg("queryHint", queryHint);
		addInvokeMethod(method, args);
	}

	/**
	 * A null text or flag does nothing. With the field present the text is set and, when
	 * querySubmit is true, submitted; the call is recorded either way.
	 */
	public void lazySetQueryText(String queryText, Boolean querySubmit) {
		if (queryText == null || querySubmit == null) {
			return;
		}
		if (mSearchView != null) {
			mSearchView.setText(queryText);
			if (querySubmit) {
				querySubmit();
			}
		}
		Method method = getInvokMethod("setQueryText");
		LazyInvokFragment.ArgMap args = buildArgMap().putArg("queryText", queryText).putArg("querySubmit", querySubmit);
		addInvokeMethod(method, args);
	}

	/**
	 * Reads the queryHint key that lazyQueryHint stores; expects mSearchView to be bound.
	 */
	public void setQueryHint(LazyInvokFragment.ArgMap args) {
		if (args == null) {
			return;
		}
		String queryHint = (String) args.getArg("queryHint");
		if (queryHint != null) {
			mSearchView.setHint(queryHint);
		}
	}

	/**
	 * Reads queryText and querySubmit as stored by lazySetQueryText and returns if either is
	 * missing.
	 */
	public void setQueryText(LazyInvokFragment.ArgMap args) {
		if (args == null) {
			return;
		}
		String queryText = (String) args.getArg("queryText");
		Boolean querySubmit = (Boolean) args.getArg("querySubmit");
		if (queryText == null || querySubmit == null) {
			return;
		}
		mSearchView.setText(queryText);
		if (querySubmit) {
			querySubmit();
		}
	}

	public void setOnQueryTextListener(OnQueryTextListener queryTextListener) {
		this.queryTextListener = queryTextListener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The clear icon shows only while the text is not empty, as StringUtils.isEmpty decides.
		if (StringUtils.isEmpty(s) == true) {
			mClearIcon.setVisibility(View.GONE);
		} else {
			mClearIcon.setVisibility(View.VISIBLE);
		}
		if (queryTextListener != null) {
			queryTextListener.onQueryTextChange(s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		setSubmitVisible();
		// Puts the cursor at the end of the text, so after setQueryText("abc") it sits at position
		// 3.
		Selection.setSelection(s, getQueryText().length());
	}

	/**
	 * Without a query listener a submit has no effect.
	 */
	public void querySubmit() {
		if (queryTextListener != null) {
			String queryText = getQueryText();
			String queryCity = getQueryCity();
			queryTextListener.onQueryTextSubmit(queryCity, queryText);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_search_city:
			Intent intent = new Intent(mFrameActivity, ChoiceCityActivity.class);
			// Request code 100; onActivityResult below checks the result code against the same
			// value.
			startActivityForResult(intent, 100);
			break;
		case R.id.ic_serarch_icon:
			if (onActSearchListener != null) {
				onActSearchListener.actSearch(v);
			}else{
				querySubmit();
			}
			break;
		case R.id.ic_clear_icon:
			clearSearchText();
			break;
		case R.id.icon_search_cancel:
			if(onActCancelListener != null){
				onActCancelListener.actCancel(v);
			}else{
				// With no cancel listener, the cancel icon finishes the host activity.
				getActivity().finish();
			}
			break;
		case R.id.icon_search_submit:
			if (onActSearchListener != null) {
				onActSearchListener.actSearch(v);
			}else{
				querySubmit();
			}
			break;
		}
	}

	public void clearSearchText() {
		mSearchView.setText("");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 100 with data is handled; the city from the "city" extra is shown
		// and submitted, or recorded if the label is not bound.
		if (resultCode == 100 && data != null) {
			String city = data.getStringExtra("city");
			submitQueryCity(city);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the search action; other actions return false so default
		// handling proceeds.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 修改回车键功能
			querySubmit();
			return true;
		}
		return false;
	}

	@Override
	public void hideSoftInput() {
		super.hideSoftInput();
		// Also drops focus from the field after the keyboard is hidden.
		mSearchView.clearFocus();
	}

	public void setOnActSearchListener(OnActSearchListener onActSearchListener) {
		this.onActSearchListener = onActSearchListener;
	}

	public void setOnActCancelListener(ActCancelListener onActCancelListener) {
		this.onActCancelListener = onActCancelListener;
	}
}
