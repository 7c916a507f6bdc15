/*
 * Shows chat room members in a vertical list with dividers, with refresh and load-more turned off.
 * It gets data only through EventBus: an OnlineMemberListEvent replaces the whole list and sets
 * the row click listener, and an OnlineMemberEvent appends one member or replaces the member at an
 * index. The inner type support reports memberCount as its count and uses one row layout for every
 * item.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.register.Register;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.recycler.DividerItemDecoration;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Register
public class LiveOnlineFragment extends BaseFragment {
    private XRecycleview recyclerView;
    private LiveOnlineAdapter adapter;
    /**
     * Size of the last full list received. Only setDate updates it.
     */
    private int memberCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_man_list_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both event handlers use the adapter created here, so events must arrive after initView
        // has run.
        this.recyclerView = (XRecycleview) viewHolder.getView(R.id.online_man_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new LiveOnlineAdapter(getActivity(), new OnlineMemberTypeSupport());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setReFreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

    }

    @Subscribe
    public void setDate(OnlineMemberListEvent event) {
        List<ChatRoomMember> members = event.getMembers();
        // The count is stored before setData and notifyDataSetChanged, so getCount already reports
        // the new size when the list redraws.
        memberCount = members.size();
        adapter.setData(members);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(event.getListener());
    }

    @Subscribe
    public void setListDate(OnlineMemberEvent dateEvent) {
        // An index of -1 appends the member. Any other value replaces the item at that position,
        // so index 3 overwrites the fourth row.
        if (dateEvent.getIndex() == -1) {
            adapter.addItem(dateEvent.getMember());
        } else {
            adapter.setItem(dateEvent.getIndex(), dateEvent.getMember());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    private class OnlineMemberTypeSupport implements MultiTypeSupport<ChatRoomMember> {

        @Override
        public int getCount() {
            return memberCount;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_live_online_man_list_layout;
        }

        @Override
        public int getItemViewType(ChatRoomMember item, int i) {
            // Every member maps to the same view type, so getLayoutId returns the single row
            // layout whatever type it is asked for.
            return 0xFF01;
        }
    }

    public LiveOnlineAdapter getAdapter() {
        return adapter;
    }
}
