/*
 * Binds a RecyclerView list made of a title row and talent rows, choosing how to bind each
 * position by its view type. Tapping the title row opens the worker search results screen. A
 * talent row shows a FindJobberBean's avatar, texts and video badge, and hides optional fields
 * that are empty. Items with other view types are left unbound.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.FindJobberBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 精选人才的组合控件
 */

public class FindJobberAdapter extends BaseRecyclerAdapter<Object> {

    public FindJobberAdapter(Context context, MultiTypeSupport<Object> types) {
        super(context, types);
    }

    private void openWorkerSearch(View view) {
        // Sends the string "0" as the from extra. The view argument is unused and only matches the
        // click listener signature.
        context.startActivity(new Intent(context, SearchWorkerResultActivity.class).putExtra("from", "0"));
    }

    /**
     * 设置文本和控制隐藏
     * @param holder 条目的 holder
     * @param id 文本控件的 id
     * @param content 文本内容，为空时隐藏
     * @param hideType 内容为空时的可见性
     */
    private void setTextOrHide(RecyclerViewHolder holder, @IdRes int id, String content, int hideType) {
        // Null and empty both count as missing. GONE collapses the view's space, while INVISIBLE
        // keeps it so neighbouring views stay in place.
        if (content != null && !content.isEmpty()) {
            holder.setVisibility(id, View.VISIBLE);
            holder.setText(id, content);
        } else {
            holder.setVisibility(id, hideType);
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object data, int position) {
        switch (getItemViewType(position)) {
            case 65281: // 标题条目
                holder.setOnClickListener(R.id.ll_findjobber_title, this::openWorkerSearch);
                break;
            case 65282: // 人才条目
                FindJobberBean bean = (FindJobberBean) data;

                // Any non-empty hasVideo string shows the video badge.
                if (bean.getHasVideo() == null || bean.getHasVideo().isEmpty()) {
                    holder.setVisibility(R.id.fl_video, View.GONE);
                } else {
                    holder.setVisibility(R.id.fl_video, View.VISIBLE);
                }

                // The error drawable serves as both the placeholder and the error image, with a
                // corner radius of 20 on all corners.
                ImageLoader.loadRounded(context, bean.getHeadPic(),
                        R.drawable.live_error_image, R.drawable.live_error_image,
                        20, RoundedCornersTransformation.CornerType.ALL, (ImageView) holder.getView(R.id.img_avatar));

                // These texts are set without the empty check used for the fields below.
                holder.setText(R.id.tv_job_name, bean.getResumeName());
                holder.setText(R.id.tv_jobber_sendTime, bean.getUpdateTime());//最后更新时间

                holder.setText(R.id.tv_jobber_name, bean.getUserName());
                holder.setText(R.id.tv_jobber_money, bean.getHopeSalary());
                // Work years and profession hide with INVISIBLE and keep their space, while city,
                // education and school hide with GONE.
                setTextOrHide(holder, R.id.tv_jobber_address, bean.getHopeCity(), View.GONE);
                setTextOrHide(holder, R.id.tv_jobber_education, bean.getHighestEdu(), View.GONE);
                setTextOrHide(holder, R.id.tv_jobber_fulltime, bean.getWorkYears(), View.INVISIBLE);
                setTextOrHide(holder, R.id.tv_jobber_school, bean.getSchool(), View.GONE);
                setTextOrHide(holder, R.id.tv_jobber_specialty, bean.getProfession(), View.INVISIBLE);
                break;
        }
    }
}
