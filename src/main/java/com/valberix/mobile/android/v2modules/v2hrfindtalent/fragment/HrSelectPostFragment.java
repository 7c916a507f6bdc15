/*
 * Post picker that reuses InterviewSelectPostFragment's list screen with its own layout and
 * HrSelectPostAdapter. Tapping a row toggles its check icon, reads the post's name, id and
 * enterprise id, and returns them to the calling activity with result code 101 before finishing.
 * When the tapped row has no postId, no result is set and the screen stays open.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.htalentmng.fragment.InterviewSelectPostFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrSelectPostAdapter;

public class HrSelectPostFragment extends InterviewSelectPostFragment {
     /**
      * Created lazily in getDataAdapter and read by onItemClick for the tapped row's data.
      */
     private HrSelectPostAdapter adapter ;
    @Override
    protected DataAdapter getDataAdapter() {
        if (adapter == null)
            adapter = new HrSelectPostAdapter(this);
        return adapter;
    }


  

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        PullToRefreshListView pull_refresh_list = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // Routes row taps on the pull-to-refresh list to onItemClick below.
        pull_refresh_list.setOnItemClickListener(HrSelectPostFragment.this);
        
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        changeImageViewVisibility(view);
        // The list position counts one header row, so a tap on the first post (position 1) reads
        // row 0.
        String postName = (String) getadApterData(position - 1, "postName", adapter);
        String postId = (String) getadApterData(position - 1, "postId", adapter);

        String entpId = (String) getadApterData(position - 1, "entpId", adapter);

        Intent intent = new Intent();
        // Without a postId nothing is returned, and only the icon toggle takes effect.
        if(!StringUtils.isEmpty(postId)){
        intent.putExtra("postId", postId);
        if(!StringUtils.isEmpty(postName))
        intent.putExtra("postName", postName);
        if (!StringUtils.isEmpty(entpId)) {
            intent.putExtra("entpId", entpId);

        }

        
        // The caller receives code 101 with postId and, when present, postName and entpId.
        mFrameActivity.setResult(101, intent);
        mFrameActivity.finish();
        }

    }
    
    private void changeImageViewVisibility(View view) {
        ImageView icon = (ImageView) view.findViewById(R.id.icon_image);
        // Flips between shown and gone, so a second tap on the same row hides the icon again.
        int show = icon.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        icon.setVisibility(show);
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_interview_select_post_list_layout;
    }

}
