/*
 * A notice ticker that flips through inflated rows every 2 seconds, using the notice_in and
 * notice_out animations. setNotices builds one row per notice, and each row shows that notice
 * followed by the next one, wrapping to the first. A click on either text reports that text's
 * notice index to the listener. The inflater, the context and the animations are set up only by
 * the two-argument constructor.
 */
package com.valberix.mobile.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.HomeMainBean1;

import java.util.List;

public class MyViewFlipper extends ViewFlipper
{
	private LayoutInflater inflater;
	private List<HomeMainBean1.TodayNewsBean> notices;

	private OnNoticeClickListener clickListener;
	private Context context;

	/**
	 * Sets up neither the inflater nor the animations; only the constructor that takes attributes
	 * does.
	 */
	public MyViewFlipper(Context context)
	{
		super(context);
	}

	public MyViewFlipper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		this.context = context;
		initAnimations();
	}

	private void initAnimations()
	{
		setFlipInterval(2000);
		setInAnimation(AnimationUtils.loadAnimation(context, R.anim.notice_in));
		setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.notice_out));
	}

	private void dispatchClick(final int finalPosition, View v)
	{
		if (null != clickListener)
		{
			clickListener.onNoticeClick(finalPosition);
		}
	}

	/**
	 * Reports the index shown in a row's second text, which is the next notice, wrapping to 0 past
	 * the end; with 3 notices, position 2 reports 0.
	 */
	private void dispatchNextClick(final int finalPosition, final List notices, View v)
	{
		if (null != clickListener)
		{
			int position = finalPosition;
			if ((position + 1) < notices.size())
			{
				position++;
			}
			else
			{
				position = 0;
			}
			clickListener.onNoticeClick(position);
		}
	}

	public void setNotices(final List<HomeMainBean1.TodayNewsBean> notices)
	{
		// Clearing first lets setNotices be called again without old rows remaining alongside the
		// new ones.
		removeAllViews();
		this.notices = notices;
		for (int i = 0; i < this.notices.size(); i++)
		{
			View view = inflater.inflate(R.layout.item_home_notify, null);
			final TextView tv = (TextView) view.findViewById(R.id.tv_content);
			final TextView tv1 = (TextView) view.findViewById(R.id.tv_content1);
			tv.setText(this.notices.get(i).getNewsDesc());
			int anohterPosition = i + 1;
			// With 3 notices, row 2 shows notice 2 and then notice 0.
			tv1.setText(anohterPosition < this.notices.size()? this.notices.get(anohterPosition).getNewsDesc() : this.notices.get(0).getNewsDesc());

			// Copied into a final local so each lambda captures its own row index.
			final int finalPosition = i;
			tv.setOnClickListener(v -> dispatchClick(finalPosition, v));
			tv1.setOnClickListener(v -> dispatchNextClick(finalPosition, notices, v));

			addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	public void setOnViewClick(OnNoticeClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public interface OnNoticeClickListener
	{
		void onNoticeClick(int position);
	}

}
