/*
 * Shows the detail of one job application: a job card at the top, a header with the recruitment
 * status and any interview, and a timeline of the record's log entries below. initView reads the
 * record id and type from the intent, builds the header and requests the detail from
 * FeedbackRequest. The response fills the card, the header and the log list that ToudiInfoAdapter
 * renders. The header's accept and refuse buttons send their own requests and update the status in
 * place. toudiInfo stays null until the detail arrives, and every click handler checks it first.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiInfoBean;
import com.valberix.mobile.android.ui.pager.postdetailinfo.PostDetailActivity;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.norrevo.callback.ResponseCallback;

import api.feedback.FeedbackRequest;

/**
 * The title given here is replaced in initView by the toudi_back string resource.
 */
@NavigationBarStyle(titleText = "投递反馈", titleColor = R.color.color333333, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class ToudiInfoActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.image_company_logo)
    ImageView imageCompanyLogo;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_job_money)
    TextView tvJobMoney;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_job_info)
    TextView tv_job_info;

    /**
     * Intent extra key for the record id; the type extra uses the literal key "type" in both start
     * and initView.
     */
    private static final String CHANCE_ID_KEY = "chanceId";
    private String chanceId;
    private ToudiInfoAdapter adapter = new ToudiInfoAdapter();
    private View headerView;
    private TextView tvName, tvPhone, tvInfo, tvState, tvAddress, tvAccept, tvRefuse, tvTypeBtn, tvContent;
    private LinearLayout layoutBtn, layoutInterview;
    private ToudiInfoBean toudiInfo;
    /**
     * Type passed to start; the adapter compares it with "3" and "6" to choose the colour of the
     * newest log entry.
     */
    private String type;

    /**
     * Opens this screen for one record; chanceid becomes the id sent to loadRecordDetail.
     */
    public static void start(String chanceid, String type) {
        ActivityNavigator.startActivityConfigured(ToudiInfoActivity.class, intent -> {
            intent.putExtra(CHANCE_ID_KEY, chanceid);
            intent.putExtra("type", type);
        });
    }

    /**
     * Backing list of the adapter, filled once from the detail response.
     */
    private List<ToudiInfoBean.RecordLogListBean> recordLogList = new ArrayList<>();

    /**
     * No presenter: this screen calls FeedbackRequest directly and handles the results in its own
     * callbacks.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Reapplies the transparent navigation bar offset and the light status bar each time the
     * screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this,navigationbar);
        StatusBarUtils.setLightMode(this,true);
    }

    @Override
    protected void initListener() {
        tv_job_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the detail has loaded, since the post id comes from it.
                if (toudiInfo == null) return;
                PostDetailActivity.start(toudiInfo.getDeliveryRecord().getPostId());
            }
        });
    }

    @Override
    protected void initView(Bundle state) {
        setContentView(R.layout.activity_toudi_info);
        navigationbar.setTitle(getString(R.string.toudi_back));
        // Both extras are read once here; type is used only later, when the adapter draws rows.
        chanceId = getIntent().getStringExtra(CHANCE_ID_KEY);
        type = getIntent().getStringExtra("type");
        listview.setAdapter(adapter);

        // The header is inflated without a parent and added to the list below, so it scrolls
        // together with the log entries.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_info_toudi, null);
        tvState = headerView.findViewById(R.id.tv_state);
        tvName = headerView.findViewById(R.id.tv_name);
        tvPhone = headerView.findViewById(R.id.tv_phone);
        tvInfo = headerView.findViewById(R.id.tv_info);
        tvState = headerView.findViewById(R.id.tv_state);
        tvAddress = headerView.findViewById(R.id.tv_address);
        tvAccept = headerView.findViewById(R.id.tv_accept);
        tvRefuse = headerView.findViewById(R.id.tv_refuse);
        tvTypeBtn = headerView.findViewById(R.id.tv_type_btn);
        layoutBtn = headerView.findViewById(R.id.layout_btn);
        // On success, refusing swaps the button row for the status label and marks both the state
        // and the label as refused, the same as the chance status "5" branch of the detail
        // response. On error nothing changes and the buttons remain.
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toudiInfo == null) return;
                FeedbackRequest.refuseInterview(toudiInfo.getDeliveryRecord().getId(), toudiInfo.getDeliveryRecord().getRecruitId(), new ResponseCallback<HttpResult>() {
                    @Override
                    public void onNext(HttpResult data) {
                        layoutBtn.setVisibility(View.GONE);
                        tvTypeBtn.setVisibility(View.VISIBLE);
                        tvState.setText("已拒绝");
                        tvTypeBtn.setText("已拒绝");
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }
        });
        // Accepting mirrors refusing but sets only the state text, the same as the chance status
        // "6" branch, which likewise leaves the text of tvTypeBtn as it is.
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toudiInfo == null) return;
                FeedbackRequest.acceptInterview(toudiInfo.getDeliveryRecord().getId(), toudiInfo.getDeliveryRecord().getRecruitId(), new ResponseCallback<HttpResult>() {
                    @Override
                    public void onNext(HttpResult data) {
                        layoutBtn.setVisibility(View.GONE);
                        tvTypeBtn.setVisibility(View.VISIBLE);
                        tvState.setText("已同意");
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }
        });
        tvContent = headerView.findViewById(R.id.tv_content);
        layoutInterview = headerView.findViewById(R.id.layout_mianshi);
        listview.addHeaderView(headerView);
        // Both callbacks hide this indicator, so it clears whether the request succeeds or fails.
        showLoading();
        FeedbackRequest.loadRecordDetail(chanceId, new ResponseCallback<ToudiInfoBean>() {
            @Override
            public void onNext(ToudiInfoBean toudiInfoBean) {
                hideLoading();
                toudiInfo = toudiInfoBean;
                // The company logo loads with corner radius 20 on all corners and falls back to
                // the error image.
                ImageLoader.loadRoundedWithError(ToudiInfoActivity.this, toudiInfoBean.getDeliveryRecord().getPostEntpLogo(), R.mipmap.image_company_logo_error, 20, RoundedCornersTransformation.CornerType.ALL, imageCompanyLogo);
                tvJobName.setText(toudiInfoBean.getDeliveryRecord().getPostName());
                tvCompanyName.setText(toudiInfoBean.getDeliveryRecord().getPostEntpName());
                tvTime.setText(toudiInfoBean.getDeliveryRecord().getReflushFmtTime());
                tvCity.setText(toudiInfoBean.getDeliveryRecord().getPostCity());
                tvJobMoney.setText(toudiInfoBean.getDeliveryRecord().getPostSalary());

                // The flow status picks the header: "1" delivered, "2" resume viewed, "3"
                // interview, "4" offer sent, "5" joined, "6" unsuitable; any other value shows
                // recruiting stopped.
                String flow = toudiInfoBean.getDeliveryRecord().getRecruitFlowStatus();
                if (flow.equals("1")) {
                    tvState.setText("投递成功");
                } else if (flow.equals("2")) {
                    tvState.setText("简历被查看");
                } else if (flow.equals("3")) {
                    // At the interview stage the remarks text is hidden and the interview block
                    // shows contact, phone, place and remarks. Chance status "5" or "6" shows the
                    // settled answer, and any other value, e.g. "7", shows the accept and refuse
                    // buttons.
                    tvContent.setVisibility(View.GONE);
                    layoutInterview.setVisibility(View.VISIBLE);
                    tvName.setText(toudiInfoBean.getInterviewObj().getIviewContacts());
                    tvPhone.setText(toudiInfoBean.getInterviewObj().getIviewPhone());
                    tvAddress.setText(toudiInfoBean.getInterviewObj().getIviewPlace());
                    tvInfo.setText(toudiInfoBean.getInterviewObj().getRemarks());
                    if (toudiInfoBean.getDeliveryRecord().getRecruitChanceStatus().equals("5")) {
                        layoutBtn.setVisibility(View.GONE);
                        tvTypeBtn.setVisibility(View.VISIBLE);
                        tvState.setText("已拒绝");
                        tvTypeBtn.setText("已拒绝");
                    } else if (toudiInfoBean.getDeliveryRecord().getRecruitChanceStatus().equals("6")) {
                        layoutBtn.setVisibility(View.GONE);
                        tvTypeBtn.setVisibility(View.VISIBLE);
                        tvState.setText("已同意");
                    } else {
                        layoutBtn.setVisibility(View.VISIBLE);
                        tvTypeBtn.setVisibility(View.GONE);
                    }
                } else if (flow.equals("4")) {
                    tvState.setText("已发offer");
                } else if (flow.equals("5")) {
                    tvState.setText("确认入职");
                } else if (flow.equals("6")) {
                    // The unsuitable stage shows the interview remarks in place of the interview
                    // block.
                    tvContent.setVisibility(View.VISIBLE);
                    layoutInterview.setVisibility(View.GONE);
                    tvContent.setText(toudiInfoBean.getInterviewObj().getRemarks());
                    tvState.setText("不合适");
                } else {
                    tvState.setText("停止招聘");
                }

                // Appends rather than replaces; this runs once per screen, so the list starts
                // empty.
                recordLogList.addAll(toudiInfo.getRecordLogList());
                adapter.notifyDataSetChanged();
            }

            // On failure the card stays empty and toudiInfo stays null, so the click handlers do
            // nothing.
            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Renders recordLogList as a vertical timeline in list order, with the first entry highlighted
     * and the rest in grey.
     */
    public class ToudiInfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recordLogList.size();
        }

        @Override
        public Object getItem(int position) {
            return recordLogList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so each visible property below is set on every
            // call, not only on the first inflate.
            if (convertView == null) {
                convertView = LayoutInflater.from(ToudiInfoActivity.this).inflate(R.layout.item_toudi_answer, null);
            }
            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            TextView tvTime = convertView.findViewById(R.id.tv_time);
            ImageView imageTag = convertView.findViewById(R.id.image_tag);
            View viewTag = convertView.findViewById(R.id.view_tag);
            View viewWhite = convertView.findViewById(R.id.view_white);

            tvTitle.setText(recordLogList.get(position).getOpeContent());
            tvTime.setText(recordLogList.get(position).getFmtOpeTime());
            // The last row hides its connector so the timeline ends at the final entry; with three
            // entries, position 2 hides it and positions 0 and 1 show it.
            if (position == recordLogList.size() - 1) {
                viewTag.setVisibility(View.GONE);
            } else {
                viewTag.setVisibility(View.VISIBLE);
            }
            // Only the first row shows viewWhite and takes a colour chosen by type: "3" green, "6"
            // pink with a lighter connector, anything else blue.
            if (position == 0) {
                viewWhite.setVisibility(View.VISIBLE);
                if (type.equals("3")) {
                    imageTag.setImageResource(R.mipmap.image_select_icon_green);
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.color38c14e));
                    tvTime.setTextColor(ColorUtils.getColor(R.color.color38c14e));
                    viewTag.setBackgroundColor(ColorUtils.getColor(R.color.color38c14e));
                } else if (type.equals("6")) {
                    imageTag.setImageResource(R.mipmap.image_select_icon_pink);
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.colorff4035));
                    tvTime.setTextColor(ColorUtils.getColor(R.color.colorff4035));
                    viewTag.setBackgroundColor(ColorUtils.getColor(R.color.colorf28484));
                } else {
                    imageTag.setImageResource(R.mipmap.image_select_icon_blue);
                    tvTitle.setTextColor(ColorUtils.getColor(R.color.color007ee4));
                    tvTime.setTextColor(ColorUtils.getColor(R.color.color007ee4));
                    viewTag.setBackgroundColor(ColorUtils.getColor(R.color.color007ee4));
                }
            } else {
                // Every other row is reset to grey so that a recycled first row does not keep its
                // highlight.
                viewWhite.setVisibility(View.GONE);
                imageTag.setImageResource(R.mipmap.image_select_icon_gray);
                tvTitle.setTextColor(ColorUtils.getColor(R.color.color999999));
                tvTime.setTextColor(ColorUtils.getColor(R.color.color999999));
                viewTag.setBackgroundColor(ColorUtils.getColor(R.color.colorccccc));
            }
            return convertView;
        }
    }
}
