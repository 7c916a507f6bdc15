/*
 * Bottom action bar of a talent resume detail screen. It stays hidden until actCallback is
 * invoked; then initLayout reads activity parameters (verification and post status, source) and
 * the logged-in user's circle status to pick one of three mutually exclusive layouts. Clicks lead
 * to calling the talent, recommending them, sending an interview notice, or marking the resume fit
 * or unfit. Marking runs HrSeeTalentResumeBottomAdapter in an AsyncLoadTask and reports the result
 * as a toast. HrSeeTalentResumeDetailFragment stores the parameters in onAfterBindPlaneDate and
 * then calls actCallback, so the layout is chosen only after they exist.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.former.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.modules.htalentmng.activity.PushTalentActivity;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter.HrSeeTalentResumeBottomAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrInterviewActivity;

import java.util.Map;

/**
 * Bottom bar in the resume detail page of the talent search module,
 * shown when an HR views a talent.
 */
public class HrSeeTalentResumeDetailBottomFragment extends BaseFrameFragment implements ActionCallback {
    /**
     * Confirmation dialog for marking unfit; each buHeShi call replaces it with a new instance.
     */
    private AlertDialogBuilder dialog;
    /**
     * Created once in initDataAdapter; supplies markFit and markUnfit to the background tasks
     * below.
     */
    private HrSeeTalentResumeBottomAdapter adapter;
    // 人才圈圈友模块
    private View ll_circle_user;
    // 审核模块
    private View fl_audit_access;
    private ImageView icon_jiaoyin;
    /**
     * Explains why contact actions are unavailable; initLayout sets its text and showNoAuditAccess
     * makes it visible.
     */
    private TextView tv_no_sure_text;

    /**
     * Re-read from the activity parameters on every interview or recommend click, so it always
     * reflects the current resume.
     */
    private String resumeId;
    /**
     * Container for the whole bar; hidden in initWidget and shown only in actCallback, after a
     * layout has been chosen.
     */
    private View ll_resume_bottom;

    @Override
    protected int getLayout() {
        return R.layout.v2_hr_see_resume_detail_bottom;
    }

    @Override
    protected void initDataAdapter() {
        // Guarded so that repeated initialisation keeps the same adapter instance.
        if (adapter == null)
            adapter = new HrSeeTalentResumeBottomAdapter(this);
    }

    @Override
    protected void initWidget(View view) {
        // The four HR-mode buttons all route to onClick, which dispatches on the view id.
        ViewUtils2.findAndBindClick(view, R.id.ll_call_layout, this);
        ViewUtils2.findAndBindClick(view, R.id.ll_tuijian_layout, this);
        ViewUtils2.findAndBindClick(view, R.id.ll_tongzhi_layout, this);
        ViewUtils2.findAndBindClick(view, R.id.ll_buheshi_layout, this);

        ll_resume_bottom = view.findViewById(R.id.ll_resume_bottom);
        // Hidden at first so no buttons appear before the permission values have been bound.
        ll_resume_bottom.setVisibility(View.GONE);
        // common
        icon_jiaoyin = (ImageView) view.findViewById(R.id.icon_jiaoyin);
        tv_no_sure_text = (TextView) view.findViewById(R.id.tv_no_sure_text);
        // 人才圈圈友
        ViewUtils2.findAndBindClick(view, R.id.fl_circle_user_heshi, this);
        ViewUtils2.findAndBindClick(view, R.id.fl_circlr_user_buheshi, this);

        ll_circle_user = view.findViewById(R.id.ll_circle_user);
        // 审核显示
        fl_audit_access = view.findViewById(R.id.fl_audit_access);

    }

    @Override
    protected void onAfterBindPlaneDate() {
        super.onAfterBindPlaneDate();

    }

    private void initLayout() {
        // A value of "1" means passed; null or any other value counts as not passed.
        String entpVdPsSt = (String) getParamActivity("entpVdPsSt");
        String entpCertPsSt = (String) getParamActivity("entpCertPsSt");
        // 判断是否有职位的权限
        String hrPubPostSt = (String) getParamActivity("hrPubPostSt");

        // 查看 渠道 判断是否是圈权限的

        String chanceSource = (String) getParamActivity("chanceSource");
        // 查看当前用户是否是圈友

        int isCircleUser = 0;
        // With no logged-in user, isCircleUser stays 0 and the user is treated as a normal HR.
        UserInfo user = BaseApplication.getUserInfo();
        if (user != null) {
            isCircleUser = user.getCircleStatus();
        }

        // A circle member coming from source "6" gets the circle buttons whatever the enterprise
        // verification; any other source falls through to the same checks a normal HR gets.
        if (isCircleUser == 1) {
            // 圈友

            // 来源是否是圈友模块
            if (chanceSource != null && "6".equals(chanceSource)) {
                showCircleButtom();
            } else {
                // Either verification passing is enough: entpVdPsSt "0" with entpCertPsSt "1" goes
                // on to the post check, while both null shows the verification message.
                if (!"1".equals(entpVdPsSt) && !"1".equals(entpCertPsSt)) {
                    // 企业认证没通过
                    showNoAuditAccess();
                    tv_no_sure_text.setText("企业认证通过才能选人才");
                } else {
                    // 企业认证通过
                    if ("1".equals(hrPubPostSt)) {
                        // Contact buttons need a post in recruitment as well; without it the bar
                        // shows the post message.
                        showHrButtom();
                    } else {
                        tv_no_sure_text.setText("有招聘中的职位才能联系TA");
                        showNoAuditAccess();
                    }

                }
            }
        } else {
            // 正常HR
            if (!"1".equals(entpVdPsSt) && !"1".equals(entpCertPsSt)) {
                // 企业认证没通过
                showNoAuditAccess();
                tv_no_sure_text.setText("企业认证通过才能选人才");
            } else {
                // 企业认证通过
                if ("1".equals(hrPubPostSt)) {
                    showHrButtom();
                } else {
                    tv_no_sure_text.setText("有招聘中的职位才能联系TA");
                    showNoAuditAccess();
                }

            }

        }

    }

    /**
     * 隐藏HR按钮，显示圈子按钮
     */
    private void showCircleButtom() {
        // Each show method sets all three views, so exactly one of the audit area, the message
        // text and the circle area is visible.
        fl_audit_access.setVisibility(View.GONE);
        tv_no_sure_text.setVisibility(View.GONE);
        // 圈子

        ll_circle_user.setVisibility(View.VISIBLE);
    }

    /**
     * 没有审核权限
     */
    private void showNoAuditAccess() {
        fl_audit_access.setVisibility(View.GONE);
        tv_no_sure_text.setVisibility(View.VISIBLE);
        // 人才圈隐藏

        ll_circle_user.setVisibility(View.GONE);

    }

    /**
     * 显示HR模式的button样式 和 文字
     */
    private void showHrButtom() {
        fl_audit_access.setVisibility(View.VISIBLE);
        tv_no_sure_text.setVisibility(View.GONE);
        // 隐藏圈子HR人才圈模块
        ll_circle_user.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // When no user is logged in, the click is ignored entirely, including super.onClick.
        UserInfo loginUser = BaseApplication.getUserInfo();
        if (loginUser != null) {

            String userName = BaseApplication.getUserInfo().getUserName();
            super.onClick(v);
            switch (v.getId()) {
            // 打电话
            case R.id.ll_call_layout:
                callPhone();
                break;
            // 推荐人才
            case R.id.ll_tuijian_layout:
                tuiJian();
                break;
            // 通知面试
            case R.id.ll_tongzhi_layout:
                // 跳转到通知面试页面
                resumeId = getParamStringActivity("resumeId");
                // The ids read from the activity parameters are forwarded unchanged to
                // HrInterviewActivity.
                String userId = getParamStringActivity("userId");
                String chanceId = getParamStringActivity("chanceId");
                Intent intent = new Intent(mFrameActivity, HrInterviewActivity.class);
                intent.putExtra("resumeId", resumeId);
                intent.putExtra("userId", userId);
                intent.putExtra("chanceId", chanceId);
                startActivity(intent);
                break;
            // 不合适
            case R.id.ll_buheshi_layout:
                buHeShi();
                break;
            // 人才圈合适
            case R.id.fl_circle_user_heshi:
                // Marking fit runs the task at once, while marking unfit (both buttons) first asks
                // for confirmation.
                heShi();
                break;
            // 人才圈不合适
            case R.id.fl_circlr_user_buheshi:
                buHeShi();
                break;
            default:
                break;
            }

        }

    }

    private void heShi() {
        heShiTask();
    }

    /**
     * 推荐人才
     */
    private void tuiJian() {
        // Only "1" allows recommending; any other value, including null, shows the explanatory
        // dialog instead.
        String hrPubCircleSt = (String) getParamActivity("hrPubCircleSt");
        if ("1".equals(hrPubCircleSt)) {
            Intent intent = new Intent(getActivity(), PushTalentActivity.class);
            // chanceId is always empty here, so the launch depends only on resumeId: an empty
            // resumeId makes the click do nothing.
            String chanceId = "";
            resumeId = getParamStringActivity("resumeId");
            intent.putExtra("chanceId", chanceId);
            intent.putExtra("resumeId", resumeId);
            if (StringUtils.isEmpty(resumeId) && StringUtils.isEmpty(chanceId)) {

            } else {
                startActivity(intent);
            }

        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(mFrameActivity);
            dialog.builder();
            dialog.setTitle("无法推荐给用人部门");
            dialog.setMessage("您还未创建圈子和用人部门的账号，请先到“我-企业圈子”里创建");
            dialog.setNegativeButton("确定", this);
            dialog.show();
        }

    }

    /**
     * 打电话
     */
    private void callPhone() {
        // An empty phone number gives a dialog with only a cancel button; otherwise confirming
        // starts the permission request.
        final String phoneNumber = getParamStringActivity("talentPhone");
        String dUserName = getParamStringActivity("talentName");
        AlertDialogBuilder dialog = new AlertDialogBuilder(mFrameActivity);
        dialog.builder();
        if (StringUtils.isEmpty(phoneNumber)) {
            dialog.setTitle(dUserName);

            dialog.setMessage("暂无联系方式");
            dialog.setNegativeButton("取消", this);
        } else {
            dialog.setTitle(dUserName);

            dialog.setNegativeButton("取消", this);
            dialog.setMessage(phoneNumber);
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL dials directly rather than opening the dialer, so the call goes
                    // ahead only after the call phone permission is granted.
                    new RxPermissions(mFrameActivity).requestEach(Manifest.permission.CALL_PHONE)
                            .subscribe(permission -> {
                                // If permission is denied, nothing further happens and no message
                                // is shown.
                                if (permission.granted) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                    // Added so the call activity can be started in its own task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });

                }
            });
        }

        dialog.show();
    }

    /**
     * 不合适 标记简历为不合适
     */
    private void buHeShi() {
        dialog = new AlertDialogBuilder(mFrameActivity);
        dialog.builder();
        dialog.setTitle("确认简历不合适吗?");
        dialog.setMessage("不合适的简历请到\"我-简历管理\"中查找");
        dialog.setNegativeButton("取消", this);
        // The unfit request is sent only after the user confirms; cancel just closes the dialog.
        dialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buHeShiTask();
            }
        });
        dialog.show();
    }

    /**
     * 不合适 标记简历为不合适
     */
    private void buHeShiTask() {

        // result is filled in doInBackground and read in onPostExecute; it stays null if nothing
        // was fetched.
        new AsyncLoadTask() {
            private Map<String, Object> result;

            @Override
            protected void doInBackground() {
                // 标记为不合适
                if (adapter != null) {
                    // If the adapter was never created, result stays null and the failure toast is
                    // shown.
                    result = adapter.markUnfit();
                }

            }

            @Override
            protected void onPostExecute() {
                if (result != null) {
                    boolean success = (Boolean) result.get("success");

                    String msg = (String) result.get("msg");
                    // The server's msg is shown whatever the success flag is.
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);

                } else {
                    // Reached when the adapter returned null or was missing.
                    ToastUtils.show(mFrameActivity, "标记为不合适失败", Toast.LENGTH_SHORT);
                }

            }
        }

        .start();
    }

    /**
     * 合适 标记简历为合适
     */
    private void heShiTask() {

        new AsyncLoadTask() {
            private Map<String, Object> result;

            @Override
            protected void onPostExecute() {
                if (result != null) {
                    boolean success = (Boolean) result.get("success");

                    String msg = (String) result.get("msg");
                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);

                } else {
                    ToastUtils.show(mFrameActivity, "标记为合适失败", Toast.LENGTH_SHORT);
                }

            }

            @Override
            protected void doInBackground() {

                // Unlike the unfit task, this one uses the adapter without a null check.
                result = adapter.markFit();

            }
        }

        .start();

    }

    /**
     * 有固定的回调接口
     * 
     * @param status
     *            是否成功
     * @param object
     *            返回数据
     */
    @Override
    public void actCallback(boolean status, Object object) {
        // 通知需要做数据调用的时候判断显示不同的底部模式

        initLayout();
        // Called by the detail fragment after it stores the resume parameters; status and object
        // are ignored, and the bar becomes visible only once initLayout has chosen its mode.
        ll_resume_bottom.setVisibility(View.VISIBLE);

    }
}
