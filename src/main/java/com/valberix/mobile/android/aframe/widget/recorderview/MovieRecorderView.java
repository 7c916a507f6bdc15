/*
 * record() opens the camera, creates a new mp4 file in the external cache directory, and wires a
 * MediaRecorder to the camera and this view's surface. It then starts recording and starts a
 * once-a-second tick on the main thread. stopRecord() cancels the tick and releases the recorder
 * and camera. record() calls it first and on any failure, and so does the surface's destruction.
 * The file and the second count stay readable after stopping.
 */
package com.valberix.mobile.android.aframe.widget.recorderview;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * The camera's picture, recorded to an mp4 file on record() until stopRecord(); it counts the seconds
 * recorded and tells record()'s listener when the recording reaches MAX_SECONDS (its callers then hand the
 * clip back). A device without a camera records nothing (no file, record() answers false).
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {

    public interface RecordStartListener {
        void onRecordStart();
    }

    private static final int MAX_SECONDS = 10;

    /**
     * A main-looper handler, so the tick and the listener run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private MediaRecorder recorder;
    private File mVecordFile;
    private int timeCount;
    private RecordStartListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Counts each second: at 10 s timeCount is 10, no further tick is posted and the
            // listener is called once. The tick itself does not stop recording.
            timeCount++;
            if (timeCount < MAX_SECONDS) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onRecordStart();
            }
        }
    };

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public boolean record(RecordStartListener listener) {
        // Releases any earlier recorder and camera before opening again.
        stopRecord();
        try {
            camera = Camera.open();
            // Camera.open() gives null when the device has no back-facing camera.
            if (camera == null) {
                return false;
            }
            camera.setPreviewDisplay(getHolder());
            // The camera must be unlocked before MediaRecorder.setCamera can use it.
            camera.unlock();
            mVecordFile = File.createTempFile("recording", ".mp4", getContext().getExternalCacheDir());
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources before the output format, its encoders after it, and
            // the output file before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.setOutputFile(mVecordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            stopRecord();
            return false;
        }
        // The count and listener are set only once recording has started.
        timeCount = 0;
        this.listener = listener;
        handler.postDelayed(tick, 1000);
        return true;
    }

    public void stopRecord() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any frame was written: the file holds nothing
            }
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public File getmVecordFile() {
        return mVecordFile;
    }

    public int getTimeCount() {
        return timeCount;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without its surface the preview can't go on, so recording stops.
        stopRecord();
    }
}
