/*
 * Fills the header of a company detail page from a ComPanyDetailBean: rounded logo, name,
 * industry, a city | nature | scale line, the verified badge and the intro text. After the intro
 * is set, a posted runnable measures its line count and either hides the toggle or clips the text
 * to maxLines, and toggleExpand flips between those states. openCloseMoreView is looked up in
 * initView, so it must be in place before setDate attaches its listener or hides it. setPostNum is
 * called on its own to show the job-post count and the empty-state view.
 */
package com.valberix.mobile.android.ui.pager.companyDetailinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CompanyDetailHeadView  extends BaseLayout {
    private int rowCount;

    private FlowLayout flowLayout;
    private ImageView companyLogoView;

    public CompanyDetailHeadView(Context context) {
        super(context);
    }

    public CompanyDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getlyout() {
        // Supplies the layout whose ids (ent_des, open_close_more_des, detail_company_name and the
        // rest) every viewHolder lookup in this class depends on.
        return R.layout.widget_company_detail_head;
    }

    private View createTagView(String tag) {
        TextView textView = new TextView(getContext());
        textView.setText(tag);
        textView.setTextColor(ColorUtils.getColor(R.color.color666666));
        textView.setTextSize(12);
        textView.setPadding(DensityUtils.dpToPx(10.0F), 5, DensityUtils.dpToPx(10.0F), 5);
        textView.setHeight(DensityUtils.dpToPx(20.0F));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shap_line_juxing_biankaung);
        return textView;
    }

    private TextView openCloseMoreView;
    private boolean expanded = false;
    /**
     * Number of intro lines shown while collapsed; both collapsedHeight and the show-toggle test
     * derive from it.
     */
    private int maxLines = 6;
    /**
     * Pixel height of the collapsed intro, set only once the posted runnable has run; for example,
     * a line height of 40 px gives 6 × 40 = 240 px.
     */
    int collapsedHeight;

    /**
     * Collapsing pins the TextView to collapsedHeight and expanding lifts the line limit to 1000,
     * so the label swaps between the view-all and collapse texts on each tap.
     */
    private void toggleExpand(final TextView ent_des, View view) {
        if (expanded) {
            expanded = false;
            ent_des.setHeight(collapsedHeight);
            openCloseMoreView.setText("查看全部");
        } else {
            expanded = true;
            ent_des.setMaxLines(1000);
            openCloseMoreView.setText("收起");
        }
    }


    @Override
    protected void initView(Context context, AttributeSet attrs) {
        openCloseMoreView = (TextView) viewHolder.getView(R.id.open_close_more_des);
    }

    public void setDate(ComPanyDetailBean comPanyDetailBean) {
        final TextView ent_des = (TextView) viewHolder.getView(R.id.ent_des);
        ent_des.setText(comPanyDetailBean.getFmtEntIntro());
        // getLineCount is only meaningful after the TextView has laid out the new text, so the
        // measurement is deferred with post instead of running right after setText.
        ent_des.post(new Runnable() {
            @Override
            public void run() {
                //获取收起状态下的高度
                collapsedHeight = maxLines * ent_des.getLineHeight();
                int lineCount = ent_des.getLineCount();
                // The toggle is hidden only when the text has fewer than maxLines lines. For
                // example, 4 lines hides it, while exactly 6 lines still clips the text and keeps
                // the toggle.
                if (maxLines > lineCount) {
                    //如果最大行数超过展示行数，设置不可点击并隐藏
                    openCloseMoreView.setClickable(false);
                    openCloseMoreView.setVisibility(View.GONE);
                } else {
                    //设置最大行数为折叠状态的最大行数
                    ent_des.setMaxLines(maxLines);
                    //设置结尾显示省略号
                    ent_des.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
        // The listener is attached on every setDate call, so it always refers to this call's intro
        // TextView.
        openCloseMoreView.setOnClickListener(view -> toggleExpand(ent_des,view));
        String entpIsAuth = comPanyDetailBean.getEntpIsAuth();
        // A value of "0" hides the verified badge; any other value leaves the badge as the layout
        // defines it.
        if ("0".equals(entpIsAuth)) {
            viewHolder.setVisible(R.id.yirenzheng, false);
        } else if ("1".equals(entpIsAuth)) {
        }
        // Loads the logo with a 20 corner radius on all corners, and default_icon serves as both
        // the placeholder and the error image.
        ImageLoader.loadRounded(getContext(), comPanyDetailBean.getEntpLogo(), R.drawable.default_icon, R.drawable.default_icon, 20, RoundedCornersTransformation.CornerType.ALL, (ImageView) viewHolder.getView(R.id.detial_company_logo));
        // The short name takes priority, and the full name is shown only when the short name is
        // null or empty.
        if (TextUtils.isEmpty(comPanyDetailBean.getEntSimpleName())) {
            viewHolder.setText(R.id.detail_company_name, comPanyDetailBean.getEntName());
        } else {
            viewHolder.setText(R.id.detail_company_name, comPanyDetailBean.getEntSimpleName());
        }
        viewHolder.setText(R.id.detail_entp_territory, comPanyDetailBean.getFmtTerritory());
        // Joins three formatted fields with " | ", for example "CityA | NatureB | ScaleC".
        viewHolder.setText(R.id.detail_company_info, comPanyDetailBean.getFmtEntpCity() + " | " + comPanyDetailBean.getFmtEntpNature() + " | " + comPanyDetailBean.getFmtScope());
        comPanyDetailBean.getFmtEntpTag();
    }

    /**
     * The title embeds the count, so 3 gives 招聘职位(3). The no-post view is hidden for any positive
     * count and shown for zero or a negative one.
     */
    public void setPostNum(int postNum) {
        viewHolder.setText(R.id.post_num, "招聘职位(" + postNum + ")");
        if (postNum > 0) {
            viewHolder.setVisible(R.id.no_post_size, false);
        } else {
            viewHolder.setVisible(R.id.no_post_size, true);
        }
    }
}
