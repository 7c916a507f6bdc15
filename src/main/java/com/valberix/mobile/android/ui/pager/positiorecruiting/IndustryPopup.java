/*
 * Drop-down popup that lets the user pick one industry from a set of tags. initViews reads a
 * language-specific industry asset and parses it into IndustryBean.ContentBean entries. It then
 * prepends an "all" entry with an empty key and builds one gray TextView tag per entry in a
 * FlowLayout. Clicking a tag restyles the whole set so only that tag is blue, and records its
 * value and key in shared fields. The confirm button passes those fields to
 * IndustrySelectListener, while cancel passes the "all" text with an empty key.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnodor.martian.mvp.MartianActivity;
import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.IndustryBean;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.views.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndustryPopup extends BasePopupWindow {

    private TextView confirmButton;
    private TextView cancelButton;
    private FlowLayout flowLayout;


    /**
     * Parsed entries with the "all" entry at index 0; the tag order in the FlowLayout follows this
     * list.
     */
    private List<IndustryBean.ContentBean> contentBeans;
    /**
     * Set only by onTagClicked; both selection fields stay null until a tag has been clicked.
     */
    private String selectedValue;
    private String selectedKey;
    public IndustrySelectListener listener;

    public IndustryPopup(MartianActivity context) {
        super(context);
        this.context = context;
    }

    private Context context;


    @Override
    protected void initViews() {

        setBackgroundDrawable(new ColorDrawable(0x0000000));
        flowLayout = viewHolder.getView(R.id.nature_lable);
        confirmButton = viewHolder.getView(R.id.confirm_btn);
        cancelButton = viewHolder.getView(R.id.cancle_btn);

        // Language type "1" picks industry.json and any other value picks industry_en.json; the
        // root view's context is used to open the asset.
        String jsonStr = AppInfoUtils.getLanguageType().equals("1") ? FileUtils.readAssetFile("industry.json", viewHolder.getRootView().getContext()) : FileUtils.readAssetFile("industry_en.json", viewHolder.getRootView().getContext());

        JSONObject contentObj = new JSONObject();
        try {
            // The asset holds a bare JSON array. Wrapping it under a "content" key gives an object
            // that Gson can map onto IndustryBean, whose getContent returns the list.
            contentObj.put("content", new JSONArray(jsonStr));
            contentBeans = new Gson().fromJson(contentObj.toString(), IndustryBean.class).getContent();
            // 添加全部行业
            IndustryBean.ContentBean item = new IndustryBean.ContentBean();
            // An empty key stands for no industry filter, the same pair that onCancelClick
            // reports.
            item.setKey("");
            item.setValue(ColorUtils.getString(R.string.all));
            contentBeans.add(0,item);
            // Shared by every tag's click handler, so that one click can reset all the other tags.
            final List<TextView> views = new ArrayList<>();
            for (int i = 0; i < contentBeans.size(); i++) {
                final String name = contentBeans.get(i).getValue();
                final String industryCode = contentBeans.get(i).getKey();
                final TextView classify_label = (TextView) createTagView(contentBeans.get(i).getValue());
                views.add(classify_label);
                // Name and key are captured on each pass of the loop, so each handler reports its
                // own entry.
                classify_label.setOnClickListener(view -> onTagClicked(views, classify_label, name, industryCode, view));
                flowLayout.addView(classify_label);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        cancelButton.setOnClickListener(view -> onCancelClick(view));

    }

    private View createTagView(String post) {
        TextView textView = new TextView(activity);
        textView.setText(post);
        textView.setTextColor(ColorUtils.getColor(R.color.color999999));
        textView.setTextSize(12);
        // Horizontal padding is 17 dp converted to pixels; vertical padding is a raw 7 px.
        textView.setPadding(DensityUtils.dpToPx(17), 7, DensityUtils.dpToPx(17), 7);
        textView.setHeight(DensityUtils.dpToPx(30));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_radius4_tag_gray);
        return textView;
    }

    private void onTagClicked(final List<TextView> views, final TextView classify_label, final String name, final String industryCode, View v) {
        for (int i = 0; i < views.size(); i++) {
            // Tags are matched by hashCode. The match gets the blue background and white text, and
            // every other tag is reset to the gray style from createTagView, so at most one tag is
            // highlighted.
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
        // Only the last clicked tag is kept.
        selectedValue = name;
        selectedKey = industryCode;
    }


    private void onConfirmClick(View v) {
        // Reports the value first, then the key; both are null if no tag has been clicked.
        listener.onSelected(selectedValue,selectedKey);
    }

    private void onCancelClick(View v) {
        // Cancel reports the same pair as the prepended "all" tag, whichever tag is highlighted,
        // and leaves the stored selection and the highlight unchanged.
        listener.onSelected(ColorUtils.getString(R.string.all),"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_pop_companynature_layout;
    }

    public interface IndustrySelectListener {
        void onSelected(String selectedValue, String selectedKey);
    }


    /**
     * 提供给外部调用，设置监听器
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(IndustrySelectListener onItemClickListener) {
        listener = onItemClickListener;
    }


    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and up, the popup height becomes the screen height minus the anchor's visible
        // bottom. With a 1920 px screen and an anchor ending at 400, it is 1520 px, reaching from
        // the anchor to the screen bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


}
