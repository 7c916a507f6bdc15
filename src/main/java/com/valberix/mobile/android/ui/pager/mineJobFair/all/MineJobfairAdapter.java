/*
 * Binds each preview row: start time, post, cover image and title. It then styles the title icon
 * and the state button from the review state string: "0" pending, "1" approved, "2" rejected, "3"
 * ended. For approved rows it also compares the start time with the current time to choose between
 * a label to start the broadcast and a not-yet label.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.MineJobfairItemBean;

public class MineJobfairAdapter extends BaseRecyclerAdapter<MineJobfairItemBean> {

    public MineJobfairAdapter(Context context, MultiTypeSupport<MineJobfairItemBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MineJobfairItemBean s, int position) {
        holder.setText(R.id.start_time, "开播时间：" + s.getLiveTime());
        holder.setText(R.id.post, s.getRecruitPostx());
        holder.setImageUrl(context, R.id.trailer_cover, s.getLiveCover());
        holder.setText(R.id.companyname_state, s.getEntpName());

        // companyname_state finally shows the live title, because the setText below replaces the
        // getEntpName value set above.
        TextView titleTv = holder.getView(R.id.companyname_state);
        TextView tv_state = holder.getView(R.id.btn_state);
        titleTv.setText(s.getLiveTitle());

        String state = s.getState();//直播视频审核状态：state---// 0-审核中,1-审核成功,2-审核失败

        if ("0".equals(state)) {//审核中
            Drawable drawable_2 = ColorUtils.getDrawable(R.drawable.pass_ing);
            titleTv.setTextColor(ColorUtils.getColor(R.color.color4a4a4a));
            tv_state.setText("审核中");
            tv_state.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
            tv_state.setBackgroundResource(R.drawable.shape_biankuang_yuanjiao_b2b2b2_15);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // to the intrinsic minimum size first or the icon will not appear.
            drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable_2, null);
        } else if ("1".equals(state)) {//审核成功
            Drawable drawable_1 = ColorUtils.getDrawable(R.drawable.examinepass);
            titleTv.setTextColor(ColorUtils.getColor(R.color.color4a4a4a));
            long nowTime = System.currentTimeMillis();
            // Example: a start 30 minutes ahead gives 1,800,000 < 3,600,000, so the row offers to
            // start. A start that has already passed gives a negative difference and also shows
            // the start label.
            if (s.getStartTime() - nowTime < 3600 * 1000L) {
                tv_state.setText("开始直播");
                tv_state.setTextColor(ColorUtils.getColor(R.color.color38c14e2));
                tv_state.setBackgroundResource(R.drawable.shape_biankuang_yuanjiao_38c14e_15);
            } else {
                tv_state.setText("尚未开始");
                tv_state.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
                tv_state.setBackgroundResource(R.drawable.shape_biankuang_yuanjiao_b2b2b2_15);
            }
            drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable_1, null);

        } else if ("2".equals(state)) {//审核失败
            Drawable drawable_0 = ColorUtils.getDrawable(R.drawable.examinenopass);
            titleTv.setTextColor(ColorUtils.getColor(R.color.colorff4c42));
            tv_state.setText("重新编辑");
            tv_state.setTextColor(ColorUtils.getColor(R.color.colorff4c42));
            tv_state.setBackgroundResource(R.drawable.shape_biankuang_yuanjiao_ff4c42_15);
            drawable_0.setBounds(0, 0, drawable_0.getMinimumWidth(), drawable_0.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable_0, null);
        } else if ("3".equals(state)) {//已结束
            Drawable drawable_3 = ColorUtils.getDrawable(R.drawable.pass_ing);
            titleTv.setTextColor(ColorUtils.getColor(R.color.color4a4a4a));
            tv_state.setText("已结束");
            tv_state.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
            tv_state.setBackgroundResource(R.drawable.shape_biankuang_yuanjiao_b2b2b2_15);
            drawable_3.setBounds(0, 0, drawable_3.getMinimumWidth(), drawable_3.getMinimumHeight());
            titleTv.setCompoundDrawables(null, null, drawable_3, null);
        }
    }
}
