package com.valberix.mobile.android.v3modules.cast.helper;

import android.content.Context;
import android.content.Intent;

import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.aframe.util.HttpHelper;

/**
 * Opens the live cast convention (the rules of casting) for job seekers ("01") or recruiters ("02").
 */
public class CastHelper {

	public static void start(Context context, String userType, int mode) {
		Intent intent = new Intent(context, WebActivity.class);
		// Example: "01" with mode 2 gives convention.do?userType=01&mode=2.
		intent.putExtra("visitURL", HttpHelper.resolve("/mobile/mod200/webcast/convention.do?userType=" + userType + "&mode=" + mode));
		intent.putExtra("title", "直播公约");
		context.startActivity(intent);
	}
}
