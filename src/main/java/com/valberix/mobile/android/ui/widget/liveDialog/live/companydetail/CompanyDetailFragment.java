/*
 * Shows one company's detail: logo, short name, a summary line, an expandable introduction, the
 * address and tag chips. Control starts in the event subscriber, which takes the company id from a
 * PostListEvent and asks the presenter to load it. The presenter then calls showCompanyDetail with
 * the result bean, which fills the bound views. initView must run before a result arrives, because
 * showCompanyDetail adds views to tagLayout and only initView assigns that field. The expanded
 * flag is shared between the expand button setup and its click handler.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.register.Register;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postlist.PostListEvent;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;

@Register
public class CompanyDetailFragment extends BaseFragment<CompanyDetailPresenter> implements CompanyDetailView {
    @BindView(R.id.detial_company_logo)
    ImageView detial_company_logo;
    @BindView(R.id.yirenzheng)
    ImageView yirenzheng;
    @BindView(R.id.detail_company_name)
    TextView detail_company_name;
    @BindView(R.id.detail_entp_territory)
    TextView detail_entp_territory;
    @BindView(R.id.detail_company_info)
    TextView detail_company_info;
    @BindView(R.id.ent_des)
    TextView ent_des;
    @BindView(R.id.open_close_more_des)
    LinearLayout open_close_more_des;

    @BindView(R.id.location_item)
    LinearLayout location_item;
    @BindView(R.id.ent_location)
    TextView ent_location;
    @BindView(R.id.image_arrow)
    ImageView image_arrow;

    /**
     * Coordinates are kept as the strings the bean returns and are not parsed here.
     */
    private String longitude,latitude;

    private FlowLayout tagLayout;
    private String entId;
    /**
     * Line count used only for the height comparison in setupExpandButton; the collapsed and
     * expanded views use fixed limits of 4 and 10 lines.
     */
    private  int collapsedLines = 6;
    private boolean expanded = false;

    /**
     * Builds one tag chip: 13sp grey text centred in a 20dp-high box with 10dp side padding. The
     * vertical padding of 5 is passed to setPadding, which takes raw pixels, so it is not scaled
     * by density.
     */
    private View createTagView(String s) {
        TextView textView = new TextView(getContext());
        textView.setText(s);
        textView.setTextColor(ColorUtils.getColor(R.color.color666666));
        textView.setTextSize(13);
        textView.setPadding(DensityUtils.dpToPx(10),5,DensityUtils.dpToPx(10),5);
        textView.setHeight(DensityUtils.dpToPx(20));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shap_line_juxing_biankaung);
        return textView;
    }


    /**
     * Compares the height of collapsedLines lines with the height of the whole text, then
     * collapses the text to 4 lines and wires the click to toggleExpand. For example, with a 40px
     * line height and 9 lines, 240 < 360, so the branch runs.
     */
    private void setupExpandButton(TextView tv_psot_detail_dec,View tv_more_detail) {
        int lineHeight = tv_psot_detail_dec.getLineHeight();
        //计算lines行文字的高度
        int maxHeight = lineHeight * collapsedLines;
        // getLineCount reads the TextView's current layout and returns 0 before that layout is
        // built, in which case the comparison is false.
        int height = lineHeight * tv_psot_detail_dec.getLineCount();
        if (maxHeight < height) {
            tv_more_detail.setClickable(false);
        }
            tv_psot_detail_dec.setMaxLines(4);
        tv_more_detail.setOnClickListener(v -> toggleExpand(tv_psot_detail_dec,maxHeight, v));
    }

    /**
     * Flips the shared expanded flag: collapsing limits the text to 4 lines and expanding allows
     * up to 10, so an introduction longer than 10 lines stays cut off either way.
     */
    private void toggleExpand( TextView tv_psot_detail_dec,int maxline, View v) {
        if (expanded) {
            expanded = false;
            image_arrow.setImageResource(R.drawable.below_arrow);
            tv_psot_detail_dec.setMaxLines(4);
        }else {
            expanded = true;
            int height = (tv_psot_detail_dec.getLineCount() + 1) * tv_psot_detail_dec.getLineHeight();
            tv_psot_detail_dec.setMaxLines(10);
            image_arrow.setImageResource(R.drawable.below_arrow);
        }

    }

    @Override
    public void showCompanyDetail(ComPanyDetailBean comPanyDetailBean) {
        latitude = comPanyDetailBean.getPoslat();
        longitude = comPanyDetailBean.getPoslng();
        // Loads the logo with all four corners rounded at radius 20, showing the default icon
        // while loading and if the load fails.
        ImageLoader.loadRounded(getContext(),comPanyDetailBean.getEntpLogo(),R.drawable.default_icon,R.drawable.default_icon,20,
                RoundedCornersTransformation.CornerType.ALL, (ImageView) viewHolder.getView(R.id.detial_company_logo));
        detail_company_name.setText(comPanyDetailBean.getEntSimpleName());
        // The summary keeps only the part of the territory before the first "/", so "A/B" with
        // city C and scope D becomes "A | C | D"; a territory without "/" is used whole.
        detail_company_info.setText(comPanyDetailBean.getFmtTerritory().split("/")[0]+" | "+comPanyDetailBean.getFmtEntpCity()+" | "+comPanyDetailBean.getFmtScope());
        ent_des.setText(comPanyDetailBean.getFmtEntIntro());
        setupExpandButton(ent_des,open_close_more_des);
        ent_location.setText(comPanyDetailBean.getEntpAddress());
        List<String> tags = comPanyDetailBean.getFmtEntpTag();
        // The tag layout is only ever made visible here, never hidden, and views are only added,
        // so each call appends its tags to whatever the layout already holds.
        if (tags.size()>0){
            tagLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0;i<tags.size();i++){
            View view = createTagView(tags.get(i));
            tagLayout.addView(view);
        }
        String certify_sta = comPanyDetailBean.getEntpIsAuth();
        if ("0".equals(certify_sta)) {
            //未认证
        }else if("1".equals(certify_sta)){//已认证

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected CompanyDetailPresenter createPresenter() {
        return new CompanyDetailPresenter( this);
    }

    @Override
    protected void initView() {
        // Looked up by hand through viewHolder rather than bound with the other fields;
        // showCompanyDetail depends on this assignment.
        tagLayout =(FlowLayout) viewHolder.getView(R.id.ent_lable);
        viewHolder.setVisible(R.id.right_arrow,false);
        viewHolder.setOnClickListener(R.id.location_item,(view)->{
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Event bus handler: stores the id from the event and starts a detail request, whose result
     * comes back through showCompanyDetail.
     */
    @Subscribe
    public void setentid(PostListEvent postListEvent){
        entId=postListEvent.getEntId();
        presenter.loadDetail(entId);
    }
}
