/*
 * A pull-to-refresh list whose inner list is a SwipeMenuListView, so each row can be swiped to
 * reveal a menu. Every constructor runs initSwipeMenu after the base constructor, which gives each
 * row one item with a fixed background colour, a width of 90 dp and a delete icon. A tap on that
 * item is passed, with the row position and the menu's Context, to the ActSwipeOperateListener set
 * through setOnActSwipeOperateListener; with no listener set the tap does nothing.
 */
package com.valberix.mobile.android.aframe.widget.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.listener.ActSwipeOperateListener;

public class SwipePullListView extends PullToRefreshListView {

	/**
	 * Optional; null until set, and taps on the menu item are dropped while it is null.
	 */
	private ActSwipeOperateListener operateListener;

	@Override
	protected ListView createListView(Context context, AttributeSet attrs) {
		// Supplies the swipe-capable list as the refreshable view; initSwipeMenu checks its type
		// before configuring it.
		return new SwipeMenuListView(context, attrs);
	}

	public SwipePullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSwipeMenu(context);
	}

	public SwipePullListView(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.AnimationStyle animStyle) {
		super(context, mode, animStyle);
		initSwipeMenu(context);
	}

	public SwipePullListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		initSwipeMenu(context);
	}

	public SwipePullListView(Context context) {
		super(context);
		initSwipeMenu(context);
	}

	private void initSwipeMenu(Context context) {
		ListView list = this.getRefreshableView();
		// Any other ListView type is left without a swipe menu.
		if (list instanceof SwipeMenuListView) {
			SwipeMenuListView swipeList = (SwipeMenuListView) list;
			configureSwipeMenu(swipeList);
		}
	}

	private void configureSwipeMenu(SwipeMenuListView mListView) {
		// The creator builds one menu per row, each holding a single item.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem
						.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
								0x25)));
				deleteItem.setWidth(dpToPx(90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		mListView.setMenuCreator(creator);
		mListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						if (operateListener != null) {
							operateListener.onSwipeOperate(menu.getContext(), position);
						}
						// False is returned whatever the listener does.
						return false;
					}
				});
	}

	/**
	 * Converts density-independent pixels for the current display; at density 2.0, 90 dp gives 180
	 * px, and the cast truncates any fraction.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Returns the view's own Context, not Context.getApplicationContext().
	 */
	protected Context getApplicationContext() {
		return getContext();
	}
	
	public void setOnActSwipeOperateListener(ActSwipeOperateListener onActSwipeOperateListener) {
		this.operateListener = onActSwipeOperateListener;
	}

}
