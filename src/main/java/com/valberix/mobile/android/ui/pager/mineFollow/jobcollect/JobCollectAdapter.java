/*
 * Fills each row of the collected-job list from a JobcollecBean: logo, post name, time, company,
 * salary, a joined info line, a video badge and up to four welfare tags. The two row buttons pass
 * the row's post id and bind-time position to whichever CancelClickListener and TodiClickListener
 * the owner set, so the owner decides what each click does and this class only renders.
 */
package com.valberix.mobile.android.ui.pager.mineFollow.jobcollect;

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
import com.valberix.mobile.android.bean.mine.JobcollecBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Binds one collected job per row; its cancel and deliver buttons report the post id and row to the
 * listeners.
 */
public class JobCollectAdapter extends BaseRecyclerAdapter<JobcollecBean> {
    /**
     * The click lambdas read this field when a button is tapped, not when the row is bound, so a
     * listener set after binding still takes effect.
     */
    private CancelClickListener cancelClickListener;
    private TodiClickListener todiClickListener;
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    public interface CancelClickListener{
        void onCancelClick(String id, int position);
    }
    public JobCollectAdapter(Context context, MultiTypeSupport<JobcollecBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, JobcollecBean data, int position) {
        ImageLoader.loadRounded(context, data.getEntpLogo(), R.drawable.default_icon, R.drawable.default_icon, 20, RoundedCornersTransformation.CornerType.ALL, (
                (ImageView) holder.getView(R.id.logo)));
        holder.setText(R.id.post_name, data.getPostName());
        holder.setText(R.id.time, data.getUpdateTime());
        holder.setText(R.id.company_name, data.getEntpName());
        holder.setText(R.id.salary, data.getPostSalary());
        // Both lambdas capture the post id and position from this bind, so they report the row as
        // it was when last bound.
        holder.setOnClickListener(R.id.tv_cancel_collect, v -> cancelClickListener.onCancelClick(data.getPostId(), position));
        holder.setOnClickListener(R.id.tv_toudi, v -> todiClickListener.onTodiClick(data.getPostId(), position));
        // The four values are joined with three spaces between each, e.g. city, experience,
        // education and nature values A, B, C, D show as "A   B   C   D".
        holder.setText(R.id.info, data.getWorkCity() + "   " + data.getWorkExp() + "   " + data.getLowestEdu() + "   " + data.getWorkNature());
        // 判断没有视频时隐藏视频标识
        if (TextUtils.isEmpty(data.getHasVideo())){
            holder.setVisibility(R.id.image_video_icon,View.GONE);
        }else {
            holder.setVisibility(R.id.image_video_icon,View.VISIBLE);
        }
        List<String> list = data.getPostWeal();
        LinearLayout tagContainer = holder.getView(R.id.layout_tag);
        // Clears tags added for an earlier row that used this recycled holder; without it, tags
        // would pile up on every rebind.
        tagContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Only indices 0 to 3 get a view, so a list of six welfare items shows four tags and
            // the last two are skipped.
            if (i <= 3) {
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.color97aec1));
                textView.setBackgroundResource(R.drawable.shape_home_companytype_btn);
                textView.setTextSize(12);
                textView.setText(data.getPostWeal().get(i));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);//定义布局参数
                // 5dp is converted to pixels for the current screen density so the gap between
                // tags looks the same on every device.
                layoutParams.rightMargin = DensityUtils.dpToPx(context, 5f);//设置右边界间距
                textView.setLayoutParams(layoutParams);//设置布局参数到当前的TextView的布局参数中
                tagContainer.addView(textView);//将TextView添加到ViewGroup 的容器中

            }
        }

    }

    /**
     * 投递事件监听
     */

    public interface TodiClickListener {
        void onTodiClick(String id,int position);
    }

    /**
     * Stored only; the row lambdas look the listener up on each click.
     */
    public void setCancelClickListener(CancelClickListener cancelClickListener){
        this.cancelClickListener = cancelClickListener;
    }

    public void setTodiClickListener(TodiClickListener todiClickListener) {
        this.todiClickListener = todiClickListener;
    }
}
