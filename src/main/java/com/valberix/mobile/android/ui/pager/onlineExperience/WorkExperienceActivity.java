/*
 * Edits one work-experience entry of an online resume. It runs in add mode when started with no
 * extra, and in edit mode when startForEdit passes an InternExpBean, which initView copies into
 * the cells. Click handlers wired in initListener open pickers or other screens, whose values come
 * back through picker callbacks or onActivityResult. The Save navigation item runs saveExperience,
 * which validates the cells, builds a form map and hands it to WorkExperiencePresenter. The
 * presenter answers through the WorkExperienceView callbacks, and each of the three success
 * callbacks ends in backToList.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.ui.pager.choiceSearch.ChoiceSearchCompanyActivity;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

import java.util.HashMap;
import java.util.Map;

@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.black, titleText = "工作经历")
public class WorkExperienceActivity extends BaseActivity<WorkExperiencePresenter> implements WorkExperienceView {

    /**
     * Extra key for the edited bean; whether the Intent has it is what switches initView into edit
     * mode.
     */
    private static final String DATE_BEAN_EXTRA = "datebean";
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.cell_company_name)
    WidgetEditOnlineResumeCell cell_company_name;
    @BindView(R.id.cell_job_name)
    WidgetEditOnlineResumeCell cell_job_name;
    @BindView(R.id.cell_start_time)
    WidgetEditOnlineResumeCell cell_start_time;
    @BindView(R.id.cell_end_time)
    WidgetEditOnlineResumeCell cell_end_time;
    @BindView(R.id.cell_job_des)
    WidgetEditOnlineResumeCell cell_job_des;
    @BindView(R.id.iv_selecter)
    ImageView iv_selecter;
    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Mirrors iv_selecter's selected state; initView and toggleHidden set both together, but
     * saveExperience reads the view's state, not this field.
     */
    private boolean isHidden;
    /**
     * Stays null in add mode; saveExperience uses null to choose between create and update, and
     * the delete row is made visible only when this is set.
     */
    private OnlineBean.InternExpBean internExp;

    /*
     * 新增工作经历
     * */
    public static void startForAdd() {
        ActivityNavigator.startActivity(WorkExperienceActivity.class);
    }

    /*
     * 编辑工作经历
     * @param datebean 工作经历数据对象
     */
    public static void startForEdit(OnlineBean.InternExpBean datebean) {
        // The bean travels as a Serializable extra, and initView reads it back with
        // getSerializableExtra under the same key.
        ActivityNavigator.startActivityConfigured(WorkExperienceActivity.class, (intent) -> {
            intent.putExtra(DATE_BEAN_EXTRA, datebean);
        });
    }

    @Override
    protected WorkExperiencePresenter createPresenter() {
        return new WorkExperiencePresenter(this);
    }

    /**
     * Returns true when the field is unfilled, that is null, empty or still showing the
     * R.string.choose placeholder, after logging the label with "不能为空"; callers stop on true.
     */
    public boolean checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value) || getString(R.string.choose).equals(value)) {
            Logger.e(message + "不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void onDeleteSuccess() {
        backToList();
    }

    @Override
    public void onAddSuccess() {
        backToList();
    }

    @Override
    public void onUpdateSuccess() {
        backToList();
    }

    /**
     * The list screen was built from a JSON snapshot passed when it started, so instead of
     * patching it, it is finished and a ResumeUpdatedEvent is posted for subscribers to reload;
     * then this screen closes too.
     */
    private void backToList() {
        ActivityStack.finishActivityOfClass(WorkExperienceListActivity.class);
        EventBusHelper.post(new ResumeUpdatedEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the description branch checks both the request code and RESULT_OK; 1001 is the code
        // passed to WorkDesActivity.start below. The other two branches test the result code
        // alone: 104 fills the company name and 1002 the job name, whatever request started them.
        // Each branch reads the "value" string extra.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("value");
            cell_job_des.setContent(result);
        } else if (resultCode == 104) {
            String result = data.getStringExtra("value");
            cell_company_name.setContent(result);
        } else if (resultCode == 1002) {
            String result = data.getStringExtra("value");
            cell_job_name.setContent(result);
        }
    }

    @Override
    protected void onResume() {
        StatusBarUtils.setLightMode(this, true);
        super.onResume();
    }

    /**
     * 查询公司选择页面
     */
    private void openCompanySearch(Object view) throws Exception {
        ChoiceSearchCompanyActivity.start(this);
    }

    /**
     * 职位名称
     */
    private void editJobName(Object view) throws Exception {
        EditContentActivity.start(this, cell_job_name.getName(), cell_job_name.getContent(), 300);
    }

    /**
     * 开始时间
     */
    private void pickStartTime(Object view) throws Exception {
        // The picked year-month string goes straight into the start cell through setStartTime; it
        // is checked only later, when saveExperience compares it with the end time.
        CommonSelector.getInstance().showYearMonthPickerFromDate(this, viewHolder.getRootView(), "2017", "02", "", date -> setStartTime(date));
    }

    /**
     * 结束时间
     */
    private void pickEndTime(Object view) throws Exception {
        // Works like the start picker but writes the end cell through setEndTime.
        CommonSelector.getInstance().showYearMonthPickerFromDate(this, viewHolder.getRootView(), "2018", "05", "", date -> setEndTime(date));
    }

    /**
     * 工作描述
     */
    private void editJobDescription(Object view) throws Exception {
        // Passes the current description so the editor opens with it; the final 1001 is the
        // request code that onActivityResult waits for.
        WorkDesActivity.start(this,
                getString(R.string.Job_description),
                getString(R.string.job_content_hint),
                cell_job_des.getContent(),
                800, 1001);
    }

    /**
     * 切换是否隐藏，同步按钮选中状态
     */
    private void toggleHidden(Object view) throws Exception {
        // Flips the flag and the selector's selected state together so the two stay in step.
        if (isHidden) {
            isHidden = false;
            iv_selecter.setSelected(false);
        } else {
            isHidden = true;
            iv_selecter.setSelected(true);
        }
    }

    /**
     * 删除工作经历
     */
    private void deleteExperience(Object view) throws Exception {
        // Sends the delete for the edited bean's id; a successful reply reaches onDeleteSuccess
        // and then backToList.
        presenter.deleteExperienceItem(internExp.getId());
    }

    /**
     * Each handler is one of the private methods above; they declare throws Exception, which the
     * callback type passed to RxClickUtils.onClick lets through.
     */
    @Override
    protected void initListener() {
        // 公司名称
        RxClickUtils.onClick((view) -> openCompanySearch(view), cell_company_name);

        // 职位名称
        RxClickUtils.onClick((view) -> editJobName(view), cell_job_name);

        // 开始时间
        RxClickUtils.onClick((view) -> pickStartTime(view), cell_start_time);

        // 结束时间
        RxClickUtils.onClick((view) -> pickEndTime(view), cell_end_time);

        // 工作描述
        RxClickUtils.onClick((view) -> editJobDescription(view), cell_job_des);

        // 是否隐藏
        RxClickUtils.onClick((view) -> toggleHidden(view), iv_selecter);

        // 删除工作经历
        RxClickUtils.onClick((view) -> deleteExperience(view), tv_delete);
    }

    private void setStartTime(String date) {
        cell_start_time.setContent(date);
    }

    private void setEndTime(String date) {
        cell_end_time.setContent(date);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_exp_layout1);
        navigationbar.setTitle(getString(R.string.job_experience));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        // Save is an item on the navigation bar, not a view in the layout, so this is the only
        // path into saveExperience.
        navigationbar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.save), getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                saveExperience();
            }
        });
        if (getIntent().hasExtra(DATE_BEAN_EXTRA)) {
            //显示删除按钮，并且填充数据
            rl_delete.setVisibility(View.VISIBLE);
            // The cast relies on startForEdit having stored an InternExpBean under this key.
            internExp = (OnlineBean.InternExpBean) getIntent().getSerializableExtra(DATE_BEAN_EXTRA);
            cell_company_name.setContent(internExp.getEntName());
            cell_job_name.setContent(internExp.getPost());
            cell_start_time.setContent(internExp.getStartTime());
            cell_end_time.setContent(internExp.getEndTime());
            cell_job_des.setContent(internExp.getJobRes());
            // Only the exact string "1" counts as hidden; null or any other value leaves the entry
            // shown, matching the "1" or "0" that saveExperience sends.
            if ("1".equals(internExp.getIsHidden())) {
                iv_selecter.setSelected(true);
                isHidden = true;
            } else {
                isHidden = false;
                iv_selecter.setSelected(false);
            }
        } else {
            // Add mode has no id to delete, so the delete row is removed from the layout.
            rl_delete.setVisibility(View.GONE);
        }
    }

    /*
     * 保存工作经历
     * */
    private void saveExperience() {
        // Fields are checked in screen order and the first unfilled one aborts with its label
        // logged; the partly filled map is then dropped, so nothing is sent.
        Map<String, String> map = new HashMap<>();
        String jobcompany = cell_company_name.getContent();
        String jobName = cell_job_name.getContent();
        String startime = cell_start_time.getContent();
        String endtime = cell_end_time.getContent();
        String jobstatus = cell_job_des.getContent();


        if (checkNotEmpty(jobcompany, "公司名称")) {
            return;
        } else {
            map.put("entName", jobcompany);
        }
        if (checkNotEmpty(jobName, "职位名称")) {
            return;
        } else {
            map.put("post", jobName);
        }
        if (checkNotEmpty(startime, "开始时间")) {
            return;
        } else {
            map.put("startTime", startime);
        }
        if (checkNotEmpty(endtime, "结束时间")) {
            return;
        } else {
            map.put("endTime", endtime);
        }
        if (checkNotEmpty(jobstatus, "工作描述")) {
            return;
        }
        // A start of "至今" is rejected with the same message as a reversed range, whatever the end
        // is.
        if (startime.equals("至今")) {
            Logger.e("结束时间应大于开始时间");
            return;
        }
        // An end of "至今" skips the numeric comparison, so any filled start is accepted with it.
        if (endtime.equals("至今")) {

        } else {
            // Dashes are stripped and the digits compared as integers: start "2017-02" gives
            // 201702 and end "2018-05" gives 201805, which passes, and equal months pass because
            // the test is end >= start. This ordering holds only while both strings use the same
            // year-month layout.
            int start = DataUtils.toInt(startime.replace("-", ""));
            int end = DataUtils.toInt(endtime.replace("-", ""));
            if (end >= start) {
            } else {
                Logger.e("结束时间应大于开始时间");
                return;
            }
        }

        map.put("jobRes", jobstatus);
        map.put("isHidden", iv_selecter.isSelected() ? "1" : "0");// 0代表不隐藏，1代表隐藏
        // The presenter hides this loading indicator in both its success and failure handlers.
        showLoading();
        if (internExp == null) {
            //新建工作经历
            presenter.createExperienceInfo(map);
        } else {
            //编辑工作经历
            map.put("id", internExp.getId());
            presenter.updateExperience(map);
        }
    }

}
