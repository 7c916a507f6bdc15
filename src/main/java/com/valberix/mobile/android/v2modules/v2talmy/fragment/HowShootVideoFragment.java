/*
 * Reuses the home index screen's video area to show a help page. It hides the bottom shoot button,
 * sets up the video holder, loads a video list through HowShootVideoAdapter in an AsyncLoadTask,
 * and draws a fixed illustration into an image view. The background load reads
 * howShootVideoAdapter, so it relies on initDataAdapter having created the adapter.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.CommonIndexMainFragment;
import com.valberix.mobile.android.v2modules.v2talmy.data.adapter.HowShootVideoAdapter;

import java.util.List;
import java.util.Map;

public class HowShootVideoFragment extends CommonIndexMainFragment {
	private HowShootVideoAdapter howShootVideoAdapter;

	@Override
	protected void initDataAdapter() {
		if (howShootVideoAdapter == null) {
			howShootVideoAdapter = new HowShootVideoAdapter(this);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_how_shot_video;
	}

	@Override
	protected void initWidget(View curView) {
		curView.findViewById(R.id.ll_shoot_video).setVisibility(View.GONE);// 隐藏底部按钮
		initIndexVideoHolder(curView); // 初始化视频播放器
		// Started only after the video holder is initialised, so the loaded list has a holder to
		// be applied to.
		initVideoData();

		final ImageView mHowShoot = (ImageView)curView.findViewById(R.id.iv_how_shoot_video);
		Bitmap bitmap = BitmapUtils.decodeResource(mFrameActivity, R.drawable.how_shoot_video);
		// The illustration is decoded from a drawable resource in code and handed to BitmapHelper,
		// rather than being set in the layout.
		BitmapHelper.setBitmap(mFrameActivity, mHowShoot, bitmap);
	}

	private void initVideoData() {
		new AsyncLoadTask() {
			List<Map<String, Object>> videoList;

			@Override
			protected void onPostExecute() {
				// A null list from the loader leaves the video area unchanged.
				if (videoList != null) {
					setIndexVideoStyleData(videoList);
				}
			}

			@Override
			protected void doInBackground() {
				// Stores the list in the field, which is the only state shared with onPostExecute.
				videoList = howShootVideoAdapter.loadVideoList();
			}
		}.start();
	}

}
