/*
 * Pull-to-refresh list of one HR user's posts, backed by a BeViewedHrPostsAdapter created once,
 * with its own image for an empty list. Tapping a row opens PostDetailActivity with the row's "id"
 * as postId and its "postName".
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.tfindjob.activity.PostDetailActivity;
import com.valberix.mobile.android.modules.tjobchance.model.adapter.BeViewedHrPostsAdapter;

import java.util.Map;

public class BeViewedHrPostsFragment extends PullRefreshFragment {

    private BeViewedHrPostsAdapter beViewedHrPostsDataAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list position is one ahead of the adapter index, so the row at position 1 reads item
        // 0. Items that are not a Map are ignored.
        Object item = beViewedHrPostsDataAdapter.getItem(position - 1);
        if (item instanceof Map){
            String postName = (String) ((Map<String, Object>) item).get("postName");
            String postId = (String) ((Map<String, Object>) item).get("id");
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtra("postId",postId);
            intent.putExtra("postName", postName);
            startActivity(intent);
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Created on first request and reused; onItemClick reads this field directly.
        if (beViewedHrPostsDataAdapter == null){
            beViewedHrPostsDataAdapter = new BeViewedHrPostsAdapter(this);
        }
        return beViewedHrPostsDataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        // The image shown when the list has no rows.
        return R.drawable.null_talent_beichakan_hrpost;
    }
}
