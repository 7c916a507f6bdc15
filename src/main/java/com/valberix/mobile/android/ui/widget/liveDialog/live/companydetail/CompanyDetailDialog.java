/*
 * Full-screen dialog that hosts the company detail page and hands it the chosen company id through
 * the event bus. The caller must call setEntpId before the dialog's activity is created, because
 * onActivityCreated posts a PostListEvent carrying that id and the detail fragment's subscriber
 * uses it to start loading.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import android.os.Bundle;

import app.adapter.ViewHolderHelper;

import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.widget.dialog.BaseDialogFragment;
import com.valberix.mobile.android.ui.widget.liveDialog.live.postlist.PostListEvent;

public class CompanyDetailDialog extends BaseDialogFragment {
    private CompanyDetailFragment detailFragment;

    private String entpId;

    public  void setEntpId(String entpId){
        this.entpId = entpId;
    }

    @Override
    protected int getChildFragmentId() {
            return R.id.company_detail;
        }

        @Override
        protected boolean isFullScreenTheme() {
            return true;
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.widget_dialog_company_detail_layout;
        }

        @Override
        public void onHolderCreated(ViewHolderHelper holderHelper) {



        }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The event is built from whatever entpId holds at this moment, so an id set later never
        // reaches the fragment, and an id never set is posted as null.
        EventBusHelper.post(new PostListEvent(this.entpId,false));
    }


}
