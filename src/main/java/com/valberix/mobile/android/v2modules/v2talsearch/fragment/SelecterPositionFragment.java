/*
 * Abstract single-list fragment that finds the list by the id from getLayoutId and makes itself
 * the list's click listener, so subclasses only need to supply onItemClick.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.R;

public abstract class SelecterPositionFragment extends BaseSimpleListFragment implements AdapterView.OnItemClickListener {
    private ListView list;

    @Override
    protected int getLayout() {
        return R.layout.v2_search_list;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // The list is found through getLayoutId rather than a fixed id, so a subclass that changes
        // the id also changes which list gets clicks.
        list = (ListView) view.findViewById(getLayoutId());
        list.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.id.lv_list;
    }
}
