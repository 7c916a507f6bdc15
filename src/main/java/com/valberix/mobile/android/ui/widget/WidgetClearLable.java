/*
 * Shows a flow of removable text chips. addLabel builds a horizontal row with a single-line text
 * and a clear icon, records the row under the caller's id in childViews and its text in labels,
 * and makes the whole layout visible. Tapping the icon runs onClearClicked, which calls the
 * caller's listener and then drops the row, its id entry and its text, hiding the layout once no
 * rows remain. Text color and chip background are read from XML attributes during construction,
 * falling back to black and a rounded bordered drawable.
 */
package com.valberix.mobile.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;

import java.util.ArrayList;

public class WidgetClearLable extends FlowLayout {
	public WidgetClearLable(Context context) {
		super(context);
		initAttributes(context, null);
	}

	private int backgroundRes;
	private int textColor;

	public WidgetClearLable(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	/**
	 * Maps each caller-supplied id to its chip row; SparseArray.put replaces an earlier entry that
	 * has the same id.
	 */
	private SparseArray<View> childViews = new SparseArray<>();
	/**
	 * The id is read back from the icon's tag, which addLabel sets to the chip id. The caller's
	 * listener runs before removal, so it still sees the chip on screen and its text in labels.
	 */
	private void onClearClicked(final ImageView clearIcon, final OnClickListener clearLister, final String label, View v) {
		int id = (int) clearIcon.getTag();
		clearLister.onClick(v);
		View view = childViews.get(id);
		removeView(view);
		childViews.remove(id);
		// ArrayList.remove(Object) drops only the first equal string, so two chips with the same
		// text leave one entry while one of them remains.
		labels.remove(label);
		if(childViews.size() <= 0)
		{
			setVisibility(GONE);
		}
	}
	
	public void addLabel(int id, String label, OnClickListener clearLister) {
		LinearLayout labelLinear = new LinearLayout(getContext());
		labelLinear.setOrientation(LinearLayout.HORIZONTAL);
		// Each chip is a fixed 22dp tall, and its width wraps the text plus the icon.
		labelLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(22.0F)));
		labelLinear.setGravity(Gravity.CENTER);
		labelLinear.setBackgroundResource(backgroundRes);

		TextView labelText = new TextView(getContext());
		labelText.setText(label);
		labelText.setGravity(Gravity.CENTER);
		labelText.setTextColor(textColor);
		labelText.setSingleLine();
		labelText.setPadding(DensityUtils.dpToPx(5.0F),0,0,0);
		labelLinear.addView(labelText);
		// Texts are appended in add order, and getLabels returns this same list, so callers see
		// later adds and removals.
		labels.add(label);
		final ImageView clearIcon = new ImageView(getContext());
		clearIcon.setImageResource(R.drawable.lable_clear);
		clearIcon.setTag(id);
		clearIcon.setOnClickListener(v -> {
			onClearClicked(clearIcon, clearLister, label, v);
		});
		clearIcon.setPadding(DensityUtils.dpToPx(8.0F), 0, DensityUtils.dpToPx(5.0F), 0);
		childViews.put(id, labelLinear);
		labelLinear.addView(clearIcon);
		addView(labelLinear);
		setVisibility(VISIBLE);
	}

	protected void initAttributes(Context context, AttributeSet attrs) {
		// With null attrs, as in the one-argument constructor, both lookups return their defaults.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WidgetClearLable);
		textColor = array.getColor(R.styleable.WidgetClearLable_lableTextColor, ColorUtils.getColor
				(com.valberix.mobile.android.R.color.black));
		backgroundRes = array.getResourceId(R.styleable.WidgetClearLable_lableBackground, R.drawable.shape_biankuang_yuanjiao_dbdbdb_5);
		array.recycle();
	}
    public  ArrayList<String> labels = new ArrayList<>();
    public ArrayList<String> getLabels(){
    	return labels;
	}
}
