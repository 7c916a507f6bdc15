/*
 * Bottom bar of the shot video resume screen with three actions: refresh the resume on the server,
 * open the resume visibility settings, or preview the user's home page. Refresh disables its
 * button and spins an icon until the background request returns, then shows the server's message.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.AnimationUtils2;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.v2modules.v2talmy.model.bpo.TalentResumeAccessoryModel;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMyHomePageActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentResumeOpenSettingActivity;

import java.util.Map;

public class TalentVideoResumeShootedBottomFragment extends BaseFrameFragment {

    /**
     * Clickable row for the refresh action; disabled while a refresh request is running.
     */
    private View refreshResume;
    private View iv_refresh;
    /**
     * The spinning animation on the refresh icon, kept so onPostExecute can stop it repeating.
     */
    private Animation rotate;

    @Override
    protected int getLayout() {
        return R.layout.v2_video_resume_shooted_bottom;
    }

    @Override
    protected void initWidget(View parentView) {

        refreshResume  = parentView.findViewById(R.id.ll_refresh_resume);
        refreshResume.setOnClickListener(this);

        iv_refresh = parentView.findViewById(R.id.iv_refresh);
        ViewUtils2.findAndBindClick(parentView, R.id.ll_open_setting, this);
        ViewUtils2.findAndBindClick(parentView, R.id.ll_preview, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_refresh_resume:
                // Clicking is disabled until onPostExecute re-enables it, so only one refresh runs
                // at a time.
                refreshResume.setClickable(false);
                rotate = AnimationUtils2.createRotateAnimation(mFrameActivity);
                iv_refresh.startAnimation(rotate);
                refreshResume();
                break;
            case R.id.ll_open_setting:
                startOpenSettingActivity();
                break;
            case R.id.ll_preview:
                startMyPageActivity();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void startMyPageActivity(){
        Intent intent = new Intent(mFrameActivity, TalentMyHomePageActivity.class);
        startActivity(intent);
    }

    private void startOpenSettingActivity(){
        // The id is read under the key s_ResumeId and passed on as resumeId, which the settings
        // fragment reads along with resumeStatus.
        String resumeId = getParamStringActivity("s_ResumeId");
        String resumeStatus = getParamStringActivity("resumeStatus");
        Intent intent = new Intent(mFrameActivity, TalentResumeOpenSettingActivity.class);
        intent.putExtra("resumeStatus",resumeStatus);
        intent.putExtra("resumeId", resumeId);
        // Started from the activity with request code 100, so the result goes to the activity's
        // onActivityResult, not this fragment's.
        mFrameActivity.startActivityForResult(intent, 100);
    }

    private void refreshResume(){
        final TalentResumeAccessoryModel mTalentVideoResumeBpo = new TalentResumeAccessoryModel(mFrameActivity);
        new AsyncLoadTask() {
            Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                // The button is enabled again whether the request succeeded or not.
                refreshResume.setClickable(true);
                if (rotate != null) {
                    // A repeat count of 0 makes the spin stop repeating, and fillAfter false
                    // leaves the icon in its original position.
                    rotate.setRepeatCount(0);
                    rotate.setFillAfter(false);
                }
                if (result != null) {
                    DataUtils.toBooleanSafe(result.get("success"));
                    // The server's message is shown for success and failure alike; only a null
                    // result shows the local failure text.
                    String msg = DataUtils.toStringSafe(result.get("msg"));
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(mFrameActivity, "刷新失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void doInBackground() {
                result = mTalentVideoResumeBpo.refreshResume();
            }
        }.start();
    }


}
