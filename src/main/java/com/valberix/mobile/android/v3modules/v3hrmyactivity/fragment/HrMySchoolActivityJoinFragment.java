/*
 * Lists activities in a pull-to-refresh list whose adapter is picked by a type selector. Changing
 * the selector copies its type into loginType and reloads, and getDataAdapter hands the base class
 * the adapter for that type. Item clicks read the same loginType to choose the detail screen, so
 * the list shown and the click handling stay matched.
 */
package com.valberix.mobile.android.v3modules.v3hrmyactivity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityDetailLauncher;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.adapter.list.ActivityListAdapter;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.adapter.list.DbRecordListAdapter;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.fragment.TalentTypeSelector;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.activity.TalentgrowelitedetailsActivity;

import java.util.Map;

/**
 * 我的活动列表页面
 */
public class HrMySchoolActivityJoinFragment extends PullRefreshFragment {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one more than the adapter index, so position 1 reads item 0. Type 1
        // rows go to the shared activity detail launcher with 1 as its third argument.
        if (dbAdapter != null && loginType == 1) {
            Object data = dbAdapter.getItem(position - 1);
            ActivityDetailLauncher.launch(mFrameActivity, data, 1);
        }
        // Type 0 rows open the details screen. activityId is added only when the item is a Map,
        // and toStringSafe turns its value into a string.
        if (activityAdapter != null && loginType == 0) {
            Object data = activityAdapter.getItem(position - 1);
            Map<String, Object> dbMap = (Map) data;
            Intent intent = new Intent(mFrameActivity, TalentgrowelitedetailsActivity.class);
            if (data instanceof Map) {
                intent.putExtra("activityId", DataUtils.toStringSafe(dbMap.get("activityId")));
            }
              startActivity(intent);
        }
    }

    @Override
    protected void initWidget(View view) {
        initSelect(view);
        // Set after the selector exists but before super.initWidget, so base setup starts on type
        // 0 and the activity adapter.
        loginType=0;
        super.initWidget(view);
    }
    private TalentTypeSelector textButton;
    private void initSelect(View view) {
        textButton = new TalentTypeSelector(mFrameActivity);
        textButton.initWidget(view);
        textButton.setCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                // The selector's current type replaces loginType before the reload, so the new
                // adapter matches the chosen tab.
                loginType = textButton.getType();
                loadNewAdapterRefreshData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.myschool_activity_join;
    }


    private int loginType;
    private ActivityListAdapter activityAdapter;
    private DbRecordListAdapter dbAdapter;

    @Override
    protected DataAdapter getDataAdapter() {
        if (activityAdapter == null) {
            activityAdapter = new ActivityListAdapter(this);
        }
        if (dbAdapter == null) {
            dbAdapter = new DbRecordListAdapter(this);
        }
        // Both adapters are built once and reused across switches. 1 gives the record adapter, 0
        // the activity adapter, and any other value null.
        return loginType == 1 ? dbAdapter : loginType == 0 ? activityAdapter : null;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        return R.drawable.null_my_huodong;
    }
}
