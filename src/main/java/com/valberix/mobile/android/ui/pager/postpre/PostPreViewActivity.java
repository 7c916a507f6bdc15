/*
 * Shows a read-only preview of one job post whose id arrives as an intent extra, with buttons to
 * edit the post or take it offline. initView reads the id and asks the presenter for the preview.
 * showPreview stores the returned bean and fills the header view with it. The edit button passes
 * whichever bean showPreview stored last on to the release screen.
 */
package com.valberix.mobile.android.ui.pager.postpre;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailHeadView;
import com.valberix.mobile.android.ui.pager.releasePost.ReleasePostActivity;

@NavigationBarStyle(showBack = true, titleText = " 职位预览")
public class PostPreViewActivity extends BaseActivity<PostPreviewPresenter> implements PostPreviewView {

    @BindView(R.id.post_pre_main)
    FrameLayout post_pre_main;

    @BindView(R.id.edi_post)
    TextView edi_post;

    @BindView(R.id.downline_post)
    TextView downline_post;
    /**
     * Extra key used both by start and by initView to carry the post id.
     */
    private static String EXTRA_POST_ID = "postid";


    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    /**
     * Header view built in code and added to post_pre_main, rather than declared in the layout.
     */
    private PostDetailHeadView previewView;
    private PostPreviewBean postPreview;
    private String postId;

    private void onEditClick(Object view) throws Exception {
        ReleasePostActivity.startWithPreview(postPreview, getString(R.string.Edit_job));
    }

    /**
     * Only sends the offline request; the screen is neither closed nor updated here.
     */
    private void onDownlineClick(Object view) throws Exception {

        presenter.takeOffline(postId);
    }

    /**
     * The id goes into the launch intent under EXTRA_POST_ID and is read back in initView.
     */
    public static void start(String postId) {
        ActivityNavigator.startActivityConfigured(PostPreViewActivity.class,
                intent -> intent.putExtra(EXTRA_POST_ID, postId));
    }

    @Override
    protected PostPreviewPresenter createPresenter() {
        return new PostPreviewPresenter(this);
    }

    @Override
    public void showPreview(PostPreviewBean postDetailBean) {
      postPreview=postDetailBean;
        previewView.setDate(postDetailBean);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(view -> onEditClick(view), edi_post);
        RxClickUtils.onClick(view -> onDownlineClick(view), downline_post);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_pre_layout);
        navigationbar.setTitle(getString(R.string.Job_preview));
        previewView = new PostDetailHeadView(this);
        post_pre_main.addView(previewView);
        // postId is kept in a field so the offline button can reuse it later.
        postId = getIntent().getStringExtra(EXTRA_POST_ID);
        presenter.loadPreview(postId);
    }



}
