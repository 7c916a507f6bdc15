/*
 * Shows one job post's details inside PostDetailDialog and lets a non-company user deliver a
 * resume for it. A PostDetailEvent makes the presenter fetch the detail, and showPostDetail then
 * stores the post id and fills the text fields and tags. It also sets up the deliver button and
 * collapses the description to six lines behind a toggle. Delivery sends the stored id through
 * PostApiCalls and, on success, posts a PostListEvent with action 1. The back button forwards to a
 * listener that the hosting dialog supplies.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.register.Register;
import app.net.http.RxHelper;
import app.net.post.PostApiCalls;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postlist.PostListEvent;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Register
public class LivePostDetailFragment extends BaseFragment<PostDetailPresenter> implements PostDetailView {

    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.label_post_detail)
    FlowLayout label_post_detail;
    @BindView(R.id.tv_psot_detail_dec)
    TextView tv_psot_detail_dec;
    @BindView(R.id.btn_toudi)
    TextView btn_toudi;
    @BindView(R.id.text_salary)
    TextView textSalary;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.word_year)
    TextView wordYear;
    @BindView(R.id.user_edu)
    TextView userEdu;
    @BindView(R.id.user_workna)
    TextView userWorkna;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.tv_more_detail)
    TextView tvMoreDetail;

    Unbinder unbinder;

    /**
     * Filled from the loaded detail in showPostDetail, not from the event. Delivery sends this
     * value.
     */
    private String postId;
    /**
     * Compared with 0 in showPostDetail: 0 leaves the deliver button enabled, and any other value
     * relabels it as already delivered.
     */
    private int postType;
    //是否是公司账号登录
    private boolean company;

    private View.OnClickListener backListener;
    /**
     * Whether the description is currently at its full height. toggleExpand flips it.
     */
    private boolean expanded = false;
    /**
     * Number of lines the description shows while collapsed.
     */
    private int maxLines = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_post_detail_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Clicks are wired through bindClick with method references whose handlers take an Object
        // and may throw.
        bindClick(R.id.btn_back, this::onBackClick);
        bindClick(R.id.btn_toudi, this::deliverResume);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view. The returned Unbinder is released in
        // onDestroyView, so the fields drop their views when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe
    public void setPostId(PostDetailEvent event) {
        presenter.fetchPostDetail(event.getPostId());
        postType = event.getPostType();
        company = event.isCompany();
    }


    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    private void onBackClick(Object view) throws Exception {
        // The hosting dialog supplies this listener in onHolderCreated, and it dismisses the
        // dialog.
        backListener.onClick(btn_back);
    }


    private void deliverResume(Object view) throws Exception {
        // Runs the delivery request for the stored postId. On success it posts a PostListEvent
        // with action 1 so that listening post lists can react, and on failure it does nothing.
        RxHelper.subscribe(getActivity(), createDeliverObservable(postId), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onNext(HttpResult uploadHeadpicBean) {
                Logger.e("投递成功");
                PostListEvent event = new PostListEvent();
                event.setAction(1);
                EventBusHelper.post(event);
            }
        });
    }

    Observable<HttpResult> createDeliverObservable(String postids) {
        // Wraps the callback API in an Observable: EmitterCallback forwards the result of
        // markPostsPosted to the subscriber. The request starts only when the Observable is
        // subscribed.
        return Observable.create(subscriber ->
                PostApiCalls.markPostsPosted(postids, new EmitterCallback<HttpResult>(subscriber))
        );
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void showPostDetail(PostDetailBean bean) {
        // Kept so that a later delivery sends this post's id.
        postId = bean.getPostId(); //postId
        String postName = bean.getPostName();
        tv_post_name.setText(postName);
        String fmtPostSalary = bean.getFmtPostSalary();
        tv_salary.setText(fmtPostSalary);
        wordYear.setText(bean.getFmtReqJobExp());
        userEdu.setText(bean.getFmtReqAcademic());
        userWorkna.setText(bean.getFmtPostWorktype());
        String postDes = bean.getPostDes(); //描述
        tv_psot_detail_dec.setText(postDes);
        // Called after the description text is set, so the collapsed height and the toggle apply
        // to this description.
        setupExpandToggle(tv_psot_detail_dec, viewHolder.getView(R.id.tv_more_detail));

        List<String> fmtPostAllureArr = bean.getFmtPostAllureArr(); //标签数组
        // Old tags are cleared first, so a second load of the same fragment shows each tag once.
        label_post_detail.removeAllViews();
        // Adds one tag view per string, in list order, to the flow layout.
        for (int i = 0; i < fmtPostAllureArr.size(); i++) {
            String pString = fmtPostAllureArr.get(i);
            View childView = createTagView(pString);
            label_post_detail.addView(childView);
        }
        // A nonzero type only changes the label; the enabled state is set only in the zero case.
        if (postType == 0) {
            btn_toudi.setEnabled(true);
        } else {
            btn_toudi.setText("已投递");
        }
        // Company accounts never see the deliver button.
        if (company) {
            btn_toudi.setVisibility(View.GONE);
        } else {
            btn_toudi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Horizontal padding is 8dp converted to pixels, while vertical padding is 5 raw pixels. Text
     * size 13 uses the TextView default unit, sp.
     */
    private View createTagView(String pString) {
        // 创建标签文本
        TextView tv = new TextView(getContext());
        tv.setText(pString);
        tv.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
        tv.setTextSize(13);
        tv.setPadding(DensityUtils.dpToPx(8), 5, DensityUtils.dpToPx(8), 5);
        tv.setHeight(DensityUtils.dpToPx(22));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shap_line_juxing_biankaung);
        return tv;
    }

    private void setupExpandToggle(TextView tvDetailDec, View tvMoreDetail) {
        // With maxLines 6 and a 40px line height, initialHeight is 240px.
        int initialHeight = tvDetailDec.getLineHeight() * maxLines;
        if (initialHeight < tvDetailDec.getLineCount()*tvDetailDec.getLineHeight()) {
            tvMoreDetail.setClickable(false);
        }
        // The height is fixed in pixels, so text beyond six lines is cut off until the toggle
        // expands it.
        tvDetailDec.setHeight(initialHeight);

        // Setting the listener replaces any earlier one, so a second load does not stack toggles.
        // The lambda captures the collapsed height for this description.
        tvMoreDetail.setOnClickListener(v -> toggleExpand(tvDetailDec, initialHeight, v));
    }
    /**
     * Expanding allows one extra line: 10 lines at 40px give (10+1)*40 = 440px. With 3 lines the
     * target of 160px is below 240px, so the height stays at 240px. Collapsing always restores
     * initialHeight.
     */
    private void toggleExpand(TextView tvDetailDec, int initialHeight, View v) {
        if (expanded) {
            expanded = false;
            tvDetailDec.setHeight(initialHeight);
        } else {
            expanded = true;
            // 目标高度：实际行数 + 1 行的高度
            int targetHeight = (tvDetailDec.getLineCount() + 1) * tvDetailDec.getLineHeight();
            // 如果目标高度小于初始高度，说明文字少于等于初始行数，无需改变
            tvDetailDec.setHeight(initialHeight > targetHeight ? initialHeight : targetHeight);
        }
    }
}
