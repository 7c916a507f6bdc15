/*
 * Drop-down chooser for an industry filter. initViews parses the top-level industry list from a
 * JSON asset picked by language, puts an All entry with an empty key first, and adds one tag per
 * entry. A tap rebuilds the tag row and stores the tapped key. Confirm sends an empty value with
 * that key to a NaturePopup.OnNatureSelectListener, and cancel sends two empty strings.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.graphics.drawable.ColorDrawable;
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
import com.valberix.mobile.android.bean.constant.BaseNextBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class IndustryPopup extends BasePopupWindow {
    private FlowLayout industryLayout;
    /**
     * Key of the last tapped tag. It stays null until a tag is tapped, so confirming first passes
     * a null key.
     */
    private String selectedKey;
    private TextView cancelButton;
    TextView confirmButton;
    /**
     * Must be set before either button is tapped, because both buttons call it without a null
     * check.
     */
    public NaturePopup.OnNatureSelectListener itemClickListener;


    public IndustryPopup(MartianActivity activity) {
        super(activity);
    }


    /**
     * Builds an unselected tag: color666666 text at 12sp, 30dp tall, 17dp side padding and 7px
     * vertical padding, on the grey rounded background.
     */
    private View createTagView(String tag,String key) {
        TextView textView = new TextView(activity);
        textView.setText(tag);
        textView.setTextColor(ColorUtils.getColor(R.color.color666666));
        textView.setTextSize(12);
        textView.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
        textView.setHeight(DensityUtils.dpToPx(30));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_radius4_tag_gray);
        return textView;
    }


    /**
     * Rebuilds every tag from scratch on each tap and highlights the ones whose text matches the
     * tapped text. Tags added this way get the same click handler, so selection can change again.
     */
    private void onTagSelected(List<BaseNextBean> mList, TextView mTextView, String key,View v) {
        // Clearing the row first detaches the old views, including mTextView; after that only
        // mTextView's text is read.
        industryLayout.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            TextView textView = (TextView) createTagView(mList.get(i).getValue(),mList.get(i).getKey());
            String tagKey=mList.get(i).getKey();
            // Each rebuilt tag captures its own key and the same data list, so taps keep working
            // after every rebuild.
            textView.setOnClickListener(view -> onTagSelected(mList, textView, tagKey, view));
            industryLayout.addView(textView);
            // This scan runs after every add and covers all children added so far, so a matching
            // tag turns blue as soon as it exists and is restyled on later passes. For example,
            // tapping All matches child 0 on the first pass.
            for (int j =0; j < industryLayout.getChildCount(); j++) {
                if(((TextView)industryLayout.getChildAt(j)).getText().toString().equals(mTextView.getText().toString())){
                    TextView select=(TextView)industryLayout.getChildAt(j);
                    industryLayout.getChildAt(j).setBackgroundResource(R.drawable.shape_radius4_tag_blue);
                    select.setTextColor(ColorUtils.getColor(R.color.white));
                    select.setTextSize(12);
                    select.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
                    select.setHeight(DensityUtils.dpToPx(30));
                    select.setGravity(Gravity.CENTER);
                }
            }
        }
        selectedKey=key;
    }

    private void onConfirmClick(View v){
        // The value argument is always an empty string here; only the key carries the selection.
        itemClickListener.onSelected("",selectedKey);
    }

    private void onAllClick(View v){
        // Reports an empty key, the same key the All tag carries.
        itemClickListener.onSelected("","");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_pop_companynature_layout;
    }

    @Override
    protected void initViews() {
        // Uses a transparent background; setFocusable lets the popup take focus while it is shown.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        industryLayout=(FlowLayout)viewHolder.getView(R.id.nature_lable);
        confirmButton=(TextView )viewHolder.getView(R.id.confirm_btn);
        cancelButton=(TextView )viewHolder.getView(R.id.cancle_btn);
        List<BaseNextBean> mainIndustryList;
        // Language type "1" reads industry.json and anything else reads industry_en.json. Both
        // parse into BaseNextBean entries, and this popup reads only their keys and values.
        if(AppInfoUtils.getLanguageType().equals("1")){
             mainIndustryList=JSON.parseArray(FileUtils.readAssetFile("industry.json",
                    activity),BaseNextBean.class);
        }else {
            mainIndustryList=JSON.parseArray(FileUtils.readAssetFile("industry_en.json",
                    activity),BaseNextBean.class);
        }
        // The All entry at index 0 has an empty key, the localized All label and an empty next
        // list.
        BaseNextBean all=new BaseNextBean();
        all.setKey("");
        all.setValue(ColorUtils.getString(R.string.all));
        all.setNext(new ArrayList<>());
        mainIndustryList.add(0,all);
            for (int i=0;i<mainIndustryList.size();i++){
                String key=mainIndustryList.get(i).getKey();
                TextView textView =(TextView) createTagView(mainIndustryList.get(i).getValue(),key);
                // mainTagList is the same list object as mainIndustryList, All entry included, so
                // every rebuild covers all entries.
                List<BaseNextBean> mainTagList=mainIndustryList;
                textView.setOnClickListener(view -> onTagSelected(mainTagList, textView,key, view));
                industryLayout.addView(textView);

        }

        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onAllClick(v));
    }

    public void setOnItemClickListener(NaturePopup.OnNatureSelectListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnIndustrySelectListener {
        void onSelected(String key);
    }

}
