/*
 * Full-screen dialog fragment whose layout holds the post list. The entity id and company flag
 * must be set before it is shown, because onActivityCreated posts them in a PostListEvent over the
 * event bus. PostListFragment.setentid reacts to that event by storing them and loading the first
 * page.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import android.os.Bundle;

import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.dialog.BaseDialogFragment;

/*
 * 岗位列表页面
 */
public class PostListDialog extends BaseDialogFragment {

    private String entId;
    private boolean company;

    public String getEntId() {
        return entId;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public void setEntId(String entid) {
        this.entId = entid;
    }

    @Override
    protected int getChildFragmentId() {
        return R.id.postlist;
    }

    @Override
    protected boolean isFullScreenTheme() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_dialog_list_post_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The two-argument constructor leaves action at 0, which is the code setentid acts on and
        // refreshList ignores.
        EventBusHelper.post(new PostListEvent(entId,company));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
