/*
 * Interview recorder screen built on the shared FFmpeg recorder. It supplies its own layout and
 * fills the title and question views from the launching intent. It formats the elapsed time into
 * the timer label and names V3FFmpegPreviewActivity as the screen used for preview. It consumes
 * taps on the import button and passes every other click to the parent. It reports orientation
 * changes with log lines and toasts.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.recorder.FFmpegRecorderActivity;

public class V3VideoIntViewerRecordActivity extends FFmpegRecorderActivity {

    /**
     * The parent recorder inflates this layout, so it must contain the views the parent looks up,
     * such as tvTitle, tvQuestion and tvTime.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.v3_video_interviewer_recorder;
    }

    /**
     * Reads the "title" and "question" extras. Either view may be absent from the layout, so each
     * is null-checked before it is filled.
     */
    @Override
    public void applyIntentExtras(Intent intent) {
        String title = intent.getStringExtra("title");
        String question = intent.getStringExtra("question");
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (tvQuestion != null) {
            tvQuestion.setText(question);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // An import tap stops here and never reaches super.onClick, whether or not
            // canImportVideo is set.
            case R.id.import_video:
                if (canImportVideo) {
                }
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * A negative time leaves the label unchanged.
     */
    @Override
    public void onRecordTimeUpdate(long realElapsedTime) {
        if (realElapsedTime >= 0) {
            String timeStr = "";
            // Only whole seconds are shown, and values under ten get a leading zero: 7500 ms gives
            // 7, padded to "07", shown as "00:07"; 42000 ms gives "00:42".
            if (realElapsedTime / 1000 >= 10) {
                timeStr += realElapsedTime / 1000;
            } else {
                timeStr += "0" + realElapsedTime / 1000;
            }
            tvTime.setText("00:" + timeStr);
        }
    }

    @Override
    protected Intent getPreviewIntent() {
        return new Intent(this, V3FFmpegPreviewActivity.class);
    }

    /**
     * Portrait and landscape are each logged to stdout and shown in a short toast that reads "now
     * portrait" or "now landscape". Any other orientation gives neither a log line nor a toast.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int oritention = newConfig.orientation;
        this.getResources().getConfiguration();
        if (oritention == Configuration.ORIENTATION_PORTRAIT) {
            System.out.println("现在是竖屏");
        } else {
            int orientation = newConfig.orientation;
            this.getResources().getConfiguration();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                System.out.println("现在是横屏");
            }
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ToastUtils.show(V3VideoIntViewerRecordActivity.this, "现在是竖屏", Toast.LENGTH_SHORT);
            System.out.println("现在是竖屏");
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            System.out.println("现在是横屏");
            ToastUtils.show(V3VideoIntViewerRecordActivity.this, "现在是横屏", Toast.LENGTH_SHORT);
        }
    }

}
