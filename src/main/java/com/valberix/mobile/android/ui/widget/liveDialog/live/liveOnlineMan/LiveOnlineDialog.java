/*
 * Hosts the online-member list as a dialog sized to 80% of the screen in each direction. The
 * caller calls setMembers before the dialog's activity is created. onActivityCreated then posts
 * the list and click listener as an OnlineMemberListEvent, and the child LiveOnlineFragment at
 * online_fragment receives it to fill its adapter.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.liveOnlineMan;

import android.os.Bundle;
import android.view.Window;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.talnodor.martian.ui.recycler.OnItemClickListener;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.dialog.BaseDialogFragment;

import java.util.List;

public class LiveOnlineDialog extends BaseDialogFragment {
    private List<ChatRoomMember> members;
    private OnItemClickListener listener;

    /**
     * Only stores the values. They are read in onActivityCreated alone, so calling this after the
     * dialog has been created does not change the list.
     */
    public void setMembers(List<ChatRoomMember> members, OnItemClickListener listener) {
        this.members = members;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.post(new OnlineMemberListEvent(members, listener));
    }

    @Override
    protected int getChildFragmentId() {
        return R.id.online_fragment;
    }

    @Override
    protected boolean isFullScreenTheme() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_dialog_online_man_list_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is applied in onStart, once the dialog window exists. For example, on a
        // 1080x1920 screen the window becomes 864x1536.
        Window window = getDialog().getWindow();
        window.setLayout((int) (SizeUtils.getScreenWidth() * 0.8), (int) (SizeUtils.getScreenHeight() * 0.8));
    }
}
