/*
 * Pull-to-refresh list of posts that have video interviewers. Tapping an item opens that post's
 * interviewer list, passing postId and postName under request code 100. A 101 result reloads the
 * adapter. A search button opens talent search, and a fixed image is supplied for the empty list.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSearchTalentActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerPostListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.model.adapter.HrInterviewerListAdapter;

import java.util.Map;

public class HrVideoInterViewerListFragment extends PullRefreshFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has a header row, so list positions are shifted by one
        Object o = adapter.getItem(position - 1);
        // Items that are not maps are ignored, so the tap does nothing for them.
        if (o instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) o;
            DataUtils.toStringSafe(map.get("id"));
            String postId = DataUtils.toStringSafe(map.get("postId"));
            String postName = DataUtils.toStringSafe(map.get("postName"));
            Intent intent = new Intent(mFrameActivity, HrVideoInterviewerPostListActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("postName", postName);
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        ViewUtils2.findAndBindClick(parentView, R.id.btn_go_search_talent, this);
    }

    @Override
    protected DataAdapter getDataAdapter() {
        // The adapter is created once and cached, so onActivityResult reloads the same instance
        // the list is showing.
        if (adapter == null) {
            adapter = new HrInterviewerListAdapter(this);
        }
        return adapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_hr_interviewer_list_fragment;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.icon_video_invite_2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_search_talent:
                startActivity(HrSearchTalentActivity.class);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private HrInterviewerListAdapter adapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets the result first; after that, only the 100/101 pair triggers a
        // reload.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            adapter.refreshData();
        }
    }
}
