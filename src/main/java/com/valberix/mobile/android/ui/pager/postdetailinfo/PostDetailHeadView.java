/*
 * Fills the header of a job-posting detail screen from either a full detail bean or a preview
 * bean. Each setDate overload writes the text fields, builds one tag chip per tag string into a
 * FlowLayout, loads a rounded company logo and wires two click handlers. The description is
 * clamped to six lines after layout by setupExpandToggle, and its button flips the shared expanded
 * flag through toggleExpand. Tapping the company row opens the company detail screen. Tapping the
 * location row requests location and phone-state permissions and opens the map only when coarse
 * location is granted.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;
import com.valberix.mobile.android.ui.pager.Map.MapActivity;
import com.valberix.mobile.android.ui.pager.companyDetailinfo.CpyDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 职位详情HeadView
 */
public class PostDetailHeadView extends BaseLayout {
    private int maxTags;
    /**
     * Holds a copy of the preview bean's tag strings; it is rebuilt on every preview setDate call
     * before the chips are created from it.
     */
    private List<String> tagList;
    /**
     * Set inside the posted runnable in setupExpandToggle as collapsedLines times the line height;
     * for example, 6 lines at 48 px each gives 288 px.
     */
    int collapsedHeight;

    /**
     * Shared by the toggle of both setDate overloads; false means the description is clamped to
     * collapsedLines, so the first tap expands it.
     */
    private boolean expanded = false;
    private int collapsedLines = 6; // 收起时显示的行数

    public PostDetailHeadView(Context context) {
        super(context);
    }
    /**
     * Builds a new chip on each call: 12sp centered text in a fixed color, padded 15dp left and
     * right and 10dp top and bottom, on a shaped background. Two identical strings therefore
     * produce two separate chips.
     */
    private View createTagView(String post_record_name) {
        TextView tagView = new TextView(getContext());
        tagView.setText(post_record_name);
        tagView.setTextColor(ColorUtils.getColor(R.color.color97aec1));
        tagView.setTextSize(12);
        tagView.setPadding(DensityUtils.dpToPx(15), DensityUtils.dpToPx(10), DensityUtils.dpToPx(15), DensityUtils.dpToPx(10));
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.shape_home_companytype_btn);
        return tagView;
    }
    /**
     * The line-count check is posted rather than run at once because TextView.getLineCount returns
     * 0 until the view has a layout. Run immediately, 6 > 0 would always hide the button.
     */
    private void setupExpandToggle(final TextView content, final TextView moreButton) {
        content.post(new Runnable() {
            @Override
            public void run() {
                collapsedHeight = collapsedLines * content.getLineHeight(); // 收起时的高度
                // Lines are compared with collapsedLines. A 4-line description gives 6 > 4, so the
                // button is hidden and the text is left unclamped. A 9-line description is clamped
                // to 6 lines with a trailing ellipsis. Exactly 6 lines is not greater, so it is
                // clamped and the button stays visible.
                if (collapsedLines > content.getLineCount()) {
                    moreButton.setClickable(false);
                    moreButton.setVisibility(GONE);
                }
                else {
                    content.setMaxLines(collapsedLines);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
        // The listener is attached in both branches; when the button is GONE it cannot receive
        // taps.
        moreButton.setOnClickListener(view -> toggleExpand(content, moreButton, view));
    }
    /**
     * Flips expanded and the description's line limit. Expanding uses 1000 as an effectively
     * unbounded limit and sets the button to its collapse label. Collapsing restores
     * collapsedLines with an end ellipsis and the view-all label.
     */
    private void toggleExpand(final TextView tv_psot_detail_dec, final TextView tv_more_detail, View view) {
        if (expanded) {
            expanded = false;
            tv_psot_detail_dec.setMaxLines(collapsedLines);
            tv_psot_detail_dec.setEllipsize(TextUtils.TruncateAt.END);
            tv_more_detail.setText("查看全部");
        }
        else {
            expanded = true;
            tv_psot_detail_dec.setMaxLines(1000);
            tv_more_detail.setText("收起");
        }
    }

    /**
     * 打开企业详情
     */
    private void onCompanyClick(PostDetailBean postDetailBean,View view) {
        // Opens the company detail screen by the posting's company id, then records an analytics
        // event through MobclickAgent.
        CpyDetailInfoActivity.start(postDetailBean.getEntpId());
        MobclickAgent.onEvent(getContext(),"10024");
    }

    /**
     * 申请定位权限后打开地图
     */
    private void onLocationClick(PostDetailBean postDetailBean, View view) {
        // The cast requires the view's context to be an Activity, since RxPermissions is built
        // from one here; any other context throws ClassCastException.
        Activity activity = (Activity) getContext();
        Logger.log("AmapError  ==点击");
        RxPermissions requester = new RxPermissions(activity);
        // requestEach emits one result per permission. Only the coarse-location result decides
        // whether the map opens, so a denied fine-location or phone-state permission does not stop
        // it.
        requester.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (permission.granted) {
                            Logger.log("AmapError  ==获得定位权限");
                            // Opens the map centered on the posting's latitude and longitude.
                            MapActivity.launchWithPosition(postDetailBean.getPoslat(),postDetailBean.getPoslng());
                        }
                        else {
                            Logger.log("AmapError   ==未获得定位权限");
                        }
                    }
                });
    }

    /**
     * Same permission flow and Activity cast as onLocationClick, but the coordinates come from the
     * preview bean.
     */
    private void onPreviewLocationClick( PostPreviewBean postDetailBean, View view) {
        Activity activity = (Activity) getContext();
        Logger.log("AmapError  ==点击");
        RxPermissions requester = new RxPermissions(activity);
        requester.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (permission.granted) {
                            Logger.log("AmapError  ==获得定位权限");
                            MapActivity.launchWithPosition(postDetailBean.getPoslat(),postDetailBean.getPoslng());
                        }
                        else {
                            Logger.log("AmapError   ==未获得定位权限");
                        }
                    }
                });
    }

    /**
     * Returns the layout whose view ids both setDate overloads look up through viewHolder.
     */
    @Override
    protected int getlyout() {
        return R.layout.widget_psot_detail_headview;
    }

    /**
     * Fills the header from a full detail bean. In this overload tv_salary shows either the
     * stopped-hiring label or the refresh time, while the salary itself goes into text_salary.
     */
    public void setDate(PostDetailBean postDetailBean) {
        viewHolder.setText(R.id.tv_post_name, postDetailBean.getPostName());
        viewHolder.setText(R.id.text_salary, postDetailBean.getFmtPostSalary());
        // 城市
        viewHolder.setText(R.id.city_name, postDetailBean.getFmtPostCity());
        // 工作经验
        viewHolder.setText(R.id.word_year, postDetailBean.getFmtReqJobExp());
        // 学历
        viewHolder.setText(R.id.user_edu, postDetailBean.getFmtReqAcademic());

        TextView tv_salary=((TextView)viewHolder.getView(R.id.tv_salary));

        // A publish status of "0" shows the stopped-hiring text in red; any other value shows the
        // formatted refresh time in grey. equals is called on the returned status, so a null
        // status throws NullPointerException.
        if (postDetailBean.getPublishStatus().equals("0")){
            viewHolder.setText(R.id.tv_salary, "停止招聘");
            tv_salary.setTextColor(ColorUtils.getColor(R.color.colorff4035));
        }else {
            viewHolder.setText(R.id.tv_salary, postDetailBean.getFmtReflushTime());
            tv_salary.setTextColor(ColorUtils.getColor(R.color.colorb2b2b2));
        }
        // 实习生全职
        viewHolder.setText(R.id.user_workna, postDetailBean.getFmtPostWorktype());

        // 职位标签    FlowLayout
        FlowLayout fl_post_tag = (FlowLayout) viewHolder.getView(R.id.label_post_detail);
        List<String> post_tag_list = postDetailBean.getFmtPostAllureArr();
        // Adds one chip per tag string to the FlowLayout, in list order.
        for (int i = 0; i < post_tag_list.size(); i++) {
            View tagView = createTagView(post_tag_list.get(i));
            fl_post_tag.addView(tagView);
        }
        // 企业logo
        ImageLoader.loadRounded(getContext(), postDetailBean.getEntpLogo(),
                R.drawable.default_icon, R.drawable.default_icon, 20, RoundedCornersTransformation.CornerType.ALL,
                viewHolder.<ImageView>getView(R.id.detial_company_logo));

        //企业名称
        viewHolder.setText(R.id.detail_company_name, postDetailBean.getEntpName());
        //企业类型
        viewHolder.setText(R.id.detail_entp_territory, postDetailBean.getFmtTerritory());
        //企业简介
        String postCity = postDetailBean.getFmtPostCity();					//工作城市
        String entpNature = postDetailBean.getFmtEntpNature();				// 企业性质
        String entpScale = postDetailBean.getFmtEntpScale();				// 企业规模
        // Joins city, nature and scale with " | ". For example, city A, nature B and scale C give
        // "A | B | C"; a null part is printed as "null" by string concatenation.
        viewHolder.setText(R.id.detail_company_info, postCity + " | " + entpNature + " | " + entpScale);

        //职位描述
        viewHolder.setText(R.id.tv_psot_detail_dec, postDetailBean.getPostDes());
        //企业地址
        viewHolder.setText(R.id.ent_location, postDetailBean.getPostWorkplace());
        //是否认证
        String entpIsAuth = postDetailBean.getEntpIsAuth();
        if("0".equals(entpIsAuth)) {
        } else if("1".equals(entpIsAuth)) {
        }
        final TextView tv_psot_detail_dec = viewHolder.getView(R.id.tv_psot_detail_dec);
        final TextView tv_more_detail = viewHolder.getView(R.id.tv_more_detail);
        View company_container = viewHolder.getView(R.id.company_item);
        View location_container =viewHolder.getView(R.id.location_item);
        // Runs after the description text is set so that the posted line count measures the new
        // text.
        setupExpandToggle(tv_psot_detail_dec,tv_more_detail);

        // Both listeners capture this bean; a later setDate call replaces them with listeners for
        // the new bean.
        company_container .setOnClickListener((v)->onCompanyClick(postDetailBean,v));
        location_container.setOnClickListener((v)->onLocationClick(postDetailBean,v));


    }

    /**
     * Shows or hides the recommendation heading below the header.
     */
    public void setrecommedtvIsshow(boolean isshow) {
        viewHolder.setVisible(R.id.recommed_tv, isshow);
    }

    public PostDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
    }

    /**
     * Fills the header from a preview bean. Here tv_salary shows the salary or the stopped-hiring
     * label, and the refresh time goes to update_time instead.
     */
    public void setDate(PostPreviewBean postDetailBean) {
        viewHolder.setText(R.id.tv_post_name, postDetailBean.getPostName());
        TextView tv_salary=((TextView)viewHolder.getView(R.id.tv_salary));

        if (postDetailBean.getPublishStatus().equals("0")){
            viewHolder.setText(R.id.tv_salary, "停止招聘");
            tv_salary.setTextColor(ColorUtils.getColor(R.color.colorff4035));
        }else {
            viewHolder.setText(R.id.tv_salary, postDetailBean.getFmtPostSalary());
            tv_salary.setTextColor(ColorUtils.getColor(R.color.colorb2b2b2));
        }
        // 城市
        viewHolder.setText(R.id.city_name, postDetailBean.getFmtPostCity());
        // 工作经验
        viewHolder.setText(R.id.word_year, postDetailBean.getFmtReqJobExp());
        // 学历
        viewHolder.setText(R.id.user_edu, postDetailBean.getFmtReqAcademic());
        // 发布时间
        viewHolder.setText(R.id.update_time, postDetailBean.getFmtReflushTime());
        // 实习生全职
        viewHolder.setText(R.id.user_workna, postDetailBean.getFmtPostWorktype());

        // 职位标签	FlowLayout
        FlowLayout fl_post_tag =  viewHolder.getView(R.id.label_post_detail);
        tagList = new ArrayList<>();
        // Old chips are removed first, so calling this again shows only the new bean's tags.
        fl_post_tag.removeAllViews();
        tagList.clear();
        List<String> post_tag_list = postDetailBean.getFmtPostAllureArr();
        tagList.addAll(post_tag_list);
        for (int i = 0; i < tagList.size(); i++) {
            View tagView = createTagView(tagList.get(i));
            fl_post_tag.addView(tagView);
        }
        // 企业logo
        ImageLoader.loadRounded(getContext(), postDetailBean.getEntpLogo(),
                R.drawable.default_icon, R.drawable.default_icon, 20, RoundedCornersTransformation.CornerType.ALL,
                (ImageView) viewHolder.getView(R.id.detial_company_logo));

        //企业名称
        viewHolder.setText(R.id.detail_company_name, postDetailBean.getEntpName());
        //企业类型
        viewHolder.setText(R.id.detail_entp_territory, postDetailBean.getFmtTerritory());
        //企业简介
        String postCity = postDetailBean.getFmtPostCity();					//工作城市
        String entpNature = postDetailBean.getFmtEntpNature();				// 企业性质
        String entpScale = postDetailBean.getFmtEntpScale();				// 企业规模
        viewHolder.setText(R.id.detail_company_info, postCity + " | " + entpNature + " | " + entpScale);

        //职位描述
        viewHolder.setText(R.id.tv_psot_detail_dec, postDetailBean.getPostDes());
        //企业地址
        viewHolder.setText(R.id.ent_location, postDetailBean.getPostWorkplace());
        //是否认证
        String entpIsAuth = postDetailBean.getEntpIsAuth();
        // Verification badge: "0" hides it, "1" shows it, and any other value, including null,
        // leaves its visibility unchanged.
        if("0".equals(entpIsAuth)) {
            viewHolder.setVisible(R.id.yirenzheng, false);
        } else if("1".equals(entpIsAuth)) {
            viewHolder.setVisible(R.id.yirenzheng, true);
        }
        final TextView tv_psot_detail_dec = viewHolder.getView(R.id.tv_psot_detail_dec);
        final TextView tv_more_detail = viewHolder.getView(R.id.tv_more_detail);

        View view_company=viewHolder.getView(R.id.company_item);
        View location_item=viewHolder.getView(R.id.location_item);

        setupExpandToggle(tv_psot_detail_dec,tv_more_detail);

        // The company click opens the detail screen directly, with no analytics event, unlike the
        // detail overload.
        view_company.setOnClickListener((v)->CpyDetailInfoActivity.start(postDetailBean.getEntpId()));
        location_item.setOnClickListener((v)->onPreviewLocationClick(postDetailBean,v));
    }
}
