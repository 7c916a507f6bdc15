/*
 * An Activity that hosts a sliding menu by handing its lifecycle steps, view lookup, content setup
 * and key-up handling to a SlidingActivityHelper. The helper is created in onCreate right after
 * super.onCreate, so the other methods need onCreate to have run first. Content passed to
 * setContentView is installed in the activity and also given to the helper as the view above the
 * menu; behind content goes only to the helper.
 */
package com.valberix.mobile.android.aframe.widget.slidingmenu.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockActivity;

public class SlidingActivity extends SherlockActivity {

	private SlidingActivityHelper helper;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate(savedInstanceState);
	}

	public View findViewById(int id) {
		// The activity's own hierarchy is searched first; the helper is asked only when that finds
		// nothing.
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

	/**
	 * Install the base content View.
	 */
	public void setContentView(int id) {
		// Inflating with a null root gives the view no layout params of its own, so the
		// MATCH_PARENT params of the next overload apply.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		helper.setAboveContentView(v, params);
	}

	/**
	 * Set the Behind View's content View.
	 * 
	 * @param v
	 *            The desired content to display.
	 */
	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		helper.setBehindContentView(v, params);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper gets the key first; the default handling runs only when it returns false.
		boolean b = helper.onKeyUp(keyCode, event);
		return b ? b : super.onKeyUp(keyCode, event);
	}

}
