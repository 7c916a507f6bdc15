/*
 * Fills the talent side menu with five option items supplied by the base class.
 */
package com.valberix.mobile.android.modules.talent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.fragment.LeftMenuFragment;

public class TalentLeftMenuFragment extends LeftMenuFragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initOptionItems() {
        View view_updatePasswod = getUpdatePasswordItem();
        View view_feed_back = getFeedbackItem();
        View view_clear_cache = getClearCacheItem();
        View view_update_version = getUpdateVersionItem();
        View view_hunter = getSwitchHrItem();

        // Items are appended in this order, switch-to-HR first and clear cache last, which is not
        // the order they were built. Reorder these calls to reorder the menu.
        ll_content.addView(view_hunter);
        ll_content.addView(view_updatePasswod);
        ll_content.addView(view_feed_back);
        ll_content.addView(view_update_version);
        ll_content.addView(view_clear_cache);
    }
}
