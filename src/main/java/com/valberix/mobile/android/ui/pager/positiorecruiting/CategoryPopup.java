/*
 * Drop-down popup for picking a job category. It reads a language-specific category asset, parses
 * it into BaseNextBean entries and hands them to a ThreedChoice view. When the user picks, that
 * view calls back with a key and a value. Each pick goes at once to the CategorySelectListener,
 * with the arguments swapped so the value comes first and the key second.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.ui.widget.threechoice.ThreedChoice;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.BasePopupWindow;

import java.util.List;

/**
 *  工作职能
 */
public class CategoryPopup extends BasePopupWindow {

    /**
     * Must be set through setOnItemClickListener before the first pick, because onCategoryPicked
     * calls it directly.
     */
    public CategorySelectListener listener;
    private ThreedChoice choiceView;

    public CategoryPopup(MartianActivity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        choiceView = viewHolder.getView(R.id.choice_post);
        //加载职位分类
        String json = AppInfoUtils.getLanguageType().equals("1")
                ? FileUtils.readAssetFile("category.json", activity)
                : FileUtils.readAssetFile("category_en.json", activity);
        loadCategories(JSON.parseArray(json, BaseNextBean.class));
    }

    private void loadCategories(List<BaseNextBean> categories) {
        // ThreedChoice delivers the key first and the value second.
        choiceView.setCategoryData(categories, (key, value) -> {
            onCategoryPicked(key, value);
        });
    }

    private void onCategoryPicked(String key, String value) {
        // The order flips here: the listener receives the value first, then the key, matching the
        // parameter names of onSelected.
        listener.onSelected(value,key);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pop_job_type;
    }


    public interface CategorySelectListener {
        void onSelected(String selectedValue, String selectedKey);
    }


    /**
     * 提供给外部调用，设置监听器
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(CategorySelectListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only on API level 24 exactly is the height set to the space between the anchor's visible
        // bottom and the screen bottom; for example, a 1920 px screen with the anchor ending at
        // 300 gives 1620. IndustryPopup and WorkNaturePopup do the same for level 24 and above.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
