/*
 * Lets the user pick skills for an online resume from a list loaded from the server. initView
 * starts the load. showSkills marks the names already on the resume as selected and builds one
 * tappable label per available skill in the bottom flow layout. Tapping a label toggles it in or
 * out of selectedSkills, and the label's tag serves as its selected flag. Save joins the selected
 * names into one comma-terminated string and sends it; onSaveSuccess then broadcasts a
 * ResumeUpdatedEvent and closes the screen.
 */
package com.valberix.mobile.android.ui.pager.onlineskills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.SkillsBean;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.ui.widget.WidgetClearLable;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

@NavigationBarStyle(titleText = "技能", leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.black, backgroundColor = R.color.white)
public class SkillsActivity extends BaseActivity<SkillsPresenter> implements SkillsView {
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    @BindView(R.id.skill_lable_top)
    WidgetClearLable skill_lable_top;
    @BindView(R.id.skill_lable_bottom)
    FlowLayout skill_lable_bottom;


    /**
     * Names sent on save; showSkills replaces the list with the resume's current skills, and label
     * taps add or remove entries.
     */
    private ArrayList<String> selectedSkills = new ArrayList<>();

    public static void start() {
        ActivityNavigator.startActivity(SkillsActivity.class);
    }

    private int selectedCount = 0;

    /**
     * Adds one more label through the same path as the loaded skills, so it is marked selected if
     * the name is already in selectedSkills.
     */
    public void addSkill(String skill)//添加技能
    {
        addSkillLabel(skill);


    }


    @Override
    protected SkillsPresenter createPresenter() {
        return new SkillsPresenter(this);
    }


    /**
     * Builds a label in the unselected style, then switches it to the selected style if the name
     * is already in selectedSkills, so that list must be filled before labels are built. A
     * selected label's tag equals its text, which is the flag toggleSkill checks.
     */
    private void addSkillLabel(String skill) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_stroke_5radius_e1e1e1);
        textView.setText(skill);
        textView.setTextSize(15);
        textView.setTextColor(ColorUtils.getColor(R.color.color333333));
        // Horizontal padding is 12dp converted to pixels, while the top 9 and bottom 11 are raw
        // pixels.
        textView.setPadding(DensityUtils.dpToPx(12.0F), 9, DensityUtils.dpToPx(12.0F), 11);

        if (selectedSkills.contains(skill)) {
            selectedCount++;
            textView.setTag(skill);
            textView.setBackgroundResource(R.drawable.shape_stroke_5radius_007ee4);
            textView.setTextColor(ColorUtils.getColor(R.color.color007ee4));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSkill(textView, v);
            }
        });

        skill_lable_bottom.addView(textView);
    }

    /**
     * A label counts as selected when its tag equals its text. Tapping a selected one sets the tag
     * to the empty string, restores the unselected style and removes the name. Tapping any other
     * one sets the tag to the text through view, which is the tapped label itself, applies the
     * selected style and adds the name. Example: tapping "Java" twice leaves selectedSkills as it
     * started.
     */
    private void toggleSkill(final TextView textView, View view) {

        selectedCount++;
        if (textView.getTag() != null && textView.getTag().toString().equals(textView.getText().toString())) {
            textView.setTag("");
            textView.setBackgroundResource(R.drawable.shape_stroke_5radius_e1e1e1);
            textView.setTextColor(ColorUtils.getColor(R.color.color333333));
            selectedSkills.remove(textView.getText().toString());
        } else {
            selectedSkills.add(textView.getText().toString());
            view.setTag(textView.getText().toString());
            textView.setBackgroundResource(R.drawable.shape_stroke_5radius_007ee4);
            textView.setTextColor(ColorUtils.getColor(R.color.color007ee4));


        }


    }

    /**
     * Re-enables every bottom label whose trimmed text equals skill; only the label side is
     * trimmed, so skill must come without surrounding spaces. Each child is cast to TextView,
     * which holds while labels are added only through addSkillLabel.
     */
    private void enableMatchingLabel(final String skill, View clickedItem) {//恢复同名技能标签
        int count = skill_lable_bottom.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView text = (TextView) skill_lable_bottom.getChildAt(i);
            if (text.getText().toString().trim().equals(skill)) {
                text.setEnabled(true);
            }
        }

    }

    /**
     * Puts skill into the top widget at index and gives it a callback that re-enables bottom
     * labels with the same name.
     */
    private void addTopLabel(String skill, int index) {
        skill_lable_top.addLabel(index, skill, view -> enableMatchingLabel(skill, view));
    }


    @Override
    protected void initListener() {//绑定监听
    }


    /**
     * The skill load starts before the save item is added, and the presenter hides the loading
     * dialog shown here on either outcome of loadSkills.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_skills_layout);
        navigationBar.setTitle(getString(R.string.skills));
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        StatusBarUtils.setLightMode(this, true);
        showLoading();
        presenter.loadSkills();
        navigationBar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.save),
                ColorUtils.getColor(R.color.black)) {
            @Override
            public void onClick(View view) {
                showLoading();
                // Example: selecting Java and Go gives "Java,Go,", with a comma after every name;
                // with no selection the string stays empty and no request is made.
                String skilstr = "";
                for (int i = 0; i < selectedSkills.size(); i++) {
                    skilstr = skilstr + selectedSkills.get(i) + ",";
                }
                Logger.log("online  save skill=" + skilstr);

                // The loading dialog is hidden before saveSkill replies; the screen closes in
                // onSaveSuccess once the server has stored the skills.
                if (!TextUtils.isEmpty(skilstr)) {
                    hideLoading();
                    presenter.saveSkill(skilstr);
                } else {
                    hideLoading();
                    Logger.e("您还没有选择技能");
                }


            }
        });


    }


    /**
     * Rebuilds the selection state from the server reply. All available names go into skilllist
     * and the resume's own names into selectedSkills. Only then are the labels built, so that
     * addSkillLabel can mark the owned ones. The bottom layout is made visible only when at least
     * one skill is available.
     */
    @Override
    public void showSkills(SkillsBean skillsBean) {
        selectedSkills = new ArrayList<>();
        ArrayList<String> skilllist = new ArrayList<>();
        List<SkillsBean.AllLangBean> allLangBeanList = skillsBean.getAllLang();
        if (allLangBeanList.size() > 0) {
            skill_lable_bottom.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < allLangBeanList.size(); i++) {
            String value = allLangBeanList.get(i).getLangName();
            allLangBeanList.get(i).getIsSelect();
            skilllist.add(value);
        }

        List<SkillsBean.MyLangBean> selectedList = skillsBean.getMyLang();
        for (int i = 0; i < selectedList.size(); i++) {
            String value = selectedList.get(i).getLangName();
            selectedSkills.add(value);
        }
        selectedCount = selectedList.size();

        for (int i = 0; i < skilllist.size(); i++) {
            addSkillLabel(skilllist.get(i));
        }

    }

    /**
     * Reached only after saveSkill gets a successful reply; the event is posted before finish so
     * any event-bus subscriber learns the resume changed.
     */
    @Override
    public void onSaveSuccess() {
        EventBusHelper.post(new ResumeUpdatedEvent());
        finish();
    }
}
