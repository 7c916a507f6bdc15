/*
 * Message list screen that pages through the user's messages ten at a time, with load-more on and
 * pull-to-refresh off. initView sets up the empty-state text and image, the list and its adapter,
 * then requests page 1, and each load-more raises pageNo and requests again. loadMessages uses
 * pageNo to decide whether to replace the adapter's data (page 1) or append to it (later pages),
 * and it steps pageNo back when a later page fails. MessageTypeSupport gives each message its item
 * type from its show type.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mine.MineMessageBean;
import com.valberix.mobile.android.bean.mine.MineMessageListBean;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.mine.api.MineService;
import app.session.AppKeys;
import net.norrevo.callback.ResponseCallback;

/**
 * 消息页面
 */
@NavigationBarStyle(
        backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.color333333,
        titleText = "我的消息"
)
public class MinecMessageActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.li_empty_linearLayout)
    LinearLayout liEmptyLinearLayout;
    @BindView(R.id.recyclerView)
    XRecycleview recyclerView;

    /**
     * Created in initView before the first request, so the loadMessages callbacks always have an
     * adapter to fill.
     */
    private MineMessageAdapter adapter;

    /**
     * Page number sent with each request; it starts at 1, the only value that replaces the list
     * instead of appending to it.
     */
    private int pageNo = 1;

    @Override
    protected MvpPresenter createPresenter() {
        // This screen has no presenter and calls MineService directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this,true);
    }

    /**
     * 消息加载，
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_minec_message);
        // The title is set from a string resource at runtime, on top of the annotation's title
        // text.
        navigationbar.setTitle(getString(R.string.mine_news));
        //未获得消息显示的文字
        tvEmpty.setText("暂无消息");
        imageEmpty.setImageResource(R.drawable.image_empty_list);
        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //多适配器模式
        adapter = new MineMessageAdapter(this,new MessageTypeSupport());

        recyclerView.setAdapter(adapter);

        // Only load-more is enabled, so after the first page the list is only ever extended from
        // the bottom.
        recyclerView.setReFreshEnabled(false);

        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setRefreshAndLoadMoreListener(new XRecycleview.RefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageNo is raised before the request; on failure it is lowered again, so the next
                // load-more retries that page.
                pageNo++;
                loadMessages();
            }
        });
        // First request, made while pageNo is still 1, so the adapter's data is replaced rather
        // than appended to.
        loadMessages();
    }

    /**
     * 消息加载
     */
    private void loadMessages() {
        // The page size is fixed at "10"; after two load-mores pageNo is 3, so the request asks
        // for page "3".
        MineService.listMessages(String.valueOf(pageNo), "10", AppKeys.getUserType(),new ResponseCallback<MineMessageListBean>() {
            @Override
            public void onNext(MineMessageListBean listBean) {
                // Page 1 skips loadMoreComplete because it comes from initView, not from the
                // load-more listener; later pages end the load-more state before their items are
                // appended.
                if (pageNo != 1) {
                    recyclerView.loadMoreComplete();
                    adapter.addAll(listBean.getListx());
                } else
                    adapter.setData(listBean.getListx());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // A failed first page changes nothing, while a failed later page undoes the
                // increment and ends the load-more state; for example, a failed page 3 leaves
                // pageNo at 2.
                if (pageNo != 1) {
                    pageNo--;
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 消息适配器类型
     */
    public class MessageTypeSupport implements MultiTypeSupport<MineMessageBean> {
        @Override
        public int getItemViewType(MineMessageBean item, int position) {
            String showtype = item.getShowType();
            //显示类型 "1" 对应 65282，其余对应 65281
            switch (showtype) {
                case "1":
                    return 65282;
                case "2":
                    return 65281;

            }
            return 65281;
        }

        @Override
        public int getLayoutId(int itemType) {
            // Every item type maps to this one layout, so both view types use the same views.
            return R.layout.item_list_mine_message_left_text;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }
}
