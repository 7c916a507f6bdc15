/*
 * Lists search-history suggestions in a single list view. Tapping a row whose item is a Map reads
 * its "suggestion" string and opens CommonPickPostActivity with it as "searchStr", using request
 * code 100. If that screen returns 102, the host activity gets the same result and finishes. The
 * adapter is created on the first getDataAdapter call and reused afterwards.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.model.service.SearchHistoryService;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistorySimpleAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.Map;

public class SearchHistorySimpleListFragment extends BaseSimpleListFragment implements AdapterView.OnItemClickListener {
    private SearchHistorySimpleAdapter searchHistorySimpleListAdapter;
    private String newText = "";
    private SearchHistoryService mSearchHistoryBPO;
    private int to_find_job = 102;//找工作

    @Override
    protected int getLayout() {
        return R.layout.v2_search_list;
    }

    @Override
    protected int getLayoutId() {
        return R.id.lv_list;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The click listener is attached to the same lv_list id that getLayoutId gives the base
        // class.
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(this);
    }

    @Override
    public DataAdapter getDataAdapter() {
        if (searchHistorySimpleListAdapter == null) {
            searchHistorySimpleListAdapter = new SearchHistorySimpleAdapter(this);
        }
        return searchHistorySimpleListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click reads the adapter field, which only getDataAdapter creates. Items that are not
        // a Map are ignored.
        Object item = searchHistorySimpleListAdapter.getItem(position);
        if(item instanceof Map){
            Map map = (Map) item;
            String searchStr = (String) map.get("suggestion");

            Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
            // The chosen text goes to the pick screen under "searchStr", and request 100 is what
            // onActivityResult below checks for.
            intent.putExtra("searchStr", searchStr);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 102 is passed on unchanged to the host's caller, then the host closes. Other
        // results leave the screen open.
        if(requestCode == 100 && resultCode == to_find_job){
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }
}
