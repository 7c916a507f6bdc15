/*
 * Runs a record-then-review loop. It hands capture to the system camera and passes the clip's path
 * and fileType to VideoReviewActivity. It then either finishes with the review's result or starts
 * recording again.
 */
package com.valberix.mobile.android.ui.media.video;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.base.BaseActivity;

/**
 * 录制短视频：交给相机录制（最长 30 秒），再进入预览页上传。上传成功后以 0xc8 返回，
 * 视频与封面路径已存入 key_cresume_videopath / key_cresume_coverpath。
 * Extras: "videoId", "fileType" ("0" 视频简历, "2" 公司视频)。
 */
public class VideoRecorderActivity extends BaseActivity {
    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_REVIEW = 2;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Recording starts only on a fresh launch, so recreating the activity does not open the
        // camera a second time.
        if (savedInstanceState == null) {
            record();
        }
    }

    private void record() {
        // The duration limit is given in seconds.
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30), REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            // A cancel, an error or a result without a URI ends the activity without calling
            // setResult.
            if (resultCode != RESULT_OK || data == null || data.getData() == null) {
                finish();
                return;
            }
            // The content URI is turned into a file path because the review screen works with
            // paths.
            startActivityForResult(new Intent(this, VideoReviewActivity.class)
                    .putExtra("videoPath", FileUtils.getPathFromUri(this, data.getData()))
                    .putExtra("fileType", getIntent().getStringExtra("fileType")), REQUEST_REVIEW);
        } else if (requestCode == REQUEST_REVIEW) {
            // 0xc8 is the review's success code, and its intent is forwarded unchanged to this
            // activity's caller.
            if (resultCode == 0xc8) {
                setResult(0xc8, data);
                finish();
            } else {
                // Back from the preview records again.
                record();
            }
        }
    }
}
