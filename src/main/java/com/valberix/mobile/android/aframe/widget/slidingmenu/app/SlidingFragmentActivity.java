/*
 * Fragment activity that sends its content through a SlidingActivityHelper. Every setContentView
 * overload ends in the three-argument one, which shows the view and records it as the above view.
 * The setBehindContentView overloads end in the helper, and onPostCreate then has the helper move
 * both into the sliding menu. Saved state, view lookups and key-up Back also go to the helper.
 */
package com.valberix.mobile.android.aframe.widget.slidingmenu.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.valberix.mobile.android.aframe.widget.slidingmenu.SlidingMenu;

/**
 * FragmentActivity with a sliding menu behind its content, as SlidingActivity is for plain
 * activities.
 */
public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingActivityHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper exists only from here on, so a subclass must call super.onCreate before any
		// setContentView or setBehindContentView.
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate(savedInstanceState);
	}

	@Override
	public View findViewById(int id) {
		// The window is searched first; the behind menu's views are not in it until onPostCreate,
		// so the helper's menu is searched next.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return helper.findViewById(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		helper.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int id) {
		// Inflated without a parent, so the layout's own root size is dropped and the next
		// overload gives it MATCH_PARENT both ways.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		helper.setAboveContentView(v, params);
	}

	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		helper.setBehindContentView(v, params);
	}

	public SlidingMenu getSlidingMenu() {
		return helper.getSlidingMenu();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean b = helper.onKeyUp(keyCode, event);
		// True when the helper closed the open menu; otherwise the activity's normal key handling
		// decides.
		return b ? b : super.onKeyUp(keyCode, event);
	}
}
