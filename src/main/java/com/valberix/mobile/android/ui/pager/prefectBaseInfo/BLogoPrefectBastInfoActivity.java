/*
 * Shows and edits a company profile. On start it fetches the saved profile with
 * MineService.getEntpMainInfo, fills the cells and keeps the returned bean for its id. Cells are
 * changed through a city picker, whose answer arrives in onCitySelected, or through other screens,
 * whose answers arrive in onActivityResult. Two paths post the form with
 * MineService.saveEntpMainInfo. The done button runs submit(false), which requires every field and
 * sends all of them. The navigation bar item runs submit(true) after a confirm dialog, which needs
 * only a phone and sends just the filled fields. A successful save opens HomeActivity and closes
 * this screen.
 */
package com.valberix.mobile.android.ui.pager.prefectBaseInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.LogoPrefectInfoBean;
import com.valberix.mobile.android.ui.pager.Industry.IndustryActivity;
import com.valberix.mobile.android.ui.pager.autoComplateEmail.AutoComplateEmailActivity;
import com.valberix.mobile.android.ui.pager.choiceSearch.ChoiceSearchCompanyActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.releasePost.PostHighlightsActivity;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import app.mine.api.MineService;
import net.norrevo.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NavigationBarStyle(leftSrc = R.mipmap.image_back_gray_row,backgroundColor = R.color.white,titleText = "",titleColor = R.color.color333333)
public class BLogoPrefectBastInfoActivity extends BaseActivity {
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.mc_company_name)
    MartianCell mc_company_name;
    @BindView(R.id.mc_compay_city)
    MartianCell mc_compay_city;
    @BindView(R.id.mc_company_type)
    MartianCell mc_company_type;
    @BindView(R.id.mc_company_boos_name)
    MartianEdiCell mc_company_boos_name;
    @BindView(R.id.mc_user_welfare)
    MartianCell mc_user_welfare;
    @BindView(R.id.mc_company_phone)
    MartianEdiCell mc_company_phone;
    @BindView(R.id.mc_company_email)
    MartianCell mc_company_email;

    /**
     * Cells that checkRequiredFields tests first, in the order they are added in initView; that
     * order decides which missing field gets reported.
     */
    private List<MartianCell> requiredCells = new ArrayList<>();
    /**
     * Profile from the last successful load; after the cells are filled, only its id is read
     * again, by submit.
     */
    private LogoPrefectInfoBean logoInfo;

    public static void start() {
        ActivityNavigator.startActivity(BLogoPrefectBastInfoActivity.class);
    }

    @Override
    protected void initListener() {
        RxClickUtils.onClick(this::onCityClicked, mc_compay_city);
        RxClickUtils.onClick(this::onIndustryClicked, mc_company_type);
        RxClickUtils.onClick(this::onEmailClicked, mc_company_email);
        RxClickUtils.onClick(this::onCompanyNameClicked, mc_company_name);
        RxClickUtils.onClick(this::onWelfareClicked, mc_user_welfare);
        // The done button takes the strict path, where every field must be filled before anything
        // is sent.
        bindClick(R.id.tv_done, this::onNextClicked);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_b_logo_baseinfo);
        navigationBar.setTitle(getString(R.string.base_info));
        // Labelled with the next string, this item only asks for confirmation; submit(true) runs
        // on confirm, and cancel does nothing.
        NavigationBar.NavigationItem cancelItem = new NavigationBar.NavigationItem(getString(R.string.next), ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View view) {
                DialogUtils.showMainTitleDialog(BLogoPrefectBastInfoActivity.this, getString(R.string.dialog_tips_title),
                        getString(R.string.base_info_next_dialog), getString(R.string.text_cancel), getString(R.string.text_right),
                        new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                submit(true);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });


            }

        };
        navigationBar.addItem(cancelItem);
        //這裡設定輸入類型  只能輸入數字
        mc_company_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        requiredCells.add(mc_company_name);
        requiredCells.add(mc_compay_city);
        requiredCells.add(mc_company_type);
        // submit reads logoInfo.getId() once this load has returned. Before that an empty id is
        // sent.
        loadCompanyInfo();
    }

    //加載企業資料
    private void loadCompanyInfo(){
        showLoading();
        MineService.getEntpMainInfo(new ResponseCallback<LogoPrefectInfoBean>(){

            @Override
            public void onNext(LogoPrefectInfoBean companyInfo) {
                hideLoading();
                logoInfo=companyInfo;
                // City and type cells hold two values each: the shown text set here and a key set
                // next; submit shows neither check nor send on the same value, judging emptiness
                // by the text but sending the key.
                mc_company_name.setTvRightItem(companyInfo.getEntName());
                mc_compay_city.setTvRightItem(companyInfo.getFmtEntpCity());
                mc_compay_city.setKey(companyInfo.getEntpCity());
                mc_company_type.setTvRightItem(companyInfo.getFmtTerritory());
                // The key is the two strings joined with no separator, e.g. "A" and "01" give
                // "A01".
                mc_company_type.setKey(companyInfo.getTerrDirection()+companyInfo.getTerritory());
                mc_company_boos_name.setTvRightContentItem(companyInfo.getUserName());
                List<String> fmtEntpTag=companyInfo.getFmtEntpTag();
                // An empty tag list leaves the welfare cell as it was, and it also avoids
                // substring(0, -1) on an empty string, which would throw.
                if (fmtEntpTag.size()>0) {
                    StringBuilder welfare=new StringBuilder();
                    for (int i=0;i< fmtEntpTag.size();i++){
                        welfare.append(fmtEntpTag.get(i)).append(",");
                    }
                    String s = welfare.toString();
                    // Drops the trailing comma: tags ["x", "y"] build "x,y," and become "x,y".
                    s=s.substring(0,s.length()-1);
                    mc_user_welfare.setTvRightItem(s);


                }
                mc_company_phone.setTvRightContentItem(companyInfo.getContactInfo());
                mc_company_email.setTvRightItem(companyInfo.getEntpEmail());

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // If the load fails, logoInfo stays null, and a later submit sends an empty id.
                hideLoading();
            }
        });
    }

    private void onCityClicked(Object o) throws Exception {
        // The picker returns both a key and a display name to onCitySelected.
        PickerUtils.showCityPicker(this, this::onCitySelected);
    }

    private void onIndustryClicked(Object o) throws Exception {
        IndustryActivity.launch(this);
    }

    private void onEmailClicked(Object o) throws Exception {
        AutoComplateEmailActivity.launchForResult(this);
    }

    private void onCompanyNameClicked(Object o) throws Exception {
        //修改公司名稱跳轉到搜索界面Values為了返回頁面添加數據
        ChoiceSearchCompanyActivity.start(this);

    }


    //進入公司福利 &标签
    private void onWelfareClicked(Object o) throws Exception {
        //進入標簽界面
        Intent intent = new Intent(this, PostHighlightsActivity.class);
        // Request code 105; onActivityResult ignores the request code and branches on the result
        // code instead.
        startActivityForResult(intent, 105);

    }

    private void onNextClicked(Object o) throws Exception {
        //对信息进行提交
        submit(false);

    }


    /**
     * Sets both values of the city cell, so the next submit sends this key.
     */
    private void onCitySelected(String key, String name) {
        mc_compay_city.setTvRightItem(name);
        mc_compay_city.setKey(key);
    }

    //提交數據 在這裡可分开提交和一起提交
    private void submit(boolean nextStup) {
        Map<String, String> params = new HashMap<>();

        // With false, all seven fields must have text and every one is sent; with true, only the
        // phone is required and each field is sent only if its text is non-empty.
        if (!nextStup) {
            //点击“下一步”不需要检查,设置必选再检查
            if (checkRequiredFields()) {
                return;
            }
            // City and type send their keys; every other field sends its shown text.
            params.put("userName", mc_company_boos_name.getTvRightItem());
            params.put("entName", mc_company_name.getTvRightItem());
            params.put("entpCity", mc_compay_city.getKey());
            params.put("territory", mc_company_type.getKey());
            params.put("contactInfo", mc_company_phone.getTvRightItem());
            params.put("entpEmail", mc_company_email.getTvRightItem());
            params.put("entpWeals", mc_user_welfare.getTvRightItem());
        } else {
            //当没有填写联系电话的时候提醒填写
            if (mc_company_phone.getTvRightItem().isEmpty()) {
                // Only logs the field label with the not-empty message and returns, so nothing is
                // posted.
                Logger.e(mc_company_phone.getTvLeftItem() + getString(R.string.can_not_empty));
                return;
            } else {
                // Marks the request as coming from the next path.
                params.put("flag", "isNextStup");
            }
            if (!mc_company_boos_name.getTvRightItem().isEmpty()) {
                params.put("userName", mc_company_boos_name.getTvRightItem());
            }
            if (!mc_company_name.getTvRightItem().isEmpty()) {
                params.put("entName", mc_company_name.getTvRightItem());
            }
            // Emptiness is judged on the shown city name, but the key is what gets sent.
            if (!mc_compay_city.getTvRightItem().isEmpty()) {
                params.put("entpCity", mc_compay_city.getKey());
            }
            if (!mc_company_type.getTvRightItem().isEmpty()) {
                params.put("territory", mc_company_type.getKey());
            }
            if (!mc_company_phone.getTvRightItem().isEmpty()) {
                params.put("contactInfo", mc_company_phone.getTvRightItem());
            }
            if (!mc_company_email.getTvRightItem().isEmpty()) {
                params.put("entpEmail", mc_company_email.getTvRightItem());
            }
            if (!mc_user_welfare.getTvRightItem().isEmpty()) {
                params.put("entpWeals", mc_user_welfare.getTvRightItem());
            }

        }
        // Sent with the same fixed value on both paths.
        params.put("userChannel", "4");
        // A bean whose id is null or empty is treated the same as no bean at all.
        if (logoInfo!=null&&logoInfo.getId()!=null&&!logoInfo.getId().isEmpty()){
            params.put("id",logoInfo.getId());
        }else {
            params.put("id","");
        }
        //对公司数据完成添加操作
        postInfo(params);

    }

    private void postInfo(Map<String, String> params){
        showLoading();
        // On success the home screen opens and this activity finishes, so the user cannot come
        // back to this form.
        MineService.saveEntpMainInfo(params, new ResponseCallback<HttpResult<Object>>() {
            @Override
            public void onNext(HttpResult<Object> objectHttpResult) {
                hideLoading();
                HomeActivity.launch();
                finish();

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the screen stays with its fields intact, so the user can submit
                // again; the params map is not kept.
                hideLoading();
            }
        });

    }

    /**
     * Returns true at the first empty field, which means "stop", and false only when all seven
     * have text. The order is name, city, type, boss name, welfare, phone, email, and only the
     * first empty one is logged, using its left label.
     */
    public boolean checkRequiredFields() {
        for (int i = 0; i < requiredCells.size(); i++) {

            if (requiredCells.get(i).getTvRightItem().isEmpty()) {
                Logger.e(requiredCells.get(i).getTvLeftItem() + getString(R.string.can_not_empty));
                return true;
            }

        }

        if (mc_company_boos_name.getTvRightItem().isEmpty()) {
            Logger.e(mc_company_boos_name.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        if (mc_user_welfare.getTvRightItem().isEmpty()) {
            Logger.e(mc_user_welfare.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        if (mc_company_phone.getTvRightItem().isEmpty()) {
            Logger.e(mc_company_phone.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        if (mc_company_phone.getTvRightItem().length() == 0) {
            Logger.e(mc_company_phone.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }
        if (mc_company_email.getTvRightItem().isEmpty()) {
            Logger.e(mc_company_email.getTvLeftItem() + getString(R.string.can_not_empty));
            return true;
        }

        return false;
    }
    @Override
    protected void onBackAction() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that come back without an intent are ignored.
        if (data != null) {
            String value = data.getStringExtra("value");
            if (!value.isEmpty()) {       //对回传的数据进行判断，判断是否为空
                // Branches on the result code: 102 fills email, 103 fills the type text, 104 fills
                // the name, 105 fills welfare and 200 fills the type text and key. Any other code
                // is ignored.
                switch (resultCode) {
                    case 102:
                        mc_company_email.setTvRightItem(value);
                        return;
                    case 103:
                        // Sets only the shown type text; the key sent as territory stays whatever
                        // the load or an earlier 200 result put there.
                        mc_company_type.setTvRightItem(value);
                        return;
                    case 104:
                        mc_company_name.setTvRightItem(value);
                        return;
                    case 105:
                        // Drops the final character of the value, e.g. "x,y," is shown as "x,y";
                        // the empty check above makes sure there is at least one character.
                        String s = value.substring(0, value.length() - 1);
                        //对价值进行了改变
                        mc_user_welfare.setTvRightItem(s);
                        // The key stores the full untrimmed value, while submit sends the trimmed
                        // text shown in the cell.
                        mc_user_welfare.setKey(data.getStringExtra("value"));
                        return;
                    case 200:
                        String key = data.getStringExtra("key");
                        mc_company_type.setTvRightItem(value);
                        mc_company_type.setKey(key);
                }
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events with an unknown key code are consumed here; all others go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, after the base class has run its own resume.
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected MvpPresenter createPresenter() {
        // There is no presenter for this screen; its network calls go straight through
        // MineService.
        return null;
    }
}
