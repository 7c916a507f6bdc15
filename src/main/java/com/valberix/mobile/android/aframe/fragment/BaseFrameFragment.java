/*
 * Base fragment that inflates a subclass layout, builds its data adapter and widgets, and
 * registers itself with a hosting BaseFrameActivity under its store tag so other fragments can
 * look it up and share keyed parameters. onCreate captures the activity, its support fragment
 * manager and the input method manager, which the later helpers depend on. onCreateView then runs
 * initDataAdapter, loads the plane data adapter behind a modal loading dialog when auto-loading is
 * on, and finally calls initWidget. onActivityCreated runs the network and version checks and
 * fires the callback set through setBottomOnCallBack. Unless storeCache is set, onDestroy removes
 * the stored fragment and its parameters from the activity, and many helpers catch exceptions and
 * log or drop them instead of rethrowing.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.lifecycle.ActivityLifecycleHelper;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.model.adapter.ValidatableAdapter;
import com.valberix.mobile.android.aframe.util.ActivityWindowUtil;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.NetworkDetector;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.utils.LoadingDialog;

import java.util.Map;

public abstract class BaseFrameFragment extends LazyInvokFragment implements View.OnClickListener {
    /**
     * Fired once in onActivityCreated with (true, null); it stays null and nothing fires unless
     * setBottomOnCallBack is called before then.
     */
    private ActionCallback onActCallbackListener; // 底部栏的Nav
    /**
     * Assigned only when the host is a BaseFrameActivity and null otherwise; setRightText and
     * showLoadingDialog use it.
     */
    protected BaseFrameActivity mFrameActivity;
    protected abstract int getLayout(); // 资源文件id

    /**
     * Key under which storeToActivity registers this fragment and removeFromActivity unregisters
     * it; it is null with the no-argument constructor until setStoreTag is called.
     */
    private String storeTag; // 存取到父view的TAG
    /**
     * When true, onDestroy leaves this fragment and its parameters registered in the activity.
     */
    private boolean storeCache = false; // 是否储存到父view中去
    /**
     * Captured in onCreate; calling the transaction helpers earlier raises a NullPointerException,
     * which their catch blocks log.
     */
    private FragmentManager supportFragmentManager;
    /**
     * Root view inflated in onCreateView; it is still set even if initWidget later throws.
     */
    private View view; // 当前View对象
    private FragmentActivity mActivity; // activity对象
    /**
     * Obtained in onCreate; hideSoftInput does nothing while it is null.
     */
    private InputMethodManager inputMethodManager; // 输入管理器


    public BaseFrameFragment() {
    }


    /**
     * A fragment rebuilt by the framework goes through the no-argument constructor, so in that
     * case the tag has to be restored with setStoreTag.
     */
    public BaseFrameFragment(String storeTag) {
	this.storeTag = storeTag;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mActivity = getActivity();
	if (mActivity instanceof BaseFrameActivity) {
	    mFrameActivity = (BaseFrameActivity) mActivity;
	}
	// storeToActivity runs after mActivity is set because it type-checks and casts that field.
	supportFragmentManager = mActivity.getSupportFragmentManager();
	// 储存当前Fragment到父级容器中
	storeToActivity();
	// Cached so that hideSoftInput can skip the service lookup on every click.
	inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onResume() {
	super.onResume();
	// Paired with onPagePause in onPause so the lifecycle helper sees every resume matched by a
	// pause for the host activity.
	ActivityLifecycleHelper.onPageResume(mActivity);
    }

    @Override
    public void onPause() {
	super.onPause();
	ActivityLifecycleHelper.onPagePause(mActivity);
    }

    /**
     * Called from onCreateView before initWidget. If initDataAdapter throws, bindPlaneDate is
     * skipped, and either exception is dropped so view creation still continues.
     */
    private void safeInitDataAdapter() {
	try {
	    initDataAdapter();
	    if (isAutoLoadFreshData()) {
		bindPlaneDate();
	    }
	} catch (Exception e) {}
    }

    protected void initDataAdapter() {}

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// Both checks default to true; subclasses override isNeedDetectNetwork or isNeedDetectVersion
	// to skip them.
	if (isNeedDetectNetwork()) {
	    NetworkDetector.detectNetwork(mActivity);
	}
	if (isNeedDetectVersion()) {
	    ActivityWindowUtil.detectVersion(mActivity, true);
	}
	// Runs after the checks, so the listener knows the host activity has finished creation.
	if (onActCallbackListener != null) {
	    onActCallbackListener.actCallback(true, null);
	}
    }

    /**
     * 是否要检测版本
     */
    protected boolean isNeedDetectVersion() {
	return true;
    }

    /**
     * 是否要检测网络
     */
    protected boolean isNeedDetectNetwork() {
	return true;
    }

    /**
     * Does nothing, and shows no dialog, when no adapter is available. Otherwise the dialog opens
     * before loadData, and the callback dismisses it and runs onAfterBindPlaneDate whatever
     * isSuccess says. Because the dialog cannot be cancelled, it stays up until that callback
     * arrives.
     */
    protected void bindPlaneDate() {
	PlaneDataAdapter mPlaneDataAdapter = safeGetPlaneDataAdapter();
	if (mPlaneDataAdapter != null) {
	    Dialog loadingDialog = showLoadingDialog();
	    mPlaneDataAdapter.loadData(new ActionCallback() {
		@Override
		public void actCallback(boolean isSuccess, Object extras) {
		    dismissLoadingDialog(loadingDialog);
		    try {
			onAfterBindPlaneDate();
		    } catch (Exception e) {
			Logger.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Public way to reload through the same dialog-and-callback path, for example when
     * isAutoLoadFreshData returns false.
     */
    public void refreshPlaneView() {
        bindPlaneDate();
    }

    protected Dialog showLoadingDialog() {
        return showLoadingDialog(null);
    }

    /**
     * Null or empty text becomes the default loading text. Touching outside the dialog or pressing
     * back does not close it. If creating or showing the dialog fails, the method returns null,
     * and dismissLoadingDialog accepts null.
     */
    protected Dialog showLoadingDialog(String loadingText) {
        Dialog loadingDialog = null;
        try {
            if (TextUtils.isEmpty(loadingText)) {
                loadingText = "加载中...";
            }
            loadingDialog = LoadingDialog.createLoadingDialog(mFrameActivity, loadingText);
            if (loadingDialog != null) {
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger.logException(e);
            loadingDialog = null;
        }
        return loadingDialog;
    }

    /**
     * A null dialog is ignored, and exceptions from dismiss are logged rather than thrown.
     */
    protected void dismissLoadingDialog(Dialog loadingDialog) {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * 是否自动加载数据
     */
    public boolean isAutoLoadFreshData() {
        // With true, safeInitDataAdapter loads data right after initDataAdapter; return false to
        // load later through refreshPlaneView.
        return true;
    }

    /**
     * 初始化数据成功后执行的方法
     */
    protected void onAfterBindPlaneDate() {
    };

    /**
     * Receives the view inflated in onCreateView, after the data adapter has been initialised.
     */
    protected abstract void initWidget(View view); // 初始化界面

    /**
     * An exception from getPlaneDataAdapter is treated like a null adapter, so bindPlaneDate skips
     * loading.
     */
    private PlaneDataAdapter safeGetPlaneDataAdapter() {
        PlaneDataAdapter planeDataAdapter = null;
        try {
            planeDataAdapter = getPlaneDataAdapter();
        } catch (Exception e) {}
        return planeDataAdapter;
    }
    /**
     * 配置PlaneData
     */
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // The default null means no plane data is loaded.
        return null;
    }

    // 获取当前Fragment的 数据源
    public Object getPlaneData() {
        // Calls getPlaneDataAdapter directly, so unlike bindPlaneDate its exceptions propagate;
        // the first record, at index 0, is the fragment's data.
        PlaneDataAdapter dataAdapter = getPlaneDataAdapter();
        return dataAdapter != null ? dataAdapter.getItem(0) : null;
    }

    /**
     * 销毁时的操作方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, using the storeCache flag checked in
        // removeFromActivity.
        removeFromActivity();
    }

    /**
     * 初始化相关的View控件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            int layout = getLayout();
            // Zero or a negative value falls back to the blank common layout, so subclasses
            // without a layout still get a view.
            if (layout <= 0) {
                layout = R.layout.common_blank_layout;
            }
            // Inflated without a parent, so the layout_ attributes on the root are not resolved
            // against container.
            view = inflater.inflate(layout, null);
            safeInitDataAdapter();
            initWidget(view);
            return view;
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Reached only when inflation or initialisation throws; the result then comes from the
        // superclass implementation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public View getInflateView() {
        return view;
    }

    public void replaceFragment(int fragmentContainerId, Fragment fragmentOri) {
        try {
            // Uses the activity's fragment manager, so the container id is looked up in the
            // activity layout, and commit schedules the change rather than applying it at once.
            this.supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragmentOri).commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void replaceFragment(int fragmentContainerId, Fragment fragmentOri, String tag) {
        try {
            // A fragment that is already added is removed in its own committed transaction first,
            // and then the replace transaction is queued after it.
            if (fragmentOri.isAdded()) {
                removeFragment(fragmentOri);
            }
            this.supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragmentOri, tag).commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void removeFragment(Fragment fragmentOri) {
        try {
            this.supportFragmentManager.beginTransaction().remove(fragmentOri).commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void hideFragment(Fragment fragmentOri) {
        try {
            this.supportFragmentManager.beginTransaction().hide(fragmentOri).commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void showFragment(Fragment fragmentOri) {
        try {
            this.supportFragmentManager.beginTransaction().show(fragmentOri).commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    // 设置widget
    public void setTitle(int resId) {
        // Uses mActivity from onCreate, so it needs the fragment to be created first.
        mActivity.setTitle(resId);
    }

    // 设置widget
    public void setTitle(String title) {
        mActivity.setTitle(title);
    }

    // 设置widget
    public void setRightText(String rightText) {
        // Needs a BaseFrameActivity host, because mFrameActivity is null otherwise and this call
        // throws.
        mFrameActivity.setRightText(rightText);
    }

    // 设置widget
    public void setVisibility(Integer layoutRes, Integer visibility) {
        // Delegates to the inherited lazySetVisibility.
        lazySetVisibility(layoutRes, visibility);
    }

    /**** start：数据校验工具方法 ******/
    public boolean isValidDataAdapter(ValidatableAdapter va) {
        // A null adapter counts as invalid data.
        return va != null ? va.isValidData() : false;
    }


    /**
     * 从父容器中移除
     */
    private void removeFromActivity() {
        // Removes the tag entry and every parameter stored against this fragment, which are the
        // values written through storeParam(key, ...).
        if (!storeCache && mActivity instanceof BaseFrameActivity) {
            ((BaseFrameActivity) mActivity).removeStoreFragment(getStoreTag());
            ((BaseFrameActivity) mActivity).removeParams(this);
        }
    }

    /**
     * 储存到父容器中
     */
    private void storeToActivity() {
        // A host that is not a BaseFrameActivity gets no registration, so getFromActivity returns
        // null there.
        if (mActivity instanceof BaseFrameActivity) {
            ((BaseFrameActivity) mActivity).storeFragment(this, getStoreTag());
        }
    }

    /**
     * 从父容器中获取已储存的Fragment
     */
    public BaseFrameFragment getFromActivity(String tag) {
        if (mActivity instanceof BaseFrameActivity) {
            // The cast throws if a fragment stored under tag is not a BaseFrameFragment; a missing
            // entry casts to null.
            return (BaseFrameFragment) ((BaseFrameActivity) mActivity).getStoreFragment(tag);
        }
        return null;
    }

    public String getStoreTag() {
        return storeTag;
    }

    public void setStoreTag(String storeTag) {
        this.storeTag = storeTag;
    }

    public boolean isStoreCache() {
        return storeCache;
    }

    public void setStoreCache(boolean storeCache) {
        this.storeCache = storeCache;
    }

    /**
     * The activity-scope variants key values by name only, so they outlive this fragment's
     * onDestroy. All these helpers read getActivity() at call time and do nothing, or return null,
     * when the host is not a BaseFrameActivity.
     */
    public void storeParamActivity(String key, String value) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            ((BaseFrameActivity) activityOri).storeParam(key, value);
        }
    }
    public void storeParamActivity(String key, Object po) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            ((BaseFrameActivity) activityOri).storeParam(key, po);
        }
    }
    /**
     * Values are stored against this fragment, and onDestroy clears them unless storeCache is set.
     */
    public void storeParam(String key, String value) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            ((BaseFrameActivity) activityOri).storeParam(this, key, value);
        }
    }
    public void storeParam(String key, Object po) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            ((BaseFrameActivity) activityOri).storeParam(this, key, po);
        }
    }
    /**
     * Stores against another fragment's scope, which that fragment reads with its own getParam.
     */
    public void storeParam(Fragment fragment, String key, Object po) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            ((BaseFrameActivity) activityOri).storeParam(fragment, key, po);
        }
    }

    public Object getParamActivity(String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).getParam(key);
        }
        return null;
    }

    public String getParamStringActivity(String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).getParamString(key);
        }
        return null;
    }

    /**
     * Reads from this fragment's scope; getParamActivity reads the activity-wide map instead.
     */
    public Object getParam(String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).getParam(this, key);
        }
        return null;
    }

    public String getParamString(String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).getParamString(this, key);
        }
        return null;
    }
    public String getParamString(Fragment fragment, String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).getParamString(fragment, key);
        }
        return null;
    }
    public Object removeParam(String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).removeParam(this, key);
        }
        return null;
    }
    /**
     * Clears every parameter stored against this fragment, the same step removeFromActivity
     * performs on destroy.
     */
    public Object removeParams() {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).removeParams(this);
        }
        return null;
    }

    public Object removeParam(Fragment fragment, String key) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).removeParam(fragment, key);
        }
        return null;
    }
    public Object removeParams(Fragment fragment) {
        FragmentActivity activityOri = getActivity();
        if (activityOri instanceof BaseFrameActivity) {
            return ((BaseFrameActivity) activityOri).removeParams(fragment);
        }
        return null;
    }
    /*****start:Activity调用****/
    public void startActivity(Class clazz) {
        // A null class or a detached fragment is ignored silently.
        if (clazz != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), clazz);
            startActivity(intent);
        }
    }

    /****end:Activity调用****/

    /**
     * 回调函数
     */
    public void setBottomOnCallBack(ActionCallback onActCallbackListener) {
        // Must be set before onActivityCreated, which is the only place the callback fires.
        this.onActCallbackListener = onActCallbackListener;
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick need to call super to keep hiding the keyboard when a
        // view is clicked.
        hideSoftInput();
    }

    /**
     * Empty hook for subclasses to react when an adapter's data changes.
     */
    public void onAdapterNotifyDataSetChanged() {}

    //隐藏软键盘
    public void hideSoftInput() {
        if (inputMethodManager != null) {
            View focusedView = getActivity().getCurrentFocus();
            // With no focused view there is no window token to pass, so the keyboard is left
            // alone.
            if (focusedView != null)
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 初始化焦点
     */
    public void initEditFocus(EditText eText) {
        if (eText != null) {
            eText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    // The cast assumes the listener is attached only to EditText views, as
                    // initEditFocus does.
                    EditText view = (EditText) v;
                    // Moves the hint into the view tag while focused so the field appears empty,
                    // and restores it on focus loss; a missing hint is stored as empty.
                    if (hasFocus) {
                        String hint = view.getHint() == null ? "" : view.getHint().toString();
                        view.setTag(hint);
                        view.setHint("");
                    } else {
                        String hint = view.getTag().toString();
                        view.setHint(hint);
                    }
                }
            });
        }
    }

    /** The value of key in the record of a PlaneDataAdapter (a Map), else null. */
    public Object getadApterData(int position, String key, PlaneDataAdapter adapter) {
        Object obj = adapter == null || key == null ? null : adapter.getItem(position);
        return obj instanceof Map<?, ?> ? ((Map<?, ?>) obj).get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public Object getadApterData(int position, String key, BaseAdapter adapter) {
        if (adapter != null && key != null) {
            Object obj = adapter.getItem(position);
            // Items that are not maps give null; the unchecked cast only enables the typed get.
            if (obj != null && obj instanceof Map<?, ?>) {
                Map<String, Object> tmpMap = (Map<String, Object>) obj;
                return tmpMap.get(key);
            }
        }
        return null;
    }

}
