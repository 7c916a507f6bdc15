/*
 * Reads the place and title from the launching Intent in initData and uses them later, when the
 * head and the map fragment are built. A missing title falls back to a fixed default label.
 */
package com.valberix.mobile.android.common.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.fragment.BaiduMapDisplayFragment;

/**
 * Shows one address on the map: the "place" extra, under the "title" extra.
 */
public class MapLocationDisplayActivity extends BaseFrameActivity {

    private String place;
    private String title;

    @Override
    protected void initData(Intent intent) {
        place = intent.getStringExtra("place");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        // The literal is the default label shown when the Intent carries no title.
        setTitle(title != null ? title : "地址");
    }

    @Override
    protected void initMainWidget() {
        BaiduMapDisplayFragment map = new BaiduMapDisplayFragment();
        // A null place is handed to the fragment unchanged.
        map.setDisplayAdress(place);
        replaceFragment(MainContainerIds.mainContainerId, map);
    }

    @Override
    protected void initBottomWidget() {
    }
}
