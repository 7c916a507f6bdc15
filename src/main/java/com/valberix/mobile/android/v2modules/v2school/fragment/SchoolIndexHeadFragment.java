/*
 * Page header with two tabs and a right-side action, each reported to a listener that the owner
 * sets. Setup shows the back icon and binds clicks on both tab labels to this header. onClick
 * calls the matching tab listener and moves the underline to that tab, then passes the click on to
 * the base header. onViewClick forwards to the right-click listener; an unset listener is skipped,
 * but the underline still moves.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;

public class SchoolIndexHeadFragment extends CommonPageHeaderFragment implements OnViewClickListener {

    private OnViewClickListener rightClickCallback;

    private OnViewClickListener tab1ClickCallback;

    private OnViewClickListener tab2ClickCallback;

    /**
     * These view ids also serve as the case labels in onClick.
     */
    private final int id_tv_tab1_text = R.id.tv_tab1_text,
            id_tv_tab1_line = R.id.tv_tab1_line,
            id_tv_tab2_text = R.id.tv_tab2_text,
            id_tv_tab2_line = R.id.tv_tab2_line;

    @Override
    protected void initHeaderOnActivityCreated() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        ViewUtils2.findAndBindClick(view, id_tv_tab1_text, this);
        ViewUtils2.findAndBindClick(view, id_tv_tab2_text, this);
    }

    @Override
    protected int getHeadSelfLayout() {
        return R.layout.v2_school_head_choice_layout;
    }

    @Override
    public void onViewClick(View v) {
        if (null != rightClickCallback)
            rightClickCallback.onViewClick(v);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view skip the switch and only reach the base class.
        switch (v.getId()) {
            case id_tv_tab1_text:
                actTab1(v);
                break;
            case id_tv_tab2_text:
                actTab2(v);
                break;
        }
        super.onClick(v);
    }

    private void actTab2(View v) {
        // The listener runs before the underline changes.
        if (null != tab2ClickCallback)
            tab2ClickCallback.onViewClick(v);
        focusTab2();
    }

    private void actTab1(View v) {
        if (null != tab1ClickCallback)
            tab1ClickCallback.onViewClick(v);
        focusTab1();
    }

    /**
     * After either focus method exactly one tab underline is visible and the other is gone.
     */
    private void focusTab1() {
        setVisibility(id_tv_tab1_line, View.VISIBLE);
        setVisibility(id_tv_tab2_line, View.GONE);
    }

    private void focusTab2() {
        setVisibility(id_tv_tab1_line, View.GONE);
        setVisibility(id_tv_tab2_line, View.VISIBLE);
    }

    /**
     * Stores the listener that onViewClick forwards to; null turns forwarding off.
     */
    @Override
    public void setRightClickCallback(OnViewClickListener rightClickCallback) {
        this.rightClickCallback = rightClickCallback;
    }

    public void setTab1ClickCallback(OnViewClickListener tab1ClickCallback) {
        this.tab1ClickCallback = tab1ClickCallback;
    }

    public void setTab2ClickCallback(OnViewClickListener tab2ClickCallback) {
        this.tab2ClickCallback = tab2ClickCallback;
    }
}
