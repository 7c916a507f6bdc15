/*
 * Edits the job-seeking intent part of an online resume. The screen opens with the current wish
 * data and shows five editable cells. The user picks new values through selectors, a city picker
 * and a separate post list screen, and the values are sent to the server on save. Each cell
 * carries a display text (content) and a code (key); every picker writes both, and saveIntent
 * reads them back into a form map. The presenter submits the map asynchronously and calls
 * onSaveSuccess, which broadcasts a ResumeUpdatedEvent and closes the screen.
 */
package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valberix.mobile.android.utils.LoadingDialog;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;
import com.valberix.mobile.android.ui.pager.choicepost.ChoicePostListActivity;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.views.WidgetEditOnlineResumeCell;

import java.util.HashMap;
import java.util.Map;

/**
 * The title given here is replaced in initView by the Job_objective string resource.
 */
@NavigationBarStyle(titleText = "求职意向", leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.black, backgroundColor = R.color.white)
public class PostIntentActivity extends BaseActivity<PostIntentPresenter> implements PostIntentView {

    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    /**
     * Each cell below holds a visible content and a separate key; saveIntent decides which of the
     * two is sent for each cell.
     */
    @BindView(R.id.cell_staus)//求职状态
            WidgetEditOnlineResumeCell cell_staus;
    @BindView(R.id.cell_job_nature)//工作性质
            WidgetEditOnlineResumeCell cell_job_nature;
    @BindView(R.id.cell_want_industry)//期望行业
            WidgetEditOnlineResumeCell cell_want_industry;
    @BindView(R.id.cell_job_city)//工作地点
            WidgetEditOnlineResumeCell cell_job_city;
    @BindView(R.id.cell_want_money)//期望薪资
            WidgetEditOnlineResumeCell cell_want_money;

    /**
     * Extra name under which start stores the wish bean and initView reads it back, so both sides
     * must use this same key.
     */
    private static String intentPostBeanKey = "intentpostbean";
    private LoadingDialog loadingDialog2;

    /**
     * Entry point for the screen: the wish bean travels as a Serializable extra, and initView
     * reads it back and needs it to be present.
     */
    public static void start(OnlineBean.WishInfoBean intentPostBean) {
        ActivityNavigator.startActivityConfigured(PostIntentActivity.class,
                intent -> {
                    intent.putExtra(intentPostBeanKey, intentPostBean);
                });
    }


    @Override
    protected PostIntentPresenter createPresenter() {
        return new PostIntentPresenter(this);
    }


    /**
     * Seeds a cell from the wish bean, writing content and key separately and only when non-empty,
     * so a missing field leaves whatever the cell already had. Example: a value of "Full time"
     * with a null key sets the text but keeps the cell's previous key.
     */
    public void fillCell(WidgetEditOnlineResumeCell widgetEditOnlineResumeCell, String value, String key) {
        if (!TextUtils.isEmpty(value)) {
            widgetEditOnlineResumeCell.setContent(value);
        }
        if (!TextUtils.isEmpty(key)) {
            widgetEditOnlineResumeCell.setKey(key);
        }
    }

    /**
     * Builds the form map from the cells and submits it. Status, nature and salary send only the
     * cell key. Post and city send both the shown name (post, cityName) and the code
     * (postCatgCode, city). Example: after picking a city, cityName holds the picked name and city
     * holds its code.
     */
    public void saveIntent()//保存意向
    {

        Map<String, String> map = new HashMap<>();
        map.put("userJobStatus", cell_staus.getKey());
        map.put("jobNature", cell_job_nature.getKey());
        map.put("post", cell_want_industry.getContent());
        map.put("postCatgCode", cell_want_industry.getKey());
        map.put("cityName", cell_job_city.getContent());
        map.put("city", cell_job_city.getKey());
        map.put("salary", cell_want_money.getKey());

        // The request is asynchronous: the screen stays open until it answers, and closes in
        // onSaveSuccess once the server has stored the intent.
        showLoading();
        presenter.submitIntent(map);
    }

    /**
     * Reached only after the presenter gets a successful reply; the event is posted before finish
     * so any event-bus subscriber learns the resume changed.
     */
    @Override
    public void onSaveSuccess() {
        EventBusHelper.post(new ResumeUpdatedEvent());
        finish();
    }


    /**
     * Receives the post chosen on the screen opened by openPostChooser. Only result code 104 is
     * handled, and any other result leaves the industry cell as it was. The "key" and "value"
     * extras become the cell's key and content, the pair saveIntent sends as postCatgCode and
     * post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 104) {
            String value = data.getStringExtra("value");
            String key = data.getStringExtra("key");
            cell_want_industry.setKey(key);
            cell_want_industry.setContent(value);
        }
    }


    /**
     * Wires each of the five cells to its chooser. Selectors and the city picker write back
     * through the apply methods, while the post cell goes through another screen and
     * onActivityResult.
     */
    @Override
    protected void initListener() {
        RxClickUtils.onClick(o -> {
            chooseJobStatus(o);
        }, cell_staus);

        RxClickUtils.onClick(o -> {
            chooseJobNature(o);
        }, cell_job_nature);

        RxClickUtils.onClick(o -> {
            openPostChooser(o);
        }, cell_want_industry);
        RxClickUtils.onClick(o -> {
            chooseCity(o);
        }, cell_job_city);
        RxClickUtils.onClick(o -> {
            chooseWantMoney(o);
        }, cell_want_money);
    }

    private void chooseJobStatus(Object o) throws Exception {//求职状态
        // The selector is anchored on the root view and answers with a key and a display value,
        // which applyJobStatus stores in that order.
        CommonSelector.getInstance().showUserJobStatus(this, viewHolder.getRootView(),
                (key, value) -> applyJobStatus(key, value));
    }

    private void chooseJobNature(Object o) throws Exception {//工作性质
        CommonSelector.getInstance().showWorkNature(this, viewHolder.getRootView(),
                (key, value) -> applyJobNature(key, value));
    }

    private void openPostChooser(Object o) throws Exception {//期望行业
        // The chosen post comes back later through onActivityResult rather than through a
        // callback.
        ChoicePostListActivity.start(this, 2);
    }

    private void chooseCity(Object o) throws Exception {//工作地点
        showCityPicker();
    }

    private void chooseWantMoney(Object o) throws Exception {//期望薪资
        CommonSelector.getInstance().showSalaryRange(this, viewHolder.getRootView(), "面议",
                (key, value) -> applyWantMoney(key, value));
    }

    /**
     * Each apply method gives the cell the text shown to the user as content and the code that
     * saveIntent submits as key.
     */
    private void applyJobStatus(String key, String value) {
        cell_staus.setContent(value);
        cell_staus.setKey(key);
    }

    private void applyJobNature(String key, String value) {
        cell_job_nature.setContent(value);
        cell_job_nature.setKey(key);
    }

    private void applyWantMoney(String key, String value) {
        cell_want_money.setContent(value);
        cell_want_money.setKey(key);
    }

    private void applyCity(String key, String value) {
        cell_job_city.setContent(value);
        cell_job_city.setKey(key);
    }

    private void showCityPicker() {
        // The picker answers with the city code first and the name second; applyCity takes key
        // then value, so the code becomes the key and the name the content.
        PickerUtils.showCityPicker(this, (cCode, cName) -> {
            applyCity(cCode,cName);
        });
    }

    /**
     * Sets the layout and the navigation bar with a save item, then seeds every cell from the wish
     * bean passed to start.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_intent_layout);
        navigationBar.setTitle(getString(R.string.Job_objective));
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
        // Each tap on this save item runs saveIntent.
        navigationBar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.save),
                ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View view) {
                saveIntent();
            }
        });


        // Reads back the bean stored by start under intentPostBeanKey; the getters that follow
        // need it to be non-null, so the screen must be opened through start.
        OnlineBean.WishInfoBean intentPostBean = (OnlineBean.WishInfoBean) getIntent().getSerializableExtra(intentPostBeanKey);

        // The fmt getters give display text for status, nature and salary, while the plain getters
        // used below give the codes stored as keys; post and city use their name fields as text.
        String jobstatus = intentPostBean.getFmtUserJobStatus();
        String userJobnature = intentPostBean.getFmtJobNature();
        String wantPost = intentPostBean.getPost();
        String wantCity = intentPostBean.getCityName();
        String wantSalary = intentPostBean.getFmtSalary();

        fillCell(cell_staus, jobstatus, intentPostBean.getUserJobStatus());
        fillCell(cell_job_nature, userJobnature, intentPostBean.getJobNature());
        fillCell(cell_want_industry, wantPost, intentPostBean.getPostCatgCode());
        // The city cell is seeded with the city code as its key, so a save made without picking a
        // city again still sends the code in "city".
        fillCell(cell_job_city, wantCity, intentPostBean.getCity());
        fillCell(cell_want_money, wantSalary, intentPostBean.getSalary());


    }
}
