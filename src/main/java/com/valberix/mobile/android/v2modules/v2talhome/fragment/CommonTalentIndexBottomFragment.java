/*
 * Supplies the base bottom navigation with four radio options, each keyed by its view id and given
 * a normal drawable, a focus drawable and a click callback. All four ids share one callback. It
 * passes the id it receives to actOptionCallback, whose switch turns it into a call to one of the
 * four abstract actOption methods that subclasses implement. Each of the three getters builds a
 * fresh HashMap every time it is called, so callers never share a map.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonIndexBottomFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class CommonTalentIndexBottomFragment extends CommonIndexBottomFragment {
	
	@Override
	protected Map<Integer, Integer> getGroupOptionNormalIcons() {
		Map<Integer, Integer> groupOptionNormalIcons = new HashMap<Integer, Integer>();
		groupOptionNormalIcons.put(R.id.rb_option_1, R.drawable.huishouye);
		groupOptionNormalIcons.put(R.id.rb_option_2, R.drawable.huizhaogongzuo);
		groupOptionNormalIcons.put(R.id.rb_option_3, R.drawable.huixiaoxi);
		groupOptionNormalIcons.put(R.id.rb_option_4, R.drawable.huiwo);
		return groupOptionNormalIcons;
	}

	@Override
	protected Map<Integer, Integer> getGroupOptionFocusIcons() {
		Map<Integer, Integer> groupOptionFocusIcons = new HashMap<Integer, Integer>();
		groupOptionFocusIcons.put(R.id.rb_option_1, R.drawable.shouye);
		groupOptionFocusIcons.put(R.id.rb_option_2, R.drawable.zhaogongzuo);
		groupOptionFocusIcons.put(R.id.rb_option_3, R.drawable.xiaoxi);
		groupOptionFocusIcons.put(R.id.rb_option_4, R.drawable.wo);
		return groupOptionFocusIcons;
	}

	@Override
	protected Map<Integer, ActionCallback> getGroupOptionCallbacks() {
		// One instance serves all four options. The success flag is ignored, and only an Integer
		// payload, taken as the clicked option's view id, leads to any action; any other payload
		// type is dropped silently.
		ActionCallback callback = new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object obj) {
				if (obj instanceof Integer) {
					actOptionCallback((Integer) obj);
				}
			}
		};
		Map<Integer, ActionCallback> groupOptionListeners = new HashMap<Integer, ActionCallback>();
		groupOptionListeners.put(R.id.rb_option_1, callback);
		groupOptionListeners.put(R.id.rb_option_2, callback);
		groupOptionListeners.put(R.id.rb_option_3, callback);
		groupOptionListeners.put(R.id.rb_option_4, callback);
		return groupOptionListeners;
	}

	private void actOptionCallback(Integer opId) {
		// An id outside the four options matches no case and does nothing. Switching on R.id
		// values compiles only while they are constant expressions.
		switch (opId) {
		case R.id.rb_option_1:
			actOption1();
			break;
		case R.id.rb_option_2:
			actOption2();
			break;
		case R.id.rb_option_3:
			actOption3();
			break;
		case R.id.rb_option_4:
			actOption4();
			break;
		}
	}

	protected abstract void actOption1();

	protected abstract void actOption2();

	protected abstract void actOption3();

	protected abstract void actOption4();
}
