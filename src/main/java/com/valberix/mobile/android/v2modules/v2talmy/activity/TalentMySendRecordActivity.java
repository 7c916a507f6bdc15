/*
 * Sent-record list screen with a custom header fragment. Popup item clicks from that header come
 * back to onItemClick. It maps the chosen position to a key string, stores it as the "key"
 * parameter, and replaces the main container with a new TalentMySendRecordFragment on every pick.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.widget.popup.PopupItem;
import com.valberix.mobile.android.aframe.widget.popup.TitlePopup;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMySendRecordFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMySendRecordHeadFragment;

public class TalentMySendRecordActivity extends BaseFrameActivity implements TitlePopup.OnItemClickListener{
    @Override
    protected void initData(Intent data) {

    }

    @Override
    protected void initHeadWidget() {
        CommonHeadFragment head = getHeadFragment();
        // The listener is registered only when the head fragment is a
        // TalentMySendRecordHeadFragment; with any other head, popup clicks go unhandled here.
        if (head instanceof TalentMySendRecordHeadFragment) {
            ((TalentMySendRecordHeadFragment) head).setOnItemOnClickListener(this);
        }
    }

    @Override
    protected CommonHeadFragment getCommonHead() {
        return new TalentMySendRecordHeadFragment();
    }

    @Override
    protected void initMainWidget() {
        replaceFragment(MainContainerIds.mainContainerId,new TalentMySendRecordFragment());

    }

    @Override
    protected void initBottomWidget() {
    }

    @Override
    public void onItemClick(PopupItem item, int position) {
        // The key is stored before the new fragment is created and put in place.
        storeParam("key",getKeyAtPosition(position));
        TalentMySendRecordFragment fragment=new TalentMySendRecordFragment();
        replaceFragment(MainContainerIds.mainContainerId,fragment);
    }

    /**
     * Positions 0 and anything outside 0 to 3 give the same empty key. For example, position 2
     * gives "3" and position 3 gives "6".
     */
    private String getKeyAtPosition(int position){
        String key="";
        switch (position){
            case 0:
                key="";
                break;
            case 1:
                key="1";
                break;
            case 2:
                key="3";
                break;
            case 3:
                key="6";
                break;

        }
        return key;
    }
}
