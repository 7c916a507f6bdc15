/*
 * Fills each recommended-post row of the detail screen from one PostRecommedItemBean. convert
 * loads the company logo with rounded corners, using default_icon as both placeholder and error
 * image. It then sets the name, time, company and salary texts and joins four fields into the info
 * line. The row layout and view type come from the MultiTypeSupport passed to the constructor.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import android.content.Context;
import android.widget.ImageView;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.PostRecommedItemBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PostRecommendAdapter extends BaseRecyclerAdapter<PostRecommedItemBean> {
    /**
     * Layout choice is delegated to multiTypeSupport; PostDetailActivity supplies one that always
     * returns a single row layout.
     */
    public PostRecommendAdapter(Context context, MultiTypeSupport<PostRecommedItemBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, PostRecommedItemBean postRecommedItemBean, int i) {
        // A radius of 20 with CornerType.ALL rounds all four corners of the logo.
        ImageLoader.loadRounded(context,postRecommedItemBean.getEntpLogo(),R.drawable.default_icon,R.drawable.default_icon,20, RoundedCornersTransformation.CornerType.ALL, (ImageView) viewHolder.getView(R.id.logo));
        viewHolder.setText(R.id.post_name,postRecommedItemBean.getPostName());
        viewHolder.setText(R.id.time,postRecommedItemBean.getUpdateTime());
        viewHolder.setText(R.id.company_name,postRecommedItemBean.getEntpName());
        viewHolder.setText(R.id.salary,postRecommedItemBean.getPostSalary());

        // The fields are joined with two spaces each. String concatenation writes a null field as
        // "null": city "X" with null experience gives "X  null  " followed by the rest.
        viewHolder.setText(R.id.info,postRecommedItemBean.getWorkCity()+ "  "
                + postRecommedItemBean.getWorkExp() +"  "+ postRecommedItemBean.getLowestEdu() +"  "
                + postRecommedItemBean.getWorkNature());
    }
}
