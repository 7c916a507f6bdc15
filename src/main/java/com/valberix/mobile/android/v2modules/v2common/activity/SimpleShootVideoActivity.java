/*
 * Standalone landscape, full-screen activity that records a video while the shoot button is held
 * and hands the recorded file's path back to its caller. A press starts MovieRecorderView
 * recording. On release it either returns the result or, if the recorder's time count is 1 or
 * less, deletes the file, stops the recorder and shows a too-short toast. Results go out through a
 * Handler message, and the isActive flag stops that message from setting a result once the
 * activity has been destroyed.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.aframe.widget.recorderview.MovieRecorderView;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;

public class SimpleShootVideoActivity extends Activity {

    //视频部分
    private MovieRecorderView recorderView;//视频实体
    /**
     * Cleared in onDestroy so that a handler message still queued afterwards does nothing;
     * onResume sets it again.
     */
    private boolean isActive = true;//当前界面是否显示

    /**
     * Any message, whatever its what value, runs returnRecordedVideo on the main thread, because
     * the no-argument constructor binds to the Looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //返回数据
            returnRecordedVideo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(getLayoutId());
        recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        ViewGroup.LayoutParams params = recorderView.getLayoutParams();
        int height = params.height;
        // A negative height is MATCH_PARENT or WRAP_CONTENT rather than pixels, so the screen
        // height is used before the width is derived.
        if (height < 0) {
            height = SizeUtils.getScreenHeight();
            params.height = height;
        }
        // Keeps a 9:16 width-to-height box: a 1920-pixel height gives 1920 * 9 / 16 = 1080 pixels
        // of width, with integer division.
        params.width = height * 9 / 16;
        recorderView.setLayoutParams(params);
        View shootBtn = findViewById(R.id.shoot_button);
        shootBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下拍摄按钮开始录制
                    recorderView.record(new MovieRecorderView.RecordStartListener() {
                        @Override
                        public void onRecordStart() {
                            // The recorder's start callback posts the same message as a long
                            // enough release, so this path also returns the file and finishes.
                            handler.sendEmptyMessage(1);
                        }
                    });
                } else if (event.getAction() == MotionEvent.ACTION_UP) {//松开后
                    // A count of exactly 1 is still too short; only 2 or more returns the video.
                    if (recorderView.getTimeCount() > 1) {//录制时间大于1时发送
                        handler.sendEmptyMessage(1);
                    } else {//取消发送视频
                        if (recorderView.getmVecordFile() != null) {
                            recorderView.getmVecordFile().delete();
                        }
                        recorderView.stopRecord();
                        Toast.makeText(SimpleShootVideoActivity.this, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                // Consuming the DOWN is what makes the view deliver the matching UP to this
                // listener.
                return true;
            }
        });
    }

    private int getLayoutId() {
        return R.layout.v2_common_simple_shoot_video;
    }


    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        recorderView.stopRecord();
    }

    //返回录制好的视频
    private void returnRecordedVideo() {
        if (isActive) {
            recorderView.stopRecord();
            Intent intent = new Intent();
            // The recorder is stopped first so the file is finished before its path, taken from
            // the file's toString, is sent.
            intent.putExtra(AppConstants.simple_video, recorderView.getmVecordFile().toString());
            System.out.println(recorderView.getmVecordFile().toString());
            // The caller receives result code 106 with the path under AppConstants.simple_video.
            setResult(106, intent);
            finish();
        }
    }

}
