/*
 * Hosts the circle-creation form and hands the typed name back to whichever screen started it.
 * initMainWidget places an HrAddCircleFragment in the main container. initHeadWidget shows the
 * back, title and save icons and wires save to SaveCircleClickListener. On save, the listener
 * reads the name that the fragment stored under "circleName". An empty name only shows a toast;
 * otherwise the name is put on the result intent with result code 100 and the activity finishes.
 */
package com.valberix.mobile.android.modules.hcircle.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hcircle.fragment.HrAddCircleFragment;

public class HrAddCircleActivity extends BaseFrameActivity {
    /**
     * Package-private so the static listener can reach it through the activity; it is only
     * assigned in initMainWidget, so a save click depends on that having run.
     */
    HrAddCircleFragment hrAddCircleFragment;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initHeadWidget() {
        setVisibility(R.id.icon_back, View.VISIBLE);
        setVisibility(R.id.tv_common_title, View.VISIBLE);
        setVisibility(R.id.icon_save, View.VISIBLE);
        setTitle("创建圈子");
        getHeadFragment().setOnActHeadOperateListener(
                new SaveCircleClickListener(this));
    }

    @Override
    protected void initMainWidget() {
        hrAddCircleFragment = new HrAddCircleFragment();
        replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), hrAddCircleFragment);
    }

    @Override
    protected void initBottomWidget() {

    }


    /**
     * Static nested class that holds the activity explicitly, so every access to the form fragment
     * goes through the activity field.
     */
    private static class SaveCircleClickListener extends HeadOperateListener2 {
        HrAddCircleActivity activity;
        SaveCircleClickListener(HrAddCircleActivity mActivity) {
            this.activity = mActivity;
        }

        @Override
        public void actSave(View v) {
            String circleName = (String) activity
                    .hrAddCircleFragment.getParamString("circleName");
            if (TextUtils.isEmpty(circleName)) {
                ToastUtils.show(activity, "圈子名称不能为空",
                        Toast.LENGTH_SHORT);
            } else {
                // Reuses the launching intent as the result data, so any extras it already carried
                // travel back along with "circleName".
                Intent intent = activity.getIntent();
                intent.putExtra("circleName", circleName);
                // Result code 100 is the value CopyOfHrCircleListFragment.onActivityResult checks
                // before it saves the returned circle name.
                activity.setResult(100, intent);
                activity.finish();
            }
        }
    }
}
