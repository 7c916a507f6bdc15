/*
 * Records video in segments: pressing the record button starts one and releasing it ends it.
 * recordedTime sums the finished segments, and segmentStart marks the running one. A main-thread
 * tick reports the total every 100 ms and ends recording at the limit. Every segment end (release,
 * cancel, pause, reset or the limit) goes through stopSegment, which keeps the time, the next
 * button and the progress marks in step.
 */
package com.valberix.mobile.android.aframe.widget.recorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.recorderview.MovieRecorderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The video recorder screen: the camera's picture above the screen's own layout (getLayoutId) and bottom view
 * (createBottomView). Holding the record button records (up to 30 seconds), the recorded time going to
 * onRecordTimeUpdate; "next" stores the video and its cover as Recorder_VideoPath / Recorder_imagePath and opens
 * getPreviewIntent() with this screen's extras.
 */
public abstract class FFmpegRecorderActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * The recording limit in milliseconds.
     */
    private static final long MAX_TIME = 30000;

    /**
     * Set by the first finished segment. It enables the next button and lets toPreview continue.
     */
    protected boolean hasRecordedVideo;
    /**
     * Cleared once anything is recorded, and set again by resetRecording.
     */
    protected boolean canImportVideo = true;
    protected TextView tvTitle;
    protected TextView tvQuestion;
    protected TextView tvTime;
    protected TextView remainingTimeText;
    protected TextView remainingTimeLabel;
    protected TextView tipTextView;
    protected View horizontalProgressView;
    protected View verticalProgressView;
    /**
     * Layout params of the two progress bars, for subclasses to resize. Both stay null when the
     * layout has no horizontal bar.
     */
    protected ViewGroup.LayoutParams horizontalProgressParams;
    protected ViewGroup.LayoutParams verticalProgressParams;
    /**
     * Screen width in pixels.
     */
    protected int maxProgressWidth;

    private MovieRecorderView recorderView;
    private ProgressView progressView;
    private ImageView surfaceStateView;
    private Button nextButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean recording;
    private long segmentStart;
    private long recordedTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Finished time plus the running segment. With 12000 ms finished and a segment started
            // 3000 ms ago, 15000 is reported.
            long time = recordedTime + SystemClock.uptimeMillis() - segmentStart;
            onRecordTimeUpdate(time);
            if (time >= MAX_TIME) {
                stopSegment();
                // Reaching the limit stops the segment and goes straight to the preview. Because
                // ticks come 100 ms apart, the limit may be passed by up to about that much.
                toPreview();
            } else {
                // Reposted only while under the limit; stopSegment removes a pending tick.
                handler.postDelayed(this, 100);
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract Intent getPreviewIntent();

    /** A view under the screen's layout, or null. */
    protected View createBottomView() {
        return null;
    }

    /** The recorded time (ms) while recording. */
    public void onRecordTimeUpdate(long recorderTime) {
    }

    /** Shows what the opener handed over (title, question...). */
    public void applyIntentExtras(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        recorderView = new MovieRecorderView(this, null);
        // Height 0 with weight 1 lets the camera view take whatever height the layout and bottom
        // view leave.
        root.addView(recorderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(LayoutInflater.from(this).inflate(getLayoutId(), root, false));
        View bottom = createBottomView();
        if (bottom != null) {
            root.addView(bottom);
        }
        setContentView(root);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        tvTime = (TextView) findViewById(R.id.tv_time);
        remainingTimeText = (TextView) findViewById(R.id.recorder_remaining_time);
        remainingTimeLabel = (TextView) findViewById(R.id.recorder_remaining_label);
        tipTextView = (TextView) findViewById(R.id.recorder_tip);
        horizontalProgressView = findViewById(R.id.recorder_progress_horizontal);
        verticalProgressView = findViewById(R.id.recorder_progress_vertical);
        // The layout is expected to hold the vertical bar whenever it holds the horizontal one.
        if (horizontalProgressView != null) {
            horizontalProgressParams = horizontalProgressView.getLayoutParams();
            verticalProgressParams = verticalProgressView.getLayoutParams();
        }
        maxProgressWidth = getResources().getDisplayMetrics().widthPixels;
        View record = findViewById(R.id.recorder_video);
        // Any of these views may be missing from a subclass's layout, so each one is checked for
        // null.
        if (record != null) {
            record.setOnTouchListener(this);
        }
        for (int id : new int[] {R.id.import_video, R.id.recorder_next}) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        // Keeps a button a subclass already handed over, for example from createBottomView.
        if (nextButton == null) {
            setNextButton((Button) findViewById(R.id.recorder_next));
        }
        // Called last, so subclasses find all views already looked up.
        applyIntentExtras(getIntent());
    }

    public void setProgressView(ProgressView progressView) {
        this.progressView = progressView;
        // The progress bar spans the full recording limit.
        progressView.setTotalTime(MAX_TIME);
    }

    public void setSurfaceStateView(ImageView surfaceStateView) {
        this.surfaceStateView = surfaceStateView;
    }

    public void setNextButton(Button nextButton) {
        this.nextButton = nextButton;
        if (nextButton != null) {
            // The button is enabled only once something has been recorded.
            nextButton.setEnabled(hasRecordedVideo);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startSegment();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopSegment();
        }
        // Returning true keeps the rest of the gesture coming, so the release that ends the
        // segment is received.
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.recorder_next) {
            toPreview();
        }
    }

    /** Drops what was recorded; restart records again at once. */
    public void resetRecording(boolean restart) {
        stopSegment();
        File file = recorderView.getmVecordFile();
        if (file != null) {
            file.delete();
        }
        // Time and flags return to their start values, and setNextButton disables the next button
        // again.
        recordedTime = 0;
        hasRecordedVideo = false;
        canImportVideo = true;
        setNextButton(nextButton);
        if (restart) {
            startSegment();
        }
    }

    private void startSegment() {
        if (recording) {
            return;
        }
        // Nothing changes when the recorder refuses to start, so a failed start leaves no running
        // segment.
        if (!recorderView.record(null)) {
            return;
        }
        recording = true;
        segmentStart = SystemClock.uptimeMillis();
        if (progressView != null) {
            progressView.setCurrentState(ProgressView.State.START);
        }
        if (surfaceStateView != null) {
            surfaceStateView.setImageResource(R.drawable.recorde1);
        }
        // The first tick runs at once, reporting the time from the segment's start.
        handler.post(tick);
    }

    private void stopSegment() {
        if (!recording) {
            return;
        }
        // The tick is removed first, so no tick runs or calls toPreview after the segment is
        // stopped.
        handler.removeCallbacks(tick);
        recordedTime += SystemClock.uptimeMillis() - segmentStart;
        recorderView.stopRecord();
        recording = false;
        hasRecordedVideo = true;
        canImportVideo = false;
        if (progressView != null) {
            // The mark is placed at the total recorded so far, in milliseconds cast to int.
            progressView.addPoint((int) recordedTime);
            progressView.setCurrentState(ProgressView.State.PAUSE);
        }
        if (surfaceStateView != null) {
            surfaceStateView.setImageResource(R.drawable.recorde0);
        }
        setNextButton(nextButton);
    }

    private void toPreview() {
        // Without a recording, the screen shows a toast and stays open.
        if (!hasRecordedVideo) {
            ToastUtils.show(this, "请先录制视频", Toast.LENGTH_SHORT);
            return;
        }
        String video = recorderView.getmVecordFile().getAbsolutePath();
        PreferenceUtils.put(this, "Recorder_VideoPath", video);
        PreferenceUtils.put(this, "Recorder_imagePath", saveCover(video));
        Intent intent = getPreviewIntent();
        // The preview also receives this screen's extras. This screen then finishes, so going back
        // does not return to it.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /** The video's first picture saved as its cover: the cover's path, or "" when there is none. */
    private String saveCover(String video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            // Time 0 takes the frame at the start of the video. When there is no frame, no cover
            // is saved and "" is stored.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            String path = RecorderPathUtils.getCoverImagePath(this);
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Saved as JPEG at quality 90; the stream is closed even when compress throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return path;
        } catch (IOException | RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing was opened
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A segment still running when the screen leaves the foreground is ended, so the time and
        // the tick stop with it.
        stopSegment();
    }
}
