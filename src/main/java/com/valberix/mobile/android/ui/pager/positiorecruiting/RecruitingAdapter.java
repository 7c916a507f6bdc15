/*
 * Recycler adapter that binds each RecruitingitmeBean to a job posting row: logo, title, update
 * time, company, salary, a combined info line, a video marker and up to four welfare tags. The row
 * layout comes from the MultiTypeSupport passed to the base adapter, and convert fills it for each
 * position.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.RecruitingitmeBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitingAdapter extends BaseRecyclerAdapter<RecruitingitmeBean> {

    public RecruitingAdapter(Context context, MultiTypeSupport<RecruitingitmeBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecruitingitmeBean item, int position) {

        // The logo is drawn with corners rounded by 20 on all sides, with default_icon given for
        // both fallback images.
        ImageLoader.loadRounded(context, item.getEntpLogo(),R.drawable.default_icon, R.drawable.default_icon, 20, RoundedCornersTransformation.CornerType.ALL, (ImageView) holder.getView(R.id.logo));
        holder.setText(R.id.post_name, item.getPostName());
        holder.setText(R.id.time, item.getUpdateTime());
        holder.setText(R.id.company_name, item.getEntpName());
        holder.setText(R.id.salary, item.getPostSalary());
        // Four fields joined by three spaces each: city, experience, education and work nature on
        // one line.
        holder.setText(R.id.info, item.getWorkCity() + "   " + item.getWorkExp() + "   " + item.getLowestEdu()+ "   " + item.getWorkNature());
        // Any non-empty hasVideo value shows the video icon; null or empty hides it, which also
        // resets a recycled row.
        if(TextUtils.isEmpty(item.getHasVideo())){
            holder.setVisibility(R.id.image_video_icon,View.GONE);
        }else{
            holder.setVisibility(R.id.image_video_icon,View.VISIBLE);
        }

        final List<String> tags = item.getPostWeal();
        LinearLayout layoutTag = holder.getView(R.id.layout_tag);
        // Rows are reused, so tags left from a previous item are cleared before new ones are
        // added.
        layoutTag.removeAllViews();
        for (int i = 0; i < tags.size() ; i++) {
            // Indexes 0 to 3 pass, so at most four tags show; with six welfare entries, the last
            // two are dropped.
            if(i<=3){
                TextView tv = new TextView(context);
                tv.setTextColor(context.getResources().getColor(R.color.color97aec1));
                tv.setBackgroundResource(R.drawable.shape_home_companytype_btn);
                tv.setTextSize(12);
                tv.setText(item.getPostWeal().get(i));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5 dp right margin spaces the single-line tags apart.
                layoutParams.rightMargin = DensityUtils.dpToPx(context,5);
                tv.setLayoutParams(layoutParams);
                layoutTag.addView(tv);
            }
        }
    }
}
