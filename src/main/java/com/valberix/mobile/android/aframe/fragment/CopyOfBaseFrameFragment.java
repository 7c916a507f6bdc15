/*
 * Keeps a fragment registered with a hosting BaseFrameActivity under a store tag, and builds its
 * view from a subclass-supplied layout passed to the subclass's initWidget. It registers in
 * onCreate and unregisters in onDestroy unless storeCache is set. The activity and its support
 * fragment manager are captured in onCreate, so the transaction, title and lookup helpers only
 * work after onCreate has run. On detach, it clears the framework fragment's private child
 * fragment manager field by reflection.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

import java.lang.reflect.Field;

public abstract class CopyOfBaseFrameFragment extends LazyInvokFragment implements View.OnClickListener {
	protected View view;
	/**
	 * Public, non-null per-instance bundle; getData returns this same object, so callers change it
	 * in place.
	 */
	public Bundle data = new Bundle();
	private FragmentActivity mActivity;
	private FragmentManager fm;
	private boolean storeCache = false;
	private String storeTag;
	
	public CopyOfBaseFrameFragment() {
	}
	
	public CopyOfBaseFrameFragment(String storeTag) {
		this.storeTag = storeTag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		// replaceFragment and removeFragment use this manager; calling them before onCreate throws
		// a NullPointerException.
		fm = mActivity.getSupportFragmentManager();
		// Registers under getStoreTag(), which is null for the no-argument constructor unless
		// setStoreTag is called before onCreate.
		storeToActivity();
	}
	
	public void onDestroy() {
		super.onDestroy();
		// When storeCache is true, the entry stays in the activity after this fragment is
		// destroyed.
		removeFromActivity();
	};

	public void onDetach() {
		super.onDetach();
		try {
			// Any reflection failure, such as the field being absent, is rethrown unchecked and
			// propagates out of onDetach.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the view is not attached to the container here; the fragment
		// manager adds the returned view.
		view = inflater.inflate(getLayout(), null);
		// Runs before the view is returned, so subclasses can look up child views on the inflated
		// root.
		initWidget(view);
		return view;
	}
	
	/**
	 * Empty default, so subclasses registered as click listeners override only if they react to
	 * clicks.
	 */
	@Override
	public void onClick(View v) {
	}

	public void replaceFragment(int containerViewId, Fragment fragment) {
		// commit schedules the transaction rather than running it immediately.
		fm.beginTransaction().replace(containerViewId, fragment).commit();
	}

	public void replaceFragment(int containerViewId, Fragment fragment,
			String tag) {
		fm.beginTransaction().replace(containerViewId, fragment, tag).commit();
	}

	public void removeFragment(Fragment fragment) {
		fm.beginTransaction().remove(fragment).commit();
	}

	public void setTitle(int stringId) {
		mActivity.setTitle(stringId);
	}

	public void setTitle(String stringText) {
		mActivity.setTitle(stringText);
	}

	public void setVisibility(Integer viewId, Integer visibility) {
		lazySetVisibility(viewId, visibility);
	}

	public Bundle getData() {
		return data;
	}

	private void removeFromActivity() {
		if (!storeCache && mActivity instanceof BaseFrameActivity) {
			((BaseFrameActivity) mActivity).removeStoreFragment(getStoreTag());
		}
	}

	private void storeToActivity() {
		if (mActivity instanceof BaseFrameActivity) {
			((BaseFrameActivity) mActivity).storeFragment(this, getStoreTag());
		}
	}

	public CopyOfBaseFrameFragment getFromActivity(String storeTag) {
		// Returns null when the host is not a BaseFrameActivity; a stored fragment of another type
		// makes the cast throw ClassCastException.
		return mActivity instanceof BaseFrameActivity ? (CopyOfBaseFrameFragment) ((BaseFrameActivity) mActivity).getStoreFragment(storeTag) : null;
	}

	protected abstract int getLayout();

	protected abstract void initWidget(View view);

	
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
	
	public void startActivity(Class activityClazz) {
		Intent intent = new Intent(getActivity(), activityClazz);
		startActivity(intent);
	}
}
