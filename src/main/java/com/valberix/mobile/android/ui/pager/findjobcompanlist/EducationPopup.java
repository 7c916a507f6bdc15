/*
 * Drop-down chooser for an education filter. initViews reads the education options from a bundled
 * JSON asset picked by language, puts an All entry with an empty key first, and adds one tag per
 * option. Tapping a tag highlights it and stores its key and value. The confirm button reports the
 * stored pair to the listener, and the cancel button reports All with an empty key. showAsDropDown
 * stretches the window down to the bottom of the screen before showing it.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.FileUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.CommonMainBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class EducationPopup extends BasePopupWindow {
    private FlowLayout educationLayout;
    /**
     * Set by the last tag tap. Both stay null until a tag is tapped, so confirming first passes
     * two nulls.
     */
    private String selectedKey,selectedValue;
    private List<CommonMainBean.HrEducationBean>educationList;
    private TextView cancelButton;
    TextView confirmButton;
    /**
     * Set through setOnItemClickListener. Both buttons call it without a null check, so it must be
     * set before either button is tapped.
     */
    public OnEducationSelectListener itemClickListener;

    public EducationPopup(MartianActivity activity) {
        super(activity);
    }


    /**
     * Builds an unselected tag: color999999 text at 12sp on the grey rounded background, 30dp
     * tall, with 17dp side padding but only 7 raw pixels of vertical padding.
     */
    private View createTagView(String tag) {
        TextView textView = new TextView(activity);
        textView.setText(tag);
        textView.setTextColor(ColorUtils.getColor(R.color.color999999));
        textView.setTextSize(12);
        textView.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
        textView.setHeight(DensityUtils.dpToPx(30));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_radius4_tag_gray);
        return textView;
    }


    /**
     * Restyles every tag in mList. The tapped instance, matched by hashCode, gets the blue
     * background and white text; all others go back to the unselected look, so a new tap clears
     * the previous highlight.
     */
    private void onTagSelected(List<TextView> mList, TextView mTextView, String key, String value,View v) {
        for (int i = 0; i < mList.size(); i++) {

            if (mTextView.hashCode() == mList.get(i).hashCode()) {
                mTextView.setBackgroundResource(R.drawable.shape_radius4_tag_blue);
                mTextView.setTextColor(ColorUtils.getColor(R.color.white));
                mTextView.setTextSize(12);
                mTextView.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
                mTextView.setHeight(DensityUtils.dpToPx(30));
                mTextView.setGravity(Gravity.CENTER);
            } else {
                mList.get(i).setBackgroundResource(R.drawable.shape_radius4_tag_gray);
                mList.get(i).setTextColor(ColorUtils.getColor(R.color.color999999));
                mList.get(i).setTextSize(12);
                mList.get(i).setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
                mList.get(i).setHeight(DensityUtils.dpToPx(30));
                mList.get(i).setGravity(Gravity.CENTER);
                mList.get(i).setBackgroundResource(R.drawable.shape_radius4_tag_gray);
            }
        }
        // The stored pair is read only on confirm, so tapping several tags keeps just the last
        // one.
        selectedKey=key;
        selectedValue=value;
    }

    private void onConfirmClick(View v){
        // The argument order is value then key, as OnEducationSelectListener declares.
        itemClickListener.onSelected(selectedValue,selectedKey);
    }

    private void onAllClick(View v){
        // Reports the localized All label with an empty key, the same pair the prepended All tag
        // carries, whatever tag was tapped before.
        itemClickListener.onSelected(ColorUtils.getString(R.string.all),"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_pop_companynature_layout;
    }

    @Override
    protected void initViews() {
        // Uses a fully transparent background drawable; setFocusable lets the popup take focus
        // while it is shown.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        educationLayout=(FlowLayout)viewHolder.getView(R.id.nature_lable);
        confirmButton=(TextView )viewHolder.getView(R.id.confirm_btn);
        cancelButton=(TextView )viewHolder.getView(R.id.cancle_btn);
        String json="";
        // Language type "1" reads common.json and any other value reads common_en.json. Both are
        // parsed as CommonMainBean, and only hrEducation is used here.
        if(AppInfoUtils.getLanguageType().equals("1")){
            json=FileUtils.readAssetFile("common.json", viewHolder.getRootView().getContext());
        }else {
            json=FileUtils.readAssetFile("common_en.json", viewHolder.getRootView().getContext());
        }
        CommonMainBean commonBean=JSON.parseObject(json,CommonMainBean.class);
        educationList=commonBean.getHrEducation();
        // Inserted at index 0 of the parsed list, the All entry becomes the first tag, and its
        // empty key matches what onAllClick reports.
        CommonMainBean.HrEducationBean education=new CommonMainBean.HrEducationBean();
        education.setKey("");
        education.setValue(ColorUtils.getString(R.string.all));
        educationList.add(0,education);
        // tagList holds every tag so onTagSelected can reset the others. Each click lambda
        // captures the key, value and view of its own iteration.
        List<TextView> tagList=new ArrayList<>();
        for (int n=0;n<educationList.size();n++){
            String key=educationList.get(n).getKey();
            String value=educationList.get(n).getValue();
            TextView textView=(TextView)createTagView(educationList.get(n).getValue());
            tagList.add(textView);
            textView.setOnClickListener(view -> onTagSelected(tagList, textView,key,value, view));
            educationLayout.addView(textView);
        }

        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onAllClick(v));
    }

    public void setOnItemClickListener(OnEducationSelectListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnEducationSelectListener {
        void onSelected(String value,String key);
    }

    //设置popwindow显示位置
    @Override
    public void showAsDropDown(View parent) {
        // On API 24 (N) and above, the height runs from the anchor's visible bottom edge to the
        // screen bottom. For example, a 1920px display with the anchor ending at 400px gives 1520.
        // Below N the current height is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            //设置popwindow高度
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }

}
