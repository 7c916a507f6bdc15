/*
 * Lets the user pick company benefit labels. Every benefit value from CommonSelector is listed as
 * a tappable label in the lower FlowLayout; tapping one disables it and adds it to the
 * WidgetClearLable at the top. Labels preselected through the intent extra start at the top and
 * show disabled below. The callback stored with each top label re-enables the lower labels with
 * the same text. Save joins the top labels with trailing commas and returns them with result code
 * 105, unless the joined string is empty.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.constant.CommonMainBean;
import com.valberix.mobile.android.ui.widget.WidgetClearLable;
import com.valberix.mobile.android.ui.widget.selector.CommonSelector;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

@NavigationBarStyle(titleText = "公司福利", leftSrc = R.mipmap.image_back_gray_row, backgroundColor = R.color.white, titleColor = R.color.color333333)
public class PostHighlightsActivity extends BaseActivity {

    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.skill_lable_top)
    WidgetClearLable skillLableTop;
    @BindView(R.id.skill_lable_bottom)
    FlowLayout skillLableBottom;
    /**
     * Used in the empty-value message; it falls back to the Benefits string when there is no
     * callback_title extra.
     */
    private String title;

    String value = "";
    String callbackKey = "";

    /**
     * Intent extra key under which the preselected labels arrive as a Serializable List of String.
     */
    private String serializableExtraKey = "MINEENTPINFOBEAN1";

    /**
     * Running tag number. It starts at the preselected count and each disabled lower label or tap
     * takes the next value. Example: two preselected labels that are also benefits get tags 3 and
     * 4 while the lower list is built, and the next tap gets 5.
     */
    private int tagCounter = 0;
    /**
     * Filled only from the intent extra; taps never add to it.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();


    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_highlights_layout);
        navigationbar.setTitle(getString(R.string.Benefits));
        title = getIntent().getStringExtra("callback_title");
        // A non-empty callback_title overrides both the bar title and the text used in the
        // empty-value message.
        if (!TextUtils.isEmpty(title)) {
            navigationbar.setTitle(title);
        } else {
            title = getString(R.string.Benefits);
        }
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.save), ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View v) {

                String ss = "";
                // Example: top labels A and B give "A,B,", with the trailing comma kept.
                for (int i = 0; i < skillLableTop.getLabels().size(); i++) {
                    String string = skillLableTop.getLabels().get(i);
                    ss = ss + string + ",";
                }

                Intent intent = new Intent();
                // An empty string, or one equal to the choose resource, logs a message and keeps
                // the screen open.
                if (reportIfEmpty(ss, title)) return;
                intent.putExtra("value", ss);
                intent.putExtra("key", callbackKey);
                // The caller tells this result apart by code 105 and reads the labels from
                // "value".
                setResult(105, intent);
                finish();

            }
        });

        // Unchecked cast: if present, the extra must be a List of String; a missing extra means no
        // preselection.
        List<String> serializableExtra = (List<String>) getIntent().getSerializableExtra(serializableExtraKey);
        if(serializableExtra!=null){
            for (int i=0;i<serializableExtra.size();i++){
                String s = serializableExtra.get(i);
                selectedLabels.add(s);
            }
            // The counter continues after the indexes 0..n-1 that the preselected labels use as
            // their top keys.
            tagCounter = serializableExtra.size();
        }

        List<CommonMainBean.CompWealBean> compWeal = CommonSelector.getInstance().getCompWeal(this);
        ArrayList<String> strings = new ArrayList<>();
        for(int i=0;i<compWeal.size();i++){
            strings.add(compWeal.get(i).getValue());
        }
        // Preselected labels go to the top before the lower list is built, keyed by their list
        // index.
        for (int i=0;i<selectedLabels.size();i++){
            addSelectedLabelToTop(selectedLabels.get(i), i);
        }
        for (int i = 0; i < strings.size(); i++) {
            addSkillLabel(strings.get(i), "");
        }
    }

    private void addSkillLabel(String text, String keys) {
        TextView mTextView = new TextView(this);
        mTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(22.0F)));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackgroundResource(R.drawable.selector_skill_lable);
        mTextView.setEnabled(true);
        mTextView.setText(text);
        mTextView.setPadding(DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(10.0F), 0);
        // A preselected label is shown disabled so that it cannot be added twice; if it is not
        // among the benefits, it appears only at the top.
        if(selectedLabels.contains(text)){
            mTextView.setTag(++tagCounter);
            mTextView.setEnabled(false);
        }
        mTextView.setOnClickListener(view -> onLabelClicked(view));
        skillLableBottom.addView(mTextView);
    }
    /**
     * Disabling the tapped label blocks a duplicate; its tag and its top key share the new counter
     * value.
     */
    private void onLabelClicked(View view) {
        view.setTag(++tagCounter);
        view.setEnabled(false);
        addSelectedLabelToTop(((TextView) view).getText().toString(), tagCounter);
    }

    /**
     * Every child is cast to TextView, so the FlowLayout must hold only labels added by
     * addSkillLabel; every child whose trimmed text matches is re-enabled.
     */
    private void resetLabelState(final String value, View labelView) {
        int childCount = skillLableBottom.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView child = (TextView) skillLableBottom.getChildAt(i);
            if (child.getText().toString().trim().equals(value)) {
                child.setEnabled(true);
            }
            child.getTag();
        }
    }

    private void addSelectedLabelToTop(String text, int key) {
        // The callback captures the text, so the matching lower labels are found by text rather
        // than by key.
        skillLableTop.addLabel(key, text, view -> resetLabelState(text, view));
    }

    public boolean reportIfEmpty(String s, String tishi) {
        // Also returns true for null, since TextUtils.isEmpty treats null as empty; the logged
        // message starts with tishi.
        if (TextUtils.isEmpty(s) || getString(R.string.choose).equals(s)) {
            Logger.e(tishi + "不能为空");
            return true;
        }
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the bar offset and light status-bar mode hold after
        // returning from other screens.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
    }
}
