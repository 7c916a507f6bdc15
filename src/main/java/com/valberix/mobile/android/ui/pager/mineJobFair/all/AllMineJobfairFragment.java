/*
 * Shows one page of the user's live previews for the review state given in the "state" argument.
 * Pull-to-refresh and load-more go through AllMineJobfairPresenter, which calls back
 * showJobFairList or finishLoading. MineJobfairAdapter draws the rows. Tapping a row acts on its
 * state: an approved row within its time window starts a broadcast once permissions are granted,
 * and a rejected row opens the editor. Long-pressing a row offers deletion through LiveService.
 * The empty layout replaces the list whenever the adapter holds no items.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.norrevo.callback.ResponseCallback;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.OnItemLongClickListener;
import com.talnodor.martian.ui.recycler.SpaceItemDecoration;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;
import com.valberix.mobile.android.bean.live.MineJobfairItemBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.ui.pager.Trailercreat.ReleaseLiveTrailerActivity;
import com.valberix.mobile.android.ui.pager.livepush.LiveCActivity;

import app.live.LiveService;

import java.util.HashMap;

public class AllMineJobfairFragment extends BaseFragment<AllMineJobfairPresenter> implements AllMineJobfairView {
    Unbinder unbinder;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private XRecycleview recyclerView;
    private MineJobfairAdapter adapter;
    /**
     * The value is read from the arguments in initView and sent with every list request; the host
     * sends "" to mean all states.
     */
    private String state;//审核状态：0-审核中,1-审核成功,2-审核失败

    /**
     * recyclerView is assigned in initView, so the host must call this only after this fragment's
     * view has been created.
     */
    public void showRefreshing() {
        recyclerView.setRefreshing(true);
    }

    @Override
    public void showJobFairList(MIneJobFairListBean jobFairListBean, boolean isloadMore) {
        // Load-more appends the next page, while a refresh clears the list first so that page 1
        // replaces the old rows.
        if (isloadMore) {
            adapter.addAll(jobFairListBean.getListx());
            recyclerView.loadMoreComplete();
        } else {
            adapter.clear();
            adapter.addAll(jobFairListBean.getListx());
            recyclerView.refreshComplete();
        }
        adapter.notifyDataSetChanged();
        // Visibility follows the total count after the change; for example, a refresh that returns
        // 0 items hides the list and shows the empty message.
        if (adapter.getItemCount() > 0) {
            liEmptyLinearLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            liEmptyLinearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        // Stops both the refresh and the load-more indicator, whichever request ended.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected AllMineJobfairPresenter createPresenter() {
        return new AllMineJobfairPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_job_fair_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        imageEmpty.setImageResource(R.drawable.image_empty_list);
        tvEmpty.setText("暂无在线直播，赶紧开个吧~");
        Bundle args = getArguments();
        // Each fragment created by MineJobFairActivity is given a "state" argument. If there are
        // no arguments, args is null and this line throws.
        state = args.getString("state");
        recyclerView = viewHolder.getView(R.id.jobfair_recycle);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(10.0F), true, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MineJobfairAdapter(getActivity(), new MineJobfairMultiTypeSupport());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(state, recyclerView);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore(state, recyclerView);
            }
        });

        adapter.setOnItemClickListener(position -> onItemClick(position));
        // Initial load: shows the loading view and requests page 1. The presenter hides the
        // loading view on both success and failure.
        showLoading();
        presenter.refresh(state, recyclerView);

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // The item is captured now so that the delete callback refers to the row the user
                // pressed.
                final MineJobfairItemBean item = adapter.getItem(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("确定删除该预告？")
                    .setNegativeButton("确定", (dialog, which) -> deleteItem(item, position, dialog, which))
                    .setPositiveButton("取消", (dialog, which) -> {
                    });
                builder.setCancelable(true);//空白处屏幕区域，点是否关闭弹窗
                builder.show();
                return false;
            }

            private void deleteItem(final MineJobfairItemBean item, final int position, DialogInterface dialog, int which) {
                HashMap<String, String> map = new HashMap<>();
                // Only the preview id is sent, and the body of the success response is not read.
                map.put("previewId", item.getPreviewId());
                LiveService.deletePreview(map, new ResponseCallback<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // On success the row is removed locally at the pressed position instead of
                        // fetching the list again.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        // Deleting the last row switches to the empty layout, the same way
                        // showJobFairList does.
                        if (adapter.getItemCount() == 0) {
                            liEmptyLinearLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the empty-state views onto the view built by the base class; unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private class MineJobfairMultiTypeSupport implements MultiTypeSupport<MineJobfairItemBean> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_mine_job_fair_layout;
        }

        @Override
        public int getItemViewType(MineJobfairItemBean mineJobfairItemBean, int position) {
            // Every row uses the same view type and layout, so this value only needs to stay
            // constant.
            return 0xff01;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }

    /**
     * Dispatches on the item's review state. State "0", state "3" and any unknown value do
     * nothing.
     */
    private void onItemClick(int position) {
        MineJobfairItemBean item = adapter.getItem(position);
        String pptState = item.getState();
        if ("0".equals(pptState)) {//审核中，未审核
            return;
        } else if ("1".equals(pptState)) {//审核成功
            long nowTime = System.currentTimeMillis();
            // Worked example: a start 3,601,000 ms away is refused, while a start 3,600,000 ms or
            // less away goes on to the end-time check.
            if (item.getStartTime() - nowTime > 3600 * 1000L) {
                Logger.e("直播尚未开始");
                return;
            }
            // An end time that is already before the current time stops here.
            if (System.currentTimeMillis() - Long.valueOf(item.getEndTime()) > 0) {//直播已结束
                Logger.e("直播已结束");
                return;
            }
            // Asks for camera, microphone and storage permissions. The emitted boolean is true
            // only if all four are granted, and it is passed to startLive.
            new com.tbruyelle.rxpermissions2.RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> startLive(item, granted));

        } else if ("2".equals(pptState)) {//审核失败
            //重新编辑
            ReleaseLiveTrailerActivity.startForEdit("2", item, getActivity());

        }
    }

    /**
     * Asks LiveService to publish the preview. On success it opens the live screen with the
     * preview id, the getEntpId value and the end time, and records an analytics event. The
     * loading view is hidden on both outcomes.
     */
    private void startLive(final MineJobfairItemBean item, Boolean granted) throws Exception {
        if (granted) {//有相机权限和录音权限--开启直播
            showLoading();
            LiveService.publishLive(item.getPreviewId(), new ResponseCallback<PushLiveBean>() {
                @Override
                public void onNext(PushLiveBean pushLiveBean) {
                    hideLoading();
                    LiveCActivity.start(item.getPreviewId(), item.getEntpId(), item.getEndTime());
                    MobclickAgent.onEvent(getActivity(), "20016");
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    hideLoading();
                }
            });
        } else {
            // A denial only writes a log entry; nothing is shown to the user.
            Logger.e("请允许开启相机权限和录音权限");
        }
    }
}
