/*
 * Runs a four-tab bottom navigation bar. A radio check resets every tab icon, highlights the
 * chosen one, saves its id under the "position" preference, and swaps the matching page fragment
 * into common_main_contianer along with its title. After each switch, bottomClick blocks further
 * switches until the shown fragment fires the callback its getter installed. Tab fragments are
 * fetched from the activity by store tag, or created and tagged for caching. Badge counts for the
 * job-chance and résumé tabs come from preferences, and focusing either tab subtracts its count
 * from the "iconSum" total and clears it.
 */
package com.valberix.mobile.android.modules.talent.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.GroupOptionFragment;
import com.valberix.mobile.android.common.application.BadgeDrawables;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.tdiscover.fragment.RecoveryJobFragment;
import com.valberix.mobile.android.modules.tfindjob.fragment.TalentFindJobPageFragment;
import com.valberix.mobile.android.modules.tjobchance.fragment.JobChanceFragment;
import com.valberix.mobile.android.modules.tmyresume.fragment.MyVResumeFragment;

public class TalentBottomFragment extends GroupOptionFragment {
    private RadioButton mIvFindJob;
    private RadioButton mIvJobChance;
    private RadioButton mIvRecover;
    private RadioButton mIvMyResume;
    private RadioGroup mRgTalent;
    private View view;
    /**
     * The host is cast in initWidget, so a host that is not a BaseFrameActivity throws
     * ClassCastException there.
     */
    private BaseFrameActivity mActivity;
    /**
     * Index of the focused tab, 1 to 4 in the order find job, job chance, recover, my résumé. It
     * stays 0 until a tab is focused, and initIconNum and drawNumber read it.
     */
    private int position = 0;


    /**
     * Gate for onCheckedChanged. It is cleared after each switch and set again only by a page
     * fragment's ActionCallback, so a second switch waits until the shown page reports back.
     */
    private boolean bottomClick = true;

    @Override
    protected int getLayout() {
        return R.layout.talent_bottom_layout;
    }

    @Override
    protected void initWidget(View parentView) {
        // initControls reads this field, so it must be assigned before that call.
        this.view = parentView;
        initControls();
        mActivity = (BaseFrameActivity) getActivity();
    }

    private void initControls() {
        mIvFindJob = ((RadioButton) view.findViewById(R.id.rb_find_job));
        mIvJobChance = ((RadioButton) view.findViewById(R.id.rb_job_chance));
        mIvRecover = ((RadioButton) view.findViewById(R.id.rb_recover));
        mIvMyResume = ((RadioButton) view.findViewById(R.id.rb_my_resume));

        mRgTalent = (RadioGroup) view.findViewById(R.id.rg_talent);

        // This fragment handles check changes, and those changes drive all page switching.
        mRgTalent.setOnCheckedChangeListener(this);

    }

    public void lazyResetMainNavButton() {
        lazyResetGroupOptionItem();
    }

    public void lazyFucusMainNavButton(int viewId) {
        lazyFucusGroupOptionItem(viewId);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (bottomClick) {
            // Re-checking the tab that already has focus does nothing. When no tab has focus yet,
            // any id proceeds.
            if (getCurFucusItem() == null || checkedId != getCurFucusItem()) {
                lazyResetMainNavButton();
                lazyFucusMainNavButton(checkedId);
                switch (checkedId) {
                    case R.id.rb_find_job:
                        PreferenceUtils.put(mFrameActivity, "position", R.id.rb_find_job);//记忆标示
                        TalentFindJobPageFragment fjf = getTelentNavActionPageFragment();
                        replaceFragment(R.id.common_main_contianer, fjf);
                        setTitle(R.string.find_job);

                        // Blocks further switches until this page's callback sets bottomClick back
                        // to true.
                        bottomClick = false;

                        break;
                    case R.id.rb_job_chance:
                        PreferenceUtils.put(mFrameActivity, "position", R.id.rb_job_chance);//记忆标示
                        JobChanceFragment jcf = getJobChanceFragment();
                        replaceFragment(R.id.common_main_contianer, jcf);
                        setTitle(R.string.job_chance);

                        bottomClick = false;
                        break;
                    case R.id.rb_recover:
                        PreferenceUtils.put(mFrameActivity, "position", R.id.rb_recover);//记忆标示
                        RecoveryJobFragment rjf = getRecoveryJobFragment();
                        replaceFragment(R.id.common_main_contianer, rjf);
                        setTitle(R.string.recovery);

                        bottomClick = false;

                        break;
                    case R.id.rb_my_resume:
                        PreferenceUtils.put(mFrameActivity, "position", R.id.rb_my_resume);//记忆标示
                        TalentResumeFragment trf = getTalentResumeFragment();
                        // The "statue" param is stored as "-1" before the résumé page is attached.
                        mFrameActivity.storeParam("statue", "-1");
                        replaceFragment(R.id.common_main_contianer, trf);
                        setTitle(R.string.my_resume);

                        bottomClick = false;

                        break;
                }
            }

        }
    }

    /**
     * Reuses the fragment stored under "main_nav_trf", or creates a MyVResumeFragment with that
     * tag and caching on. The callback is installed on every call, so even a cached fragment
     * re-enables switching on this instance.
     */
    public TalentResumeFragment getTalentResumeFragment() {

        TalentResumeFragment trf = (TalentResumeFragment) getFromActivity("main_nav_trf");
        if (trf == null) {
            trf = new MyVResumeFragment();
            trf.setStoreTag("main_nav_trf");
            trf.setStoreCache(true);
        }

        trf.setBottomOnCallBack(new ActionCallback() {
            @Override
            public void actCallback(boolean success, Object param) {
                bottomClick = true;
            }
        });
        return trf;
    }

    /**
     * Same reuse-or-create pattern as getTalentResumeFragment, under the tag "main_nav_rjf".
     */
    public RecoveryJobFragment getRecoveryJobFragment() {


        RecoveryJobFragment rjf = (RecoveryJobFragment) getFromActivity("main_nav_rjf");
        if (rjf == null) {
            rjf = new RecoveryJobFragment();

            rjf.setStoreTag("main_nav_rjf");
            rjf.setStoreCache(true);
        }

        rjf.setBottomOnCallBack(new ActionCallback() {
            @Override
            public void actCallback(boolean success, Object param) {
                bottomClick = true;
            }
        });
        return rjf;
    }



    /**
     * Same pattern, under the tag "main_nav_jcf".
     */
    public JobChanceFragment getJobChanceFragment() {

        JobChanceFragment jcf = (JobChanceFragment) getFromActivity("main_nav_jcf");
        if (jcf == null) {
            jcf = new JobChanceFragment();
            jcf.setStoreTag("main_nav_jcf");
            jcf.setStoreCache(true);
        }

        jcf.setBottomOnCallBack(new ActionCallback() {
            @Override
            public void actCallback(boolean success, Object param) {
                bottomClick = true;
            }
        });
        return jcf;
    }

    /**
     * Same pattern, under the tag "main_nav_fjf".
     */
    public TalentFindJobPageFragment getTelentNavActionPageFragment() {
        TalentFindJobPageFragment fjf = (TalentFindJobPageFragment) getFromActivity("main_nav_fjf");
        if (fjf == null) {
            fjf = new TalentFindJobPageFragment();
            fjf.setStoreTag("main_nav_fjf");
            fjf.setStoreCache(true);
        }

        fjf.setBottomOnCallBack(new ActionCallback() {
            @Override
            public void actCallback(boolean success, Object param) {
                bottomClick = true;
            }
        });
        return fjf;
    }


    /**
     * Puts all four tabs back to their normal icons. Job chance and my résumé get a badge built
     * from the "workChanceSum" and "talResumeSum" preferences, which default to "0" when absent.
     */
    @Override
    public void resetGroupOptionItem() {
        String iconSum = (String) PreferenceUtils.get(mActivity, "workChanceSum", "0");
        String talResume = (String) PreferenceUtils.get(mActivity, "talResumeSum", "0");
        Drawable first = BadgeDrawables.getBadgeDrawable(mFrameActivity, iconSum, getResources().getDrawable(R.drawable.job_chance_normal));
        Drawable second = BadgeDrawables.getBadgeDrawable(mFrameActivity, talResume, getResources().getDrawable(R.drawable.my_resume_normal));
        mIvFindJob.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.find_job_normal), null, null);
        mIvJobChance.setCompoundDrawablesWithIntrinsicBounds(null, first, null, null);
        mIvRecover.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.recovery_normal), null, null);
        mIvMyResume.setCompoundDrawablesWithIntrinsicBounds(null, second, null, null);
    }

    /**
     * Sets the focus icon and position for the given id. An unknown id only triggers the final
     * initIconNum.
     */
    @Override
    public void fucusGroupOptionItem(int viewId) {

        switch (viewId) {

            case R.id.rb_find_job:

                mIvFindJob.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.find_job_focus), null, null);
                position = 1;
                break;
            case R.id.rb_job_chance:

                mIvJobChance.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.job_chance_focus), null, null);
                position = 2;
                // initIconNum runs before the count is cleared so that it can subtract that count.
                // With iconSum "7" and workChanceSum "3" it stores "4". The count is then set to
                // "0", and the call after the switch subtracts 0 and keeps "4".
                initIconNum();
                PreferenceUtils.put(mActivity, "workChanceSum", "0");
                break;
            case R.id.rb_recover:
                mIvRecover.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.recovery_focus), null, null);
                position = 3;
                break;
            case R.id.rb_my_resume:
                mIvMyResume.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.my_resume_focus), null, null);
                position = 4;
                // Same order as the job-chance case, using talResumeSum.
                initIconNum();
                PreferenceUtils.put(mActivity, "talResumeSum", "0");
                break;

            default:

                break;
        }
        // For the find-job and recover tabs this only rewrites iconSum floored at 0, since neither
        // count is subtracted at positions 1 or 3.
        initIconNum();
    }

    /**
     * Subtracts the focused tab's count (job chance or résumé) from "iconSum" and stores the
     * result, floored at zero; for example 7 - 3 stores "4", and 2 - 3 stores "0".
     */
    private void initIconNum() {
        String iconSum = (String) PreferenceUtils.get(mActivity, "workChanceSum", "0");
        String talResume = (String) PreferenceUtils.get(mActivity, "talResumeSum", "0");

        String iconSum1 = (String) PreferenceUtils.get(mFrameActivity, "iconSum", "0");

        // Integer.valueOf throws NumberFormatException on an empty string, so an empty total is
        // read as 0. A non-numeric value would still throw.
        if (StringUtils.isEmpty(iconSum1)){
            iconSum1 = "0";
        }


        int num1 = Integer.valueOf(iconSum1);
        // Each tab count is parsed only while its own tab is focused, and every other position
        // subtracts 0.
        int num2 = position == 2 ? Integer.valueOf(iconSum) : 0;
        int num3 = position == 4 ? Integer.valueOf(talResume) : 0;

        int result = num1 - num2 - num3;

        System.out.println(result + ">>>>>>>>>>>>>result");

        // Floors the result at zero so the stored total is never negative.
        if (result <= 0) {
            result = 0;
        }
        String str = result + "";
        System.out.println(str + ">>>>>>>>>>>>>>>>>>>>");
        PreferenceUtils.put(mFrameActivity, "iconSum", str);


    }

    //下边角标实现
    public void drawNumber() {
        // Redraws all icons with fresh badges, then refocuses the tab saved in position. At 0
        // every tab stays normal. Refocusing job chance or my résumé clears its count again.
        resetGroupOptionItem();
        switch (position) {
            case 1:
                fucusGroupOptionItem(R.id.rb_find_job);
                break;
            case 2:
                fucusGroupOptionItem(R.id.rb_job_chance);
                break;
            case 3:
                fucusGroupOptionItem(R.id.rb_recover);
                break;
            case 4:
                fucusGroupOptionItem(R.id.rb_my_resume);
                break;
        }
    }


    /**
     * Radio button ids of the four tabs, the same values that onCheckedChanged switches on.
     */
    public static final class NavIds {
        public static final Integer findJob = R.id.rb_find_job;
        public static final Integer jobChance = R.id.rb_job_chance;
        public static final Integer recover = R.id.rb_recover;
        public static final Integer myResume = R.id.rb_my_resume;
    }

}
