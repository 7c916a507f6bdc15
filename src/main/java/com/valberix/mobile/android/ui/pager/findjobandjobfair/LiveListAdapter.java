/*
 * Binds the mixed Object list that FindJobPresenter builds. Rows holding a LiveListitem get a
 * status label, a cover image and optional post text, and other row objects get no binding in
 * convert. The two bind methods restyle one reminder TextView outside the normal bind cycle;
 * FindJobPresenter calls them after a reminder request succeeds. Each of their branches sets text,
 * gravity, background, color and padding, so a reused view keeps nothing from an earlier state.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.LiveListitem;

public class LiveListAdapter extends BaseRecyclerAdapter<Object> {
    public LiveListAdapter(Context context, MultiTypeSupport<Object> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    //这里是显示数据

    @Override
    public void convert(RecyclerViewHolder holder, Object o, int i) {



        // Rows of other types, such as the trailer items FindJobPresenter places in the same list,
        // pass through without any binding here.
        if (o instanceof LiveListitem) {
            LiveListitem item = (LiveListitem) o;
            TextView lable_type = (TextView) holder.getView(R.id.lable_type);
            // Values outside 0 to 2 match no case and leave the label's text and background as the
            // reused view already had them.
            int status = DataUtils.toInt(item.getLiveType());
            //0：直播中，1：精彩回放，2：直播结束
            switch (status) {
                case 0:
                    lable_type.setText(ColorUtils.getString(R.string.living));
                    lable_type.setBackgroundResource(R.drawable.shape_right_left_7radius_yellow);
                    break;
                case 1:
                    lable_type.setText("精彩回放");
                    lable_type.setBackgroundResource(R.drawable.shape_right_left_7radius_touming);

                    break;
                // Only the text changes here, so the background stays whatever this view last
                // showed.
                case 2:
                    lable_type.setText("直播结束");
                    break;

            }
            holder.setImageUrl(context, R.id.cover, item.getLiveCover());
            // A null or empty recruit post hides type4_post; setText still runs with the same
            // value afterwards.
            if (TextUtils.isEmpty (item.getRecruitPostx ())){
                holder.setVisibility(R.id.type4_post,View.GONE);

            }else{
                holder.setVisibility(R.id.type4_post,View.VISIBLE);

            }
            holder.setText(R.id.type4_post,item.getRecruitPostx ());
        }

    }


    /**
     * Three outcomes. Status 0 with liveState 0 gives the reminder button with its drawable,
     * right-aligned text and 8dp right padding. Status 0 with any other liveState gives plain
     * left-aligned text, and any nonzero status gives the ended text. Example: status 0 with
     * liveState 1 takes the middle branch.
     */
    public void bindFollowState(TextView textView, int status, int liveState) {
        if (status == 0) {
            if (liveState == 0) {
                textView.setText("加入提醒");
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                textView.setBackgroundResource(R.drawable.add_warm_one);
                textView.setTextColor(ColorUtils.getColor(R.color.main_color));
                textView.setPadding(0, 0, DensityUtils.dpToPx(8), 0);

            } else {
                textView.setText("正在直播");
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Resource id 0 removes any background the button branch may have set.
                textView.setBackgroundResource(0);
                textView.setTextColor(ColorUtils.getColor(R.color.colorff4c42));
                textView.setPadding(DensityUtils.dpToPx (0),0,0,0);

            }
        } else {
            textView.setText("直播已结束");
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(0);
            textView.setTextColor(ColorUtils.getColor(R.color.colorff4c42));
            textView.setPadding(DensityUtils.dpToPx (0),0,0,0);
        }
    }

    /**
     * Status 0 gives the cancel-reminder style with 8dp left padding; any other status gives the
     * same ended style as bindFollowState.
     */
    public void bindReminderState(TextView textView, int status) {

        if (status == 0) {
            textView.setText("取消提醒");
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(R.drawable.cancle_warm);
            textView.setTextColor(ColorUtils.getColor(R.color.colorB2B2B2));
            textView.setPadding(DensityUtils.dpToPx(8), 0, 0, 0);

        } else {
            textView.setText("直播已结束");
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setBackgroundResource(0);
            textView.setTextColor(ColorUtils.getColor(R.color.colorff4c42));
            textView.setPadding(DensityUtils.dpToPx (0),0,0,0);

        }

    }
}
