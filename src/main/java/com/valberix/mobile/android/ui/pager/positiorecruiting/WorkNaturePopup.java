/*
 * Drop-down popup for picking one work nature from a set of tags, built the same way as
 * IndustryPopup. initViews reads a language-specific common asset, takes its work nature list and
 * prepends an "all" entry with an empty key. It then adds a gray TextView tag per entry to a
 * FlowLayout. A tag click highlights that tag alone and stores its key and value. Confirm hands
 * them to WorkNatureSelectListener, and cancel hands over the "all" text with an empty key.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CommonMainBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class WorkNaturePopup extends BasePopupWindow {

    private TextView confirmButton;
    private TextView cancelButton;
    private FlowLayout flowLayout;
    /**
     * Work nature entries with the "all" entry at index 0; the tag order follows this list.
     */
    private List<CommonMainBean.WorkNatureBeanX> workNatures;
    /**
     * Written only by onTagClicked; null until the first tag click.
     */
    private String selectedKey;
    private String selectedValue;
    public WorkNatureSelectListener listener;
    public WorkNaturePopup(MartianActivity context) {
        super(context);

    }



    @Override
    protected void initViews() {

        setBackgroundDrawable(new ColorDrawable(0x0000000));

        flowLayout = (FlowLayout)viewHolder.getView(R.id.nature_lable);
        confirmButton = (TextView)viewHolder.getView(R.id.confirm_btn);
        cancelButton = (TextView)viewHolder.getView(R.id.cancle_btn);

        // Language type "1" selects common.json; any other value selects common_en.json.
        String jsonStr = AppInfoUtils.getLanguageType().equals("1") ?  FileUtils.readAssetFile("common.json", viewHolder.getRootView().getContext()) :  FileUtils.readAssetFile("common_en.json", viewHolder.getRootView().getContext());
        // fastjson maps the whole object, and only its work nature list is kept. There is no catch
        // here, so a parse exception leaves initViews before any tags or button handlers are set
        // up.
        workNatures = JSON.parseObject(jsonStr, CommonMainBean.class).getWorkNature();
        // 默认添加全部
        CommonMainBean.WorkNatureBeanX item = new CommonMainBean.WorkNatureBeanX();
        // An empty key means no work nature filter, matching what onCancelClick reports.
        item.setKey("");
        item.setValue(ColorUtils.getString(R.string.all));
        workNatures.add(0,item);

        // One list shared by every handler, so a click can reset all the other tags.
        final List<TextView> views = new ArrayList<>();
        for (int i = 0; i < workNatures.size(); i++) {
            final String name = workNatures.get(i).getValue();
            final  String workNature = workNatures.get(i).getKey();
            final TextView classify_label = (TextView) createTagView(workNatures.get(i).getValue());
            views.add(classify_label);
            // The key is passed before the name here, the reverse of IndustryPopup's handler;
            // onTagClicked's parameters follow this order.
            classify_label.setOnClickListener(view -> onTagClicked(views, classify_label, workNature,name,view));
            flowLayout.addView(classify_label);
        }
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        cancelButton.setOnClickListener(view -> onCancelClick(view));

    }

    private View createTagView(String post) {
        TextView textView = new TextView(activity);
        textView.setText(post);
        textView.setTextColor(ColorUtils.getColor(R.color.color999999));
        textView.setTextSize(12);
        // Horizontal padding is 17 dp in pixels; vertical padding is a raw 7 px.
        textView.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
        textView.setHeight(DensityUtils.dpToPx(30));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_radius4_tag_gray);
        return textView;
    }

    private void onTagClicked(final List<TextView> views, final TextView classify_label, final String workNature,final String name , View v) {
        for (int i = 0; i < views.size(); i++) {
            // The clicked tag, matched by hashCode, turns blue with white text. All others return
            // to the gray style from createTagView, leaving a single highlight.
            if (classify_label.hashCode() == views.get(i).hashCode()) {
                classify_label.setBackgroundResource(R.drawable.shape_radius4_tag_blue);
                classify_label.setTextColor(ColorUtils.getColor(R.color.white));
                classify_label.setTextSize(12);
                classify_label.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
                classify_label.setHeight(DensityUtils.dpToPx(30));
                classify_label.setGravity(Gravity.CENTER);
            } else {
                views.get(i).setBackgroundResource(R.drawable.shape_radius4_tag_gray);
                views.get(i).setTextColor(ColorUtils.getColor(R.color.color999999));
                views.get(i).setTextSize(12);
                views.get(i).setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
                views.get(i).setHeight(DensityUtils.dpToPx(30));
                views.get(i).setGravity(Gravity.CENTER);
                views.get(i).setBackgroundResource(R.drawable.shape_radius4_tag_gray);
            }
        }
        selectedKey = workNature;
        selectedValue = name;
    }

    private void onConfirmClick(View v) {
        // Reports the value first, then the key; both are null if no tag has been clicked yet.
        listener.onSelected(selectedValue,selectedKey);
    }

    private void onCancelClick(View v) {
        // Reports the same pair as the "all" tag; the stored selection and the highlight are left
        // as they were.
        listener.onSelected(ColorUtils.getString(R.string.all),"");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.widget_pop_companynature_layout;
    }

    public interface  WorkNatureSelectListener{
        void  onSelected(String selectedValue, String selectedKey);
    }


    /**
     * 提供给外部调用，设置监听器
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(WorkNaturePopup.WorkNatureSelectListener onItemClickListener) {
        listener = onItemClickListener;
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24, the height is the screen height minus the anchor's visible bottom. For
        // example, 2000 - 500 = 1500 px, so the popup fills the space below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
