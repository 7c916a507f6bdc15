/*
 * Hosts the map live-stream screen: it uses a layout with the header hidden, puts a
 * TanlentMapVideoFragment into the main container, and stores the application's current position
 * as a "latitude,longitude" parameter. On the first onStart it runs a two-step guide overlay. When
 * the map date view has been laid out, the overlay highlights it. The onNext callback registered
 * on GuideOverlay then highlights the show view with another image and layout. isfirst keeps the
 * guide to one run per activity instance.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmapvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.GuideOverlay;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.fragment.TanlentMapVideoFragment;

/**
 * 地图直播页面
 */
public class TanlentMapVideoActivity extends BaseFrameActivity {

	/**首次进入引导图*/
	private boolean isfirst = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		//闪现一次
		if(isfirst){
			isfirst = false;
			// Both views are looked up from the decor view, so they must exist in the inflated
			// layout by the time onStart runs.
			final View view1 = getWindow().getDecorView().findViewById(R.id.id_map_date);
			final View view = getWindow().getDecorView().findViewById(R.id.id_show);
			ViewTreeObserver vto = view1.getViewTreeObserver();
			// A view's size and screen position are zero before layout, so measuring waits for the
			// first global layout.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener is removed first so that later layouts do not show the guide
					// again.
					view1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int heihgt = view1.getHeight();
					int width = view1.getWidth();
					int[] location = new int[2];
					view1.getLocationOnScreen(location);
					int left0 = location[0];// 获取在整个屏幕内的绝对坐标
					int top0 = location[1];

					// The view's absolute screen bounds are passed so the overlay can frame that
					// view.
					GuideOverlay.show(TanlentMapVideoActivity.this, 31, view1, left0, top0, width, heihgt,
							R.layout.v3_tenplate_advance_notice);
				}
			});

			new GuideOverlay().setCallback(new GuideOverlay.Callback() {
				@Override
				public void onNext() {
					// The second step reads the show view's bounds only when the user advances,
					// not at onStart.
					GuideOverlay.setImage(R.drawable.live_find_work_map);
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					int left0 = location[0];// 获取在整个屏幕内的绝对坐标
					int top0 = location[1];
					int heihgt =view.getHeight();
					int width =view.getWidth();
					GuideOverlay.show(TanlentMapVideoActivity.this, 4, view, left0, top0, width, heihgt,
							R.layout.v3_tenplate_talent_start_cast);
				}
			});
		}
	}

	@Override
	protected void initData(Intent intent) {
		getCurrentLication();
	}

	@Override
	public boolean setHeadVisibility() {
		return false;
	}

	@Override
	protected int getLayout() {
		return R.layout.common_main_cross_layout;
	}

	@Override
	protected void initHeadWidget() {
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TanlentMapVideoFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
	/**
	 * 获取当前的地理位置
	 */
	private void getCurrentLication(){
		new BaseApplication();
		StringBuffer sb = new StringBuffer();
		Double mCurrentLantitude = BaseApplication.getLatitude();
		Double mCurrentLongitude = BaseApplication.getLongitude();
		// For example, latitude 39.955 and longitude 116.389 give "39.955,116.389"; a null Double
		// is appended as "null".
		sb.append(mCurrentLantitude).append(",").append(mCurrentLongitude);
		//纬度，经度
		storeParam("CurrentLocation",sb.toString());
	}
}
