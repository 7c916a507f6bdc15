/*
 * Fills each row with one PostlistItemBean by writing its post name into the cryt_itme text view.
 * The layout and view type come from the MultiTypeSupport passed to the constructor.
 */
package com.valberix.mobile.android.ui.pager.ReseasedPost;

import android.content.Context;

import com.talnodor.martian.ui.recycler.BaseRecyclerAdapter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.RecyclerViewHolder;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.postcompany.PostlistItemBean;

public class ReleasedPostAdapter extends BaseRecyclerAdapter<PostlistItemBean>{
    public ReleasedPostAdapter(Context context, MultiTypeSupport<PostlistItemBean> multiTypeSupport) {
        super(context, multiTypeSupport);
    }

    /**
     * Despite its name, companyName is the row's PostlistItemBean; only its post name is shown.
     */
    @Override
    public void convert(RecyclerViewHolder mViewHolder, PostlistItemBean companyName, int i) {
        mViewHolder.setText(R.id.cryt_itme , companyName.getPostName());
    }
}
