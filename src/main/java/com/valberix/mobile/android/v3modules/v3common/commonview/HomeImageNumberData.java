package com.valberix.mobile.android.v3modules.v3common.commonview;

/**
 * The badge of a home tile: the number, and which of its two circles (with or without the number)
 * shows.
 */
public class HomeImageNumberData {

	private final String number;
	private final boolean circleNumberVisible;
	private final boolean circleNoNumberVisible;

	/**
	 * The two flags are kept apart. The caller chooses which circle shows, and the number stays
	 * text as given.
	 */
	public HomeImageNumberData(String number, boolean circleNumberVisible, boolean circleNoNumberVisible) {
		this.number = number;
		this.circleNumberVisible = circleNumberVisible;
		this.circleNoNumberVisible = circleNoNumberVisible;
	}

	public String getNumber() {
		return number;
	}

	public boolean isCircleNumberVisible() {
		return circleNumberVisible;
	}

	public boolean isCircleNoNumberVisible() {
		return circleNoNumberVisible;
	}
}
