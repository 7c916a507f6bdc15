/*
 * Preview screen opened by the interview recorder; it changes only the parent's layout hook and
 * leaves everything else to FFmpegPreviewActivity.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class V3FFmpegPreviewActivity extends FFmpegPreviewActivity {

    // Square preview: both sides take the screen width.
    @Override
    public void adjustPreviewLayout(DisplayMetrics metrics, RelativeLayout.LayoutParams previewParams) {
        previewParams.width = metrics.widthPixels;
        previewParams.height = metrics.widthPixels;
    }
}
