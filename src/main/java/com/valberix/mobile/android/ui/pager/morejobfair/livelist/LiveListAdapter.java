/*
 * Binds one live-list row from a LiveListitem. It shows a "living" badge only for live type 0,
 * then sets the cover image, the recruit post text, a rounded company logo with an error
 * placeholder, and a caption that depends on whether post text exists. The row layout itself is
 * chosen by the MultiTypeSupport passed to the constructor.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.LiveListitem;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveListAdapter extends BaseRecyclerAdapter<LiveListitem> {

    public LiveListAdapter(Context context, MultiTypeSupport<LiveListitem> multiTypeSupport) {
        super(context,multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LiveListitem item,int position) {
        // Only type 0 makes the badge visible and every other value hides it, which also clears a
        // badge left on a reused row by an earlier item.
        int liveType = DataUtils.toInt(item.getLiveType());
        TextView labelView = (TextView) holder.getView(R.id.lable_type);
        switch (liveType) {
            case 0:// 直播中
                labelView.setBackgroundResource(R.drawable.shape_living_jianbian);
                labelView.setText(ColorUtils.getString(R.string.living));
                labelView.setTextColor(ColorUtils.getColor(R.color.white));
                labelView.setVisibility(View.VISIBLE);
                break;
            default:
                labelView.setVisibility(View.GONE);
                break;
        }

        holder.setImageUrl(context, R.id.cover, item.getLiveCover());

        // The post field is shown only when the recruit post text is non-empty, but its text is
        // set either way.
        if (TextUtils.isEmpty(item.getRecruitPostx())) {
            holder.setVisibility(R.id.type4_post, View.GONE);
        } else {
            holder.setVisibility(R.id.type4_post, View.VISIBLE);
        }
        holder.setText(R.id.type4_post, item.getRecruitPostx());

        // The logo is rounded on all four corners with radius 10 and falls back to the error image
        // if loading fails.
        ImageLoader. loadRoundedWithError(context, item.getHeadPic(),R.mipmap.image_company_logo_error, 10,RoundedCornersTransformation.CornerType.ALL, (ImageView) holder.getView(R.id.image_company_logo));


        // The caption picks one of two fixed strings: one is used when no post text exists, the
        // other when post text is shown.
        if (TextUtils.isEmpty(item.getRecruitPostx())) {
            holder.setVisibility(R.id.type4_post, View.GONE);
            holder.setText(R.id.post, "多个职位热招中");
        } else {
            holder.setVisibility(R.id.type4_post, View.VISIBLE);
            holder.setText(R.id.post, "等职位热招中");
        }
    }
}
