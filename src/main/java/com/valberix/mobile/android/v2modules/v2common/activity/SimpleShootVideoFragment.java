/*
 * Fragment version of the hold-to-record screen, run inside a BaseFrameFragment host. Press,
 * release and too-short handling match SimpleShootVideoActivity, but the result is set on the
 * hosting activity mFrameActivity, which is then finished. Unlike the activity, it does not force
 * orientation, go full screen or resize the recorder view.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.recorderview.MovieRecorderView;
import com.valberix.mobile.android.v2modules.v2common.utils.AppConstants;

public class SimpleShootVideoFragment extends BaseFrameFragment {

    //视频部分
    private MovieRecorderView mRecorderView;//视频实体
    /**
     * True means a result may still be delivered; onDestroy clears it so that a late handler
     * message is ignored.
     */
    private boolean isFinish = true;//当前界面是否显示

    /**
     * Posted both from the recorder's start callback and on a long enough release; every message
     * ends in finishActivity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //返回数据
            finishActivity();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.v2_common_simple_shoot_video;
    }

    @Override
    protected void initWidget(View parentView) {
        mRecorderView = (MovieRecorderView) parentView.findViewById(R.id.movieRecorderView);

        View shootBtn = parentView.findViewById(R.id.shoot_button);
        shootBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下拍摄按钮开始录制
                    mRecorderView.record(new MovieRecorderView.RecordStartListener() {
                        @Override
                        public void onRecordStart() {
                            handler.sendEmptyMessage(1);
                        }
                    });
                } else if (event.getAction() == MotionEvent.ACTION_UP) {//松开后
                    // Time counts of 0 or 1 are rejected, and the partly written file is deleted
                    // before the recorder stops.
                    if (mRecorderView.getTimeCount() > 1) {//录制时间大于1时发送
                        handler.sendEmptyMessage(1);
                    } else {//取消发送视频
                        if (mRecorderView.getmVecordFile() != null) {
                            mRecorderView.getmVecordFile().delete();
                        }
                        mRecorderView.stopRecord();
                        Toast.makeText(mFrameActivity, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isFinish = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinish = false;
        mRecorderView.stopRecord();
    }

    //返回录制好的视频
    private void finishActivity() {
        if (isFinish) {
            mRecorderView.stopRecord();
            Intent intent = new Intent();
            intent.putExtra(AppConstants.simple_video, mRecorderView.getmVecordFile().toString());
            System.out.println(mRecorderView.getmVecordFile().toString());
            // Result code 106 and the path extra are the same as SimpleShootVideoActivity's, so a
            // caller can handle either screen the same way.
            mFrameActivity.setResult(106, intent);
            mFrameActivity.finish();
        }
    }

}
