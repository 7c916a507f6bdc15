/*
 * Shows the user's video interviews in a pull-to-refresh list backed by InterviewListAdapter.
 * Tapping a row opens the demo screen for demo entries, refuses rows whose state is "1" with an
 * expiry toast, and otherwise opens the detail screen with the row's id under request code 100.
 * The detail screen returns 101 after a successful submit, which triggers refreshData here, and
 * each bind updates a count label and a bottom hint.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v3modules.v3talenthome.model.adapter.InterviewListAdapter;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerDetailActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewerDemoActivity;

import java.util.Map;

/**
 * 视频面试列表页
 */

public class TalentVideoInterViewerListFragment extends PullRefreshFragment {
    private InterviewListAdapter adapter;
    private View bottomInfo;
    private TextView videoInterViewerCount;

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
        // The list position is shifted down by one before lookup, so list position 1 reads adapter
        // row 0.
        Object object = adapter.getItem(position-1);
        if (object instanceof Map) {
            Map<String, Object> map = (Map) object;
            Object demo = map.get("demo");
            String state = DataUtils.toStringSafe(map.get("state"));
            // The demo check comes before the state check, so a demo row opens the demo screen
            // whatever its state.
            if (demo != null) {
                startActivity(TalentVideoInterviewerDemoActivity.class);
            } else if (state.equals("1")) {
                ToastUtils.show(mFrameActivity, "该面试已过期,不能再进行!", Toast.LENGTH_SHORT);
            } else {
                String idStr = (String) map.get("id");
                Intent intent = new Intent(mFrameActivity, TalentVideoInterViewerDetailActivity.class);
                intent.putExtra("id", idStr);
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if (null == adapter) {
            adapter = new InterviewListAdapter(this);
        }
        return adapter;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        bottomInfo = view.findViewById(R.id.tv_bottom_info);
        videoInterViewerCount = (TextView) view.findViewById(R.id.tv_interviewer_count);
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // With no rows the bottom hint shows and the count reads 0. A single row with a non-empty
        // demo value is only the demo, so the hint shows and the count is forced to 0. With two or
        // more rows the hint hides and the raw count shows, e.g. 3 rows display "3 ".
        int count = adapter.getCount();
        if (count == 0) {
            bottomInfo.setVisibility(View.VISIBLE);
        } else if (count == 1) {
            String videoStatus = (String) getadApterData(0, "demo", adapter);
            if (!StringUtils.isEmpty(videoStatus)) {
                bottomInfo.setVisibility(View.VISIBLE);
                count = 0;
            }
        } else {
            bottomInfo.setVisibility(View.GONE);
        }
        videoInterViewerCount.setText(count + " ");
    }

    @Override
    protected int getLayout() {
        return R.layout.v3_talent_interviewer_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successfully submitted interview (result 101 from the detail screen) reloads the
        // list.
        if (requestCode == 100 && resultCode == 101) {
            refreshData();
        }
    }

}
