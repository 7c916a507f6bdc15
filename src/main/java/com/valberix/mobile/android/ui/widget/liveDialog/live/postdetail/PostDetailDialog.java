/*
 * Full-screen dialog that hosts a LivePostDetailFragment. The caller sets the post id, type and
 * company flag with setPostParams before the dialog is created. onActivityCreated posts them as a
 * PostDetailEvent, which the child fragment at postdetail uses to load the post. onHolderCreated
 * gives that fragment a back listener that dismisses this dialog.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

import android.os.Bundle;
import android.view.View;

import app.adapter.ViewHolderHelper;

import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.dialog.BaseDialogFragment;

public class PostDetailDialog extends BaseDialogFragment {
    private String postId;
    private int postType;
    //是否是公司账号登录
    private boolean company;

    private void onBackClicked(View view) {
            dismiss();
    }

    /**
     * These values are read only in onActivityCreated, so they must be set before the dialog is
     * shown.
     */
    public void setPostParams(String postId, int postType, boolean company) {
        this.postId = postId;
        this.postType = postType;
        this.company = company;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.post(new PostDetailEvent(postId,postType,company));
    }

    @Override
    public void onHolderCreated(ViewHolderHelper holder) {
        // The cast assumes the child fragment at postdetail is a LivePostDetailFragment.
        LivePostDetailFragment fragment = (LivePostDetailFragment) findChildFragment();
        fragment.setBackListener(view -> onBackClicked(view));
    }

    @Override
    protected int getChildFragmentId() {
        return R.id.postdetail;
    }

    @Override
    protected boolean isFullScreenTheme() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_dialog_post_detail_layout;
    }
}
