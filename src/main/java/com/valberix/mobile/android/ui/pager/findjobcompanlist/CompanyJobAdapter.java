/*
 * Binds one job posting per row: a rounded company logo, post name, update time, company name,
 * salary and a combined info line. A video icon shows only when the video flag is non-empty, and
 * up to four welfare tags follow. The tag views are created anew on every bind after the tag
 * container is cleared, so recycled rows show only the current posting's tags.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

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

public class CompanyJobAdapter extends BaseRecyclerAdapter<RecruitingitmeBean> {
    public CompanyJobAdapter(Context context, MultiTypeSupport<RecruitingitmeBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }


    @Override
    public void convert(RecyclerViewHolder holder, RecruitingitmeBean companyInfoBean, final int i) {

        // The same error drawable is passed for both drawable arguments, and CornerType.ALL rounds
        // every corner of the logo.
        ImageLoader.loadRounded(context,companyInfoBean.getEntpLogo (),R.mipmap.image_company_logo_error,
                R.mipmap.image_company_logo_error,20, RoundedCornersTransformation.CornerType.ALL,
                (ImageView) holder.getView (R.id.logo));
        holder.setText(R.id.post_name,companyInfoBean.getPostName ());
        holder.setText(R.id.time,companyInfoBean.getUpdateTime ());

        holder.setText(R.id.company_name,companyInfoBean.getEntpName ());
        holder.setText(R.id.salary,companyInfoBean.getPostSalary ());
        // Joins four fields with two spaces each, so values a, b, c and d give "a  b  c  d";
        // through string concatenation a null field shows as the word null.
        holder.setText(R.id.info,companyInfoBean.getWorkCity ()+"  "+companyInfoBean.getWorkExp ()+"  "
                +companyInfoBean.getLowestEdu ()+"  "+companyInfoBean.getWorkNature ());

        // Any non-empty flag shows the icon, whatever its value; null or empty hides it.
        if (TextUtils.isEmpty (companyInfoBean.getHasVideo ())){
            holder.setVisibility(R.id.image_video_icon, View.GONE);
        }
        else{
            holder.setVisibility(R.id.image_video_icon, View.VISIBLE);
        }
        List<String> postWeal = companyInfoBean.getPostWeal();
        LinearLayout linearLayout = holder.getView(R.id.layout_tag);
        // Without this clear, a recycled row would keep the tags of the posting it showed before
        // and gain more on each bind.
        linearLayout.removeAllViews();
        for (int j = 0; j < postWeal.size(); j++) {
            // Only indexes 0 through 3 pass, so at most four tags show; a posting with six entries
            // shows its first four while the loop still walks the rest.
            if (j <= 3) {
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.color97aec1));
                textView.setBackgroundResource(R.drawable.shape_home_companytype_btn);
                textView.setTextSize(12);
                textView.setText(companyInfoBean.getPostWeal().get(j));
                textView.setEllipsize ( TextUtils.TruncateAt.END);
                textView.setSingleLine ();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 5dp gap is converted to pixels for the device density.
                params.rightMargin = DensityUtils.dpToPx (context,5);
                textView.setLayoutParams(params);
                linearLayout.addView(textView);

            }
        }


    }
}
