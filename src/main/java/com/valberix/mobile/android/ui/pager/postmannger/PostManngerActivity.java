/*
 * Hosts a two-page ViewPager of post lists, with two tab labels that switch pages and a button
 * that opens the post release screen. initView sets the layout, builds the pager and wires the
 * listeners. initListener asks the server whether the company is authenticated and shows a prompt
 * block, whose button opens the qualification screen, only when the answer is "0". Selecting a
 * page reloads that page's fragment list and swaps the tab backgrounds and text colors so the
 * selected tab stands out. createPresenter supplies no presenter of its own.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.InvieBean;
import com.valberix.mobile.android.ui.pager.companyAptitude.CpyAptitudeActivity1;
import com.valberix.mobile.android.ui.pager.postmannger.inviting.OfflineInvitingFragment;
import com.valberix.mobile.android.ui.pager.releasePost.ReleasePostActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import net.norrevo.callback.ResponseCallback;
import app.net.post.PostApiCalls;

import java.util.ArrayList;

@NavigationBarStyle(titleText = "职位管理", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class PostManngerActivity extends BaseActivity {


    @BindView(R.id.inviting)
    TextView inviting;
    @BindView(R.id.downline)
    TextView downline;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Holds the pages in order: index 0 is the OfflineInvitingFragment and index 1 is the
     * OnlineInvitingFragment. showInviting, showDownline and onPageSelected rely on this order.
     */
    private ArrayList<Fragment> fragments;
    private OfflineInvitingFragment invitingFragment;
    private com.valberix.mobile.android.ui.pager.postmannger.downline.OnlineInvitingFragment downlineFragment;
    /**
     * Last isAuth value returned by checkCompanyAuth.
     */
    private String authStatus;
    @BindView(R.id.rl_relativelayout)
    RelativeLayout rlRelativelayout;
    private static final String ENT_PID_KEY = "entpid";
    @BindView(R.id.renzheng)
    TextView renzheng;
    @BindView(R.id.rl_dlinvelayout)
    RelativeLayout rlDlinvelayout;
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;

    /**
     * Each fragment is created only once per activity instance, but the list and adapter are
     * rebuilt on every call.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        if (invitingFragment == null) {
            invitingFragment = new OfflineInvitingFragment();
        }
        if (downlineFragment == null) {
            downlineFragment = new com.valberix.mobile.android.ui.pager.postmannger.downline.OnlineInvitingFragment();
        }
        fragments.add(invitingFragment);
        fragments.add(downlineFragment);

        PostPagerAdapter adapter = new PostPagerAdapter(getSupportFragmentManager(), PostManngerActivity.this, fragments);
        viewpager.setAdapter(adapter);

        // Runs before initView attaches the page change listener, so this first selection triggers
        // no reloadList and no tab restyling. The starting tab look comes from the layout.
        viewpager.setCurrentItem(0);
    }

    private void showInviting(View v) {
        viewpager.setCurrentItem(0);
    }

    private void showDownline(View v) {
        viewpager.setCurrentItem(1);
    }

    /**
     * Starts this activity through ActivityNavigator with no extras.
     */
    public static void launch() {
        ActivityNavigator.startActivity(PostManngerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's decor view, so the content view must
        // already be set when this runs.
        ButterKnife.bind(this);

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationBar);

        StatusBarUtils.setLightMode(PostManngerActivity.this, true);
    }

    @Override
    protected void initListener() {
        renzheng.setOnClickListener(v -> ActivityNavigator.startActivity(CpyAptitudeActivity1.class));
        // The prompt block rlDlinvelayout is shown only when isAuth is exactly "0", and any other
        // value hides it. Errors are ignored, which leaves the block as the layout declares it.
        PostApiCalls.checkCompanyAuth(new ResponseCallback<InvieBean>() {
            @Override
            public void onNext(InvieBean invieBean) {
                authStatus = invieBean.getIsAuth();
                if (!authStatus.equals("0")) {
                    rlDlinvelayout.setVisibility(View.GONE);
                } else {
                    rlDlinvelayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_mannger_layout);
        navigationBar.setTitle(getString(R.string.job_manager));
        initFragments();
        inviting.setOnClickListener(view -> showInviting(view));
        downline.setOnClickListener(view -> showDownline(view));
        rlRelativelayout.setOnClickListener(v -> ActivityNavigator.startActivity(ReleasePostActivity.class));
        // Set after initFragments, so only selections made after this point are seen.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the inviting fragment and any other position is the downline
                // fragment. Each selection reloads that fragment's list, then restyles both tabs
                // so that only the selected one gets the "yes" background and white text.
                if (position == 0) {
                    invitingFragment.reloadList();
                    inviting.setBackgroundResource(R.drawable.shape_job_manger_left_yes);
                    downline.setBackgroundResource(R.drawable.shape_job_manger_right_no);
                    inviting.setTextColor(ColorUtils.getColor(R.color.white));
                    downline.setTextColor(ColorUtils.getColor(R.color.color_activity_blue_bg));
                } else {
                    downlineFragment.reloadList();
                    inviting.setBackgroundResource(R.drawable.shape_job_manger_left_no);
                    downline.setBackgroundResource(R.drawable.shape_job_manger_right_yes);
                    inviting.setTextColor(ColorUtils.getColor(R.color.color_activity_blue_bg));
                    downline.setTextColor(ColorUtils.getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected PostManngerPresenter createPresenter() {
        return null;
    }
}
