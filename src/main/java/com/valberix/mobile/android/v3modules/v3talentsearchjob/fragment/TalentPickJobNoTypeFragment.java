/*
 * Job filter fragment with three columns: position, location and experience. The first column
 * opens a three-level category popup. The chosen name and code are written to the shared pick
 * maps, and then the filter string is rebuilt.
 */
package com.valberix.mobile.android.v3modules.v3talentsearchjob.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.popup.ThreeListContentPopupWindow;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.TalentPickJobFragment;

/**
 * @see 注释：人才客户端筛选岗位
 */
public class TalentPickJobNoTypeFragment extends TalentPickJobFragment {

    @Override
    public String[] setStrings() {
        // Column labels, in the same order as the values returned by choiceItemText.
        String[] da = {"职位", "所在地", "经验"};
        return da;
    }

    @Override
    protected String[] choiceItemText() {
        // Before any pick map exists, the parent's labels are shown instead. The second value
        // shows the "city" entry, which fills the location column.
        if (pickMap != null) {
            String postCatg = pickMap.get("postCatg");
            String workNature = pickMap.get("city");
            String workExperience = pickMap.get("workExperience");
            return new String[]{postCatg, workNature, workExperience};
        }
        return super.choiceItemText();
    }

    @Override
    public void judgePickIsEmpty() {
        super.judgePickIsEmpty();
    }


    @Override
    protected boolean pickText(String but) {
        // Returns false only for the "workNature" key and true for every other key.
        if (!but.equals("workNature")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onePositionClick(View v) {
        final ThreeListContentPopupWindow mCopyOfThreeListContentPopuWindow = new ThreeListContentPopupWindow(this, v);
        mCopyOfThreeListContentPopuWindow.setDataKey("getPostCategoryForSearch");
        mCopyOfThreeListContentPopuWindow.setActionCallback(new ActionCallback() {

            @Override
            public void actCallback(boolean isSuccess, Object data) {
                if (data instanceof String) {
                    // The popup delivers "code===name". A value without the separator would make
                    // values[1] throw.
                    String[] values = ((String) data).split("===");
                    String code = values[0];
                    String name = values[1];
                    // If either part is the clear-filter marker, both the code and the name are
                    // reset to empty strings.
                    if (isClearFilter(code) || isClearFilter(name)) {
                        code = "";
                        name = "";
                    }

                    // pickMap holds the shown category name, while othersPickMap carries both the
                    // code and the name.
                    pickMap.put("postCatg", name);

                    othersPickMap.put("postCatgCode", code);
                    othersPickMap.put("postCatg", name);
                    initPickString();
                }
            }
        });
        mCopyOfThreeListContentPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the filter bar when the popup closes, whether or not a category was
                // chosen.
                resetNav();
            }
        });
        mCopyOfThreeListContentPopuWindow.show(v, 0, 0);
        mCopyOfThreeListContentPopuWindow.setMode(1);
    }

    @Override
    public void twoPositionClick(View v) {
        // The second column delegates to the parent's first-position picker.
        super.onePositionClick(v);
    }
}
