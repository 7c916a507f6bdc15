/*
 * Edits the business-side company profile. It loads current company data and the user's base info
 * through the presenter, and fills cells that each carry a shown label and a submitted key. Each
 * field is changed through pickers, sub-screens, the map and the photo picker, whose replies
 * return through onActivityResult, mostly told apart by result code. entpId, the coordinates and
 * the picked photo path are shared between loading, the map and logo results, and saving. The
 * haveEntp extra decides whether the authentication tip and video rows are used, and whether
 * authentication status is fetched again on each resume.
 */
package com.valberix.mobile.android.ui.pager.ediCompanyinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.social.InviteApi;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;
import com.valberix.mobile.android.bean.mineb.InvieBean;
import com.valberix.mobile.android.bean.mineb.MineEntpInfoBean;
import com.valberix.mobile.android.bean.uploadDown.UpLoadEntpLogoBean;
import com.valberix.mobile.android.ui.pager.Industry.IndustryActivity;
import com.valberix.mobile.android.ui.pager.Map.MapActivity;
import com.valberix.mobile.android.ui.pager.companyAptitude.CpyAptitudeActivity1;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.ui.pager.personLiable.PersonLiableActivity;
import com.valberix.mobile.android.ui.pager.releasePost.PostHighlightsActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//B端编辑公司信息
@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333, titleText = "公司信息")
public class EdiCpyInfoActivity extends BaseActivity<EdiCpyInfoPresenter> implements EdiCpyInfoView {
    @BindView(R.id.headpic)
    ImageView headpic;
    /**
     * Local path of the picked image, held from onActivityResult until onLogoUploaded displays it.
     */
    private String picturePath;

    @BindView(R.id.entp_detail_name)
    MartianEdiCell entp_detail_name;

    @BindView(R.id.entp_simple_name)
    MartianEdiCell entp_simple_name;
    @BindView(R.id.entp_simple_boss_info)
    MartianCell entp_simple_boss_info;
    @BindView(R.id.living_city)
    MartianCell living_city;
    @BindView(R.id.industry_field)
    MartianCell industry_field;

    @BindView(R.id.entp_nature)
    MartianCell entp_nature;
    @BindView(R.id.entp_scale)
    MartianCell entp_scale;

    @BindView(R.id.entp_website)
    MartianEdiCell entp_website;
    @BindView(R.id.entp_place)
    MartianCell entp_place;

    @BindView(R.id.entp_welfare)
    MartianCell entp_welfare;
    @BindView(R.id.edi_des)
    EditText edi_des;
    @BindView(R.id.btn_save)
    TextView btn_save;

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;


    private String logoUrl="";
    /**
     * Stays empty until showEntpInfo or a logo upload supplies an id. It is sent as "id" on save
     * and passed along with each logo upload.
     */
    private String entpId = "";
    /**
     * The coordinates are seeded from the loaded company, replaced by a map pick, and sent as
     * positionlat and positionlng.
     */
    private String entpLat = "";
    private String entpLng = "";



    /**
     * Extra name under which the current welfare tag list is handed to PostHighlightsActivity.
     */
    private String entpExtraKey="MINEENTPINFOBEAN1";
    /**
     * Set only when showEntpInfo receives a bean with a non-empty id; the welfare and map handlers
     * check it for null.
     */
    private MineEntpInfoBean entpInfo;
    /**
     * Copied from the launch extra and compared to "1" in initView and onResume.
     */
    private String haveEntp;
    private String unusedText;
    private String spareText;


    /**
     * Created in initView and used here only to fetch authentication status for updateAuthView.
     */
    private InviteApi uploadHelper;

    private void loadEntpInfo(){
        uploadHelper.fetchInvite(bean->{
            updateAuthView(bean);
        });
    }
    /**********************************************************选择头像部分开始 ****************************************************************/
    private void openPicker(Object o) throws Exception {
        PhotoPermissionUtils.openPhotoPicker(this);
    }



    /***********点击选择地图部分开始******************代码***********************************************************************************/
    private void requestLocationPermission(Object o) throws Exception {
        // requestEach emits one result per requested permission, so this lambda runs up to three
        // times. Only the coarse-location result opens the map, and fine-location and phone-state
        // results are ignored here.
        new com.tbruyelle.rxpermissions2.RxPermissions(this).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
            if (permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (permission.granted) {
                    if (entpInfo != null) {
                        // The map's start point is chosen in this order: the loaded company's
                        // saved latitude and longitude, then coordinates from an earlier map pick
                        // (tested through entpLng), else no start point.
                        if (TextUtils.isEmpty(entpInfo.getPoslat())) {
                            if (TextUtils.isEmpty(entpLng)) {
                                //跳转到地图
                                MapActivity.launchPickLocation(this);
                            } else {
                                MapActivity.launchPickLocationAt(this, entpLat, entpLng);
                            }
                        } else {
                            MapActivity.launchPickLocationAt(this, entpInfo.getPoslat(), entpInfo.getPoslng());
                        }
                        Logger.log("AmapError  ==获得定位权限");
                    } else {
                        MapActivity.launchPickLocation(this);
                    }

                } else {
                    Logger.log("AmapError   ==未获得定位权限");
                }
            }
        });
    }

    /***********点击选择地图部分结束******************代码***********************************************************************************/

    private void saveCompanyInfo(Object o) throws Exception {
        // Mirrors the navigation-bar save item, so both save paths submit the form and then post
        // ResumeUpdatedEvent.
        submitCompanyInfo();
        EventBusHelper.post(new ResumeUpdatedEvent());
    }

    private void openPersonLiable(Object o) throws Exception {
        PersonLiableActivity.start(this);
        // Opening the responsible-person screen also logs an analytics event through
        // MobclickAgent.
        MobclickAgent.onEvent(this, "20013");
    }
    private void openAptitude(Object o) throws Exception {
        CpyAptitudeActivity1.start();
        MobclickAgent.onEvent(this, "B_me_qualification");
    }

    private void pickCity(Object o) throws Exception {
        // The city picker reports a key and a label, and setCity stores both on the cell.
        PickerUtils.showCityPicker(this, (key, value) -> {
            setCity(key,value);
        });
    }

    private void pickIndustry(Object o) throws Exception {
        // The chosen industry comes back through the result-code 200 branch of onActivityResult,
        // which sets the industry cell's label and key.
        IndustryActivity.launch(this);
    }
    private void pickNature(Object o) throws Exception {
        // Both selectors are anchored to the activity's root view and report a key and a label to
        // the matching setter.
        CommonSelector.getInstance().showEntpNature(this,viewHolder.getRootView(),(key,value)->{
            setNature(key,value);
        });
    }
    private void pickScale(Object o) throws Exception {
        CommonSelector.getInstance().showCompScale(this,viewHolder.getRootView(),(key,value)->{
            setScale(key,value);
        });
    }
    /**
     * 公司福利
     *
     * @param o
     * @throws Exception
     */
    private void openWelfare(Object o) throws Exception {

        // The current tag list is attached only once company info has loaded. The request is
        // started with code 105, and its reply is matched by result code 105.
        Intent intent = new Intent(this, PostHighlightsActivity.class);

        if (entpInfo != null) {
            List<String> welfareList = entpInfo.getFmtEntpTag();
            intent.putExtra(entpExtraKey, (Serializable)welfareList);
        }
        startActivityForResult(intent, 105);
    }

    private void updateAuthView(InvieBean invieBean) {
        // getIsAuth must be non-null because equals is called on it. Any value other than "0"
        // hides the tip and shows the video row.
        if (invieBean.getIsAuth().equals("0")) {
            //未认证
            //如果是没认证需要把认证提示的
            viewHolder.setVisible(R.id.rl_unRenzheng_tip, true);
            viewHolder.setVisible(R.id.rl_video, false);

        } else {
            //如果是认证把视频显示，认证隐藏
            viewHolder.setVisible(R.id.rl_unRenzheng_tip, false);
            viewHolder.setVisible(R.id.rl_video, true);

        }

    }

    /**
     * Each cell keeps the label for display and the key for submission, and submitCompanyInfo
     * reads only the key from these cells.
     */
    private void setCity(String key,String value){
        living_city.setTvRightItem(value);
        living_city.setKey(key);
    }
    private void setNature(String key,String value){
        entp_nature.setTvRightItem(value);
        entp_nature.setKey(key);
    }
    private void setScale(String key,String value){
        entp_scale.setTvRightItem(value);
        entp_scale.setKey(key);
    }

    /**
     * The extra must be non-null, because initView and onResume call equals on it.
     */
    public static void start(String haveEntp) {
        ActivityNavigator.startActivityConfigured(EdiCpyInfoActivity.class, intent -> {
            intent.putExtra("haveEntp", haveEntp);
        });
    }

    @Override
    protected EdiCpyInfoPresenter createPresenter() {
        return new EdiCpyInfoPresenter(this);
    }

    @Override
    protected void initListener() {
        /********************头像相关处理*******************************/
        RxClickUtils.onClick(this::openPicker, headpic);
        /**********************城市相关处理******************************/
        RxClickUtils.onClick(this::pickCity, living_city);
        RxClickUtils.onClick(this::pickIndustry, industry_field);
        RxClickUtils.onClick(this::pickNature, entp_nature);
        RxClickUtils.onClick(this::pickScale, entp_scale);
        RxClickUtils.onClick(this::openWelfare, entp_welfare);
        RxClickUtils.onClick(this::requestLocationPermission, entp_place);
        RxClickUtils.onClick(this::saveCompanyInfo, btn_save);
        RxClickUtils.onClick(this::openPersonLiable, entp_simple_boss_info);// 负责人信息


        // The video row and the enter-authentication button both open CpyAptitudeActivity1, but
        // only the video row logs an analytics event through openAptitude.
        bindClick(R.id.rl_video, (type) -> {
            openAptitude(type);
        });
        bindClick(R.id.tv_into_renzheng, (type) -> {
            CpyAptitudeActivity1.start();
        });

        edi_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, so 37 characters display "37/200". The
                // watcher only counts and does not cut the text.
                int number = s.length();
                tv_text_num.setText(number + "/200");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_edi_company_info_layout);
        navigationbar.setTitle(getString(R.string.Company_information));
        // The navigation-bar save item repeats the btn_save handler.
        NavigationBar.NavigationItem navigationItem = new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View view) {
                submitCompanyInfo();
                EventBusHelper.post(new ResumeUpdatedEvent());

            }
        };

        navigationbar.addItem(navigationItem);
        uploadHelper=new InviteApi();
        showLoading();
        haveEntp = getIntent().getStringExtra("haveEntp");
        // For any value other than "1", both authentication rows are hidden and onResume skips the
        // status fetch. For "1", the tip text is set and the enter button shown, and
        // updateAuthView later picks between the tip and the video row.
        if (!haveEntp.equals("1")) {
            viewHolder.setVisible(R.id.rl_unRenzheng_tip, false);
            viewHolder.setVisible(R.id.rl_video, false);


        } else {

            viewHolder.setText(R.id.tv_tip_content, ColorUtils.getString(R.string.you_have_no_cpy_card));
            viewHolder.setVisible(R.id.tv_into_renzheng, true);


        }

        // The two requests report back separately, through showEntpInfo and showBaseInfo.
        presenter.fetchEntpInfo();
        presenter.fetchBaseInfo();
        entp_detail_name.setTextlength(15);
        entp_simple_name.setTextlength(15);


    }



    /**
     * Only the full name and the short name are required. If either is empty or still the 请选择
     * text, the method returns before anything is sent. Every other field, including an empty id
     * or empty coordinates, is sent as it stands.
     */
    private void submitCompanyInfo() {
        Map<String, String> map = new HashMap<>();  //网络请求参数
        map.put("userChannel", "4");
        map.put("id", entpId);
        String entpDetailName = entp_detail_name.getTvRightItem();
        if (checkNotEmpty(entpDetailName, "公司全称")) return;
        map.put("entName", entpDetailName);

        String simple_name = entp_simple_name.getTvRightItem();
        if (checkNotEmpty(simple_name, "公司简称")) return;
        map.put("entSimpleName", simple_name);

        // Keys rather than labels are sent, so an untouched cell sends whatever key it already
        // holds.
        map.put("entpCity", living_city.getKey());
        map.put("scope", entp_scale.getKey());
        map.put("entpNature", entp_nature.getKey());
        map.put("territory", industry_field.getKey());

        map.put("entpUrl", entp_website.getTvRightItem());

        map.put("entpAddress", entp_place.getTvRightItem());


        //服福利的值
        map.put("entpWeals", entp_welfare.getKey());
        /*高德经纬度*/
        map.put("entIntro", edi_des.getText().toString());
        // The coordinates come from the last load or map pick, or remain empty strings if neither
        // has happened.
        map.put("positionlng", entpLng);
        map.put("positionlat", entpLat);
        presenter.saveEntpInfo(this, map);

    }

    /**
     * Returns true when the value is invalid, so callers abort on true. The problem is only
     * reported through Logger.e.
     */
    public boolean checkNotEmpty(String name, String tishi) {
        if (TextUtils.isEmpty(name) || "请选择".equals(name)) {
            Logger.e("请输入" + tishi);
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Every branch needs a returned Intent, so a sub-screen that finishes without data leaves
        // all fields untouched. Result codes are tested before request codes, except in the photo
        // and map branches.
        if (data != null) {
            // The photo picker returns under its own request code. Only the first picked image is
            // uploaded.
            if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                //相册选择返回，上传头像返回
                ArrayList<String> imageList = data.getStringArrayListExtra("picker_result");
                picturePath = imageList.get(0);
                showLoading();
                presenter.uploadLogo(this, picturePath, entpId);
            } else if (resultCode == 200) {
                //所属行业返回
                String value = data.getStringExtra("value");
                String key = data.getStringExtra("key");
                industry_field.setTvRightItem(value);
                industry_field.setKey(key);
            } else if (resultCode == 105) {
                //福利信息返回
                String value = data.getStringExtra("value");
                // Both reads use the "value" extra, so the stored key is the untrimmed text while
                // the shown label is trimmed.
                String tag = data.getStringExtra("value");
                if (checkNotEmpty(value, "公司福利")) {
                    return;
                }
                // Drops the final character for display, so "ab," shows "ab"; the check above
                // guarantees at least one character.
                entp_welfare.setTvRightItem(value.substring(0,value.length()-1));
                entp_welfare.setKey(tag);

            } else if (resultCode == 106) {
                // 此结果不更新任何内容
            } else if (resultCode == 107) {
                // Result code 107 updates only the responsible-person label, with no key.
                String value = data.getStringExtra("value");
                entp_simple_boss_info.setTvRightItem(value);
            } else if (requestCode == 100&&resultCode==100) {
                String value= data.getStringExtra("value");
                // This branch needs both the request code and the result code to be 100. The
                // picked coordinates are stored here for the next save.
                entpLng = data.getStringExtra("positionLng");
                entpLat = data.getStringExtra("positionLat");
                entp_place.setTvRightItem(value);
                // The address extra overwrites the value set just above, so the cell ends up
                // showing the address.
                entp_place.setTvRightItem(data.getStringExtra("address"));

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation bar offset and light status bar are reapplied on every resume.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        // Authentication status is fetched again on every resume, so returning from the
        // authentication screen refreshes which row is shown.
        if(haveEntp.equals("1"))
        loadEntpInfo();

    }

    @Override
    public void onLogoUploaded(UpLoadEntpLogoBean uploadHeadpicBean) {
        // The upload reply can supply the company id, which the next save then sends as "id".
        logoUrl = uploadHeadpicBean.getEntpLogoUrl();
        entpId = uploadHeadpicBean.getEntpId();
        // Shows the locally picked file rather than the returned logo URL.
        ImageLoader.loadTransformed(this, picturePath, R.drawable.default_headpic, headpic);
    }

    @Override
    public void showEntpInfo(MineEntpInfoBean mineEntpInfoBean) {
        // A null bean or one without an id is ignored. The cells then stay unfilled and entpInfo
        // stays null, so the map opens without a start point and the welfare screen gets no tag
        // list.
        if (mineEntpInfoBean != null && !TextUtils.isEmpty(mineEntpInfoBean.getId())) {
            entpInfo = mineEntpInfoBean;
            entpId = mineEntpInfoBean.getId();
            logoUrl = mineEntpInfoBean.getEntpLogo();
            // Seeding the coordinates here means a save made without touching the map sends the
            // loaded position again.
            entpLat=mineEntpInfoBean.getPoslat();
            entpLng=mineEntpInfoBean.getPoslng();

            ImageLoader.loadTransformed(this, mineEntpInfoBean.getEntpLogo(), R.drawable.default_headpic, headpic);
            entp_detail_name.setTvRightContentItem(mineEntpInfoBean.getEntName());
            entp_simple_name.setTvRightContentItem(mineEntpInfoBean.getEntSimpleName());
            living_city.setTvRightItem(mineEntpInfoBean.getFmtEntpCity());
            living_city.setKey(mineEntpInfoBean.getEntpCity());
            entp_scale.setTvRightItem(mineEntpInfoBean.getFmtScope());
            entp_scale.setKey(mineEntpInfoBean.getScope());
            entp_nature.setTvRightItem(mineEntpInfoBean.getFmtEntpNature());
            entp_nature.setKey(mineEntpInfoBean.getEntpNature());
            industry_field.setTvRightItem(mineEntpInfoBean.getFmtTerritory());
            industry_field.setKey(mineEntpInfoBean.getTerritory());
            entp_website.setTvRightContentItem(mineEntpInfoBean.getEntpUrl());
            entp_place.setTvRightItem(mineEntpInfoBean.getEntpAddress());
            entp_welfare.setTvRightItem(mineEntpInfoBean.getSnipEntpTag());
            entp_welfare.setKey(mineEntpInfoBean.getEntpWeals());
            edi_des.setText(mineEntpInfoBean.getFmtEntIntro());
        }
    }

    @Override
    public void showBaseInfo(BBaseinfoBean bBaseinfoBean) {
        // Fills the responsible-person cell with the user's name from base info.
        entp_simple_boss_info.setTvRightItem(bBaseinfoBean.getUserName());
    }
}
