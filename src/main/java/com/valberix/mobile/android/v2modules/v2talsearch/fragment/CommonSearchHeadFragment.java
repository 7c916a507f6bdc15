/*
 * Search box header that reports text changes to an OnQueryTextListener and shows a clear icon
 * only while the box holds text. The search icon and the Enter key submit through querySubmit. The
 * IME search action submits on its own path with an empty city. The cancel control finishes the
 * host activity. lazySetQueryText applies a query at once if the EditText exists, and it also
 * queues setQueryText(ArgMap) through the LazyInvokFragment machinery with the same text and
 * submit flag.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.fragment.LazyInvokFragment;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.OnActSearchListener;
import com.valberix.mobile.android.common.listener.OnQueryTextListener;

import java.lang.reflect.Method;

/**
 * 通用的 搜索框 header Fragment
 */
public class CommonSearchHeadFragment extends CommonHeadFragment implements TextWatcher, View.OnKeyListener, TextView.OnEditorActionListener {

    private EditText mSearchView;
    private OnActSearchListener onActSearchListener;
    private ActCancelListener onActCancelListener;
    private View mIconCancel;
    private View mIconSubmit;
    private View mSearchIcon;
    private View mClearIcon;
    private TextView mIconCancleText;
    private OnQueryTextListener queryTextListener;

    public void setQueryTextListener(OnQueryTextListener queryTextListener) {
        this.queryTextListener = queryTextListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_common_search_head;
    }

    @Override
    protected void initWidget(View view) {
        mSearchView = (EditText) view.findViewById(R.id.et_search_view);
        mSearchIcon = view.findViewById(R.id.ic_serarch_icon);
        mClearIcon = view.findViewById(R.id.ic_clear_icon);
        mIconCancel = view.findViewById(R.id.icon_search_cancel);
        mIconSubmit = view.findViewById(R.id.icon_search_submit);
        // mIconCancel and mIconCancleText point to the same view id. The click listener is
        // registered through the TextView field.
        mIconCancleText = (TextView) view.findViewById(R.id.icon_search_cancel);
        // 对 EditText 注册 TextWatch 对象
        mSearchView.addTextChangedListener(this);
        mSearchView.setOnEditorActionListener(this);
        mClearIcon.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        mIconCancleText.setOnClickListener(this);

        mSearchView.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles this header's own
        // controls by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ic_clear_icon:
                // 清楚搜索框文本
                clearSearchText();
                break;
            case R.id.ic_serarch_icon:
                // 搜索查询
                querySubmit();
                break;
            case R.id.icon_search_cancel:
                // 取消按钮
                mFrameActivity.finish();
                break;
            default:
                break;
        }
    }

    private void clearSearchText() {
        mSearchView.setText("");
    }

    /**
     * 设置 搜索按钮 事件监听
     *
     * @param onActSearchListener
     */
    public void setOnActSearchListener(OnActSearchListener onActSearchListener) {
        this.onActSearchListener = onActSearchListener;
    }

    public void setOnActCancelListener(ActCancelListener onActCancelListener) {
        this.onActCancelListener = onActCancelListener;
    }

    /**
     * 查询提交
     */
    private void querySubmit() {
        // Without a query listener a submit does nothing. The query and city are read only when
        // there is someone to receive them.
        if (queryTextListener != null) {
            String query = getQueryText(); // 获取查询文本
            String city = getQueryCity(); // 获取城市
            queryTextListener.onQueryTextSubmit(city, query);
        }
    }

    // 获取城市，Common头部无选择城市功能，返回空字符串
    private String getQueryCity() {
        return "";
    }

    /**
     * 设置 查询字段
     *
     * @param text
     */
    public void setQueryText(String text) {
        mSearchView.setText(text);
    }

    /**
     * Replay target of lazySetQueryText, run once the view exists: sets the text and submits it
     * when that was asked.
     */
    public void setQueryText(LazyInvokFragment.ArgMap args) {
        mSearchView.setText((String) args.getArg("queryText"));
        // The flag is unboxed without a null check. lazySetQueryText never queues a null flag,
        // because it returns early on null.
        if ((Boolean) args.getArg("querySubmit")) {
            querySubmit();
        }
    }

    /**
     * 获取 查询字段
     */
    public String getQueryText() {
        return mSearchView.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 控制输入框 清楚按钮显示状态
        if (StringUtils.isEmpty(s)) {
            mClearIcon.setVisibility(View.INVISIBLE);
        } else {
            mClearIcon.setVisibility(View.VISIBLE);
        }

        if (queryTextListener != null) {
            queryTextListener.onQueryTextChange(s.toString());
        }
    }

    /**
     * 提交查询
     *
     * @param queryText
     */
    public void submitQueryText(String queryText) {
        // Passing true means the text is also submitted, both at once if the view exists and again
        // when the queued call is replayed.
        lazySetQueryText(queryText, true);
    }

    /**
     * 第一个参数为查询的文本，第二个参数为是否需要提交查询动作
     *
     * @param queryText
     * @param querySubmit
     */
    public void lazySetQueryText(final String queryText, final Boolean querySubmit) {
        // A null text or null flag drops the request entirely, with nothing applied and nothing
        // queued.
        if (queryText == null || querySubmit == null) {
            return;
        }

        if (mSearchView != null) {
            mSearchView.setText(queryText);
            if (querySubmit) {
                querySubmit();
            }
        }

        // lazy invoke
        Method setQueryTextMethod = getInvokMethod("setQueryText");
        LazyInvokFragment.ArgMap argMap = buildArgMap().putArg("queryText", queryText)
                .putArg("querySubmit", querySubmit);
        addInvokeMethod(setQueryTextMethod, argMap);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is consumed. The key-up and every other key return false, so
        // the EditText keeps its normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_ENTER) {
            hideSoftInput();
            querySubmit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // search btn
            hideSoftInput();
            String searchText = mSearchView.getText().toString();
            if (queryTextListener != null) {
                // This path passes an empty city literal rather than calling querySubmit. It
                // consumes the action only when a listener exists; otherwise it returns false and
                // the system handles the action.
                queryTextListener.onQueryTextSubmit("", searchText);
                return true;
            }
        }
        return false;
    }
}
