/*
 * Binds a recycler list with two row types: a title row that opens the worker search results, and
 * FindJobberBean rows that show one candidate's resume summary. convert picks the branch from
 * getItemViewType, so which rows appear depends on the MultiTypeSupport passed to the constructor.
 * bindOptionalText shares the show-or-hide rule for optional text fields.
 */
package com.valberix.mobile.android.ui.pager.homepager;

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
import com.valberix.mobile.android.ui.pager.choiceSearch.SearchWorkerResultActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FindJobberAdapter extends BaseRecyclerAdapter<Object> {

    public FindJobberAdapter(Context context, MultiTypeSupport<Object> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int position) {
        switch (getItemViewType(position)) {
            case 65281:
                // Any language type other than "1" swaps the title row's background for the _en
                // drawable. Type "1" keeps the layout's own background.
                if (!AppInfoUtils.getLanguageType().equals("1")) {
                    View linearLayout = holder.getView(R.id.ll_findjobber_title);
                    linearLayout.setBackgroundResource(R.drawable.img_home_findjobber_title_en);
                }
                // Taps on the title area open the search results screen through openSearchResult.
                holder.setOnClickListener(R.id.ll_findjobber_title, this::openSearchResult);
                break;
            case 65282:
                FindJobberBean bean = (FindJobberBean) item;
                // The divider is hidden only under the last row in data. With 5 items, position 4
                // hides it and positions 0 to 3 show it.
                if (data.size() - 1 == position) {
                    holder.setVisibility(R.id.line_bottom, View.GONE);
                } else {
                    holder.setVisibility(R.id.line_bottom, View.VISIBLE);
                }
                // A null or empty hasVideo value hides the video badge. Any other value shows it.
                if (bean.getHasVideo() == null || bean.getHasVideo().isEmpty()) {
                    holder.setVisibility(R.id.fl_video, View.GONE);
                } else {
                    holder.setVisibility(R.id.fl_video, View.VISIBLE);
                }
                // The avatar is drawn with all four corners rounded at radius 20, and
                // live_error_image is used both as placeholder and as error image.
                ImageLoader.loadRounded(context, bean.getHeadPic(), R.drawable.live_error_image, R.drawable.live_error_image, 20, RoundedCornersTransformation.CornerType.ALL, (ImageView) holder.getView(R.id.img_avatar));
                holder.setText(R.id.tv_job_name, bean.getResumeName());
                holder.setText(R.id.tv_jobber_sendTime, bean.getUpdateTime());
                holder.setText(R.id.tv_jobber_name, bean.getUserName());
                holder.setText(R.id.tv_jobber_money, bean.getHopeSalary());
                bindOptionalText(holder, R.id.tv_jobber_address, bean.getHopeCity(), View.GONE);
                bindOptionalText(holder, R.id.tv_jobber_education, bean.getHighestEdu(), View.GONE);
                // Work years uses INVISIBLE when empty, so it keeps its space in the layout. The
                // other optional fields collapse with GONE.
                bindOptionalText(holder, R.id.tv_jobber_fulltime, bean.getWorkYears(), View.INVISIBLE);
                bindOptionalText(holder, R.id.tv_jobber_school, bean.getSchool(), View.GONE);
                bindOptionalText(holder, R.id.tv_jobber_specialty, bean.getProfession(), View.GONE);
                break;
        }
    }

    private void openSearchResult(View view) {
        // Starts the results screen with extra "from" set to "0".
        context.startActivity(new Intent(context, SearchWorkerResultActivity.class).putExtra("from","0"));
    }

    /**
     * A null or empty value applies defaultVisible and leaves the old text in place. Any other
     * value makes the view visible and sets its text.
     */
    private void bindOptionalText(RecyclerViewHolder holder, @IdRes int viewId, String value,int defaultVisible) {
        if (value == null || value.isEmpty()) {
            holder.setVisibility(viewId, defaultVisible);
        } else {
            holder.setVisibility(viewId, View.VISIBLE);
            holder.setText(viewId, value);
        }
    }
}
