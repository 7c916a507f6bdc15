package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.content.Context;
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

public class ScalePopup extends BasePopupWindow {
    private FlowLayout scaleLayout;
    /**
     * Hold the last tapped key and value. Both remain null until a tag is tapped, so an early
     * confirm sends nulls.
     */
    private String selectedKey,selectedValue;
    private Context context;
    private TextView cancelButton;
    TextView confirmButton;

    /**
     * Must be set before either button is tapped, because both buttons call it without a null
     * check.
     */
    public ScalePopup.OnScaleSelectListener itemClickListener;

    public ScalePopup(MartianActivity activity) {
        super(activity);
    }


    /**
     * Builds an unselected tag: color999999 text at 12sp, 30dp tall, 17dp side padding and 7px
     * vertical padding, on the grey rounded background.
     */
    private View createTagView(String tag,String key) {
        TextView textView = new TextView(activity);
        textView.setText(tag);
        textView.setTextColor(ColorUtils.getColor(R.color.color999999));
        textView.setTextSize(12);
        textView.setHeight(DensityUtils.dpToPx(30));
        textView.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_radius4_tag_gray);
        return textView;
    }


    /**
     * Restyles the whole row. The tag that is the tapped instance, matched by hashCode, becomes
     * blue with white text, and each other tag returns to grey, so switching tags moves the
     * highlight.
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
        // Overwritten on each tap and read only by onConfirmClick, so the last tapped tag is the
        // one reported.
        selectedKey=key;
        selectedValue=value;
    }

    private void onConfirmClick(View v){
        // Sends value first and key second, as OnScaleSelectListener declares.
        itemClickListener.onSelected(selectedValue,selectedKey);
    }

    private void onAllClick(View v){
        // Sends the localized All label with an empty key, matching the All tag, whatever tag was
        // stored.
        itemClickListener.onSelected(ColorUtils.getString(R.string.all),"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_pop_companynature_layout;
    }

    @Override
    protected void initViews() {
        // Sets a fully transparent background drawable.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        scaleLayout=(FlowLayout)viewHolder.getView(R.id.nature_lable);
        confirmButton=(TextView )viewHolder.getView(R.id.confirm_btn);
        cancelButton=(TextView )viewHolder.getView(R.id.cancle_btn);
        String json="";
        // Language type "1" loads common.json and any other value loads common_en.json. From the
        // parsed CommonMainBean only compScale is used.
        if(AppInfoUtils.getLanguageType().equals("1")){
            json= FileUtils.readAssetFile("common.json", viewHolder.getRootView().getContext());
        }else{
            json= FileUtils.readAssetFile("common_en.json", viewHolder.getRootView().getContext());
        }
        CommonMainBean commonBean=JSON.parseObject(json,CommonMainBean.class);
        List<CommonMainBean.CompScaleBeanX>scaleList=commonBean.getCompScale();
        // The All entry has the localized label and an empty key. Inserted at index 0, it becomes
        // the first tag and matches what onAllClick sends.
        CommonMainBean.CompScaleBeanX scale=new CommonMainBean.CompScaleBeanX();
        scale.setValue(ColorUtils.getString(R.string.all));
        scale.setKey("");
        // tagList gathers every tag for onTagSelected. Each click lambda holds its own iteration's
        // key, value and view.
        List<TextView> tagList=new ArrayList<>();
        scaleList.add(0,scale);
        for (int n=0;n<scaleList.size();n++){
            String key=scaleList.get(n).getKey();
            String value=scaleList.get(n).getValue();
            TextView textView=(TextView)createTagView(scaleList.get(n).getValue(),key);
            tagList.add(textView);
            textView.setOnClickListener(view -> onTagSelected(tagList, textView,key,value, view));
            scaleLayout.addView(textView);
        }

        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onAllClick(v));
    }

    public void setOnItemClickListener(ScalePopup.OnScaleSelectListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnScaleSelectListener {
        void onSelected(String value,String key);
    }

    //设置popwindow显示位置
    @Override
    public void showAsDropDown(View parent) {
        // From API 24 (N) up, the window height is the display height minus the anchor's visible
        // bottom edge. For example, 1920 minus 400 gives 1520px. Earlier versions keep the current
        // height.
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
