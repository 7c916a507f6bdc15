/*
 * Shows a pull-to-refresh list that switches between two adapters, an activity list and a record
 * list, according to the type picked in a selector widget. The selector callback stores the chosen
 * type and asks for a reload. getDataAdapter builds both adapters once and hands back the one
 * matching loginType. Item taps open a detail screen that fits whichever list is showing.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmyactivity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.adapter.list.ActivityListAdapter;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.adapter.list.DbRecordListAdapter;

import java.util.Map;

public class TalentMySchoolActivityJoinFragment extends PullRefreshFragment {
    private TalentTypeSelector textButton;
    // 0 shows activityAdapter, 1 shows dbAdapter
    private int loginType;

    private ActivityListAdapter activityAdapter; // 活动报名
    private DbRecordListAdapter dbAdapter;


    private void initSelect(View view) {
        textButton = new TalentTypeSelector(mFrameActivity);
        textButton.initWidget(view);
        // The type is copied from the selector before the reload is requested, so the reload runs
        // with the new type already in place.
        textButton.setCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                loginType = textButton.getType();
                loadNewAdapterRefreshData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.myschool_activity_join;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // list positions are offset by one header row
        if (dbAdapter != null && loginType == 1) {
            // The list is offset by one, so a tap at position 3 reads adapter item 2.
            Object data = dbAdapter.getItem(position - 1);
            ActivityDetailLauncher.launch(mFrameActivity, data, 1);
        }
        if (activityAdapter != null && loginType == 0) {
            //活动
            Object data = activityAdapter.getItem(position - 1);
            Map<String, Object> dbMap = (Map<String, Object>) data;
            Intent i = new Intent(mFrameActivity, TalentgrowelitedetailsActivity.class);
            if (data instanceof Map) {
                // The activityId extra is added only when the item is a Map, and its value is
                // turned into a string first.
                i.putExtra("activityId", DataUtils.toStringSafe(dbMap.get("activityId")));
            }
            startActivity(i);
        }
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initSelect(view);
        // This runs after initSelect, so the screen always starts on the activity list whatever
        // the selector holds.
        this.loginType = 0;
    }


    @Override
    protected void initDataAdapter() {

    }

    @Override
    protected DataAdapter getDataAdapter() {
        // Both adapters are built on the first call and then kept, so switching type reuses them
        // instead of rebuilding.
        if (activityAdapter == null) {
            activityAdapter = new ActivityListAdapter(this);
        }

        if (dbAdapter == null) {
            dbAdapter = new DbRecordListAdapter(this);
        }

        if (loginType == 1) {
            return dbAdapter;
        } else if (loginType == 0) {
            return activityAdapter;
        }
        return null;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_my_huodong;
    }

}
