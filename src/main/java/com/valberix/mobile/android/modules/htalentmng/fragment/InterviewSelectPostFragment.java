/*
 * Lists posts in a pull-to-refresh list and serves as the post picker for the interview notice.
 * Tapping a row copies its non-empty postId, postCompany, postName and entpId into the activity's
 * own launch Intent. It then returns that Intent as the result with code 100 and finishes.
 * InterviewNotifyFragment reads company, postName and postId from the returned data.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.htalentmng.model.adapter.InterviewSelectPostAdapter;

import java.util.Map;

public class InterviewSelectPostFragment extends PullRefreshFragment {

    private InterviewSelectPostAdapter interviewSelectPostDataAdapter;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one, so tapping position 1 reads adapter item 0.
        // Rows that are not maps are ignored and the picker stays open.
        Object obj = interviewSelectPostDataAdapter.getItem( position -1 );
        if(obj instanceof Map ){
            String company = (String) ((Map) obj).get("postCompany");
            String postName = (String)((Map) obj).get("postName");
            String postId = (String)((Map) obj).get("postId");
            String entpId = (String)((Map) obj).get("entpId");

            // The Intent that started this activity is reused as the result. Any extras it was
            // launched with come back too, and an empty field leaves whatever that Intent already
            // held under its key.
            Intent interviewIntent = getActivity().getIntent();

            if(!StringUtils.isEmpty((CharSequence) postId))
                interviewIntent.putExtra("postId", postId);
            // The row's postCompany value is returned under the key company, which is the name
            // InterviewNotifyFragment reads.
            if(!StringUtils.isEmpty((CharSequence) company))
                interviewIntent.putExtra("company", company);
            if(!StringUtils.isEmpty((CharSequence) postName))
                interviewIntent.putExtra("postName", postName);
            if(!StringUtils.isEmpty((CharSequence) entpId))
                interviewIntent.putExtra("entpId", entpId);
            // Result code 100 matches the request code InterviewNotifyFragment uses. That caller
            // only checks that the returned data is non-null.
            getActivity().setResult(100,interviewIntent);
            getActivity().finish();

        }
    }

    @Override
    protected int getLayout() {
        // Pairs with getViewId: the list with id pull_refresh_list must exist in this layout.
        return R.layout.common_pulltorefresh_list_layout;
    }

    @Override
    protected int getViewId() {
        return R.id.pull_refresh_list;
    }

    @Override
    protected DataAdapter getDataAdapter() {
        if( interviewSelectPostDataAdapter == null ){
            interviewSelectPostDataAdapter = new InterviewSelectPostAdapter(this);
        }
        return interviewSelectPostDataAdapter;
    }

    @Override
    protected Integer getNullDisplayImageResource() {
        // Image shown when the post list is empty.
        return R.drawable.null_hr_nopost;

    }
}
