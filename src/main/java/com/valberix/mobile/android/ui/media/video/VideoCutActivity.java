/*
 * Lets the user choose a start point in a local video and trims up to 30 seconds from it into a
 * new file. initView loads the path into the player, reads the duration and grabs scaled frames on
 * a background thread. Handler message 0 then lays the frames out as a strip of 16 dp thumbnails
 * and starts playback. Messages 1 and 2 move a marker (image_tag) across the strip and restart
 * playback from startTime. Touch and scroll listeners pause that motion and turn the scroll offset
 * into startTime. tv_over trims and returns the new path with result 0xc8.
 */
package com.valberix.mobile.android.ui.media.video;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.utils.MyGrideView;
import com.valberix.mobile.android.utils.display.DirectoryHelper;
import com.valberix.mobile.android.views.LazyScrollView;

import java.util.ArrayList;
import java.util.List;

public class VideoCutActivity extends BaseActivity {
    @BindView(R.id.my_grideView)
    MyGrideView my_grideView;
    @BindView(R.id.mediaplayer)
    MediaPlayer mediaplayer;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.view_group)
    ViewGroup view_group;
    @BindView(R.id.scroll_view)
    LazyScrollView scroll_view;
    /**
     * Set when progress comes within one second of the end; message 2 then replays and clears it.
     */
    boolean playbackEnded;
    @BindView(R.id.tv_over)
    TextView tv_over;
    @BindView(R.id.image_tag)
    ImageView image_tag;
    @BindView(R.id.image_knife)
    ImageView image_knife;
    @BindView(R.id.image_back)
    ImageView image_back;
    /**
     * Filled by the frame thread and cleared in onDestroy; both lock on this list and check
     * destroyed, so nothing is added after it is cleared.
     */
    List<Bitmap> frames = new ArrayList<>();
    /**
     * Source video path from the intent extra "path"; it is also the trim input.
     */
    String path;
    /**
     * Trim start in seconds, derived from the scroll position at two seconds per thumbnail.
     */
    private int startTime;
    /**
     * Trim end in seconds; it is computed only when the user confirms the trim.
     */
    private int endTime;
    /**
     * True while a finger drags the strip; it stops the marker from moving on its own.
     */
    boolean scrolling;
    private int tagLeft;
    private int itemWidth;//item宽度
    /**
     * Video length in milliseconds from the metadata; it stays 0 when unknown, and then no frames
     * are extracted.
     */
    private int videoDuration;
    /**
     * Grows by 10 per marker step; once it passes 255*12 = 3060 the run ends and message 2 starts
     * a new one.
     */
    private int elapsedMillis = 0;
    private boolean ready;
    /**
     * The marker's left margin in pixels, grown by dp_230/300 on each step.
     */
    private float scrollOffset;
    private AnimatorSet animatorSet;
    /**
     * volatile because the frame thread reads it to stop early.
     */
    private volatile boolean destroyed;

    /**
     * Runs on the main thread after extraction. Each frame gets a 16 dp wide, full-height,
     * center-cropped ImageView, added in order, so thumbnail n starts at n*16 dp, the same width
     * onScrollChanged divides by. Playback then restarts and the first marker step follows one
     * second later.
     */
    private void populateThumbnails() {
        for (int i = 0; i < frames.size(); i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.dp_16), ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(frames.get(i));
            layout_content.addView(imageView);
        }

        mediaplayer.replay();
        handler.sendEmptyMessageDelayed(1, 1000);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Main-thread handler keyed by what: 0 after frame extraction, 1 for each marker step, 2 to
     * reset the marker and restart playback from startTime.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Extraction can finish after the activity is gone; the views are then left alone.
                if (destroyed) {
                    return;
                }
                //设置缩略图
                populateThumbnails();
                ready = true;
                tagLeft = image_tag.getLeft();
                hideLoading();
            } else if (msg.what == 1) {
                //开始滑动

                if (elapsedMillis <= 255 * 12) {
                    // While dragging, the marker does not move and no next step is queued; the
                    // touch-up handler restarts the loop through message 2.
                    if (!scrolling) {
                        elapsedMillis += 10;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_tag.getLayoutParams();
                        // 307 steps (elapsedMillis 0 to 3060) at 100 ms apart take about 30.7 s
                        // and move the marker about 307/300 of dp_230, close to the 30-second trim
                        // window.
                        scrollOffset = scrollOffset + getResources().getDimension(R.dimen.dp_230) / 300;
                        layoutParams.leftMargin = (int) scrollOffset;
                        image_tag.setLayoutParams(layoutParams);
                        handler.sendEmptyMessageDelayed(1, 100);

                    }
                } else {
                    // The run is over: pending steps are dropped and, unless dragging, the
                    // counters reset and message 2 follows 500 ms later.
                    handler.removeMessages(1);
                    if (!scrolling) {
                        handler.removeMessages(1);
                        elapsedMillis = 0;
                        scrollOffset = 0;
                        handler.sendEmptyMessageDelayed(2, 500);
                    }
                }
                Log.e("zw--sc", scrollOffset + "******" + image_tag.getLeft() + "*****" + elapsedMillis);
            } else if (msg.what == 2) {
                //暂停滑动
                handler.removeMessages(1);
                elapsedMillis = 0;
                scrollOffset = 0;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_tag.getLayoutParams();
                // After the reset, the offset becomes one step negative, so the marker is placed
                // just left of its start.
                scrollOffset = scrollOffset - getResources().getDimension(R.dimen.dp_230) / 300;
                if (playbackEnded) {
                    //播放器播放结束
                    mediaplayer.replay();
                    playbackEnded = false;
                }
                if (startTime > 0) {
                    //播放器未结束，从设定好的时间重新播放
                    mediaplayer.seekTo((int) (startTime * 1000));
                } else {
                    //播放器未结束，但是设定的开始时间是0，不需要从我们设定的时间重新播放
                    mediaplayer.replay();
                }
                layoutParams.leftMargin = (int) scrollOffset;
                image_tag.setLayoutParams(layoutParams);
                // A new run starts only when not dragging; scrollOffset goes back to 0, so the
                // first step starts from the strip's left edge.
                if (!scrolling) {
                    scrollOffset = 0;
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyed is set before the list is cleared, so the frame thread, which checks it inside
        // the same lock, adds nothing afterwards.
        destroyed = true;
        synchronized (frames) {
            frames.clear();
        }
        // Dropping pending messages keeps later steps from touching views after destruction.
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused whenever the screen is no longer visible.
        mediaplayer.pause();
    }

    @Override
    protected void initListener() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // endTime is startTime plus 30 seconds; if that passes the video's length, the
                // full duration in seconds is used, the same unit as startTime.
                final String outputPath = DirectoryHelper.createFilePath("knifeCut");
                showLoading();
                endTime = startTime + 30;
                // With startTime 40 and a 55000 ms video, endTime 70 is cut to 55.
                if (endTime > videoDuration / 1000) {
                    endTime = videoDuration / 1000;
                }
                Logger.log("zw--" + startTime + "****" + endTime);
                // On success the new file is returned with result 0xc8 and the screen closes; on
                // failure only a log line is written and the screen stays open.
                BitmapUtils.trimVideo(path, outputPath, startTime, endTime, new BitmapUtils.TrimResultCallback() {
                    @Override
                    public void onResult(boolean isOk) {
                        if (isOk) {
                            setResult(0xc8, new Intent().putExtra("path", outputPath));
                            finish();
                        } else {
                            Logger.e("裁剪失败");
                        }

                    }
                });
                // hideLoading runs as soon as trimVideo returns, not from its callback.
                hideLoading();
            }
        });
        scroll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE marks a drag; ACTION_UP after a drag restarts the loop through
                // message 2 after 50 ms.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (scrolling) {
                        scrolling = false;//触摸屏幕的时候赋值true，不自动滚动了
                        elapsedMillis = 0;
                        scrollOffset = scrollOffset - getResources().getDimension(R.dimen.dp_240) / 300;
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(2, 50);

                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    scrolling = true;
                }
                // Returning false lets the scroll view still handle the touch and scroll.
                return false;
            }
        });
        scroll_view.setOnScrollListener(new LazyScrollView.OnScrollListener() {
            @Override
            public void onScrollStopped() {
                Logger.log("zw--sc-" + "stop");
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                //根据坐标点设置视频播放开始时间
                itemWidth = (int) getResources().getDimension(R.dimen.dp_16);
                // Each thumbnail stands for two seconds: x = 100 px with itemWidth 32 px gives
                // index 3 and startTime 6 s.
                int startIndex = x / itemWidth;
                Logger.log("Zw--e" + x + "**x**" + y + "**y**" + oldx + "**oldx" + oldy + "**oldy**" + startIndex + "**second**" + itemWidth + "**w**");
                // An index of 0 or below gives startTime 0.
                if (startIndex > 0) {
                    startTime = startIndex * 2;
                } else {
                    startTime = 0;
                }
            }

            @Override
            public void onScrollStarted() {

            }
        });

        //获取当前视频播放时间
        mediaplayer.setProgressListener(new MediaPlayer.ProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Playback within one second of the end counts as finished, for example progress
                // 29100 of 30000 ms; the marker loop stops and message 2 restarts playback.
                if (progress + 1000 > videoDuration) {
                    //播放结束
                    playbackEnded = true;
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_cut);
        path = getIntent().getStringExtra("path");
        mediaplayer.setheight(9f / 16);
        // The player and the retriever are set up only for a non-empty path; without one,
        // videoDuration stays 0 and no frames are extracted.
        if (!TextUtils.isEmpty(path)) {
            mediaplayer.setPlayUrl(path);
            mediaplayer.hideContent();
        }
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource only runs when a path was given.
        if (!TextUtils.isEmpty(path)) {
            retriever.setDataSource(path);
            // Duration is in milliseconds; a missing value leaves it at 0.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                videoDuration = Integer.parseInt(duration);
            }
        }
        Logger.log("zw--e" + videoDuration + "**********");
        // Frames are extracted off the main thread, and the loading indicator stays up until
        // message 0 arrives.
        if (videoDuration > 0) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // i counts seconds and getFrameAtTime takes microseconds, hence i*1000*1000. A
                    // 7000 ms video tries seconds 0 to 7, and each non-null frame also skips the
                    // second after it.
                    for (int i = 0; i <= videoDuration / 1000 && !destroyed; i++) {
                        Bitmap frame = retriever.getFrameAtTime(i * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null) {
                            // Thumbnails are scaled to 60x90 px without filtering; the full-size
                            // frame is recycled once the copy is made.
                            Bitmap bitmap = Bitmap.createScaledBitmap(frame, 60, 90, false);
                            // one thumbnail every two seconds
                            i++;
                            synchronized (frames) {
                                if (!destroyed) {
                                    frames.add(bitmap);
                                }
                            }
                            frame.recycle();
                        }
                    }
                    // Message 0 is sent even when the loop stops early; the handler checks
                    // destroyed before using it.
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }

    }

    /**
     * Rounds dp times density to the nearest pixel: 16 dp at density 2.75 gives 44 + 0.5,
     * truncated to 44.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
