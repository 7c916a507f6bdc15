/*
 * Drop-down chooser for the enterprise-nature filter. initViews reads entpNature from a common
 * JSON asset picked by language, puts an All entry with an empty key first, and adds a tag for
 * each entry. A tap highlights that tag and stores its key and value. Confirm passes the stored
 * pair to the OnNatureSelectListener, and cancel passes All with an empty key. showAsDropDown
 * sizes the window to reach the bottom of the screen.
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

public class NaturePopup extends BasePopupWindow {
    private FlowLayout natureLayout;
    /**
     * Updated on every tag tap. Both stay null until the first tap, so confirming before any tap
     * reports nulls.
     */
    private String selectedKey,selectedValue;
    private List<CommonMainBean.EntpNatureBeanX>natureList;
    private TextView cancelButton;
    TextView confirmButton;
    /**
     * Must be set before either button is tapped, because both buttons call it without a null
     * check.
     */
    public OnNatureSelectListener itemClickListener;

    public NaturePopup(MartianActivity activity) {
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
     * Walks all tags. Only the tapped instance, matched by hashCode, gets the blue background and
     * white text; every other tag is reset to the grey look, so the earlier choice loses its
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
        // Only the last tap counts, because the stored pair is overwritten each time and read only
        // on confirm.
        selectedKey=key;
        selectedValue=value;
    }

    private void onConfirmClick(View v){
        // Passes value before key, the order OnNatureSelectListener uses.
        itemClickListener.onSelected(selectedValue,selectedKey);
    }

    private void onAllClick(View v){
        // Reports the localized All label with an empty key, the same pair as the All tag,
        // ignoring any stored selection.
        itemClickListener.onSelected(ColorUtils.getString(R.string.all),"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_pop_companynature_layout;
    }

    @Override
    protected void initViews() {
        // A partly transparent black background is set, unlike the fully transparent one in the
        // other popups; setFocusable lets the popup take focus while it is shown.
        setBackgroundDrawable(new ColorDrawable(0x33000000));
        setFocusable(true);
        natureLayout=(FlowLayout)viewHolder.getView(R.id.nature_lable);
        confirmButton=(TextView )viewHolder.getView(R.id.confirm_btn);
        cancelButton=(TextView )viewHolder.getView(R.id.cancle_btn);
        String json="";
        // Language type "1" picks common.json and any other value picks common_en.json. The
        // CommonMainBean parsed from it supplies only entpNature here.
        if(AppInfoUtils.getLanguageType().equals("1")){
            json= FileUtils.readAssetFile("common.json", viewHolder.getRootView().getContext());
        }else{
            json= FileUtils.readAssetFile("common_en.json", viewHolder.getRootView().getContext());
        }
        CommonMainBean commonBean=JSON.parseObject(json,CommonMainBean.class);
        natureList=commonBean.getEntpNature();
        // Adds the All entry at index 0 of the parsed list, so it becomes the first tag, and its
        // empty key equals what onAllClick reports.
        CommonMainBean.EntpNatureBeanX nature=new CommonMainBean.EntpNatureBeanX();
        nature.setKey("");
        nature.setValue(ColorUtils.getString(R.string.all));
        natureList.add(0,nature);
        // Every tag goes into tagList so onTagSelected can restyle the whole row. Each lambda
        // keeps the key, value and view from its own iteration.
        List<TextView> tagList=new ArrayList<>();
        for (int n=0;n<natureList.size();n++){
            String key=natureList.get(n).getKey();
            String value=natureList.get(n).getValue();
            TextView textView=(TextView)createTagView(natureList.get(n).getValue(),key);
            tagList.add(textView);
            textView.setOnClickListener(view -> onTagSelected(tagList, textView,key,value, view));
            natureLayout.addView(textView);
        }
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        cancelButton.setOnClickListener(v -> onAllClick(v));
    }

    public void setOnItemClickListener(OnNatureSelectListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * IndustryPopup also reports through this interface.
     */
    public interface OnNatureSelectListener {
        void onSelected(String value,String key);
    }

    //设置popwindow显示位置
    @Override
    public void showAsDropDown(View parent) {
        // On API 24 (N) and up, the height becomes the screen height minus the anchor's visible
        // bottom. For example, 1920 minus 400 gives 1520px. On older versions the existing height
        // is left unchanged.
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
