/*
 * Screen whose title bar shows a back button and a fixed title. It inflates its layout and passes
 * itself to an IntentPostPresenter as that presenter's view. It registers no listeners.
 */
package com.valberix.mobile.android.ui.pager.intentpost;

import android.os.Bundle;

import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

@NavigationBarStyle(showBack = true, titleText = "选择求职意向")
public class IntentPostActivity extends BaseActivity<IntentPostPresenter> implements IntentPostView {


    @Override
    protected IntentPostPresenter createPresenter() {
        return new IntentPostPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_intent_post_layout);

    }

    @Override
    protected void initListener() {

    }


}
