/*
 * Loads the country list when the screen opens and flattens its groups into two parallel lists.
 * One list holds the "+"-prefixed code that is returned on a tap, and the adapter holds the
 * display text. A tap at position p returns codes.get(p) under result code 100 and finishes the
 * screen. Until the request answers the list is empty, and an error is only logged.
 */
package com.valberix.mobile.android.ui.pager.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.CountryCodeBean;

import net.norrevo.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.account.api.AccountService;

/**
 * Picks a country's dialling code from the server's list; answers result 100 with "code" ("+86").
 */
@NavigationBarStyle(leftSrc = R.mipmap.image_back_gray_row, titleText = "国家和地区", titleColor = R.color.color333333, backgroundColor = R.color.white)
public class CountryTelCodeActivity extends BaseActivity {
    /**
     * Kept in the same order as the adapter's rows, so one list position indexes both; entries are
     * only added together with their row in onNext.
     */
    private final List<String> codes = new ArrayList<>();

    public static void start(Activity activity) {
        // Request code 100 is also the result code sent back when a country is picked.
        activity.startActivityForResult(new Intent(activity, CountryTelCodeActivity.class), 100);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_country_tel_code);
        ListView list = findViewById(R.id.lv_country);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The tap position maps straight into codes because each row was added together with its
        // code.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(100, new Intent().putExtra("code", codes.get(position)));
            finish();
        });
        AccountService.fetchCountryCodes(new ResponseCallback<CountryCodeBean>() {
            @Override
            public void onNext(CountryCodeBean bean) {
                for (CountryCodeBean.ListBean group : bean.getList()) {
                    for (CountryCodeBean.ListBean.CountryListBean country : group.getCountryList()) {
                        // For a country whose codeX is 44, this stores "+44" and shows its name
                        // followed by two spaces and "+44".
                        codes.add("+" + country.getCodeX());
                        // ArrayAdapter.add refreshes the list by itself, since notify-on-change is
                        // on by default.
                        adapter.add(country.getName() + "  +" + country.getCodeX());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list stays empty and the user can only go back.
                Logger.e(msg);
            }
        });
    }
}
