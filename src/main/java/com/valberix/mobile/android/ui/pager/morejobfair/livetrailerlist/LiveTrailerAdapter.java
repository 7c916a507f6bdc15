/*
 * Fills each trailer row with the cover and rounded logo images, the time, the title and a line of
 * open posts. It also styles the time label according to the live state and the user type. Taps on
 * the open-live view and on both reminder views all go through dispatchChildClick with the row
 * position, so the fragment's child listener tells them apart by view id. Row layouts come from
 * the MultiTypeSupport passed to the constructor.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.NewTiralerItemBean;
import app.session.UserSession;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveTrailerAdapter extends BaseRecyclerAdapter<NewTiralerItemBean> {


    /**
     * typeEhancer chooses the view type and layout for each row.
     */
    public LiveTrailerAdapter(Context context, MultiTypeSupport<NewTiralerItemBean> typeEhancer) {
        super(context, typeEhancer);

    }

    @Override
    public void convert(RecyclerViewHolder holder, NewTiralerItemBean item, int position) {
        int itemViewType = getItemViewType(position);

        ImageLoader.loadImage(context,item.getLiveCover(),R.drawable.default_icon,holder.getView(R.id.cover));
        // Loads the logo with a corner radius of 10 on all corners, and falls back to the error
        // image if loading fails.
        ImageLoader.loadRoundedWithError(context,item.getHeadPic(),R.mipmap.image_company_logo_error,10,RoundedCornersTransformation.CornerType.ALL,holder.getView(R.id.image_company_logo));
        // Forwards to the item-child listener, so the fragment handles open-live and reminder taps by view id.
        holder.setOnClickListener(R.id.tv_open_live,(view)-> onOpenLiveClicked(position,view));
        // Both reminder views use the same dispatch, so the fragment tells them apart only by the
        // view id.
        holder.setOnClickListener(R.id.add_warm,(view)-> dispatchChildClick(position,view));
        holder.setOnClickListener(R.id.is_add_warm,(view)-> dispatchChildClick(position,view));
        holder.setText(R.id.lable_type,item.getLiveTime());
        holder.setText(R.id.tv_live_title,item.getLiveTitle());
        // A non-empty post list gets a fixed suffix appended. Null or empty falls back to a fixed
        // phrase.
        if (!TextUtils.isEmpty(item.getRecruitPostx())){
            holder.setText(R.id.type4_post,item.getRecruitPostx()+"等职位热招中");
        }else {
           holder.setText(R.id.type4_post,"多个职位热招中");
        }

        TextView type = holder.getView(R.id.lable_type);
        TextView tv_time_living = holder.getView(R.id.tv_time_living);

        // White text applies in every state. Only the background and the visibility change per
        // state.
        type.setTextColor(ColorUtils.getColor(R.color.white));
        // State 0: the label keeps the time set above. live_state is shown only when the user type
        // equals exactly "1".
        if (item.getLiveState() == 0){
            type.setVisibility(View.VISIBLE);
            type.setBackgroundResource(R.drawable.shape_right_left_7radius_touming);
            if (UserSession.getUserType().equals("1")){
                holder.setVisibility(R.id.live_state, View.VISIBLE);
            }else {
                holder.setVisibility(R.id.live_state,View.GONE);
            }

            holder.setVisibility(R.id.layout_living,View.GONE);
        }else if (item.getLiveState() == 1){
            type.setText(R.string.living);
            type.setVisibility(View.VISIBLE);
            type.setBackgroundResource(R.drawable.shape_gradient_living);
            holder.setVisibility(R.id.live_state,View.GONE);
            holder.setVisibility(R.id.layout_living,View.GONE);
        }else if (item.getLiveState() == 2){
            if (UserSession.getUserType().equals("1")){
                type.setVisibility(View.GONE);
                holder.setVisibility(R.id.layout_living,View.VISIBLE);
                holder.setVisibility(R.id.live_state,View.GONE);

                tv_time_living.setText(item.getLiveTime());
            }

        }


        item.getFollowState();
        item.getStatus();

    }

    public void updateWarmState(TextView add_warm, int status) {
    }

    public void updateFollowState(TextView add_warm, int status, int state) {
    }

    /**
     * The open-live tap is sent the same way as the reminder taps, and the fragment acts on it by
     * view id.
     */
    private void onOpenLiveClicked(final int position, View view) {
        dispatchChildClick(position,view);
    }


}
