/*
 * Shows a paged list of the user's orders, filtered by a status string from the fragment
 * arguments, with pull-to-refresh, load-more and per-item pay and delete actions. initView must
 * run before initData, because it reads status, builds the adapter and wires the listeners that
 * both loaders rely on. Both loaders call OrderApiCalls.getMyOrders and write into the one shared
 * adapter: the first-page loader replaces its rows and the load-more path appends to them. The
 * page field is the only paging state, and it is reset to 1 on refresh and after a successful
 * delete.
 */
package com.valberix.mobile.android.ui.pager.resumeOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import net.norrevo.callback.ResponseCallback;

import app.net.order.OrderApiCalls;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.OnChildClickListener;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.order.MyOrderListBean;
import com.valberix.mobile.android.utils.DialogUtils;

public class BresumeOrderFragment extends BaseFragment {

    @BindView(R.id.li_empty_linearLayout)
    LinearLayout mEmptyView;
    /**
     * Sent as the filter on every order request; the value "0" also selects the unpaid item layout
     * and adapter mode 0.
     */
    private String status;
    @BindView(R.id.XRecycleview)
    XRecycleview XRecycleview;
    private MyOrderAdapter adapter;
    /**
     * Number of the last page asked for. First-page loads always send "1" whatever this holds, so
     * every caller of loadFirstPageOrders resets it to 1 first.
     */
    private int page=1;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    /**
     * The page counter goes up before the request and goes back down if the call fails, so a failed
     * load-more asks for the same page on the next try.
     */
    private void loadMoreOrders() {
        page++;
        // Snapshot of the page this call asks for, so onError only rolls back when nothing else
        // has moved the counter since. For example, page goes from 2 to 3 and the call fails while
        // page is still 3, so it drops back to 2; a refresh in between would have set it to 1 and
        // is left alone.
        final int requestedPage = page;
        OrderApiCalls.getMyOrders(status, page+"",new ResponseCallback<MyOrderListBean>(){
            @Override
            public void onNext(MyOrderListBean orderListBean) {
                // loadMoreComplete runs on both success and error, so the list always leaves its
                // loading state.
                XRecycleview.loadMoreComplete();
                adapter.addAll(orderListBean.getListx());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                XRecycleview.loadMoreComplete();
                if (page == requestedPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Asks for page 1 and either replaces the adapter's rows or, for a null or empty list, hides
     * the list and shows the empty view instead.
     */
    private void loadFirstPageOrders() {
        OrderApiCalls.getMyOrders(status, "1", new ResponseCallback<MyOrderListBean>() {
            @Override
            public void onError(int code, String message) {
                XRecycleview.refreshComplete();
            }

            @Override
            public void onNext(MyOrderListBean orderListBean) {
                XRecycleview.refreshComplete();
                // The null test comes first, so size() is never called on a null list.
                if (orderListBean.getListx()== null||orderListBean.getListx().size()==0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    XRecycleview.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    XRecycleview.setVisibility(View.VISIBLE);
                    // Clearing before addAll keeps a refresh from showing the old rows twice.
                    adapter.clear();
                    adapter.addAll(orderListBean.getListx());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
          loadFirstPageOrders();
    }

    @Override
    protected void initView() {
        // The "status" argument must be present: getString gives null for a missing key, and
        // status.equals below would then throw.
        status = getArguments().getString("status");

        XRecycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        XRecycleview.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(5.0F), true));
        // Status "0" gets the unpaid layout with adapter mode 0, and any other status gets the
        // paid layout with mode 1.
        if (status.equals("0")){
            adapter = new MyOrderAdapter(getActivity(), R.layout.item_list_mine_myorder, 0);
        }else {
            adapter = new MyOrderAdapter(getActivity(), R.layout.item_list_myorder_payed, 1);

        }
        XRecycleview.setAdapter(adapter);
        XRecycleview.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting here means the next load-more asks for page 2.
                page = 1;
                loadFirstPageOrders();
            }

            @Override
            public void onLoadMore() {
               loadMoreOrders();
            }
        });

        // Finds the empty view's label by position: its first child must be a RelativeLayout whose
        // second child is a TextView, or these casts fail.
        RelativeLayout re = (RelativeLayout) mEmptyView.getChildAt(0);
        TextView textView = (TextView) (re.getChildAt(1));
        textView.setText(R.string.no_order_empty);


        adapter.setOnChildClickListener(new OnChildClickListener() {

            @Override
            public void onChildClick(int position, View view) {
                if (view.getId()==R.id.tv_pay){
                    // Opens the payment screen through the order-id launcher, passing this row's
                    // price, id and product type. The context is cast to BaseActivity, so the host
                    // activity must be one.
                    PayOrderActivity.startWithOrder((BaseActivity) getContext(),adapter.getItem(position).getProductPrice(),adapter.getItem(position).getId(),adapter.getItem(position).getProductType());
                }else if (view.getId()==R.id.image_delete){
                    DialogUtils.showMainTitleDialog(getContext(), getString(R.string.dialog_tips_title), getString(R.string.delete_order_sure), getString(R.string.text_cancel),getString(R.string.delete ), new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The loading indicator stays up until the delete call returns either
                            // way. On success the list reloads from page 1, so adapter positions
                            // match the server again.
                            showLoading();
                            OrderApiCalls.deleteOrder(adapter.getItem(position).getId(), new ResponseCallback<HttpResult<String>>() {
                                @Override
                                public void onError(int code, String message) {
                                    hideLoading();

                                }
                                @Override
                                public void onNext(HttpResult<String> o) {
                                    hideLoading();
                                    page = 1;
                                    loadFirstPageOrders();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_b_order_resume;
    }
}
