/*
 * Base for single-choice RadioGroup fragments. It records the requested item and applies the reset
 * or focus at once when the view exists. Otherwise it queues the same-named method, found by name,
 * with an ArgMap through the base class's addInvokeMethod. Subclasses supply the actual reset and
 * focus logic.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.widget.RadioGroup;

import java.lang.reflect.Method;

/**
 * 单选 RadioGroup Fragment 实现
 */
public abstract class GroupOptionFragment extends BaseFrameFragment implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Last requested item id, null after a reset; it is set before any view check, so
	 * getCurFucusItem reports the request at once.
	 */
	private Integer curFucusItem;

	/**
	 * 重置选中项，视图未创建时延迟执行
	 */
	protected void lazyResetGroupOptionItem() {
		curFucusItem = null;
		if (getView() != null) {
			resetGroupOptionItem();
		} else {
			// Looked up by method name, so renaming resetGroupOptionItem breaks the deferred call.
			Method method = getInvokMethod("resetGroupOptionItem");
			addInvokeMethod(method, buildArgMap());
		}
	}

	/**
	 * 选中条目，视图未创建时延迟执行
	 * 
	 * @param viewId
	 *            需要被选中的条目的id
	 */
	protected void lazyFucusGroupOptionItem(Integer viewId) {
		curFucusItem = viewId;
		if (getView() != null) {
			fucusGroupOptionItem(viewId);
		} else {
			Method method = getInvokMethod("fucusGroupOptionItem");
			// Stored under the key "viewId", the key fucusGroupOptionItem(ArgMap) reads back.
			LazyInvokFragment.ArgMap args = buildArgMap().putArg("viewId", viewId);
			addInvokeMethod(method, args);
		}
	}

	/**
	 * @param args
	 */
	public void resetGroupOptionItem(LazyInvokFragment.ArgMap args) {
		resetGroupOptionItem();
	}

	/**
	 * @param args
	 *            其中 viewId 为需要被选中的条目的id
	 */
	public void fucusGroupOptionItem(LazyInvokFragment.ArgMap args) {
		// The queued argument is cast back to Integer and passed on to the subclass's int
		// overload.
		Integer viewId = (Integer) args.getArg("viewId");
		fucusGroupOptionItem(viewId);
	}

	@Override
	protected boolean isNeedDetectNetwork() {
		return false;
	}

	@Override
	protected boolean isNeedDetectVersion() {
		return false;
	}

	public abstract void resetGroupOptionItem();

	public abstract void fucusGroupOptionItem(int id);

	public Integer getCurFucusItem() {
		return curFucusItem;
	}

}
