/*
 * Shows a preview of one job post, chosen by a post id passed through the launch intent. initView
 * sets the layout, adds a PostDetailHeadView into the frame, reads the id and asks
 * PreviewPresenter to load. The presenter answers through showPreview, which stores the bean and
 * fills the head view. The edit button opens ReleasePostActivity with the stored bean, and the
 * other button opens ReleasePostActivity with no data.
 */
package com.valberix.mobile.android.ui.pager.postpre2;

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

/**
 * 職位預覽
 */
@NavigationBarStyle(showBack = true, titleText = "职位预览")
public class PreviewActivity extends BaseActivity<PreviewPresenter> implements PreviewView {
    /**
     * Intent extra key, written by start and read back in initView.
     */
    private static String EXTRA_POSTID = "postid";
    /**
     * Last bean handed to showPreview; null until the first load returns, and passed as is to the
     * edit screen.
     */
    private PostPreviewBean postPreviewBean;
    @BindView(R.id.post_pre_main)
    FrameLayout postPreMain;
    private PostDetailHeadView previewView;
    @BindView(R.id.edi_post)
    TextView ediPost;
    @BindView(R.id.downline_post)
    TextView downlinePost;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    private String postId;

    public static void start(String postid) {
        ActivityNavigator.startActivityConfigured(PreviewActivity.class, intent -> {
            intent.putExtra(EXTRA_POSTID, postid);
        });
    }

    @Override
    protected PreviewPresenter createPresenter() {
        return new PreviewPresenter(this);
    }

    @Override
    protected void onResume() {
        // Loads again on every resume, on top of the load in initView, so coming back from the
        // edit screen fetches fresh data.
        presenter.loadPreview(postId);

        super.onResume();
    }


    @Override
    public void showPreview(PostPreviewBean postDetailBean) {
        this.postPreviewBean = postDetailBean;
        previewView.setDate(postDetailBean);
    }

    @Override
    protected void initListener() {

        RxClickUtils.onClick(this::onEditClicked, ediPost);

        RxClickUtils.onClick(o -> {
            ReleasePostActivity.start();
        }, downlinePost);

    }

    /**
     * If clicked before any load has returned, postPreviewBean is still null and null is what the
     * edit screen receives.
     */
    private void onEditClicked(Object o) throws Exception {
        //跳转到编辑的相关页面
        ReleasePostActivity.startWithPreview(postPreviewBean, getString(R.string.Edit_job));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_preview_pre_layout);
        // Created in code rather than found in the layout, so it only shows once it is added to
        // postPreMain below.
        previewView = new PostDetailHeadView(this);
        navigationbar.setTitle(getString(R.string.Job_preview));
        postPreMain.addView(previewView);
        // Null when the activity was started without the extra, that is, not through start.
        postId = getIntent().getStringExtra(EXTRA_POSTID);
        presenter.loadPreview(postId);


    }


}
