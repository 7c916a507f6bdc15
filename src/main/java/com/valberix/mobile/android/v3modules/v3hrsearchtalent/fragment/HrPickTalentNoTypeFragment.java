/*
 * Talent picker filter bar with three tabs (post category, location and experience) and no
 * work-nature tab. The first tab opens a three-level post category popup and writes the choice
 * into pickMap for display and into othersPickMap as code and name. The second tab reuses the
 * parent's first-tab handler.
 */
package com.valberix.mobile.android.v3modules.v3hrsearchtalent.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.popup.ThreeListContentPopupWindow;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrPickTalentFragment;

public class HrPickTalentNoTypeFragment extends HrPickTalentFragment {

    @Override
    public String[] setStrings() {
        return new String[]{"职位", "所在地", "经验"};
    }

    @Override
    protected String[] choiceItemText() {
        String[] choiceItemText;
        // With a pickMap the labels are the current picks in tab order; without one the parent's
        // labels are used.
        if (pickMap != null) {
            String postCatg = pickMap.get("postCatg");
            String city = pickMap.get("city");
            String workExperience = pickMap.get("workExperience");
            choiceItemText = new String[]{postCatg, city, workExperience};
        } else {
            choiceItemText = super.choiceItemText();
        }
        return choiceItemText;
    }

    @Override
    protected boolean pickText(String key) {
        return !key.equals("workNature");
    }

    @Override
    public void judgePickIsEmpty() {
        super.judgePickIsEmpty();
    }

    @Override
    public void onePositionClick(View v) {
        ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        mCopyOfThreeListContentPopuWindow.setDataKey("getPostCategoryForSearch");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object data) {
                if (data instanceof String) {
                    // The popup returns "code===name", and anything that doesn't split into
                    // exactly two parts is ignored. For example, "0101===Java" stores postCatgCode
                    // 0101 and postCatg Java.
                    String[] split = ((String) data).split("===");
                    if (split != null && split.length == 2) {
                        String codeStr = split[0];
                        String cityStr = split[1];
                        // If either part marks a cleared filter, both are emptied so the stored
                        // code and name never disagree.
                        if (isClearFilter(codeStr) || isClearFilter(cityStr)) {
                            codeStr = "";
                            cityStr = "";
                        }
                        pickMap.put("postCatg", cityStr);
                        othersPickMap.put("postCatgCode", codeStr);
                        othersPickMap.put("postCatg", cityStr);
                        initPickString();
                    }
                }
            }
        });
        mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup in any way, with or without a choice, calls resetNav.
                resetNav();
            }
        });
        mCopyOfThreeListContentPopuWindow.show(v, 0, 1);
    }

    @Override
    public void twoPositionClick(View v) {
        // The second tab, location, runs the parent's first-tab handler, since this fragment's
        // first tab is the post category.
        super.onePositionClick(v);
    }
}
