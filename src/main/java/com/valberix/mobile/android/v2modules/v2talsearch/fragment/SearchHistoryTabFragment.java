/*
 * History tab with a list of past searches and a clear action. Tapping "clear" opens a confirm
 * dialog whose two buttons call back into this fragment's onClick. A view with id btn_pos then
 * empties the history through the adapter. Tapping a row opens CommonPickPostActivity with the
 * row's "history_item" text, using request 100. A result of 102 is passed up to the host activity,
 * which then finishes. The adapter also calls actDelete to remove a single row.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.ActCancelListener;
import com.valberix.mobile.android.common.listener.HistoryActionListener;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistoryAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.Map;

public class SearchHistoryTabFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener, ActCancelListener, HistoryActionListener{
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private ListView lv_search_history_view;
    private TextView tv_search_history_clear;
    private int to_find_job = 102;//找工作

    @Override
    protected int getLayout() {
        return R.layout.common_search_history_layout;
    }

    @Override
    protected void initWidget(View view) {
        // The adapter must exist before the list is bound to it on the last line of this method.
        initAdapter();
        tv_search_history_clear = (TextView) view.findViewById(R.id.tv_search_history_clear);
        lv_search_history_view = (ListView) view.findViewById(R.id.lv_search_history_view);
        tv_search_history_clear.setOnClickListener(this);
        lv_search_history_view.setOnItemClickListener(this);
        lv_search_history_view.setAdapter(mSearchHistoryAdapter);
    }

    private void initAdapter() {
        // The null check keeps one adapter, with one action listener set, across repeated
        // initWidget calls.
        if(mSearchHistoryAdapter == null){
            mSearchHistoryAdapter = new SearchHistoryAdapter(this);
            mSearchHistoryAdapter.setActionListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The first tap only asks for confirmation; nothing is deleted until the btn_pos click
            // arrives.
            case R.id.tv_search_history_clear://清除历史
                dialog();
                break;
            case R.id.btn_pos:
                deleteAllHistory();
                break;
            default:
                break;
        }
    }

    private void deleteAllHistory() {
        if(mSearchHistoryAdapter != null){
            mSearchHistoryAdapter.clearHistory();
            // The list is refreshed right after clearing, so the rows disappear at once.
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    private void dialog() {
        AlertDialogBuilder alter = new AlertDialogBuilder(getActivity());
        alter.builder().setTitle("删除").setMessage("确定要删除历史数据吗?")
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", this);
        alter.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = mSearchHistoryAdapter.getItem(position);
        // Non-Map items are ignored; a Map item supplies its text under "history_item".
        if(item instanceof Map){
            Map map = (Map) item;
            String searchStr = (String) map.get("history_item");

            Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
            intent.putExtra("searchStr", searchStr);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 comes from the row click above, and 102 is passed on to the host's caller
        // before the host closes.
        if(requestCode == 100 && resultCode == to_find_job){
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }

    @Override
    public void actCancel(View view) {
        mFrameActivity.finish();
    }

    @Override
    public void actDelete(int position) {
        // Called back by the adapter for one row. The row is removed by position in the adapter's
        // own list.
        mSearchHistoryAdapter.removeHistory(position);
    }
}
