package com.valberix.mobile.android.v2modules.v2talmy.adapter.plane;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.widget.multipleTextView.NewMultipleTextView;
import com.valberix.mobile.android.common.callback.ActionCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The labels of the label chooser: those the activity was given ("map": position to label, the last
 * one "+" to add one) with the chosen ones ("personalityLabel", comma separated) marked; getClickMap() tells
 * by position which are chosen.
 */
public class TechnicalAdapter extends PlaneDataAdapter {
	private final Map<Integer, Boolean> clickMap = new LinkedHashMap<Integer, Boolean>();

	public TechnicalAdapter(Fragment fragment) {
		super(fragment);
	}

	public Map<Integer, Boolean> getClickMap() {
		return clickMap;
	}

	/** The labels (the activity's "skilllabelsnew") by position; marks the chosen ones in the click map. */
	@Override
	protected Object loadItem() {
		BaseFrameFragment frame = (BaseFrameFragment) fragment;
		Object labels = frame.getParamActivity("skilllabelsnew");
		// Commas wrap the chosen list so that a label only matches whole. With "Java,Go" the text
		// is ",Java,Go,", which holds ",Go," but not ",G,".
		String chosen = "," + frame.getParamStringActivity("personalityLabel") + ",";
		Map<String, Integer> colors = new LinkedHashMap<String, Integer>();
		// Anything but a ParamMap gives no labels and an empty colour map.
		if (labels instanceof ParamMap) {
			for (Map.Entry<?, ?> e : ((ParamMap) labels).entrySet()) {
				boolean on = chosen.contains("," + e.getValue() + ",");
				// Keys must be integer text, or Integer.valueOf throws NumberFormatException.
				clickMap.put(Integer.valueOf(String.valueOf(e.getKey())), on);
				// Labels with the same text share one entry, and the later label's colour wins.
				colors.put(String.valueOf(e.getValue()), on ? R.drawable.circle_text_green : R.drawable.circle_text_write);
			}
		}
		return colors;
	}

	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object colors) {
				// The view is null when it was destroyed before loading ended; the caller's
				// callback is still told.
				if (isSuccess && fragment.getView() != null) {
					((NewMultipleTextView) fragment.getView().findViewById(R.id.mt_text)).setColorMap((Map<String, Integer>) colors);
				}
				if (callback != null) {
					callback.actCallback(isSuccess, colors);
				}
			}
		});
	}
}
