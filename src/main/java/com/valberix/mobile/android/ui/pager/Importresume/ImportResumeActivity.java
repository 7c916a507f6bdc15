/*
 * Shows the import-resume screen with a back button and the title set in the annotation. It
 * creates its presenter but wires no listeners and loads no data.
 */
package com.valberix.mobile.android.ui.pager.Importresume;

import android.os.Bundle;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

@NavigationBarStyle(showBack = true,titleText = "导入简历")
public class ImportResumeActivity extends BaseActivity<ImportResumePresenter> implements ImportResumeView {
    /**
     * Starts this screen with no extras.
     */
    public static void launch() {
        ActivityNavigator.startActivity(ImportResumeActivity.class);
    }




    @Override
    protected ImportResumePresenter createPresenter() {
        return new ImportResumePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_import_resume_layout);
    }

    @Override
    protected void initListener() {

    }
}
