/*
 * Bottom tab bar on a RadioGroup of option buttons: subclasses supply each option's normal and
 * focus icons and its callback, and this class swaps icons, badges them with counts and remembers
 * the chosen tab. initWidget finds the buttons, picks the starting tab (an explicit index first,
 * else the value saved in preferences under a class-specific key, else the first option) and
 * focuses it. focusOption asks the base class to reset and focus the group, then runs the chosen
 * option's callback. A DelayedLoadTask fetches the message-tip count and calls showMsgTip or
 * hideMsgTip, and its resume, pause and destroy follow the fragment's.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.GroupOptionFragment;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.application.BadgeDrawables;
import com.valberix.mobile.android.common.application.UserRoleHolder;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.DelayedLoadTask;
import com.valberix.mobile.android.v2modules.v2msg.model.bpo.MsgTipBPO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommonIndexBottomFragment extends GroupOptionFragment
{

	/**
	 * Only ids found in the layout are stored, so icon updates silently skip options without a
	 * button.
	 */
	private Map<Integer, RadioButton> mOptionButions;
	private RadioGroup mOptionGroup;
	private List<Integer> mOptionList;
	/**
	 * Id of the focused option; setCurFocusOption also writes it to preferences.
	 */
	private Integer mCurFocusOption;
	private Map<Integer, Integer> mOptionFocusIcons;
	private Map<Integer, Integer> mOptionNormalIcons;
	private Map<Integer, ActionCallback> mOptionCallbacks;
	/**
	 * Never null after initOptionWidget, because a null from the subclass is replaced with an
	 * empty map.
	 */
	private Map<Integer, Integer> mOptionIconNums;
	private View view;
	private MsgTipBPO msgBPO;
	private DelayedLoadTask msgTipTask;
	/**
	 * -1 means no explicit start tab; it must be set before initWidget runs to take effect.
	 */
	private int firstFocusOptionIndex = -1;

	@Override
	protected int getLayout()
	{
		return R.layout.common_four_option_bottom_layout;
	}

	@Override
	protected void initWidget(View view)
	{
		this.view = view;
		mOptionGroup = (RadioGroup) view.findViewById(R.id.rg_group);
		mOptionGroup.setOnCheckedChangeListener(this);
		initOptionWidget(view);

		initMsgTip(view);
	}

	private void initOptionWidget(View view)
	{
		mOptionList = getGroupOptionList();
		mOptionNormalIcons = getGroupOptionNormalIcons();
		mOptionFocusIcons = getGroupOptionFocusIcons();
		mOptionCallbacks = getGroupOptionCallbacks();
		mOptionIconNums = getGroupOptionIconNums();
		if(mOptionIconNums == null)
		{
			mOptionIconNums = new HashMap<Integer, Integer>();
		}
		if(mOptionList != null)
		{
			mOptionButions = new HashMap<Integer, RadioButton>();
			for(Integer opId : mOptionList)
			{
				RadioButton rb = (RadioButton) view.findViewById(opId);
				if(rb != null)
				{
					mOptionButions.put(opId, rb);
				}
			}
		}

		if(mOptionList != null && mOptionList.size() > 0)
		{
			mCurFocusOption = mOptionList.get(0);
		}
		// Example with the four default options: index 2 picks rb_option_3 and ignores the stored
		// value, while index 4 is out of range and falls back to the stored value.
		if(firstFocusOptionIndex>-1&&mOptionList!=null&&mOptionList.size()>firstFocusOptionIndex)
		{
			mCurFocusOption = mOptionList.get(firstFocusOptionIndex);
		}else{
			String storeKey = getCurFocusOptionStoreKey();
			if(!StringUtils.isEmpty(storeKey))
			{
				// The first option is passed as the default, so when nothing is stored the first
				// tab stays focused.
				mCurFocusOption = (Integer) PreferenceUtils.get(mFrameActivity, storeKey, mCurFocusOption);
			}
		}

		// mCurFocusOption must not be null here, since it is unboxed into focusOption's int
		// parameter.
		focusOption(mCurFocusOption);
	}

	public void setFirstFocusOptionIndex(int firstFocusOptionIndex)
	{
		this.firstFocusOptionIndex = firstFocusOptionIndex;
	}

	public void setCurFocusOption(Integer checkedId)
	{
		// Saving here means the next initWidget of the same subclass restores this tab unless a
		// first-focus index is set.
		String storeKey = getCurFocusOptionStoreKey();
		if(!StringUtils.isEmpty(storeKey))
		{
			PreferenceUtils.put(mFrameActivity, storeKey, checkedId);
		}
		mCurFocusOption = checkedId;
	}

	private String getCurFocusOptionStoreKey()
	{
		// The runtime subclass name is part of the key, so each concrete bar keeps its own saved
		// tab.
		return getClass().getName() + "curFocusOption";
	}

	public Integer getCurFocusOption()
	{
		return mCurFocusOption;
	}

	protected abstract Map<Integer, ActionCallback> getGroupOptionCallbacks();

	protected abstract Map<Integer, Integer> getGroupOptionFocusIcons();

	protected abstract Map<Integer, Integer> getGroupOptionNormalIcons();

	/**
	 * 设置某选项的图标是否使用常规图标
	 * @param opId
	 */
	public void setOptionNormalIcon(Integer opId)
	{
		if(containsKey(mOptionNormalIcons, opId))
		{
			Integer iconId = mOptionNormalIcons.get(opId);
			// The current badge count is reapplied so that switching icons keeps the number
			// visible.
			Integer iconNum = getIconNum(opId);
			setOptionIcon(opId, iconId, iconNum);
		}
	}

	/**
	 * 设置某选项的图标是否使用高亮图标
	 * @param opId
	 */
	public void setOptionFocusIcon(Integer opId)
	{
		if(containsKey(mOptionFocusIcons, opId))
		{
			Integer iconId = mOptionFocusIcons.get(opId);
			Integer iconNum = getIconNum(opId);
			setOptionIcon(opId, iconId, iconNum);
			// Highlighting an option also records and persists it as the current focus.
			setCurFocusOption(opId);
		}
	}

	/**
	 * 为某选项设置图标上的数字
	 * @param opId
	 * @param iconNum
	 */
	public void setOptionIconNum(Integer opId, Integer iconNum)
	{
		// mOptionList is dereferenced, so this must run after initWidget; ids outside the list are
		// ignored.
		if(opId != null && mOptionList.contains(opId))
		{
			mOptionIconNums.put(opId, iconNum);
			// The icon is redrawn at once in the option's present state, e.g. setting 3 on the
			// focused tab shows its focus icon with a badge of 3.
			if(mCurFocusOption != null)
			{
				// intValue is compared so that two equal Integer objects match.
				if(mCurFocusOption.intValue() == opId.intValue())
				{
					setOptionFocusIcon(opId);
				}
				else
				{
					setOptionNormalIcon(opId);
				}
			}
		}
	}

	/**
	 * 获取某个选项图标上的数字
	 * @param opId
	 * @return
	 */
	public Integer getIconNum(Integer opId)
	{
		// Null when no count has been set for the option.
		return containsKey(mOptionIconNums, opId) ? mOptionIconNums.get(opId) : null;
	}

	private void setOptionIcon(Integer opId, Integer iconId, Integer iconNum)
	{
		if(containsKey(mOptionButions, opId))
		{
			RadioButton rb = mOptionButions.get(opId);
			if(iconId != null && rb != null)
			{
				Drawable icon = getResources().getDrawable(iconId);
				// A null, zero or negative count leaves the plain icon; only a positive count gets
				// a badge.
				if(iconNum != null && iconNum > 0 && icon != null)
				{
					icon = genOptionNumIcon(iconNum, icon);
				}
				if(icon != null)
				{
					rb.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
				}
			}
		}

	}

	/**
	 * Overridable; by default the count is passed as text to BadgeDrawables together with the base
	 * icon.
	 */
	protected Drawable genOptionNumIcon(Integer iconNum, Drawable icon)
	{
		return BadgeDrawables.getBadgeDrawable(mFrameActivity, iconNum.toString(), icon);
	}

	private boolean containsKey(Map<Integer, ?> map, Integer opId)
	{
		return map != null && map.containsKey(opId);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// When the checked button is already the focused item, focusOption is skipped and its
		// callback does not run again.
		if(getCurFucusItem() == null || (checkedId != getCurFucusItem().intValue()))
		{
			focusOption(checkedId);
		}
	}

	public void focusOption(int checkedId)
	{
		// Order: reset the group, focus the chosen option, then call its callback with true and
		// the option id.
		lazyResetGroupOptionItem();
		lazyFucusGroupOptionItem(checkedId);
		actOptionCallback(checkedId);
	}

	private void actOptionCallback(int checkedId)
	{
		if(mOptionCallbacks != null && mOptionCallbacks.containsKey(checkedId))
		{
			ActionCallback callback = mOptionCallbacks.get(checkedId);
			if(callback != null)
			{
				callback.actCallback(true, checkedId);
			}
		}
	}

	public void focusOptionByIndex(int index)
	{
		Integer opId = getOptionItemByIndex(index);
		if(opId != null)
		{
			// Only the target button is checked and every other listed button is unchecked, then
			// the option is focused directly.
			for(int i=0;i<mOptionList.size();i++)
			{
				Integer id = mOptionList.get(i);
				if(id == opId)
				{
					((RadioButton) view.findViewById(id)).setChecked(true);
				}else{
					((RadioButton) view.findViewById(id)).setChecked(false);
				}
			}
			focusOption(opId);
		}
	}

	public Integer getOptionItemByIndex(int index)
	{
		Integer integer = null;
		if(mOptionList != null)
		{
			// Out-of-range indexes map to the first option: with the default list, both -3 and 7
			// give rb_option_1; only a null list returns null.
			if(index < 0)
			{
				index = 0;
			}
			if(index < mOptionList.size())
			{
				integer = mOptionList.get(index);
			}
			else
			{
				integer = mOptionList.get(0);
			}
		}
		return integer;
	}

	@Override
	public void resetGroupOptionItem()
	{
		if(mOptionList != null)
		{
			for(Integer opId : mOptionList)
			{
				setOptionNormalIcon(opId);
			}
		}
	}

	@Override
	public void fucusGroupOptionItem(int checkedId)
	{
		RadioButton button = (RadioButton) view.findViewById(checkedId);
		setOptionFocusIcon(checkedId);
	}

	/**
	 * 获取主要选项的组
	 * @return
	 */
	protected List<Integer> getGroupOptionList()
	{
		// The four radio button ids of the layout, in tab order; index-based methods use this
		// order.
		List<Integer> list = new ArrayList<Integer>();
		list.add(R.id.rb_option_1);
		list.add(R.id.rb_option_2);
		list.add(R.id.rb_option_3);
		list.add(R.id.rb_option_4);
		return list;
	}

	/**
	 * 获取组选项图标上所显示的数字
	 * @return
	 */
	protected Map<Integer, Integer> getGroupOptionIconNums()
	{
		return new HashMap<Integer, Integer>();
	}

	protected void initMsgTip(final View view)
	{
		msgBPO = new MsgTipBPO(mFrameActivity);
		msgTipTask = new DelayedLoadTask()
		{
			int count = 0;

			@Override
			protected void onPostExecute()
			{
				// count is written in doInBackground and read here to choose between showing and
				// hiding the tip.
				if(count > 0)
				{
					showMsgTip(view);
				}
				else
				{
					hideMsgTip(view);
				}
			}

			@Override
			protected void doInBackground()
			{
				count = msgBPO.getMsgTipCount(getUserType());
			}
		};
		// Started with 15000 ms.
		msgTipTask.start(1000*15);
	}

	/**
	 * Empty by default, like showMsgTip; subclasses supply the actual tip view changes.
	 */
	protected void hideMsgTip(View view)
	{
	}

	protected void showMsgTip(View view)
	{
	}

	protected String getUserType()
	{
		// The role type is turned into a string for the tip-count query.
		return "" + UserRoleHolder.getRoleType();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(msgTipTask != null)
		{
			msgTipTask.resume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if(msgTipTask != null)
		{
			msgTipTask.pause();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(msgTipTask != null)
		{
			msgTipTask.destroy();
		}

	}
}
