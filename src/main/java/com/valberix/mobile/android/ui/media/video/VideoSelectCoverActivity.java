/*
 * Lets the user pick a cover frame from the video named by the "path" extra. initView reads the
 * duration and starts a worker thread. That thread captures one frame per second, scales each one
 * and adds it to frames, then sends an empty message. frameHandler handles the message on the
 * activity's thread: it fills the strip in layout_content, shows the first frame as the cover and
 * reveals the cancel and select controls. Scrolling the strip picks the frame under the scroll
 * offset. Finishing saves coverBitmap and returns its path with result code 2001.
 */
package com.valberix.mobile.android.ui.media.video;

import com.talnodor.martian.utils.Logger;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.views.LazyScrollView;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectCoverActivity extends BaseActivity {
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.scroll_view)
    LazyScrollView scroll_view;
    @BindView(R.id.image_cover)
    ImageView image_cover;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.image_select)
    ImageView image_select;

    private String videoPath;
    private String savedPath;
    /**
     * The video length in milliseconds, taken from METADATA_KEY_DURATION; it also sets the upper
     * bound of the capture loop.
     */
    private int duration;
    /**
     * Written by the worker thread and read on the main thread only after frameHandler gets its
     * message. Cleared in onDestroy.
     */
    List<Bitmap> frames = new ArrayList<>();
    private MediaMetadataRetriever retriever;
    private int frameCount;

    /**
     * Width in pixels of one frame slot, recomputed from dp_120 on every scroll event.
     */
    private int coverWidth;
    private int selectedIndex;


    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * The Handler is built without a Looper during construction, so handleMessage runs on the
     * thread that created the activity.
     */
    Handler frameHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            populateFrames();
            tv_cancel.setVisibility(View.VISIBLE);
            image_select.setVisibility(View.VISIBLE);
            hideLoading();
        }
    };
    /**
     * Adds one 120dp-wide ImageView per frame in capture order, so slot i shows the frame from
     * second i. With no frames the strip stays empty and coverBitmap stays null.
     */
    private void populateFrames(){
        for(int i=0;i<frames.size();i++){
            ImageView image = new ImageView(this);
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) getResources().getDimension(R.dimen.dp_120), ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(frames.get(i));
            layout_content.addView(image);
        }
        //默认显示第一帧
        if(!frames.isEmpty()){
            image_cover.setImageBitmap(frames.get(0));
            coverBitmap = frames.get(0);
        }
    }

    /**
     * Points at one of the entries in frames rather than at a separate bitmap; onDestroy recycles
     * it.
     */
    private Bitmap coverBitmap = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        frames.clear();
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller gets the saved file's path under the key "coverPath", with result
                // code 2001.
                String coverPath = BitmapUtils.saveBitmap(coverBitmap);
                setResult(2001, new Intent().putExtra("coverPath",coverPath));
                VideoSelectCoverActivity.this.finish();
            }
        });
        scroll_view.setOnScrollListener(new LazyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                coverWidth = (int) getResources().getDimension(R.dimen.dp_120);
                // Integer division maps the scroll offset to a slot. With a 360 px slot, x = 900
                // gives second 2, so the third frame becomes the cover. Offsets past the last
                // frame update selectedIndex but leave the cover unchanged.
                int second = x / coverWidth;
                Logger.log("Zw--e" + x+"**x**"+y+"**y**"+oldX+"**oldx"+oldY+"**oldy**"+second+"**second**"+coverWidth+"**w**");
                if(second>=0){
                    selectedIndex = second;
                    if(selectedIndex<frames.size()){
                        image_cover.setImageBitmap(frames.get(selectedIndex));
                        coverBitmap = frames.get(selectedIndex);
                    }
                }
            }

            @Override
            public void onScrollStarted() {

            }

            @Override
            public void onScrollStopped() {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_select_cover);
        videoPath = getIntent().getStringExtra("path");
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // The duration arrives as a string of milliseconds. A duration of zero skips frame capture
        // and the loading indicator entirely.
        duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        Logger.log("zw--e" + duration+"**********");
        if(duration>0){
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // one frame per second, time given in microseconds
                    for(int i=0;i<=duration/1000;i++){
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, so neighbouring
                        // seconds can yield the same picture. An inclusive bound of 4500/1000 = 4
                        // requests five frames, at 0 through 4 seconds.
                        Bitmap b = retriever.getFrameAtTime((1000L*1000*i),
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if(b!=null){
                            // Every frame is stored at a fixed 800 by 550, whatever the video's
                            // aspect ratio.
                            Bitmap bp = Bitmap.createScaledBitmap(
                                    b, 800, 550, false);
                            frames.add(bp);
                            b.recycle();
                        }
                    }
                    // Sent once after the loop, whether or not any frame was captured, so the
                    // loading indicator is still hidden.
                    frameHandler.sendEmptyMessage(0);
                }
            }).start();
        }
    }


}
