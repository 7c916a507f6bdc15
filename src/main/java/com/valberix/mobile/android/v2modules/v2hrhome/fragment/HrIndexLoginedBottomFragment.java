/*
 * Drives the four-option bottom bar of the logged-in HR home. It gives CommonIndexBottomFragment
 * normal icons, focused icons and a click callback for each option id, and a click swaps the main
 * and head containers to that option's pair of fragments. Each fragment comes from a getter that
 * first asks the activity for one under a fixed tag. Only when none is found does the getter build
 * a new one and give it that tag and a cache flag. The class also shows or hides the unread dot on
 * an option view and reports the user type "1".
 */
package com.valberix.mobile.android.v2modules.v2hrhome.fragment;

import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonIndexBottomFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrFindTalentLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrFindTalentLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2hrmsg.fragment.HrMsgLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrmsg.fragment.HrMsgLoginedMainFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrMyLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrMyLoginedMainFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * hr已登录首页下部分.
 */
public class HrIndexLoginedBottomFragment extends CommonIndexBottomFragment {

    /**
     * Icons for options that are not selected. The keys are the same four radio ids used in the
     * focus icon map and the callback map.
     */
    @Override
    protected Map<Integer, Integer> getGroupOptionNormalIcons() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(R.id.rb_option_1, R.drawable.huishouye);
        map.put(R.id.rb_option_2, R.drawable.huizhaocairen);
        map.put(R.id.rb_option_3, R.drawable.huixiaoxi);
        map.put(R.id.rb_option_4, R.drawable.huiwo);

        return map;
    }

    /**
     * Icons for the selected option, keyed by the same ids as the normal map so the base class can
     * pair the two per option.
     */
    @Override
    protected Map<Integer, Integer> getGroupOptionFocusIcons() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(R.id.rb_option_1, R.drawable.shouye);
        map.put(R.id.rb_option_2, R.drawable.zhaocairen);
        map.put(R.id.rb_option_3, R.drawable.xiaoxi);
        map.put(R.id.rb_option_4, R.drawable.wo);

        return map;
    }

    @Override
    protected Map<Integer, ActionCallback> getGroupOptionCallbacks() {
        // One callback serves all four options. Its data must be an Integer option id; anything
        // else, null included, is ignored.
        ActionCallback callback = new ActionCallback() {
            @Override
            public void actCallback(boolean isExecSuccessful, Object data) {
                if (data instanceof Integer) {
                    actOptionCallback((Integer) data);
                }
            }
        };
        Map<Integer, ActionCallback> callbacks = new HashMap<>();
        callbacks.put(R.id.rb_option_1, callback);
        callbacks.put(R.id.rb_option_2, callback);
        callbacks.put(R.id.rb_option_3, callback);
        callbacks.put(R.id.rb_option_4, callback);
        return callbacks;
    }

    /**
     * Maps the clicked radio id to its panel switch; an id outside the four options does nothing.
     */
    private void actOptionCallback(Integer optionId) {
        switch (optionId) {
            case R.id.rb_option_1:
                actOption1();
                break;
            case R.id.rb_option_2:
                actOption2();
                break;
            case R.id.rb_option_3:
                actOption3();
                break;
            case R.id.rb_option_4:
                actOption4();
                break;
            default:
                break;
        }
    }

    /**
     * Each actOption method replaces the main container first and the head container second with
     * its option's pair.
     */
    private void actOption4() {
        HrMyLoginedMainFragment mainFragment = getHrMyLoginedMainFragment();
        replaceFragment(R.id.common_main_contianer, mainFragment);

        HrMyLoginedHeaderFragment headFragment = getHrMyLoginedHeaderFragment();
        replaceFragment(R.id.common_head_contianer, headFragment);
    }


    private void actOption3() {
        HrMsgLoginedMainFragment mainFragment = getHrMsgLoginedMainFragment();
        replaceFragment(R.id.common_main_contianer, mainFragment);

        HrMsgLoginedHeaderFragment headFragment = getHrMsgLoginedHeaderFragment();
        replaceFragment(R.id.common_head_contianer, headFragment);
    }

    private void actOption2() {
        HrFindTalentLoginedMainFragment mainFragment = getHrFindTalentLoginedMainFragment();
        replaceFragment(R.id.common_main_contianer, mainFragment);

        HrFindTalentLoginedHeaderFragment headFragment = getHrFindTalentLoginedHeaderFragment();
        replaceFragment(R.id.common_head_contianer, headFragment);
    }

    private void actOption1() {
        // The head container already holds an HrIndexLoginedHeaderFragment from the activity's
        // getCommonHead. That one is a fresh instance, not the tagged one returned here.
        HrIndexLoginedMainFragment mainFragment = getHrIndexLoginedMainFragment();
        replaceFragment(R.id.common_main_contianer, mainFragment);

        HrIndexLoginedHeaderFragment headFragment = getHrIndexLoginedHeaderFragment();
        replaceFragment(R.id.common_head_contianer, headFragment);
    }

    /**
     * 取得“我”面板，主面板.
     */
    public HrMyLoginedMainFragment getHrMyLoginedMainFragment() {
        // The tag is the lookup key. On a hit the existing fragment is returned as is, and its tag
        // and cache flag are not set again. On a miss a new fragment is created and tagged. The
        // cast assumes that whatever the activity holds under this tag has this type.
        String fragTag = "hr_main_nav_my";
        HrMyLoginedMainFragment fragment = (HrMyLoginedMainFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrMyLoginedMainFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    /**
     * 取得“我”面板，head部分.
     */
    public HrMyLoginedHeaderFragment getHrMyLoginedHeaderFragment() {
        String fragTag = "hr_header_nav_my";
        HrMyLoginedHeaderFragment fragment = (HrMyLoginedHeaderFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrMyLoginedHeaderFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    /**
     * 取得“消息”面板，主面板.
     */
    public HrMsgLoginedMainFragment getHrMsgLoginedMainFragment() {
        String fragTag = "hr_main_nav_msg";
        HrMsgLoginedMainFragment fragment = (HrMsgLoginedMainFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrMsgLoginedMainFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    /**
     * 取得“消息”面板，header部分.
     */
    private HrMsgLoginedHeaderFragment getHrMsgLoginedHeaderFragment() {
        String fragTag = "hr_header_nav_msg";
        HrMsgLoginedHeaderFragment fragment = (HrMsgLoginedHeaderFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrMsgLoginedHeaderFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    /**
     * 取得“找人才”面板，主面板.
     */
    public HrFindTalentLoginedMainFragment getHrFindTalentLoginedMainFragment() {
        String fragTag = "hr_main_nav_findtalent";
        HrFindTalentLoginedMainFragment fragment
                = (HrFindTalentLoginedMainFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrFindTalentLoginedMainFragment();

            fragment.setStoreTag(fragTag);
            // Unlike every other getter here, the find-talent main panel is built with the cache
            // flag off.
            fragment.setStoreCache(false);
        }

        return fragment;
    }

    /**
     * 取得“找人才”面板，header部分.
     */
    public HrFindTalentLoginedHeaderFragment getHrFindTalentLoginedHeaderFragment() {
        String fragTag = "hr_header_nav_findtalent";
        HrFindTalentLoginedHeaderFragment fragment
                = (HrFindTalentLoginedHeaderFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrFindTalentLoginedHeaderFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    /**
     * 取得首页,主面板.
     */
    public HrIndexLoginedMainFragment getHrIndexLoginedMainFragment() {
        String fragTag = "hr_main_nav_index";
        HrIndexLoginedMainFragment fragment
                = (HrIndexLoginedMainFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrIndexLoginedMainFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    /**
     * 取得首页header部分.
     */
    public HrIndexLoginedHeaderFragment getHrIndexLoginedHeaderFragment() {
        String fragTag = "hr_header_nav_index";
        HrIndexLoginedHeaderFragment fragment
                = (HrIndexLoginedHeaderFragment) getFromActivity(fragTag);
        if (fragment == null) {
            fragment = new HrIndexLoginedHeaderFragment();

            fragment.setStoreTag(fragTag);
            fragment.setStoreCache(true);
        }

        return fragment;
    }

    @Override
    protected void hideMsgTip(View optionView) {
        // The dot is looked up inside the given option view, so each option has its own. INVISIBLE
        // keeps its space in the layout, unlike GONE.
        ImageView ivPoint = (ImageView) optionView.findViewById(R.id.iv_point);
        ivPoint.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showMsgTip(View optionView) {
        // Counterpart of hideMsgTip: the same lookup, but the dot is made visible.
        ImageView ivPoint = (ImageView) optionView.findViewById(R.id.iv_point);
        ivPoint.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getUserType() {
        // A fixed value "1", the same string HrIndexLoginedHeaderFragment passes to
        // setIconSwitchClickEvent.
        return "1";
    }

}
