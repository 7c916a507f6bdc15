/*
 * Shows the add-member layout with no list and, once a member is added, swaps itself for the
 * member list. initWidget creates the HrCircleMemberDataAdapter and points the header add button
 * at HrAddCircleMemberActivity with request code 300. A result of 300 with data carries the name,
 * account and password extras, which AddMemberTask saves in the background. On success,
 * onPostExecute takes the cached member list fragment, or creates one, and places it in the
 * activity's main container.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hcircle.model.adapter.HrCircleMemberDataAdapter;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleMemberActivity;

public class CopyOfHrCircleMemberDefaultFragment extends BaseFrameFragment {
    private HrCircleMemberListFragment hrCircleMemberListFragment;
    /**
     * Used here only to save the member; the list fragment shown afterwards loads its own data.
     */
    private HrCircleMemberDataAdapter hrCircleMemberDataAdapter;
    private String memberName;
    private String memberAct;
    private String memberPsd;

    @Override
    protected int getLayout() {
        return R.layout.hr_add_circle_member;
    }

    @Override
    protected void initWidget(View view) {
        // Created once, so repeated initWidget calls keep the same adapter.
        if (hrCircleMemberDataAdapter == null) {
            hrCircleMemberDataAdapter = new HrCircleMemberDataAdapter(this);
        }
        initHead();
    }

    private void initHead() {
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
                new AddMemberClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. HrAddCircleMemberFragment finishes with 300 after
        // validation, and the three fields must be filled before the task starts because it reads
        // them on the background thread.
        if (data != null && resultCode == 300) {
            memberName = data.getStringExtra("memberName");
            memberAct = data.getStringExtra("memberAct");
            memberPsd = data.getStringExtra("memberPsd");
            new AddMemberTask().execute();
        }
    }

    private HrCircleMemberListFragment getHrCircleMemberListFragment() {
        // Uses the same cache tag as HrCircleMemberActivity, so an already cached member list is
        // reused rather than built again.
        HrCircleMemberListFragment hcmlf = (HrCircleMemberListFragment) getFromActivity("hr_circle_member_list");
        if (hcmlf == null) {
            hcmlf = new HrCircleMemberListFragment();
            hcmlf.setStoreTag("hr_circle_member_list");
            hcmlf.setStoreCache(true);
        }
        return hcmlf;
    }

    private static class AddMemberClickListener extends HeadOperateListener2 {
        private BaseFrameFragment fragment;

        public AddMemberClickListener(Fragment fragment) {
            // The cast means that passing a Fragment that does not extend BaseFrameFragment fails
            // here with a ClassCastException.
            this.fragment = (BaseFrameFragment) fragment;
        }

        @Override
        public void actAdd(View v) {
            if (fragment != null) {
                Intent intent = new Intent(fragment.getActivity(),
                        HrAddCircleMemberActivity.class);
                // Launched from the fragment so that result code 300 comes back to this fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 300);
            }
        }

    }

    private class AddMemberTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set on the background thread and read in onPostExecute after doInBackground has
         * returned.
         */
        private boolean added = false;

        @Override
        protected Void doInBackground(Void... params) {
            added = hrCircleMemberDataAdapter.saveMember(memberName,
                    memberAct, memberPsd);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When the save reports failure, nothing is shown and this layout stays in place.
            if (added) {
                hrCircleMemberListFragment = getHrCircleMemberListFragment();
                mFrameActivity.replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), hrCircleMemberListFragment);
            }
        }

    }
}
