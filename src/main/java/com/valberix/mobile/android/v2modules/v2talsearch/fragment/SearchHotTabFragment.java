/*
 * Shows hot search terms in a MultipleTextView. The adapter's first item is a Map whose "tv" entry
 * holds the list of terms, and a tap's position indexes into that list. The chosen term opens
 * CommonPickPostActivity as "searchStr" with request 100, and a result of 102 is passed up to the
 * host activity, which then finishes.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.multipleTextView.MultipleTextView;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHotAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.List;
import java.util.Map;

public class SearchHotTabFragment extends BaseFrameFragment implements MultipleTextView.OnMultipleTVItemClickListener {
    private SearchHotAdapter mSearchHotAdapter;
    private int to_find_job = 102;//找工作
    @Override
    protected int getLayout() {
        return R.layout.v2_simple_hot_view_item;
    }

    @Override
    protected void initWidget(View view) {
        MultipleTextView mt_text = (MultipleTextView) view.findViewById(R.id.mt_text);
        mt_text.setOnMultipleTVItemClickListener(this);
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        if(mSearchHotAdapter == null){
            mSearchHotAdapter = new SearchHotAdapter(this);
        }
        return mSearchHotAdapter;
    }

    @Override
    public void onMultipleTVItemClick(View view, int position) {
        // Every term lives in item 0, so the tap position picks a term from its "tv" list:
        // position 2 gives the third string.
        Object item = mSearchHotAdapter.getItem(0);
        if(item instanceof Map){
            List<String> keys = (List<String>) ((Map) item).get("tv");
            String searchStr = keys.get(position);

            Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
            intent.putExtra("searchStr", searchStr);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result 102 closes the host, and the same code is passed on to the
        // host's caller.
        if(requestCode == 100 && resultCode == to_find_job){
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }
}
