/*
 * Bottom navigation bar for the talent side: a radio group of four tabs whose check changes all
 * arrive at onCheckedChanged. initWidget looks up the buttons by the ids in TabIds and registers
 * this fragment as the group's listener, so it has to run before any check change comes in. On a
 * new selection the fragment first hands a reset of all tabs to the base class and then the focus
 * of the chosen id, with only the job tab also changing the title.
 */
package com.valberix.mobile.android.modules.v2talent.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.GroupOptionFragment;

/**
 * 人才端底部导航栏
 */
public class TalentBottomFragment extends GroupOptionFragment {
    /**
     * Starts true; set to false while a tab is being handled and back to true once handling
     * ends.
     */
    private boolean bottomClick = true;
    /**
     * Filled by initWidget; resetGroupOptionItem dereferences all four, so it must not run before
     * initWidget.
     */
    private RadioButton talentMain, talentJob, talentMessage, talentMe;
    private RadioGroup mRgTalent;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Check changes that arrive while a tab is being handled stop here.
        if (!bottomClick) return;
        // Checking the tab that already has focus returns early, so its icons are not reset and
        // refocused; the null check covers the state where no focus item is recorded yet.
        if (getCurFucusItem() != null && checkedId == getCurFucusItem()) {
            return;
        }
        // Reset comes before focus so the chosen tab's state is applied last and is not
        // overwritten by the reset.
        lazyResetMainNavButton();
        lazyFucusMainNavButton(checkedId);
        // Only the job tab sets a title (R.string.find_job); the other three cases only clear the
        // flag, and an unknown id skips straight to the restore below.
        switch (checkedId) {
            case R.id.rb_talent_main:
                bottomClick = false;
                break;
            case R.id.rb_talent_job:
                setTitle(R.string.find_job);
                bottomClick = false;
                break;
            case R.id.rb_talent_message:
                bottomClick = false;
                break;
            case R.id.rb_talent_me:
                bottomClick = false;
                break;
            default:
                break;
        }
        // Restored on every path through the switch, including default, so the next check change
        // is handled.
        bottomClick = true;
    }

    @Override
    public void resetGroupOptionItem() {
        // Each button gets its normal icon as the top drawable, with the left, right and bottom
        // drawables cleared.
        talentMain.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.talent_main), null, null);
        talentJob.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.talent_job), null, null);
        talentMessage.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.talent_message), null, null);
        talentMe.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.talent_me), null, null);
    }

    @Override
    public void fucusGroupOptionItem(int id) {
        // Only a default branch exists, so no id changes anything here.
        switch (id) {

            default:
                break;
        }
    }

    /**
     * Thin wrapper that forwards to the base class's lazy reset.
     */
    public void lazyResetMainNavButton() {

        lazyResetGroupOptionItem();
    }

    public void lazyFucusMainNavButton(int id) {
        lazyFucusGroupOptionItem(id);

    }

    @Override
    protected int getLayout() {
        return R.layout.v2_talent_bottom_layout;
    }

    @Override
    protected void initWidget(View root) {
        // TabIds holds the same R.id constants that onCheckedChanged switches on, so the buttons
        // found here are the ones its cases match.
        talentMain = (RadioButton) root.findViewById(TabIds.mainTabId);
        talentJob = (RadioButton) root.findViewById(TabIds.jobTabId);
        talentMessage = (RadioButton) root.findViewById(TabIds.messageTabId);
        talentMe = (RadioButton) root.findViewById(TabIds.meTabId);
        mRgTalent = (RadioGroup) root.findViewById(R.id.rg_talent);
        mRgTalent.setOnCheckedChangeListener(this);
    }

    /**
     * Boxed Integer constants for the four tab ids, for use outside this fragment.
     */
    public final static class TabIds {
        public final static Integer mainTabId = R.id.rb_talent_main;
        public final static Integer jobTabId = R.id.rb_talent_job;
        public final static Integer messageTabId = R.id.rb_talent_message;
        public final static Integer meTabId = R.id.rb_talent_me;
    }

}
