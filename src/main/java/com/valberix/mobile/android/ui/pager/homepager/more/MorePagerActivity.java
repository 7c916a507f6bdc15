/*
 * Shows one of two vertical lists, chosen by the integer "type" intent extra: 0 loads
 * recommendations into a CommeAdapter, and any other value loads activities into a MoreAdapter.
 * initView sets the layout and spacing, turns off refresh and load-more, applies an optional
 * "title" extra and shows loading. initListener then builds both adapters, attaches the one that
 * matches type and asks the presenter for the list with the arguments "1" and "20". The presenter
 * passes the bean back to onSuccess, and tapping a row opens its URL in WebActivity.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.DensityUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.CommeBean;
import com.valberix.mobile.android.bean.mine.CommeListBean;
import com.valberix.mobile.android.bean.mine.MoreBean;
import com.valberix.mobile.android.bean.mine.MoreListBean;
import com.valberix.mobile.android.ui.pager.webView.WebActivity;

import java.util.List;

@NavigationBarStyle(titleText ="活动预告" ,showBack = true)
public class MorePagerActivity extends BaseActivity<MorePresenter> implements MoreView {


    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    @BindView(R.id.xl_XRecycleview)
    XRecycleview xlXRecycleview;
    private MoreAdapter moreAdapter;
    private CommeAdapter commeAdapter;

    private List<MoreBean> moreList;
    /**
     * 类型  0  为推荐列表，其余为活动列表
     */
    private int type;

    @Override
    protected MorePresenter createPresenter() {
        return new MorePresenter(this);
    }

    /**
     * The cast depends on the same type value that chose the adapter. With type 0 the object must
     * be a CommeListBean, and with any other type a MoreListBean, or the cast throws
     * ClassCastException. setData replaces the rows and notifyDataSetChanged redraws them.
     */
    @Override
    public void onSuccess(Object object) {
        hideLoading();
        if (type == 0) {
            CommeListBean commeListBean = (CommeListBean) object;

            commeAdapter.setData(commeListBean.getListx());
            commeAdapter.notifyDataSetChanged();
        } else {
            MoreListBean moreListBean = (MoreListBean) object;

            moreAdapter.setData(moreListBean.getListx());
            moreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void initListener() {
        // If the extra is missing, type defaults to 0, which selects the recommendation list.
        type = getIntent().getIntExtra("type", 0);

        // Every item gets the same layout and the same constant view type, so all rows are built
        // from item_home_recommed_type.
        moreAdapter = new MoreAdapter(this, new MultiTypeSupport<MoreBean>() {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_home_recommed_type;
            }

            @Override
            public int getItemViewType(MoreBean item, int position) {
                return 65281;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });

        commeAdapter = new CommeAdapter(this, new MultiTypeSupport<CommeBean>() {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_home_recommed_type;
            }

            @Override
            public int getItemViewType(CommeBean item, int position) {
                return 65281;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });

        // Only the adapter that matches type is attached and loaded. The other adapter is still
        // created and gets a click listener, but it never holds rows.
        if (type == 0) {
            xlXRecycleview.setAdapter(commeAdapter);
            presenter.loadCommeList("1", "20");
        } else {
            xlXRecycleview.setAdapter(moreAdapter);
            presenter.loadMoreList("1", "20");
        }

        moreAdapter.setOnItemClickListener(p -> {
            openMoreItem(p);
        });

        commeAdapter.setOnItemClickListener(p -> {
            openCommeItem(p);
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.actlicty_more_layout);
        xlXRecycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        xlXRecycleview.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(10f), true));
        xlXRecycleview.addItemDecoration(new SpaceItemDecoration(10, true));

        // With refresh and load-more off, the single request made in initListener is the only data
        // this screen loads.
        xlXRecycleview.setLoadMoreEnabled(false);
        xlXRecycleview.setReFreshEnabled(false);

        // If the "title" extra is empty or missing, the bar keeps the title it already has.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
            navigationbar.setTitle(title);


        // The loading indicator stays up until onSuccess or a failed load hides it.
        showLoading();
    }

    /**
     * p is the adapter position from the click listener. The recommendation's URL and
     * recommendation title are passed to WebActivity.
     */
    private void openCommeItem(int p) {
        CommeBean item = commeAdapter.getItem(p);
        WebActivity.start(item.getRecomUrl(), item.getRecomTitle());
    }

    /**
     * An activity row opens activityUrl, and the web page is titled with the share title, not the
     * activity name.
     */
    private void openMoreItem(int p) {
        MoreBean item = moreAdapter.getItem(p);
        WebActivity.start(item.getActivityUrl(), item.getShareTitle());
    }
}
