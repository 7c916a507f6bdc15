/*
 * Pages through the example interview's images. It creates one
 * TalentVideoInterviewerDemoItemFragment per image, with the image's index, and hands each page
 * the shared callback.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model.adapter;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterviewerDemoItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the example interview, one image each; a page's arrows report the page to show.
 */
public class DemoPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Starts empty, so getCount is 0 before setImages. setImages replaces this reference with the
	 * list it is given.
	 */
	private List<Drawable> images = new ArrayList<Drawable>();
	private ActionCallback callBack;

	public DemoPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setImages(List<Drawable> images) {
		this.images = images;
		// Tells the pager that the count changed, so it rebuilds its pages.
		notifyDataSetChanged();
	}

	public void setOnActCallBack(ActionCallback callBack) {
		this.callBack = callBack;
	}

	@Override
	public Fragment getItem(int position) {
		TalentVideoInterviewerDemoItemFragment page = (TalentVideoInterviewerDemoItemFragment) TalentVideoInterviewerDemoItemFragment
				.newInstance(images.get(position), position);
		// The callback is read when a page is created. Pages made before setOnActCallBack keep
		// what they got then, which is null if nothing was set.
		page.setOnActCallBack(callBack);
		return page;
	}

	@Override
	public int getCount() {
		return images.size();
	}
}
