/*
 * Runs the first-launch guide as four image fragments in a ViewPager. A background task fetches
 * the study video's URL and prepares the video player. Reaching the last page posts a delayed
 * message that opens the no-login talent home. A click on the pager instead cancels that message
 * and opens the new-user login screen. Both exits use the same fade transition and finish the
 * guide, and on destroy the player is released behind the loading task on AsyncTask's serial
 * executor.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.VideoPlayerUtil;
import com.valberix.mobile.android.aframe.widget.video.StudyVideoDto;
import com.valberix.mobile.android.former.adapter.GuidePagerAdapter;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.modules.start.fragment.UserGuideFragment;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserTwoStepBpo;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserGuideActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPager mViewPager;
	private GuidePagerAdapter mViewPageAdapter;
	/**
	 * The only message code the handler acts on; any other code falls through the switch.
	 */
	private static final int TO_LOGIN_ACTIVITY = 0;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TO_LOGIN_ACTIVITY:
				Intent noLoginHomeIntent = new Intent(UserGuideActivity.this,
						TalentNoLoginHomeActivity.class);
				startActivity(noLoginHomeIntent);

				// Placed after startActivity so the fade applies to this transition.
				overridePendingTransition(R.anim.fade, R.anim.hold);
				finish();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_guide_layout);
		initView();
		// execute() uses AsyncTask's default serial executor, which lets the release queued in
		// onDestroy run after this task.
		new GuideVideoTask().execute();
	}

	private class GuideVideoTask extends AsyncTask<Void, Void, Void> {
		private Map<String, Object> studyVideoData;

		@Override
		protected Void doInBackground(Void... params) {
			return loadAndPlayStudyVideo(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onLoaded(result);
		}

		protected Void loadAndPlayStudyVideo(Void... params) {
			// 获取视频url
			TalentUserTwoStepBpo userTwoStepBpo = new TalentUserTwoStepBpo(
					UserGuideActivity.this);

			// A null map skips player preparation entirely.
			studyVideoData = userTwoStepBpo.loadStudyVideo();
			if (studyVideoData != null) {
				StudyVideoDto dto = (StudyVideoDto) studyVideoData
						.get("studyvideo");
				String videoUrl = dto.getVideoUrl();
				// Prepares the player on the background thread; the matching release happens in
				// onDestroy.
				VideoPlayerUtil.prepare(videoUrl);

			}
			return null;
		}

		/**
		 * Receives the null result on the UI thread and does nothing with it.
		 */
		protected void onLoaded(Void result) {
		}
	}

	private void initView() {

		mViewPager = (ViewPager) findViewById(R.id.user_guide_vp);

		UserGuideFragment mUserGFragment1 = new UserGuideFragment();
		UserGuideFragment mUserGFragment2 = new UserGuideFragment();
		UserGuideFragment mUserGFragment3 = new UserGuideFragment();
		UserGuideFragment mUserGFragment4 = new UserGuideFragment();
		// The pages differ only by image, and list order sets page order, so ug_2_4 is the last
		// page, at index 3.
		mUserGFragment1.setGuideImage(R.drawable.ug_2_1);
		mUserGFragment2.setGuideImage(R.drawable.ug_2_2);
		mUserGFragment3.setGuideImage(R.drawable.ug_2_3);
		mUserGFragment4.setGuideImage(R.drawable.ug_2_4);

		List<Fragment> mListFragment = new ArrayList<Fragment>();
		mListFragment.add(mUserGFragment1);
		mListFragment.add(mUserGFragment2);
		mListFragment.add(mUserGFragment3);
		mListFragment.add(mUserGFragment4);

		mViewPageAdapter = new GuidePagerAdapter(getSupportFragmentManager(),
				mListFragment);
		mViewPager.setAdapter(mViewPageAdapter);

		// Cancels first, so a pending last-page message cannot also open the no-login home after
		// the login screen starts.
		mViewPager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handler.removeMessages(TO_LOGIN_ACTIVITY);
				startActivity(new Intent(UserGuideActivity.this,
						NewUserLoginActivity.class));
				
				overridePendingTransition(R.anim.fade, R.anim.hold);
				finish();

			}
		});

		// Of the three listener callbacks, only onPageSelected does anything.
		mViewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the study video's player off the UI thread, after GuideVideoTask, on the same
		// serial executor, is done with it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				VideoPlayerUtil.release();
			}
		});
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// last guide page reached
		if (index == 3) {
			// Only one message stays queued, so swiping back and forth restarts the delay.
			handler.removeMessages(TO_LOGIN_ACTIVITY);
			handler.sendEmptyMessageDelayed(TO_LOGIN_ACTIVITY, 1000);
		}

	}

}
