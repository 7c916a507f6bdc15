/*
 * Shows a form for posting a job and submits it. start() opens it blank, while startWithPreview
 * passes a PostPreviewBean that initView copies into the cells and into postId, lat, lng and
 * highlights. Clicks open pickers in one of two ways: in-place selectors write their result back
 * through the apply methods, while the post type, highlights and map screens report back through
 * onActivityResult. savePost turns the cells into a string map and hands it to the presenter,
 * which closes the activity once the request succeeds.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;
import com.valberix.mobile.android.ui.pager.Map.MapActivity;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@NavigationBarStyle(backgroundColor = R.color.white, titleText = "发布新职位", leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333)
public class ReleasePostActivity extends BaseActivity<ReleasePostPresenter> implements ReleasePostView {

    /**
     * Intent extra key for the serialized PostPreviewBean, which initView reads back.
     */
    private static final String DATE_KEY = "date";
    /**
     * Intent extra key for the optional title that replaces the default navigation bar title.
     */
    private static final String CALLBACK_TITLE_KEY = "callback_title";

    /**
     * Each MartianCell holds two values: the visible right-hand text (setTvRightItem) and a
     * separate key (setKey). For each field, savePost sends one or the other.
     */
    @BindView(R.id.post_type)
    MartianCell post_type;
    @BindView(R.id.post_name)
    MartianEdiCell post_name; // 职位名称
    @BindView(R.id.recruits_num)
    MartianEdiCell recruits_num; // 招募人数
    @BindView(R.id.attribute_department)
    MartianEdiCell attribute_department; // 所属部门
    @BindView(R.id.post_highlights)
    MartianCell post_highlights; // 职位亮点
    @BindView(R.id.work_locat)
    MartianCell work_locat; // 工作地址
    @BindView(R.id.work_nature)
    MartianCell work_nature; // 工作性质
    @BindView(R.id.salary)
    MartianCell salary; // 薪酬待遇
    @BindView(R.id.exp_need)
    MartianCell exp_need; // 经验需求
    @BindView(R.id.edubackground)
    MartianCell edubackground; // 学历背景
    @BindView(R.id.edi_des)
    EditText edi_des; // 岗位描述
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;

    /**
     * Set only from the preview bean, and passed to PostHighlightsActivity when it is non-null.
     */
    private List<String> highlights;
    private String workType;
    /**
     * Empty means savePost puts no "postId" entry in the map it submits.
     */
    private String postId = "";
    private PostPreviewBean previewBean;
    /**
     * Coordinates stay empty until the map picker returns or a preview is loaded. savePost will
     * not submit while lat is empty, and requestLocationPermission treats an empty lng as a first
     * pick.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Extra name under which the highlights list goes to PostHighlightsActivity.
     */
    private String highlightsKey = "MINEENTPINFOBEAN1";

    public static void start() {
        ActivityNavigator.startActivity(ReleasePostActivity.class);
    }

    private String callbackTitle;

    /**
     * Opens the form filled from postPreDate. A non-empty titile replaces the navigation bar title
     * in initView.
     */
    public static void startWithPreview(PostPreviewBean postPreDate, String titile) {
        ActivityNavigator.startActivityConfigured(ReleasePostActivity.class, intent -> {
            intent.putExtra(DATE_KEY, postPreDate);
            intent.putExtra(CALLBACK_TITLE_KEY, titile);
        });
    }

    @Override
    protected ReleasePostPresenter createPresenter() {
        return new ReleasePostPresenter(this);
    }

    /**
     * The resultCode is checked before any requestCode: 104 is post type, 105 is highlights and
     * 106 is an address in "value". The map picker's address in "address" matches only when both
     * codes are 100. Results without data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String value = data.getStringExtra("value");
            String key = data.getStringExtra("key");

            if (resultCode == 104) {
                post_type.setTvRightItem(value);
                post_type.setKey(key);
            } else if (resultCode == 105) {
                // Drops the value's last character and uses the result as both label and key, so
                // "abc," becomes "abc". The value must have at least one character.
                post_highlights.setTvRightItem(value.substring(0, value.length() - 1));
                post_highlights.setKey(value.substring(0, value.length() - 1));
            } else if (resultCode == 106) {
                // The 106 result carries coordinates too, so lat and lng stay in step with the
                // displayed address.
                lng = data.getStringExtra("positionLng");
                lat = data.getStringExtra("positionLat");
                work_locat.setTvRightItem(value);
            } else if (requestCode == 100 && resultCode == 100) { // 地图选择地址
                lng = data.getStringExtra("positionLng");
                lat = data.getStringExtra("positionLat");
                work_locat.setTvRightItem(data.getStringExtra("address"));
            }
        }
    }

    /**
     * Runs on every resume, so the bar offset and light status bar are set again after coming back
     * from a picker screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initListener() {
        // Logs the analytics event once, when the listeners are set up.
        MobclickAgent.onEvent(this, "B_me_publishjob");
        // Each handler gets the click as an Object parameter, which every handler ignores.
        RxClickUtils.onClick(this::openPostTypeChoice, post_type);
        RxClickUtils.onClick(this::openHighlights, post_highlights);
        RxClickUtils.onClick(this::requestLocationPermission, work_locat);
        RxClickUtils.onClick(this::openWorkNaturePicker, work_nature);
        RxClickUtils.onClick(this::openSalaryPicker, salary);
        RxClickUtils.onClick(this::openExpNeedPicker, exp_need);
        RxClickUtils.onClick(this::openEduBackgroundPicker, edubackground);
        RxClickUtils.onClick(this::onSaveClick, btn_save);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_realease_post_layout);

        navigationbar.setTitle(getString(R.string.Post_new_job));
        // The default title set above is replaced only when a non-empty callback title was passed
        // in.
        callbackTitle = getIntent().getStringExtra(CALLBACK_TITLE_KEY);
        if (!TextUtils.isEmpty(callbackTitle)) {
            navigationbar.setTitle(callbackTitle);
        }
        // Restricts the recruit count to digits, with a length limit of 10.
        recruits_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        recruits_num.setTextlength(10);
        previewBean = (PostPreviewBean) getIntent().getSerializableExtra(DATE_KEY);
        // Each selector cell gets the formatted text as its label and the raw code as its key.
        // This way a saved preview sends the same keys a fresh pick would.
        if (previewBean != null) {
            highlights = previewBean.getFmtPostAllureArr();
            postId = previewBean.getPostId();
            post_type.setTvRightItem(previewBean.getPostCatg());
            post_type.setKey(previewBean.getPostCatgCode());
            post_name.setTvRightContentItem(previewBean.getPostName());
            recruits_num.setTvRightContentItem(previewBean.getRecruitNum());
            attribute_department.setTvRightContentItem(previewBean.getPostDept());
            post_highlights.setKey(previewBean.getPostAllure());
            // The highlights label comes from getSnipEntpTag, while its key comes from
            // getPostAllure.
            post_highlights.setTvRightItem(previewBean.getSnipEntpTag());
            work_locat.setTvRightItem(previewBean.getPostWorkplace());
            workType = previewBean.getFmtPostWorktype();
            work_nature.setTvRightItem(previewBean.getFmtPostWorktype());
            work_nature.setKey(previewBean.getPostWorktype());
            salary.setTvRightItem(previewBean.getFmtPostSalary());
            salary.setKey(previewBean.getPostSalary());
            exp_need.setTvRightItem(previewBean.getFmtReqJobExp());
            exp_need.setKey(previewBean.getReqJobExp());
            edubackground.setTvRightItem(previewBean.getFmtReqAcademic());
            edubackground.setKey(previewBean.getReqAcademic());
            edi_des.setText(previewBean.getPostDes());
            // Loading the coordinates here lets savePost's location check pass without reopening
            // the map, as long as the bean has a latitude.
            lat = previewBean.getPoslat();
            lng = previewBean.getPoslng();
        }
    }

    /**
     * 选择岗位类型
     */
    private void openPostTypeChoice(Object param) throws Exception {
        // The chosen type comes back through onActivityResult with result code 104.
        PostTypeChoiceActivity.launch(this);
    }

    /**
     * 选择岗位亮点
     */
    private void openHighlights(Object param) throws Exception {
        Intent intent = new Intent(this, PostHighlightsActivity.class);
        if (highlights != null) {
            intent.putExtra(highlightsKey, (Serializable) highlights);
        }
        intent.putExtra("callback_title", ColorUtils.getString(R.string.Job_highlight));
        // Request code 105 matches the resultCode branch that trims the returned highlights
        // string.
        startActivityForResult(intent, 105);
    }

    /**
     * requestEach emits one result for each of the three permissions, but only the coarse-location
     * result is acted on. Once it is granted, a blank form opens the map empty on the first pick
     * and at lat and lng after that. A preview form always opens the map at the bean's original
     * coordinates, even after a new pick.
     */
    private void requestLocationPermission(Object param) throws Exception {
        new RxPermissions(this)
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> { // 定位权限
                    if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (permission.granted) {
                            if (previewBean == null) { // 非预览进入
                                if (TextUtils.isEmpty(lng)) {  // 初次定位
                                    MapActivity.launchPickLocation(ReleasePostActivity.this);
                                } else { // 二次定位
                                    MapActivity.launchPickLocationAt(ReleasePostActivity.this, lat, lng);
                                }
                            } else {
                                MapActivity.launchPickLocationAt(ReleasePostActivity.this, previewBean.getPoslat(), previewBean.getPoslng());
                            }

                            Logger.log("AmapError  ==获得定位权限");
                        } else {
                            Logger.log("AmapError   ==未获得定位权限");
                        }
                    }
                });
    }

    /**
     * 工作性质
     */
    private void openWorkNaturePicker(Object param) throws Exception {
        // The selector passes its chosen key and label to applyWorkNature, which writes both into
        // the cell.
        CommonSelector.getInstance().showWorkNature(this, viewHolder.getRootView(), (key, value) -> applyWorkNature(key, value));
    }

    /**
     * 薪酬待遇
     */
    private void openSalaryPicker(Object param) throws Exception {
        CommonSelector.getInstance().showSalaryRange(this, viewHolder.getRootView(), "面议", (key, value) -> applySalary(key, value));
    }

    /**
     * 经验需求
     */
    private void openExpNeedPicker(Object param) throws Exception {
        CommonSelector.getInstance().showTalWorkExp(this, viewHolder.getRootView(), "", (key, value) -> applyExpNeed(key, value));
    }

    /**
     * 学历
     */
    private void openEduBackgroundPicker(Object param) throws Exception {
        CommonSelector.getInstance().showTalEducation(this, viewHolder.getRootView(), (key, value) -> applyEduBackground(key, value));
    }

    /**
     * 提交发布
     */
    private void onSaveClick(Object param) throws Exception {
        savePost();
    }

    /**
     * Every apply method stores the label for display and the key for savePost.
     */
    private void applyWorkNature(String key, String value) {
        work_nature.setTvRightItem(value);
        work_nature.setKey(key);
    }

    private void applySalary(String key, String value) {
        salary.setTvRightItem(value);
        salary.setKey(key);
    }

    private void applyExpNeed(String key, String value) {
        exp_need.setTvRightItem(value);
        exp_need.setKey(key);
    }

    private void applyEduBackground(String key, String value) {
        edubackground.setTvRightItem(value);
        edubackground.setKey(key);
    }

    /**
     * Text-entry cells send their visible text, and selector cells send their key. The post type
     * sends both.
     */
    private void savePost() {
        HashMap<String, String> map = new HashMap<>();
        // 职位id
        if (!TextUtils.isEmpty(postId)) {
            map.put("postId", postId);
        }
        // Only lat and the address text are checked, not lng. If either is empty, a message is
        // logged and nothing is submitted.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(work_locat.getTvRightItem())) {
            Logger.e("请选择工作地址");
        } else {
            map.put("postCatg", post_type.getTvRightItem());
            map.put("postCatgCode", post_type.getKey());
            map.put("postName", post_name.getTvRightItem());
            map.put("recruitNum", recruits_num.getTvRightItem());
            map.put("postDept", attribute_department.getTvRightItem());
            map.put("postAllure", post_highlights.getKey());
            map.put("postWorkplace", work_locat.getTvRightItem());
            map.put("postWorktype", work_nature.getKey());
            map.put("postSalary", salary.getKey());
            map.put("reqJobExp", exp_need.getKey());
            map.put("reqAcademic", edubackground.getKey());
            map.put("postDes", edi_des.getText().toString());
            map.put("positionLng", lng);
            map.put("positionLat", lat);
            // The loading indicator shown here is hidden by the presenter on both success and
            // failure.
            showLoading();
            presenter.submitPost(map, this);
        }
    }


}
