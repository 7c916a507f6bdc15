/*
 * Add/edit form for one education record on the online resume. A launch carrying an EdulistBean
 * extra turns on edit mode, fills the cells and shows the delete row; launchAdd opens the form
 * empty. Education and dates come from pickers, while school, major and description come back from
 * other activities through onActivityResult. submitForm validates the fields and sends them to the
 * presenter to create or update the record. Every presenter success callback runs finishAfterSave.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.valberix.mobile.android.ui.pager.choiceSearch.ChoiceSearchMajorActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.ChoiceSearchSchoolActivity;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@NavigationBarStyle(titleText = "教育经历", leftSrc = R.mipmap.image_back_gray_row, backgroundColor = R.color.white, titleColor = R.color.black)
public class EduExperienceActivity extends BaseActivity<WorkExperiencePresenter> implements WorkExperienceView {
    /**
     * Intent key shared with launchEdit. It carries the bean as a Serializable extra, and its
     * presence selects edit mode.
     */
    private static String EXTRA_EDU_BEAN = "datebean";    //修改的bean
    /**
     * Set once in initView. submitForm uses it to choose between update and create.
     */
    private boolean isEditMode;
    /**
     * Server id of the edited record. It stays null in add mode, where the delete row is hidden.
     */
    private String recordId;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.cell_school)
    WidgetEditOnlineResumeCell cell_school;
    @BindView(R.id.cell_major)
    WidgetEditOnlineResumeCell cell_major;
    @BindView(R.id.cell_edu)
    WidgetEditOnlineResumeCell cell_edu;
    @BindView(R.id.cell_start_time)
    WidgetEditOnlineResumeCell cell_start_time;
    @BindView(R.id.cell_end_time)
    WidgetEditOnlineResumeCell cell_end_time;
    @BindView(R.id.cell_des)
    WidgetEditOnlineResumeCell cell_des;
    @BindView(R.id.rl_delete)
    LinearLayout rl_delete;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Also finishes EduExperienceListActivity, because that screen only shows the list it was
     * launched with. The posted ResumeUpdatedEvent lets subscribers reload the resume.
     */
    private void finishAfterSave() {
        ActivityStack.finishActivityOfClass(EduExperienceListActivity.class);
        EventBusHelper.post(new ResumeUpdatedEvent());
        finish();
    }

    @Override
    protected WorkExperiencePresenter createPresenter() {
        return new WorkExperiencePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(com.valberix.mobile.android.R.layout.activity_online_edu_exp_layout);
        navigationbar.setTitle(getString(R.string.edu_perience));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.save), ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        // 是编辑模式还是新增模式
        Serializable dateBeanSerial = getIntent().getSerializableExtra(EXTRA_EDU_BEAN);
        if (dateBeanSerial != null) {
            isEditMode = true;
            rl_delete.setVisibility(View.VISIBLE);
            OnlineBean.EdulistBean dateBean = (OnlineBean.EdulistBean) dateBeanSerial;
            String shoolName = dateBean.getSchoolName();
            String proName = dateBean.getProName();
            String sEducaton = dateBean.getS_education();
            String education = dateBean.getEducation();
            String startTime = dateBean.getStartTime();
            String endTime = dateBean.getEndTime();
            String eduDesc = dateBean.getEduDesc();
            recordId = dateBean.getId();
            cell_school.setContent(shoolName);
            cell_major.setContent(proName);
            // The cell shows the display text s_education but keeps the education code as its key.
            // submitForm sends the key, not the text.
            cell_edu .setContent(sEducaton);
            cell_edu.setKey(education);
            cell_start_time.setContent(startTime);
            cell_end_time.setContent(endTime);
            cell_des.setContent(eduDesc);
        } else {
            isEditMode = false;
            rl_delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, for example when a picker is closed without a result, leaves every cell
        // unchanged.
        if (data != null) {
            String value = data.getStringExtra("value");
            // 1001 is the request code passed by onDescClick. 103 and 104 are result codes from
            // the major and school search screens, and they are checked whatever the request code
            // was.
            if (requestCode == 1001 && resultCode == RESULT_OK) {
                cell_des.setContent(value);
            } else {
                if (resultCode == 103) {
                    cell_major.setContent(value);
                } else if (resultCode == 104) {
                    cell_school.setContent(value);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // Each cell's clicks are routed through RxClickUtils to one handler. The returned
        // subscriptions are not kept, hence the CheckResult suppression.
        RxClickUtils.onClick(this::onEducationClick, cell_edu);
        RxClickUtils.onClick(this::onStartTimeClick, cell_start_time);
        RxClickUtils.onClick(this::onEndTimeClick, cell_end_time);
        RxClickUtils.onClick(this::onSchoolClick, cell_school);
        RxClickUtils.onClick(this::onMajorClick, cell_major);
        RxClickUtils.onClick(this::onDeleteClick, tv_delete);
        RxClickUtils.onClick(this::onDescClick, cell_des);
    }

    /**
     * Checks school, major, education key, start and end in that order. It stops at the first
     * empty one with a log message and sends nothing. The description is optional and is put in
     * the map even when empty.
     */
    private void submitForm() {
        Map<String, String> map = new HashMap<>();
        String shcool = cell_school.getContent();
        String major = cell_major.getContent();
        String education = cell_edu.getKey();
        String edudesc = cell_des.getContent();
        String startime = cell_start_time.getContent();
        String endtime = cell_end_time.getContent();
        if (isEmpty(shcool)) {
            Logger.e(getString(R.string.Enter_school));
            return;
        } else {
            map.put("schoolName", shcool);    //院校名称
        }
        if (isEmpty(major)) {
            Logger.e(getString(R.string.Enter_major));
            return;
        } else {
            map.put("proName", major);    //专业名称
        }
        if (isEmpty(education)) {
            Logger.e(getString(R.string.choose_education1));
            return;
        } else {
            map.put("education", education);    //学历
        }
        if (isEmpty(startime)) {
            Logger.e("请选择入学时间");
            return;
        } else {
            map.put("startTime", startime);    //入学时间
        }
        if (isEmpty(endtime)) {
            Logger.e("请选择毕业时间");
            return;
        } else {
            map.put("endTime", endtime);    //毕业时间
        }

        // eduDesc is sent as-is, even if it is empty or null.
        map.put("eduDesc", edudesc);    //在校经历
        boolean isRight = true;
        // 至今 is accepted only as the end time. For other ends, dashes are stripped and the values
        // compared as integers. For example, "2015-09" and "2019-06" become 201509 and 201906,
        // which passes; swapping them fails. Equal months pass.
        if (startime.equals("至今")) {
            Logger.e("开始时间应小于结束时间");
            isRight = false;
        } else {
            if (!endtime.equals("至今")) {
                int begin = DataUtils.toInt(startime.replace("-", ""));
                if(DataUtils.toInt(endtime.replace("-", ""))<begin){
                    Logger.e("结束时间应大于开始时间");
                    isRight = false;
                }
            }
        }
        if (isRight) {
            if (isEditMode) {
                // In edit mode the id read from the bean is added to the same map.
                submitUpdate(map, recordId);
            } else {
                submitAdd(map);
            }
        }
    }

    private void onEducationClick(Object ignore) throws Exception {
        // "本科" is passed as the initial choice. The picked key and label are both stored on the
        // cell.
        CommonSelector.getInstance().showEducation(EduExperienceActivity.this, viewHolder.getRootView(), "本科", this::onEducationPicked);
    }

    private void onEducationPicked(String key, String value) {
        cell_edu.setContent(value);
        cell_edu.setKey(key);

    }

    private void onStartTimeClick(Object ignore) throws Exception {
        // "2017" and "02" are the year and month the picker opens at. The selected date string
        // goes straight into the start cell.
        CommonSelector.getInstance().showYearMonthPickerFromDate(EduExperienceActivity.this, viewHolder.getRootView(), "2017", "02", "", new CommonSelector.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                cell_start_time.setContent(date);
            }
        });
    }

    private void onEndTimeClick(Object ignore) throws Exception {
        // Same pattern as the start picker, but it opens at "2018" and "05" and fills the end
        // cell.
        CommonSelector.getInstance().showYearMonthPicker(EduExperienceActivity.this, viewHolder.getRootView(), "2018", "05", "", new CommonSelector.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                cell_end_time.setContent(date);
            }
        });
    }

    private void onSchoolClick(Object ignore) throws Exception {
        // The chosen school comes back with result code 104 and is handled in onActivityResult.
        ChoiceSearchSchoolActivity.startForResult(this);

    }

    private void onMajorClick(Object ignore) throws Exception {
        // The chosen major comes back with result code 103.
        ChoiceSearchMajorActivity.startForResult(this);
    }

    private void onDeleteClick(Object ignore) throws Exception {
        // tv_delete sits inside rl_delete, which is visible only in edit mode, so recordId has
        // been set here.
        deleteRecord(recordId);
    }

    private void onDescClick(Object ignore) throws Exception {
        // Passes the current description and request code 1001. onActivityResult writes the
        // returned text back into cell_des.
        WorkDesActivity.start(EduExperienceActivity.this, getString(R.string.School_experience), getString(R.string.school_experience_hint), cell_des.getContent(),
                800, 1001);
    }

    /**
     * No extra is set, so initView opens in add mode.
     */
    public static void launchAdd() {
        ActivityNavigator.startActivity(EduExperienceActivity.class);
    }


    /**
     * The bean travels as a Serializable extra under EXTRA_EDU_BEAN. It is read back and cast to
     * EdulistBean in initView.
     */
    public static void launchEdit(OnlineBean.EdulistBean dateBean) {
        ActivityNavigator.startActivityConfigured(EduExperienceActivity.class, intent -> {
            intent.putExtra(EXTRA_EDU_BEAN, dateBean);
        });
    }

    /**
     * Shows loading, then asks the presenter to create the record. Success arrives through
     * onAddSuccess.
     */
    public void submitAdd(Map<String, String> map) {
        showLoading();
        presenter.createExperience(map);
    }

    public void submitUpdate(Map<String, String> map, String id) {
        // Adds the id to the form map, so an update sends every form field plus the record id.
        map.put("id", id);
        showLoading();
        presenter.updateExperienceList(map);
    }

    public void deleteRecord(String recordId) {
        // No loading indicator is shown for delete. Success arrives through onDeleteSuccess.
        presenter.deleteExperience(recordId);
    }

    @Override
    public void onAddSuccess() {
        finishAfterSave();

    }

    @Override
    public void onUpdateSuccess() {
        finishAfterSave();

    }

    @Override
    public void onDeleteSuccess() {
        finishAfterSave();
    }

    /**
     * Null and "" count as empty; a string of spaces does not.
     */
    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
