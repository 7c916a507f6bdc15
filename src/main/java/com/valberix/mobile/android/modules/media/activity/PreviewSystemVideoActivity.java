/*
 * Lists the device's videos from the media store and lets the user pick one to import, accepting
 * only landscape clips. onCreate wires the views and one reusable message dialog, then starts
 * LoadVideosTask. The task's background step fills the shared videos list through loadVideos, and
 * only after it finishes are the list adapter and item click handler attached. A click reads an
 * early frame, sets isLandscape from its width-to-height ratio, saves the frame as a JPEG cover,
 * stores the video and cover paths in preferences, and opens FFmpegPreviewActivity for landscape
 * clips. With no videos, or on back, the user is sent to a recorder activity instead.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.widget.recorder.RecorderPathUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 描述：预览所有视频
 */

public class PreviewSystemVideoActivity extends BaseActivity
{
    /* 是否没有找到视频文件 */
    private boolean noVideoFound = false;

    /* 所有视频信息 */
    private final ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();

    /* 查询视频数据的游标 */
    private Cursor cursor;

    /**
     * These fields are filled by ViewUtils.inject in initViews and are null before that call, so
     * initViews must run before anything touches them.
     */
    @ViewInject(R.id.lv_preview_all_video)
    private ListView videoListView;

    @ViewInject(R.id.tv_title_content)
    private TextView titleView;

    @ViewInject(R.id.rl_back)
    private RelativeLayout backView;

    @ViewInject(R.id.tv_tips)
    private TextView tipsView;

    /* 加载视频任务 */
    private LoadVideosTask loadTask;

    /* 消息提示框 */
    private AlertDialogBuilder messageDialog;

    /* 是否是横屏视频 */
    private boolean isLandscape = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preview_all_video);

        // initViews runs before the task starts so that tipsView is already injected when
        // onPreExecute shows it.
        this.initViews();

        // An AsyncTask instance can be executed only once, so this one is created here and
        // executed once at the end of onCreate; executing it a second time would throw.
        if (null == this.loadTask)
        {
            this.loadTask = new LoadVideosTask();
        }

        this.messageDialog = new AlertDialogBuilder(PreviewSystemVideoActivity.this);
        // The dialog is built once and reused. Later code only swaps its message and calls show,
        // so every prompt shares this title and this button's handler.
        this.messageDialog.create();
        this.messageDialog.setTitle("提示");
        this.messageDialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(final View v)
            {
                // The OK button re-runs the empty check, which shows the no-video message again
                // when the list is still empty. In that case the user is forwarded to a recorder
                // rather than left on an empty screen.
                PreviewSystemVideoActivity.this.checkVideosFound();
                if (PreviewSystemVideoActivity.this.noVideoFound)
                {
                    final Intent intent = PreviewSystemVideoActivity.this.getIntent();
                    // The "post" extra picks the target: when it is absent or empty the resume
                    // recorder opens, otherwise the post recorder. Both get again_record="true"
                    // plus all extras this screen was started with.
                    String post = intent.getStringExtra("post");

                    Intent intentRecorder;
                    if (StringUtils.isEmpty(post))
                    {
                        intentRecorder = new Intent(PreviewSystemVideoActivity.this, MyResumeRecorderActivity.class);
                        intentRecorder.putExtra("again_record", "true");
                        intentRecorder.putExtras(intent);
                    }
                    else
                    {
                        intentRecorder = new Intent(PreviewSystemVideoActivity.this, MyPostRecorderActivity.class);
                        intentRecorder.putExtra("again_record", "true");
                        intentRecorder.putExtras(intent);
                    }
                    PreviewSystemVideoActivity.this.startActivity(intentRecorder);
                    // finish removes this screen, so pressing back in the recorder does not return
                    // here.
                    PreviewSystemVideoActivity.this.finish();
                }
            }
        });

        // Execution starts only after the dialog exists, because onPostExecute may show it at
        // once.
        this.loadTask.execute();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Sets noVideoFound from the list size. When the list is empty it also shows the "no video
     * files found" message; with one or more entries it only clears the flag.
     */
    private void checkVideosFound()
    {
        if (null != this.videos && this.videos.size() <= 0)
        {
            this.messageDialog.setMessage("没有找到视频文件!");
            this.messageDialog.show();
            this.noVideoFound = true;
        }
        else
        {
            this.noVideoFound = false;
        }
    }

    /* 从外部存储加载视频 */
    class LoadVideosTask extends AsyncTask<Integer, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            // Runs on the UI thread before loading; the tip stays visible until onPostExecute
            // hides it.
            PreviewSystemVideoActivity.this.tipsView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(final Integer... params)
        {
            // loadVideos runs on a worker thread and appends to videos. No adapter is bound yet,
            // so no UI code reads the list while it grows.
            PreviewSystemVideoActivity.this.loadVideos();
            return null;
        }

        @Override
        protected void onProgressUpdate(final Integer... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final String result)
        {
            // Runs on the UI thread after loading, so the adapter is created only once the list is
            // complete.
            PreviewSystemVideoActivity.this.tipsView.setVisibility(View.GONE);

            final VideoListAdapter adapter = new VideoListAdapter(PreviewSystemVideoActivity.this);
            PreviewSystemVideoActivity.this.videoListView.setAdapter(adapter);
            // The check runs after binding, so an empty result shows the no-video message straight
            // away.
            PreviewSystemVideoActivity.this.checkVideosFound();
            PreviewSystemVideoActivity.this.videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
                {
                    try
                    {
                        final Intent itemIntent = new Intent(BaseApplication.getInstance(), FFmpegPreviewActivity.class);
                        // position indexes videos directly. It stays in step with the rows because
                        // every removal below is followed by notifyDataSetChanged.
                        final String filePath = PreviewSystemVideoActivity.this.videos.get(position).filePath;
                        final File file = new File(filePath);
                        file.exists();
                        if (StringUtils.isEmpty(filePath) && !file.exists())
                        {
                            PreviewSystemVideoActivity.this.messageDialog.setMessage("没有找到该视频!");
                            PreviewSystemVideoActivity.this.messageDialog.show();
                            PreviewSystemVideoActivity.this.videos.remove(position);
                            adapter.notifyDataSetChanged();

                        }
                        else
                        {
                            /* 提取文件的封面 */
                            this.extractCover(filePath);

                            // extractCover has just set isLandscape. For a portrait clip it is
                            // false, and the user stays on the list with the "import a landscape
                            // video" prompt. If no frame could be read, the flag keeps whatever an
                            // earlier click set.
                            if (PreviewSystemVideoActivity.this.isLandscape)
                            {
                                itemIntent.putExtra("path", filePath);
                                // The original intent's extras are copied, so the preview screen
                                // gets the same context, such as "post", that this screen
                                // received.
                                itemIntent.putExtras(PreviewSystemVideoActivity.this.getIntent());
                                PreviewSystemVideoActivity.this.startActivity(itemIntent);
                                PreviewSystemVideoActivity.this.finish();
                            }
                        }
                    }
                    catch (final Exception e)
                    {
                        // Any exception, for example setDataSource rejecting an unreadable path,
                        // treats the entry as missing: the row is dropped and the list is redrawn.
                        PreviewSystemVideoActivity.this.messageDialog.setMessage("没有找到该视频!");
                        PreviewSystemVideoActivity.this.messageDialog.show();
                        PreviewSystemVideoActivity.this.videos.remove(position);
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }
                }

                /* 封面取帧时间 */
                private final int portraitCoverTime = 1;

                // Decodes one early frame and uses its shape to set isLandscape, showing a prompt
                // for portrait clips or when no frame can be read. It then writes that frame as
                // the cover image and records both paths in preferences.
                private void extractCover(final String filePath)
                {
                    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // The video path is stored before any frame is read, so it is saved even when
                    // cover extraction fails later.
                    PreferenceUtils.put(PreviewSystemVideoActivity.this, "Recorder_VideoPath", filePath);

                    retriever.setDataSource(filePath);
                    /* 取帧方式 */
                    int kind = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;

                    // getFrameAtTime takes microseconds, so this asks for the sync frame nearest
                    // to 1 µs, which is in practice the opening frame.
                    int coverTime = this.portraitCoverTime;

                    /* 取得视频的某一帧当做封面 */
                    Bitmap bitmap = retriever.getFrameAtTime(coverTime, kind);

                    if (null == bitmap)
                    {
                        PreviewSystemVideoActivity.this.messageDialog.setMessage("横竖屏比例获取失败!无法导入该视频");
                        PreviewSystemVideoActivity.this.messageDialog.show();
                    }
                    else
                    {
                        int mHeight = bitmap.getHeight();
                        int mWidth = bitmap.getWidth();
                        // Examples: 1920x1080 gives about 1.78, which lies inside [1.7, 2], so the
                        // clip counts as landscape. 1080x1920 gives 0.5625 and 640x480 gives about
                        // 1.33, so both are rejected with the prompt.
                        double per = (double) mWidth / mHeight;
                        /* 横屏 */
                        if ((per >= 1.7 && per <= 2))
                        {
                            PreviewSystemVideoActivity.this.isLandscape = true;
                        }
                        /* 竖屏 */
                        else
                        {
                            PreviewSystemVideoActivity.this.isLandscape = false;
                            PreviewSystemVideoActivity.this.messageDialog.setMessage("请导入横屏拍摄的视频");
                            PreviewSystemVideoActivity.this.messageDialog.show();
                        }

                        /* 获取视频封面保存的路径 */
                        final String imagePath = RecorderPathUtils.getCoverImagePath(PreviewSystemVideoActivity.this);
                        final File file = new File(imagePath);
                        FileOutputStream out;
                        try
                        {
                            /* 如果文件不存在创建文件 */
                            if (!file.exists())
                            {
                                file.createNewFile();
                            }
                            out = new FileOutputStream(imagePath);
                            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The frame is compressed to JPEG at quality 100 into memory first,
                            // then written to the file in a single write call.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            final byte[] buffer = bos.toByteArray();
                            /* 写入文件 */
                            out.write(buffer);
                            out.close();

                            /* 文件成功后保存封面地址 */
                            if (StringUtils.isEmpty(imagePath))
                            {}
                            else
                            {
                                // Recorder_imagePath is stored only after the write completed
                                // without an IOException. On failure the trace is printed and the
                                // key keeps its previous value.
                                PreferenceUtils.put(PreviewSystemVideoActivity.this, "Recorder_imagePath",
                                        imagePath);
                            }
                            System.out.println("保存封面完成" + imagePath);
                        }
                        catch (final IOException e)
                        {
                            e.printStackTrace();

                        }
                    }
                }
            });
        }
    }

    /**
     * The adapter reads straight from the activity's videos list, so a removal followed by
     * notifyDataSetChanged is enough to update the rows.
     */
    private class VideoListAdapter extends BaseAdapter
    {

        private LayoutInflater inflater;
        private Context context;

        public VideoListAdapter(final Context context)
        {
            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return PreviewSystemVideoActivity.this.videos.size();
        }

        @Override
        public Object getItem(final int p)
        {
            return PreviewSystemVideoActivity.this.videos.get(p);
        }

        @Override
        public long getItemId(final int p)
        {
            return p;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent)
        {
            ViewHolder holder;
            // Rows are recycled. A view is inflated and its holder attached as a tag only the
            // first time, and reused views get their children back from the tag without
            // findViewById.
            if (null == convertView)
            {
                holder = new ViewHolder();

                convertView = this.inflater.inflate(R.layout.listview, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);

            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(PreviewSystemVideoActivity.this.videos.get(position).title);
            // The thumbnail is null when the media store returned none, and then setImageBitmap is
            // skipped for this row.
            if (null != PreviewSystemVideoActivity.this.videos.get(position).thumbnail)
            {
                holder.icon.setImageBitmap(PreviewSystemVideoActivity.this.videos.get(position).thumbnail);
                holder.icon.setMinimumHeight(60);
                holder.icon.setMinimumWidth(60);
            }

            return convertView;
        }

    }

    private class ViewHolder
    {
        TextView titleView;
        ImageView icon;
    }

    /**
     * Holds one media-store row. mimeType is filled in loadVideos but not read anywhere else in
     * this class.
     */
    class VideoInfo
    {
        Bitmap thumbnail;
        String title, filePath, mimeType;
    }

    /* 加载所有视频 */
    private void loadVideos()
    {

        try
        {

            final String[] imageCols = new String[] { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
            final String[] projection = {
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.MIME_TYPE };
            final ContentResolver resolver = this.getContentResolver();

            // Queries every video in the external media store, sorted by title. The cursor is kept
            // in a field so that the back button can close it.
            this.cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.TITLE);
            //
            // obtain the filenames and paths
            //
            if (null != this.cursor)
            {
                while (this.cursor.moveToNext())
                {
                    final VideoInfo vinfo = new VideoInfo();

                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
                    // The catch below then logs it, and the list keeps the entries added so far.
                    vinfo.filePath = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    vinfo.mimeType = this.cursor.getString(this.cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    vinfo.title = this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    final int videoId = this.cursor.getInt(this.cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                    final String where = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                    final String[] selectionArgs = { videoId + "" };
                    this.managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, imageCols, where, selectionArgs,
                            null);

                    final BitmapFactory.Options disThumb = new BitmapFactory.Options();
                    disThumb.inDither = false;
                    disThumb.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    // MICRO_KIND asks for the smallest thumbnail size. Fetching it here runs on
                    // the worker thread, so the UI is not held up per row.
                    vinfo.thumbnail = MediaStore.Video.Thumbnails.getThumbnail(this.getContentResolver(), videoId,
                            MediaStore.Images.Thumbnails.MICRO_KIND, disThumb);
                    this.videos.add(vinfo);
                }
            }

            if (null != this.cursor && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                this.cursor.close();
            }
            System.out.println("视频======" + this.videos.size());
        }
        catch (final Exception e)
        {
            Logger.logException(e);
        }
    }

    /**
     * 方法描述：初始化
     */
    private void initViews()
    {
        // ViewUtils.inject fills the @ViewInject fields from the content view, so setContentView
        // must have run first.
        ViewUtils.inject(this);
        this.titleView.setText("系统视频");
        // The activity itself handles the back click in onClick below.
        this.backView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v)
    {
        final int id = v.getId();
        switch (id)
        {
            case R.id.rl_back:
                // Closing here releases the query opened in loadVideos. The cursor is null if
                // loading never got a result from the query.
                if (null != this.cursor)
                {
                    this.cursor.close();
                }
                // Both preference paths are cleared so that the recorder does not pick up a video
                // or cover chosen on this screen.
                PreferenceUtils.put(PreviewSystemVideoActivity.this, "Recorder_VideoPath", "");
                PreferenceUtils.put(PreviewSystemVideoActivity.this, "Recorder_imagePath", "");
                // Back always returns to the resume recorder, whatever the "post" extra holds,
                // passing again_record="true" and the original extras.
                final Intent intent = new Intent(PreviewSystemVideoActivity.this, MyResumeRecorderActivity.class);
                intent.putExtra("again_record", "true");
                intent.putExtras(this.getIntent());
                this.startActivity(intent);
                this.finish();
                break;
            default:
                break;
        }
    }
}
