/*
 * Shows a talent's resume detail with a bottom bar of hiring actions. When the screen opens, the
 * activity's string parameters are copied into fields. The option bar's button visibilities are
 * then read from int extras on the activity's intent, and the bar is placed in the bottom
 * container. Taps on the bar go to OperateClickListener, which stops every action with a toast
 * until showVideo is true. After that it opens another activity with the copied ids, shows a call
 * dialog, or starts an AsyncTask that calls mPlaneDataAdapter off the UI thread and reports the
 * returned map with a toast.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.OperateListener;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.hr.fragment.TalentDetailOptionFragment;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewNotifyActivity;
import com.valberix.mobile.android.modules.htalentmng.activity.PushTalentActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import java.util.Map;

public class TalentDetailFragment extends TalentResumeFragment{

    /**
     * Status from the "statue" parameter; the value "-1" makes initOperateBottom skip the buttons,
     * the container and the listener.
     */
    private String statue;
    /**
     * Created on the first initOperateBottom and reused afterwards; MarkMisfitTask updates it
     * after a successful call.
     */
    private TalentDetailOptionFragment optionFragment;

    /**
     * Set by onCall from the item's dUserMobile; the permission callback reads this field, not a
     * copy, at the moment it dials.
     */
    private String phoneNumber = "";
    /**
     * Starts empty, but initData overwrites it with the chanceId parameter; it is sent to
     * PushTalentActivity, InterviewNotifyActivity and transferChance.
     */
    private String chanceId = "";
    private String postId;
    private String name;

    /**
     * Read from the "sendPost" parameter and forwarded to InterviewNotifyActivity under the key
     * "sendPostName".
     */
    private String sendPostName;

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        // The parameters must be read before initOperateBottom, because that method branches on
        // statue.
        initData(rootView);
        initOperateBottom(rootView);
    }

    private void initData(View rootView){
            // Each value comes from the hosting activity's parameters and none is checked here, so
            // a missing one stays whatever getParamString returns.
            chanceId = mFrameActivity.getParamString("chanceId");
            postId = mFrameActivity.getParamString("postId");
            name = mFrameActivity.getParamString("name");
            statue = mFrameActivity.getParamString("statue");
            sendPostName = mFrameActivity.getParamString("sendPost");
    }

    /**
     * 处理底部条
     */
    private void initOperateBottom(View rootView){

        // Keeps a second option fragment from being built if this runs again on the same instance.
        if(optionFragment == null){
            optionFragment = new TalentDetailOptionFragment();
        }

        int flLayoutVisible;
        int talentOpTuijian;
        int talentOpChuxuan;
        int talentOpBuheshi;
        int talentOpCall;
        int talentOpHeshi;
        int talentOpMianshi;
        int talentOpTuijian2;
        int talentOpRuzhi;
        int talentOpHeshi2;
        // For status "-1" only the outer layout's visibility is set, defaulting to GONE. The bar
        // is never placed in the container and gets no listener, so no action can be triggered.
        if ("-1".equals(statue)) {
            flLayoutVisible = getActivity().getIntent().getIntExtra("id_fl_layout",
                    View.GONE);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.flLayoutId,
                    flLayoutVisible);
        } else {
            // Otherwise the layout defaults to VISIBLE while every button defaults to GONE. A
            // caller shows a button by putting View.VISIBLE under its extra key; for example,
            // id_talent_op_call set to VISIBLE with no other extras shows only the call button.
            flLayoutVisible = getActivity().getIntent().getIntExtra("id_fl_layout",
                    View.VISIBLE);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.flLayoutId,
                    flLayoutVisible);
            talentOpTuijian = getActivity().getIntent().getIntExtra(
                    "id_talent_op_tuijian", View.GONE);
            talentOpChuxuan = getActivity().getIntent().getIntExtra(
                    "id_talent_op_chuxuan", View.GONE);
            talentOpBuheshi = getActivity().getIntent().getIntExtra(
                    "id_talent_op_buheshi", View.GONE);
            talentOpCall = getActivity().getIntent().getIntExtra(
                    "id_talent_op_call", View.GONE);
            talentOpHeshi = getActivity().getIntent().getIntExtra(
                    "id_talent_op_heshi", View.GONE);
            talentOpMianshi = getActivity().getIntent().getIntExtra(
                    "id_talent_op_mianshi", View.GONE);
            talentOpTuijian2 = getActivity().getIntent().getIntExtra(
                    "id_talent_op_tuijian", View.GONE);
            talentOpRuzhi = getActivity().getIntent().getIntExtra(
                    "id_talent_op_ruzhi", View.GONE);
            talentOpHeshi2 = getActivity().getIntent().getIntExtra(
                    "id_talent_op_heshi", View.GONE);
            // Each visibility is handed to the option fragment before it is put into the
            // container.
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.recommendId,
                    talentOpTuijian);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.chooseId,
                    talentOpChuxuan);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.unfitId,
                    talentOpBuheshi);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.callId,
                    talentOpCall);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.fitId,
                    talentOpHeshi);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.interviewId,
                    talentOpMianshi);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.recommendId,
                    talentOpTuijian2);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.hireId,
                    talentOpRuzhi);
            optionFragment.setVisibility(TalentDetailOptionFragment.OperateIds.fitId,
                    talentOpHeshi2);
            // Replaces whatever the activity's bottom container holds with the option bar.
            replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, optionFragment);

            // The listener keeps optionFragment so the call dialog's cancel button can be given
            // it.
            optionFragment.setOnActTalentOperateListener(new OperateClickListener(
                    optionFragment));
        }
    }

    /**
     * Routes bar taps. Every handler first checks showVideo, and when it is false it only shows a
     * toast asking the user to upload the business license and company video and finish review.
     */
    private class OperateClickListener extends OperateListener {

        private BaseFrameFragment fragment;

        public OperateClickListener(BaseFrameFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCall(View v) {
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                // The selected item is read as a map. dUserMobile fills the shared phoneNumber
                // field, and the local name hides the name field, so the dialog title is the
                // item's user name, not the screen parameter.
                phoneNumber = (String) ((Map) item).get("dUserMobile");
                String name = (String) ((Map) item).get("dUserName");
                // With no number on the item the dialog is skipped entirely.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(mFrameActivity);
                    builder.builder();
                    if (StringUtils.isEmpty(phoneNumber)) {
                        builder.setTitle(name);
                        builder.setMessage("暂无联系方式");
                        builder.setNegativeButton("取消", fragment);
                    } else {
                        builder.setTitle(name);
                        builder.setNegativeButton("取消", fragment);
                        builder.setMessage(phoneNumber);
                        // The confirm button only starts the permission request; if permission is
                        // denied, nothing further happens.
                        builder.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_CALL dials directly, so the call goes ahead only after
                                // the call phone permission is granted.
                                new RxPermissions(mFrameActivity).requestEach(Manifest.permission.CALL_PHONE)
                                        .subscribe(permission -> {
                                            if (permission.granted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + phoneNumber));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        });
                            }
                        });
                    }
                    builder.show();
                }
                // The base handler runs whether or not a dialog was shown.
                super.onCall(v);
            }
        }

        @Override
        public void onFit(View v) {//机会转移
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                // Starts the background transfer of the chance named by chanceId.
                new ChanceTask().execute();
            }
        }

        @Override
        public void onUnfit(View v) {//不合适
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                // Starts the background call that marks the candidate as unfit.
                new MarkMisfitTask().execute();
            }
        }

        @Override
        public void onHire(View v) {//入职
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                // Starts the background call that marks the candidate as hired.
                new MarkHiredTask().execute();
            }
        }

        @Override
        public void onPreselect(View v) {//保存
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                // Starts the background save of the candidate.
                new SaveTask().execute();
            }
        }

        @Override
        public void onRecommend(View v) {//推荐
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                // The recommendation screen gets the chanceId field and the resumeId parameter,
                // read fresh from the activity.
                Intent intent = new Intent(fragment.getActivity(), PushTalentActivity.class);
                intent.putExtra("chanceId", chanceId);
                intent.putExtra("resumeId", mFrameActivity.getParamString("resumeId"));
                startActivity(intent);
            }
        }

        @Override
        public void onInterview(View v) {//面试通知
            if (!showVideo) {
                ToastUtils.show(mFrameActivity, "亲，请先上传营业执照和企业视频，并且完成审核", Toast.LENGTH_SHORT);
            } else {
                if(chanceId == null)
                    System.out.println("XXXXXXXXXXXXXXXXXXXXXX");
                if("null".equals(chanceId))
                    System.out.println("YYYYYYYYYYYYYYYYYYY");
                // Passes the ids copied in initData, plus resumeId and telentId read from the
                // activity; the key telentId is sent exactly as spelled here.
                Intent intent = new Intent(fragment.getActivity(), InterviewNotifyActivity.class);
                intent.putExtra("chanceId", chanceId);
                intent.putExtra("resumeId", mFrameActivity.getParamString("resumeId"));
                intent.putExtra("postId", postId);
                intent.putExtra("name", name);
                intent.putExtra("telentId", mFrameActivity.getParamString("telentId"));
                intent.putExtra("sendPostName", sendPostName);
                startActivity(intent);
            }
        }
    }

    /**
     * Runs markMisfit off the UI thread and keeps the returned map in result, so that
     * onPostExecute, which runs on the UI thread, can read it.
     */
    private class MarkMisfitTask extends AsyncTask<Void, Void, Void> {
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            result = mPlaneDataAdapter.markMisfit();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showMisfitResult(aVoid);
        }


        /**
         * A false or missing success shows the map's msg. A true success also tells optionFragment
         * to switch to its misfit state. A null map shows a generic failure toast.
         */
        protected void showMisfitResult(Void aVoid) {
            if (result != null) {
                Boolean success = (Boolean) result.get("success");
                if (success != null && success) {
                    ToastUtils.show(mFrameActivity, "标记为不合适", Toast.LENGTH_SHORT);
                    optionFragment.setMakeMisFit();
                } else {
                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }else {
                ToastUtils.show(mFrameActivity, "操作不成功", Toast.LENGTH_SHORT);
            }
        }


    }

    /**
     * Same flow as MarkMisfitTask, but a success only shows the hired toast and leaves the option
     * bar unchanged.
     */
    private class MarkHiredTask extends AsyncTask<Void, Void, Void> {
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {

            result = mPlaneDataAdapter.markHired();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showHiredResult(aVoid);
        }


        /**
         * A null map shows the generic failure toast; otherwise success picks either the fixed
         * hired toast or the map's msg.
         */
        protected void showHiredResult(Void aVoid) {
            if (result != null) {
                Boolean success = (Boolean) result.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "标记为已入职", Toast.LENGTH_SHORT);
                } else {
                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }else {
                ToastUtils.show(mFrameActivity, "操作不成功", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Calls save() in the background. When mPlaneDataAdapter is null the call is skipped and
     * result stays null.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            if (mPlaneDataAdapter != null) {
                result = mPlaneDataAdapter.save();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showSaveResult(aVoid);
        }

        /**
         * A null result shows no toast at all, unlike the two mark tasks.
         */
        protected void showSaveResult(Void aVoid) {
            if (result != null) {
                Boolean success = (Boolean) result.get("success");
                if (success) {
                    ToastUtils.show(mFrameActivity, "成功", Toast.LENGTH_SHORT);
                } else {
                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * 机会转移
     */
    private class ChanceTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled in the background by transferChance, using the chanceId field as it stands when
         * the task runs.
         */
        private Map<String, Object> result;

        @Override
        protected Void doInBackground(Void... params) {
            if (mPlaneDataAdapter != null) {
                result = mPlaneDataAdapter.transferChance(chanceId);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showChanceResult(aVoid);
        }

        /**
         * Both branches show the map's msg, so the user sees the text the result carries whatever
         * the outcome; a null map shows nothing.
         */
        protected void showChanceResult(Void aVoid) {
            if (result != null) {
                Boolean success = (Boolean) result.get("success");
                String msg = (String) result.get("msg");
                if (success) {
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }


}
