/*
 * Builds a list row from a fixed layout that holds an icon, a title, a process label, a next
 * marker and three right-hand slots, taking their starting content and visibility from XML
 * attributes. readAttributes fills the fields. bindView then finds each child view, makes this
 * class its click handler and pushes the stored content and visibility onto it. The public setters
 * keep field and view in step, and setItemText applies a bundle of them at once. Every click comes
 * back to onClick, which routes it by view id to one method of the single ItemClickListener, if
 * one is set.
 */
package com.valberix.mobile.android.common.widget.itemText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

/**
 * 列表自定义控件
 * 
 */
public class ItemText extends BaseCustomView {

	/**
	 * Child views found in bindView; they stay null until bindView has run.
	 */
	private View iconView;
	private View titleView;
	private View processView;
	private View nextView;
	private View r1View;
	private View r2View;
	private View r3View;

	/**
	 * Only one listener is held; setting another replaces it, and while it is null every click is
	 * dropped.
	 */
	private ItemClickListener clickListener;
	// 属性
	private Drawable itemIcon;
	/**
	 * These defaults match the ones readAttributes uses when an attribute is absent: icon and next
	 * shown, process and the three right slots hidden.
	 */
	private boolean iconVisible = true;
	private String itemTitle;
	private Drawable itemNext;
	private boolean nextVisible = true;
	private String itemProcess;
	private Drawable itemR1;
	private Drawable itemR2;
	private Drawable itemR3;
	private String itemR1Text;
	private String itemR2Text;
	private String itemR3Text;
	private boolean processVisible = false;
	private boolean r1Visible = false;
	private boolean r2Visible = false;
	private boolean r3Visible = false;

	public ItemText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ItemText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemText(Context context) {
		super(context);
	}

	@Override
	protected int getLayout() {
		return R.layout.common_widget_itemtext_layout;
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		// The integer arguments below are indexes into the MyItemText styleable array, not
		// resource ids, so they must track that array's order if its attributes change.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyItemText);
		itemIcon = ta.getDrawable(6);
		itemTitle = ta.getString(11);
		itemProcess = ta.getString(12);
		itemR1Text = ta.getString(13);
		itemR2Text = ta.getString(14);
		itemR3Text = ta.getString(15);
		itemNext = ta.getDrawable(7);
		itemR1 = ta.getDrawable(8);
		itemR2 = ta.getDrawable(9);
		itemR3 = ta.getDrawable(10);
		iconVisible = ta.getBoolean(0, true);
		nextVisible = ta.getBoolean(1, true);
		processVisible = ta.getBoolean(2, false);
		r1Visible = ta.getBoolean(3, false);
		r2Visible = ta.getBoolean(4, false);
		r3Visible = ta.getBoolean(5, false);
	}

	@Override
	protected void bindView(View mainView) {
		// The row container also gets this click handler, so a tap anywhere on the row reaches
		// onClick; its reference is not kept.
		ViewUtils2.findAndBindClick(mainView, R.id.rl_item_layout, this);
		iconView = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_icon, this);
		titleView = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_title, this);
		nextView = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_next, this);
		processView = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_process, this);
		r1View = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_r1, this);
		r2View = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_r2, this);
		r3View = ViewUtils2.findAndBindClick(mainView, R.id.tv_item_r3, this);
		// 设置显示内容
		setViewDrawable(iconView, itemIcon);
		setViewText(titleView, itemTitle);
		setViewText(processView, itemProcess);
		setViewDrawable(nextView, itemNext);
		setViewDrawable(r1View, itemR1);
		setViewDrawable(r2View, itemR2);
		setViewDrawable(r3View, itemR3);
		// Each right slot gets both a drawable and a text on the same view, and the drawable is
		// set first.
		setViewText(r1View, itemR1Text);
		setViewText(r2View, itemR2Text);
		setViewText(r3View, itemR3Text);
		// 设置是否显示
		setViewShown(iconView, iconVisible);
		setViewShown(nextView, nextVisible);
		setViewShown(processView, processVisible);
		setViewShown(r1View, r1Visible);
		setViewShown(r2View, r2Visible);
		setViewShown(r3View, r3Visible);
	}

	// 其他控制
	/**
	 * 设置左侧的图标
	 * 
	 * @param itemIcon
	 *            the itemIcon to set
	 */
	public void setItemIcon(Drawable itemIcon) {
		// Each setter stores the value and updates the view, so the field keeps what was last
		// applied.
		this.itemIcon = itemIcon;
		setViewDrawable(iconView, itemIcon);
	}

	/**
	 * 设置标题
	 * 
	 * @param itemTitle
	 *            the itemTitle to set
	 */
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
		setViewText(titleView, itemTitle);
	}

	/**
	 * 设置流程文字
	 * 
	 * @param itemProcess
	 *            the itemProcess to set
	 */
	public void setItemProcess(String itemProcess) {
		this.itemProcess = itemProcess;
		setViewText(processView, itemProcess);
	}

	/**
	 * 设置右流程的背景
	 * 
	 * @param background
	 */
	public void setItemProcessBackground(Drawable background) {
		// Applies only when the process view is a TextView, and unlike the other setters it does
		// not store the value in a field.
		if (processView instanceof TextView) {
			((TextView) processView).setBackgroundDrawable(background);
		}
	}

	/**
	 * 设置下一步图标
	 * 
	 * @param itemNext
	 *            the itemNext to set
	 */
	public void setItemNext(Drawable itemNext) {
		this.itemNext = itemNext;
		setViewDrawable(nextView, itemNext);
	}

	/**
	 * 设置右1
	 * 
	 * @param itemR1
	 *            the itemR1 to set
	 */
	public void setItemR1(Drawable itemR1) {
		this.itemR1 = itemR1;
		setViewDrawable(r1View, itemR1);
	}

	/**
	 * 设置右1文本
	 * 
	 * @param itemR1Text
	 *            the itemR1Text to set
	 */
	public void setItemR1Text(String itemR1Text) {
		this.itemR1Text = itemR1Text;
		setViewText(r1View, itemR1Text);
	}

	/**
	 * 设置右2图片
	 * 
	 * @param itemR2
	 *            the itemR2 to set
	 */
	public void setItemR2(Drawable itemR2) {
		this.itemR2 = itemR2;
		setViewDrawable(r2View, itemR2);
	}

	/**
	 * 设置右2文本
	 * 
	 * @param itemR2Text
	 *            the itemR2Text to set
	 */
	public void setItemR2Text(String itemR2Text) {
		this.itemR2Text = itemR2Text;
		setViewText(r2View, itemR2Text);
	}

	/**
	 * 设置右3图片
	 * 
	 * @param itemR3
	 *            the itemR3 to set
	 */
	public void setItemR3(Drawable itemR3) {
		this.itemR3 = itemR3;
		setViewDrawable(r3View, itemR3);
	}

	/**
	 * 设置右3文本
	 * 
	 * @param itemR3Text
	 *            the itemR3Text to set
	 */
	public void setItemR3Text(String itemR3Text) {
		this.itemR3Text = itemR3Text;
		setViewText(r3View, itemR3Text);
	}

	@Override
	public void onClick(View v) {
		// Routes by view id; the row container and any unmatched id both go to the next callback.
		switch (v.getId()) {
		case R.id.tv_item_icon:
			dispatchIconClick(v);
			break;
		case R.id.tv_item_title:
			dispatchTitleClick(v);
			break;
		case R.id.tv_item_process:
			dispatchProcessClick(v);
			break;
		case R.id.tv_item_next:
			dispatchNextClick(v);
			break;
		case R.id.tv_item_r1:
			dispatchR1Click(v);
			break;
		case R.id.tv_item_r2:
			dispatchR2Click(v);
			break;
		case R.id.tv_item_r3:
			dispatchR3Click(v);
			break;
		case R.id.rl_item_layout:
		default:
			dispatchNextClick(v);
			break;
		}
	}

	/**
	 * Each dispatch method forwards the clicked view only when a listener is set.
	 */
	private void dispatchR3Click(View r3View) {
		if (clickListener != null) {
			clickListener.onR3Click(r3View);
		}
	}

	private void dispatchR2Click(View r2View) {
		if (clickListener != null) {
			clickListener.onR2Click(r2View);
		}
	}

	private void dispatchR1Click(View r1View) {
		if (clickListener != null) {
			clickListener.onR1Click(r1View);
		}
	}

	private void dispatchProcessClick(View processView) {
		if (clickListener != null) {
			clickListener.onProcessClick(processView);
		}
	}

	private void dispatchNextClick(View nextView) {
		if (clickListener != null) {
			clickListener.onNextClick(nextView);
		}
	}

	private void dispatchTitleClick(View titleView) {
		if (clickListener != null) {
			clickListener.onTitleClick(titleView);
		}
	}

	private void dispatchIconClick(View iconView) {
		if (clickListener != null) {
			clickListener.onIconClick(iconView);
		}
	}

	/**
	 * Passing null removes the listener, after which clicks are ignored.
	 */
	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.clickListener = itemClickListener;
	}

	/**
	 * 统一设置控件内容
	 * 
	 * @param data
	 */
	public void setItemText(ItemTextData data) {
		// A null data object does nothing, and each null field inside it is skipped, so this can
		// add or replace content but never clear it. For example, data holding only the title "A"
		// changes the title and leaves the process and right slots as they were.
		if (data != null) {
			if (data.getProcess() != null)
				setItemProcess(data.getProcess());
			// The background is applied after the process text and goes through
			// setItemProcessBackground, so it is not kept in a field.
			if (data.getBackground() != null)
				setItemProcessBackground(data.getBackground());
			if (data.getR1() != null)
				setItemR1(data.getR1());
			if (data.getR2() != null)
				setItemR2(data.getR2());
			if (data.getR3() != null)
				setItemR3(data.getR3());
			if (data.getTitle() != null)
				setItemTitle(data.getTitle());
			// 文本内容
			if (data.getR1Text() != null)
				setItemR1Text(data.getR1Text());
			if (data.getR2Text() != null)
				setItemR2Text(data.getR2Text());
			if (data.getR3Text() != null)
				setItemR3Text(data.getR3Text());
		}
	}

	/**
	 * 封装的控件内容，避免单一过多。
	 *
	 */
	public static class ItemTextData {

		/**
		 * Plain holder read by setItemText; a field left null means "leave this part unchanged".
		 */
		private String process;
		private Drawable background;

		private Drawable r1;
		private String r1Text;

		private Drawable r2;
		private String r2Text;

		private Drawable r3;
		private String r3Text;

		private String title;

		public String getProcess() {
			return process;
		}

		public void setProcess(String itemProcess) {
			this.process = itemProcess;
		}

		public Drawable getR1() {
			return r1;
		}

		public void setR1(Drawable itemR1) {
			this.r1 = itemR1;
		}

		public Drawable getR2() {
			return r2;
		}

		public void setR2(Drawable itemR2) {
			this.r2 = itemR2;
		}

		public Drawable getR3() {
			return r3;
		}

		public Drawable getBackground() {
			return background;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * @return the itemR1Text
		 */
		public String getR1Text() {
			return r1Text;
		}

		/**
		 * @param itemR1Text
		 *            the itemR1Text to set
		 */
		public void setR1Text(String itemR1Text) {
			this.r1Text = itemR1Text;
		}

		/**
		 * @return the itemR2Text
		 */
		public String getR2Text() {
			return r2Text;
		}

		/**
		 * @return the itemR3Text
		 */
		public String getR3Text() {
			return r3Text;
		}
	}

	/**
	 * Each callback receives the view that was clicked; onNextClick also receives the row
	 * container and any view with an unmatched id.
	 */
	public interface ItemClickListener {
		void onIconClick(View iconView);

		void onTitleClick(View titleView);

		void onProcessClick(View processView);

		void onNextClick(View NextTextView);

		void onR1Click(View r1View);

		void onR2Click(View r2View);

		void onR3Click(View r3View);
	}

	/**
	 * Sends all seven callbacks to onItemClick, which does nothing by default. Override
	 * onItemClick for one shared handler, or override single callbacks to tell slots apart.
	 */
	public static class ItemClickAdapter implements ItemClickListener {

		@Override
		public void onIconClick(View iconView) {
			onItemClick(iconView);
		}

		@Override
		public void onTitleClick(View titleView) {
			onItemClick(titleView);
		}

		@Override
		public void onProcessClick(View processView) {
			onItemClick(processView);
		}

		@Override
		public void onNextClick(View nextTextView) {
			onItemClick(nextTextView);
		}

		@Override
		public void onR1Click(View r1View) {
			onItemClick(r1View);
		}

		@Override
		public void onR2Click(View r2View) {
			onItemClick(r2View);
		}

		@Override
		public void onR3Click(View r3View) {
			onItemClick(r3View);
		}

		public void onItemClick(View view) {
		}
	}

}
