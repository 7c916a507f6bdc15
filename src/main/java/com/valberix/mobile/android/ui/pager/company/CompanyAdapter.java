/*
 * Fills one company row from a CompanyBean: the logo, the name, a line joining city, trimmed stage
 * and scale with two spaces, the territory, a hot-jobs line whose job part is blue, and a video
 * icon. The layout and view type come from the MultiTypeSupport handed to the base adapter, and
 * convert receives the holder, bean and position of one row.
 */
package com.valberix.mobile.android.ui.pager.company;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.CompanyBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyBean> {

    public CompanyAdapter(Context context, MultiTypeSupport<CompanyBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CompanyBean companyBean, int position) {
        // Passes the logo URL, the error image, radius 15 and ALL corners into the row's logo
        // view.
        ImageLoader.loadRoundedWithError(context, companyBean.getEntpLogo(),
                R.mipmap.image_company_logo_error, 15, RoundedCornersTransformation.CornerType.ALL,
                (ImageView) holder.getView(R.id.image_company_logo));
        //显示公司名
        holder.setText(R.id.post, companyBean.getEntpName());
        //显示城市，阶段，规模
        holder.setText(R.id.tv_company_content, companyBean.getCity() + "  " + companyBean.getEntpStage().trim() + "  " + companyBean.getEntpScope());
        //显示地区
        holder.setText(R.id.tv_company_type, companyBean.getTerritory());

        String recruitText;
        // A null or empty job string gets a fixed no-jobs message; otherwise 等职位 is appended to
        // it.
        if (companyBean.getRecruitPostx() == null || companyBean.getRecruitPostx().isEmpty()) {
            recruitText = "暂无职位信息";
        } else {
            recruitText = companyBean.getRecruitPostx() + "等职位";
        }
        String simpleStr = "热招: " + recruitText;
        // Only recruitText is tinted: for 暂无职位信息 the prefix 热招: is 4 characters, so start is 4 and
        // stop is 10.
        int start = simpleStr.indexOf(recruitText);
        int stop = start + recruitText.length();
        SpannableStringBuilder span = new SpannableStringBuilder(simpleStr);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_activity_blue_bg)), start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //热招职位
        holder.setText(R.id.tv_job_name, span);
        //控制视频显示隐藏
        if (TextUtils.isEmpty(companyBean.getHasVideo())) {
            // TextUtils.isEmpty treats null and "" alike, so any non-empty getHasVideo value shows
            // the icon, whatever its content.
            holder.setVisibility(R.id.image_video_icon, View.GONE);
        } else {
            holder.setVisibility(R.id.image_video_icon, View.VISIBLE);
        }
    }
}
