/*
 * Reuses the post-selection screen, replacing only its layout and the image shown when there are
 * no posts.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrSelectPostFragment;

public class HrforResumeIntentionFragment extends HrSelectPostFragment {

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_image_no_post_3;
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_hr_for_talent_layout;
    }
}
