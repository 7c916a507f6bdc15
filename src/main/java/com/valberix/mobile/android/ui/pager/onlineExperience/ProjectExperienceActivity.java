/*
 * Edits one project or social-practice record of an online resume, either a new one or one passed
 * in through the intent extra read in initView. Tapping a cell opens a selector or an editor
 * activity. Selectors write straight into the cells, while editor activities return their text
 * through onActivityResult, keyed by request codes 300, 301 and 1001. The Save item runs save,
 * which checks each cell in order, builds a field map and hands it to the presenter through
 * submit. Each presenter success callback ends in returnToList.
 */
package com.valberix.mobile.android.ui.pager.onlineExperience;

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
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.utils.ActivityStack;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

import java.util.HashMap;
import java.util.Map;

@NavigationBarStyle(titleText = "项目/社会实践经验", titleColor = R.color.black, backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row)
public class ProjectExperienceActivity extends BaseActivity<WorkExperiencePresenter> implements WorkExperienceView {
    /**
     * Intent extra key read by initView and written by startEdit; it holds a Serializable
     * ProjectlistBean. ProjectExperienceListActivity uses the same literal for its own JSON extra.
     */
    private static String extraBeanKey = "datebean";
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.cell_exp_type)
    WidgetEditOnlineResumeCell cell_exp_type;
    @BindView(R.id.cell_pro_name)
    WidgetEditOnlineResumeCell cell_pro_name;

    @BindView(R.id.cell_role)
    WidgetEditOnlineResumeCell cell_role;

    @BindView(R.id.cell_start_time)
    WidgetEditOnlineResumeCell cell_start_time;
    @BindView(R.id.cell_end_time)
    WidgetEditOnlineResumeCell cell_end_time;
    @BindView(R.id.cell_pro_des)
    WidgetEditOnlineResumeCell cell_pro_des;

    @BindView(R.id.rl_delete)
    LinearLayout rl_delete;
    @BindView(R.id.tv_delete)
    TextView tv_delete;


    private boolean isEditing = false;
    /**
     * Id of the loaded record, set in initView only when a bean arrives; it stays null for a new
     * record, so submit adds no id and deleteRecord passes null.
     */
    private String expId;

    /**
     * Shared end point of the delete, add and update success callbacks. The list activity is
     * finished rather than refreshed, because it read its entries once from a start extra and
     * would otherwise show stale data. The ResumeUpdatedEvent goes out on the event bus before
     * this screen finishes.
     */
    private void returnToList() {
        ActivityStack.finishActivityOfClass(ProjectExperienceListActivity.class);
        EventBusHelper.post(new ResumeUpdatedEvent());
        finish();
    }

    /**
     * Switches the name and role cells between project wording and social-practice wording, with
     * true used for key "2". It runs both when a record is loaded and when the user picks a type,
     * so the labels always follow the current key.
     */
    private void updateLabels(boolean isProject) {
        if (isProject) {
            cell_pro_name.setName(getString(R.string.Project_name));
            cell_role.setName(getString(R.string.Role));
            cell_pro_name.setHindContent(getString(R.string.enter_project_name));
        } else {
            cell_pro_name.setName(getString(R.string.shi_jian_theme));
            cell_role.setName(getString(R.string.shi_jian_role));
            cell_pro_name.setHindContent(getString(R.string.enter_shijian_theme));
        }
    }

    /**
     * Opens the free-text editor with request code 300, and onActivityResult puts the returned
     * text into the name cell. The Object argument is the click event passed by RxClickUtils and
     * is ignored.
     */
    private void openProjectNameEditor(Object o) throws Exception {
        EditContentActivity.start(this, cell_pro_name.getName(), cell_pro_name.getContent(), 300);
    }

    /**
     * Same editor with request code 301; its result fills the role cell.
     */
    private void openRoleEditor(Object o) throws Exception {
        EditContentActivity.start(this, cell_role.getName(), cell_role.getContent(), 301);
    }

    /**
     * Shows the experience-type selector anchored to the root view and forwards the chosen key and
     * label to onExpTypeSelected.
     */
    private void pickExpType(Object o) throws Exception {
        com.valberix.mobile.android.ui.widget.selector.CommonSelector.getInstance().showExperienceType(this, viewHolder.getRootView(), (key, value) -> onExpTypeSelected(key, value));
    }

    /**
     * Shows a year-month picker and writes the picked string into the start cell unchanged; save
     * later compares it with the end date.
     */
    private void pickStartTime(Object o) throws Exception {
        com.valberix.mobile.android.ui.widget.selector.CommonSelector.getInstance().showYearMonthPickerFromDate(this,
                viewHolder.getRootView(),
                "2017",
                "02",
                "",
                new com.valberix.mobile.android.ui.widget.selector.CommonSelector.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateString) {
                        cell_start_time.setContent(dateString);
                    }
                });
    }

    /**
     * Same picker for the end cell; save skips the numeric date comparison when the end value is
     * 至今.
     */
    private void pickEndTime(Object o) throws Exception {
        com.valberix.mobile.android.ui.widget.selector.CommonSelector.getInstance().showYearMonthPickerFromDate(this,
                viewHolder.getRootView(),
                "2018",
                "05",
                "",
                new com.valberix.mobile.android.ui.widget.selector.CommonSelector.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String dateString) {
                        cell_end_time.setContent(dateString);
                    }
                });
    }

    /**
     * Deletes by expId through the presenter. initView makes the delete row visible only when it
     * loads a record, which is also when expId gets set.
     */
    private void deleteRecord(Object o) throws Exception {
        deleteExperience(expId);
    }

    /**
     * Opens WorkDesActivity with an 800-character limit and request code 1001; on RESULT_OK,
     * onActivityResult puts its text into the description cell.
     */
    private void openDescriptionEditor(Object o) throws Exception {
        WorkDesActivity.start(this, getString(R.string.project_description), getString(R.string.job_to_boss), cell_pro_des.getContent(), 800, 1001);
    }

    /**
     * Stores both the shown label and its key. save submits the key, and it uses the label as the
     * field name in the message for a missing project name.
     */
    private void onExpTypeSelected(String key, String value) {
        cell_exp_type.setContent(value);
        cell_exp_type.setKey(key);
        boolean isProject = "2".equals(key);
        updateLabels(isProject);
    }

    /**
     * Checks the fields in screen order and stops at the first one that is empty or still shows
     * the choose text, so each tap logs at most one message. The dates are checked only after all
     * six fields are present. proDes goes into the map after the date check, just before submit.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        String expType = cell_exp_type.getKey();
        String proName = cell_pro_name.getContent();
        String proPost = cell_role.getContent();
        String startDate = cell_start_time.getContent();
        String endDate = cell_end_time.getContent();
        String proDes = cell_pro_des.getContent();
        if (reportIfEmpty(expType, cell_exp_type.getName())) {
            return;
        }
        map.put("expType", expType);
        String expTypeValue = cell_exp_type.getContent();
        if (reportIfEmpty(proName, expTypeValue)) {
            return;
        }
        map.put("proName", proName);
        // The message uses the role cell's own name only when it equals the type label; otherwise
        // it uses the generic Role string.
        String roleLabel = expTypeValue.equals(cell_role.getName()) ? cell_role.getName() : getString(R.string.Role);
        if (reportIfEmpty(proPost, roleLabel)) {
            return;
        }
        map.put("proPost", proPost);
        if (reportIfEmpty(startDate, cell_start_time.getName())) {
            return;
        }
        map.put("startTime", startDate);
        if (reportIfEmpty(endDate, cell_end_time.getName())) {
            return;
        }
        map.put("endTime", endDate);
        if (reportIfEmpty(proDes, "描述")) {
            return;
        }

        // A start of 至今 fails whatever the end is. An end of 至今 skips the numeric comparison, so
        // it passes with any start value.
        if (startDate.equals("至今")) {
            Logger.e("开始时间应小于结束时间");
            return;
        } else if (!endDate.equals("至今")) {

            // dates are compared as numbers with the dashes removed
            int startTime = DataUtils.toInt(startDate.replace("-", ""));
            int endTime = DataUtils.toInt(endDate.replace("-", ""));
            // Example: 2017-02 becomes 201702 and 2018-05 becomes 201805, so that pair passes.
            // Equal dates pass too; only an end strictly earlier than the start stops the save.
            if (endTime < startTime) {
                Logger.e("结束时间应大于开始时间");
                return;
            }
        }
        map.put("proDes", proDes);
        submit(map);
    }

    /**
     * Starts without the extra, so initView loads nothing, expId stays null and the submitted map
     * carries no id.
     */
    public static void startAdd() {
        ActivityNavigator.startActivity(ProjectExperienceActivity.class);
    }

    /**
     * Puts the record under extraBeanKey as a Serializable extra, and initView casts it back to
     * ProjectlistBean.
     */
    public static void startEdit(OnlineBean.ProjectlistBean record) {
        ActivityNavigator.startActivityConfigured(ProjectExperienceActivity.class, intent -> intent.putExtra(extraBeanKey, record));
    }

    @Override
    protected WorkExperiencePresenter createPresenter() {
        return new WorkExperiencePresenter(this);
    }


    /**
     * Called by deleteRecord; the presenter reports success through onDeleteSuccess, which leaves
     * the screen.
     */
    public void deleteExperience(String id) {
        presenter.deleteExperienceRecord(id);
    }

    /**
     * Returns true when the value is missing, after logging it; callers
     * return on true.
     */
    public boolean reportIfEmpty(String value, String labelName) {
        // Content equal to the choose string also counts as empty, so a cell that still shows that
        // text fails the check.
        if (TextUtils.isEmpty(value) || getString(R.string.choose).equals(value)) {
            Logger.e(labelName + "不能为空");
            return true;
        }
        return false;
    }

    @Override
    public void onDeleteSuccess() {
        returnToList();
    }

    @Override
    public void onAddSuccess() {
        returnToList();
    }

    /**
     * Adds expId as "id" only when it is non-empty, then shows the loading state before calling
     * the presenter. The outcome arrives through the view callbacks in this class.
     */
    public void submit(Map<String, String> map) {
        if (!TextUtils.isEmpty(expId)) {
            map.put("id", expId);
        }
        showLoading();
        presenter.updateExperienceInfo(map);
    }

    @Override
    public void onUpdateSuccess() {
        returnToList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String content;
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            content = data.getStringExtra("value");
            cell_pro_des.setContent(content);
        } else if (resultCode == 1001) {
            content = data.getStringExtra("value");
            cell_role.setContent(content);
        } else if (resultCode == 1002 && requestCode == 300) {
            content = data.getStringExtra("value");
            cell_pro_name.setContent(content);
        } else if (resultCode == 1002 && requestCode == 301) {
            content = data.getStringExtra("value");
            cell_role.setContent(content);
        }
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> openProjectNameEditor(o), cell_pro_name);
        RxClickUtils.onClick(o -> openRoleEditor(o), cell_role);
        RxClickUtils.onClick(o -> pickExpType(o), cell_exp_type);
        RxClickUtils.onClick(o -> pickStartTime(o), cell_start_time);
        RxClickUtils.onClick(o -> pickEndTime(o), cell_end_time);
        RxClickUtils.onClick(o -> deleteRecord(o), tv_delete);
        RxClickUtils.onClick(o -> openDescriptionEditor(o), cell_pro_des);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_pro_exp_layout);
        navigationbar.setTitle(getString(R.string.project_social_experience));
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        navigationbar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.save), getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (getIntent().hasExtra(extraBeanKey)) {
            OnlineBean.ProjectlistBean pro_exp = (OnlineBean.ProjectlistBean) getIntent().getSerializableExtra(extraBeanKey);
            if (pro_exp != null) {
                rl_delete.setVisibility(View.VISIBLE);
                String expType = pro_exp.getExpType();
                String proName = pro_exp.getProName();
                String proPost = pro_exp.getProPost();
                String startTime = pro_exp.getStartTime();
                String endTime = pro_exp.getEndTime();
                String proDes = pro_exp.getProDes();
                expId = pro_exp.getId();

                // Any type other than "1" is shown as project experience with key "2", so the key
                // that save submits is "1" or "2".
                if (expType.equals("1")) {
                    cell_exp_type.setContent("社会实践");
                    cell_exp_type.setKey("1");
                } else {
                    cell_exp_type.setContent("项目经验");
                    cell_exp_type.setKey("2");
                }
                // Labels are set after the key, so the name and role wording match the loaded type
                // before the cell contents are filled in.
                updateLabels("2".equals(expType));

                cell_pro_name.setContent(proName);
                cell_role.setContent(proPost);
                cell_start_time.setContent(startTime);
                cell_end_time.setContent(endTime);
                cell_pro_des.setContent(proDes);
            } else {
                // A null bean hides the delete row. With no extra at all, the row keeps the
                // visibility it has in the layout.
                rl_delete.setVisibility(View.GONE);
            }
        }
    }
}
