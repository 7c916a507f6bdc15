/*
 * Binds one job-application feedback item into a recycled row. It loads the company logo with
 * rounded corners, fills the text fields, maps the recruit-flow status code to a label and colour,
 * and rebuilds a row of up to four tag views. convert is the per-row hook that this class
 * overrides.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback.Fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackItemBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Holds no state of its own. The item list comes from the base class, and the row layout comes
 * from the MultiTypeSupport passed to the constructor.
 */
public class ToudiFeedbackAdapter extends BaseRecyclerAdapter<ToudiFeedbackItemBean> {

    public ToudiFeedbackAdapter(Context context, MultiTypeSupport<ToudiFeedbackItemBean> mM) {
        super(context, mM);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, ToudiFeedbackItemBean itemBean,int p) {
        // Falls back to default_icon when the logo cannot be loaded. The value 20 is the corner
        // amount handed to the rounded-corners transformation, which applies to all four corners.
        ImageLoader.loadRoundedWithError(context, itemBean.getPostEntpLogo(), R.drawable.default_icon,20, RoundedCornersTransformation.CornerType.ALL, (ImageView) holder.getView(R.id.logo));
        holder.setText(R.id.tv_job_name,itemBean.getPostName());
        holder.setText(R.id.companyname,itemBean.getPostEntpName());
        holder.setText(R.id.tv_job_type,itemBean.getFmtMixText());
        holder.setText(R.id.tv_job_time,itemBean.getPostFmtFlushTime());
        holder.setText(R.id.tv_job_money,itemBean.getPostSalary());

        // Codes "1" to "6" each get their own label, and any other value falls into the final
        // branch. For example, "4" shows received_offer in color38c14e, while "7" shows
        // stop_zhaopin in color999999. Every branch sets both text and colour, so a recycled row
        // never keeps the previous item's colour.
        String status = itemBean.getRecruitFlowStatus();
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        if (status.equals("1")){
            tvType.setText(R.string.deliver_success);
            tvType.setTextColor(ColorUtils.getColor(R.color.color007ee4));
        }else if (status.equals("2")){
            tvType.setText(R.string.bei_cha_kan);
            tvType.setTextColor(ColorUtils.getColor(R.color.color007ee4));
        }else if (status.equals("3")){
            tvType.setText(R.string.Interview1);
            tvType.setTextColor(ColorUtils.getColor(R.color.color38c14e));
        }else if (status.equals("4")){
            tvType.setText(R.string.received_offer);
            tvType.setTextColor(ColorUtils.getColor(R.color.color38c14e));
        }else if (status.equals("5")){
            tvType.setText(R.string.ruzhi);
            tvType.setTextColor(ColorUtils.getColor(R.color.color38c14e));
        }else if (status.equals("6")){
            tvType.setText(R.string.no_he_shi);
            tvType.setTextColor(ColorUtils.getColor(R.color.colorea7c76));
        }else {
            tvType.setText(R.string.stop_zhaopin);
            tvType.setTextColor(ColorUtils.getColor(R.color.color999999));
        }

        LinearLayout layout_job_tag = (LinearLayout) holder.getView(R.id.layout_job_tag);
        // Rows are recycled, so tags added for an earlier item must be cleared first. Without
        // this, the tags of every item bound to this holder would pile up in the layout.
        layout_job_tag.removeAllViews();
        // Only the first four tags are shown
        for (int i = 0; i < itemBean.getPostAllureList().size(); i++){
            // Tags past index 3 are skipped, but the loop still walks the whole list.
            if(i <= 3){
                final TextView tagView = new TextView(context);
                tagView.setTextColor(context.getResources().getColor(R.color.color97aec1));
                tagView.setBackgroundResource(R.drawable.shape_home_companytype_btn);
                tagView.setTextSize(12);
                tagView.setText(itemBean.getPostAllureList().get(i));
                // A single line with an end ellipsis, together with the 90dp maximum width set
                // below, truncates long tags instead of wrapping them.
                tagView.setEllipsize(TextUtils.TruncateAt.END);
                tagView.setSingleLine();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 5dp right margin spaces consecutive tags. dpToPx converts it to pixels for
                // the current screen density.
                params.rightMargin = DensityUtils.dpToPx(context,5);
                tagView.setLayoutParams(params);
                // The maximum width is applied through post. It therefore takes effect on a later
                // turn of the UI thread's message queue, after the tag has been added to the
                // layout.
                tagView.post(new Runnable() {
                    @Override
                    public void run() {
                        tagView.setMaxWidth(DensityUtils.dpToPx(context,90));
                    }
                });
                layout_job_tag.addView(tagView);
            }
        }
    }

}
