/*
 * Shows the accessory image detail layout behind a loading dialog, which opens when the widgets
 * are set up and closes in the after-bind hook. The data comes from an AccessoryImageAdapter that
 * is built on first request and reused after that.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.app.Dialog;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.tmyresume.model.adapter.AccessoryImageAdapter;

public class AccessoryImageFragment extends BaseFrameFragment {

    private AccessoryImageAdapter mAccessoryImageAdapter;
    private Dialog dialog;

    @Override
    protected int getLayout() {

        return R.layout.accessory_image_detail;
    }

    @Override
    protected void initWidget(View parentView) {
       dialog = LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
        // Outside touches can't cancel the dialog, so it stays up until onAfterBindPlaneDate
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // Created lazily once, so repeated calls return the same adapter bound to this fragment.
        if (mAccessoryImageAdapter == null) {
            mAccessoryImageAdapter = new AccessoryImageAdapter(this);
        }
        return mAccessoryImageAdapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();
        // The null check covers a bind that completes while no dialog has been assigned.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
