/*
 * Lets the user pick up to 12 skill tags, add new ones, and send the picked labels back to the
 * calling screen. Selection state lives in mapClick, a map from position to selected flag taken
 * from the adapter, and its last position is treated as the "+" item. The label texts live in a
 * ParamMap stored on the activity under "skilllabelsnew", keyed by the same positions as strings.
 * Taps go through onMultipleTVItemClick, which toggles a tag or opens InputDialog; the typed text
 * comes back through actCallback, which appends it to both maps and recolours the view. The head
 * bar's right text joins the selected labels and finishes with result code 105.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.multipleTextView.NewMultipleTextView;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.dialog.InputDialog;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.plane.TechnicalAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import m.framework.utils.Utils;

/**
 * 技能标签
 */
public class CommonTechnicalFragment extends BaseFrameFragment implements
        NewMultipleTextView.OnMultipleTVItemClickListener, ActionCallback {
    private NewMultipleTextView mt_text;
    private TextView tv_text;

    private TechnicalAdapter adapter;
    /**
     * Position of each shown item to whether it is selected, with position size - 1 used as the
     * "+" item. It is re-read from the adapter in getPlaneDataAdapter, and every counting method
     * iterates it, so it must be set before the first tap.
     */
    private Map<Integer, Boolean> mapClick;

    @Override
    protected int getLayout() {
        return R.layout.v2_technical;
    }

    @Override
    protected void initWidget(View view) {
        mt_text = (NewMultipleTextView) view.findViewById(R.id.mt_text);
        mt_text.setOnMultipleTVItemClickListener(this);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        // Routes the head bar's right-text tap to HeadRightClickListener, which returns the
        // selection and closes the screen.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
                new HeadRightClickListener());
    }

    /**
     * A tap on the "+" item opens the input dialog unless 12 tags are already selected. A tap on
     * any other item toggles it: deselecting always succeeds, while selecting is refused when 12
     * are already counted, leaving the map unchanged.
     */
    @Override
    public void onMultipleTVItemClick(View view, int position) {
        int size = getTechnicalSize();
        // 点击的是否是 "＋"
        if (position == mapClick.size() - 1) {
            if(size >= 12){
                tv_text.setText("最多添加12个");
                ToastUtils.show(mFrameActivity, "最多添加12个", Toast.LENGTH_SHORT);
            }else{
                showDialog();
            }
            // 否则点的是标签，要改变颜色
        } else {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;

                if (mapClick != null) {
                    Boolean click = mapClick.get(position);
                    // 在属性结构中是否点击过， 如果点击过,要改变颜色为白色
                    if (click) {
                        setTextBackGroundDefault(tv);
                        mapClick.put(position, false);
                        setTextViewDefaultBackground();
                        // 直接点击，颜色为绿色
                    } else {

                        // Counts before selecting, so the check sees the total without this tag:
                        // with 11 selected the tap goes through, with 12 it is blocked.
                        int i = setTextViewDefaultBackground();
                        if (i == 12) {
                            tv_text.setText("最多添加12个");
                            ToastUtils.show(mFrameActivity, "最多添加12个", Toast.LENGTH_SHORT);
                        } else {
                            mapClick.put(position, true);
                            setTextBackGroundGreen(tv);
                            // Rewrites the counter with the new total, e.g. 11 becomes 12/12.
                            setTextViewDefaultBackground();
                        }
                    }
                }
            }
        }
    }

    /**
     * 从选择的结构中读取，判断出到底选了多少个标签
     */
    private int getTechnicalSize() {
        // Gives the same count as setTextViewDefaultBackground without touching the counter text,
        // so callers can check the 12 limit before changing anything.
        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : mapClick.entrySet()) {
            Integer key = entry.getKey();
            Boolean value = entry.getValue();
            if (value)
                i++;
        }
        return i;
    }

    /**
     * 设置文字背景为白色
     */
    private void setTextBackGroundDefault(TextView tv) {
        // Both style methods apply the same 8dp padding on all sides after the background is set,
        // so a tag keeps its size when it switches between white and green.
        tv.setBackgroundDrawable(mFrameActivity.getResources().getDrawable(
                R.drawable.circle_text_write));
        tv.setTextColor(Color.parseColor("#000000"));
        int dimension_weight8 = Utils.dipToPx(mFrameActivity, 8);
        int dimension_height8 = Utils.dipToPx(mFrameActivity, 8);
        int dimension_paddingLeft8 = Utils.dipToPx(mFrameActivity, 8);
        int dimension_paddintRight8 = Utils.dipToPx(mFrameActivity, 8);
        tv.setPadding(dimension_paddingLeft8, dimension_weight8,
                dimension_paddintRight8, dimension_height8);
    }

    /**
     * 设置文字背景为绿色
     */
    private void setTextBackGroundGreen(TextView tv) {
        tv.setBackgroundDrawable(mFrameActivity.getResources().getDrawable(
                R.drawable.circle_text_green));
        tv.setTextColor(Color.parseColor("#ffffff"));
        int dimension_weight8 = Utils.dipToPx(mFrameActivity, 8);
        int dimension_height8 = Utils.dipToPx(mFrameActivity, 8);
        int dimension_paddingLeft8 = Utils.dipToPx(mFrameActivity, 8);
        int dimension_paddintRight8 = Utils.dipToPx(mFrameActivity, 8);
        tv.setPadding(dimension_paddingLeft8, dimension_weight8,
                dimension_paddintRight8, dimension_height8);
    }

    @Override
    protected PlaneDataAdapter getPlaneDataAdapter() {
        // The adapter is built once, but mapClick is taken from it on every call so it matches the
        // adapter's current map.
        if (adapter == null)
            adapter = new TechnicalAdapter(this);

        // 填充结构
        mapClick = adapter.getClickMap();

        return adapter;
    }

    @Override
    protected void onAfterBindPlaneDate() {
        // Shows the starting count once data is bound, e.g. 3/12 when three positions start
        // selected.
        setTextViewDefaultBackground();
    }

    /**
     * 统计已选标签数并更新计数文字
     */
    private int setTextViewDefaultBackground() {
        // Counts the true entries, writes "count/12" to tv_text and returns the count so
        // onMultipleTVItemClick can test the limit.
        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : mapClick.entrySet()) {
            Boolean value = entry.getValue();
            if (value)
                i++;
        }
        if (i == 12)
            tv_text.setText(i + "/12");
        else
            tv_text.setText(i + "/12");
        return i;
    }

    /**
     * Receives the text typed in InputDialog. Nothing happens when isSuccess is false, empty text
     * only shows a toast, and with 12 already selected only the limit text is shown.
     */
    @Override
    public void actCallback(boolean isSuccess, Object object) {
        if (isSuccess) {
            String tag = (String) object;

            if (StringUtils.isEmpty(tag)) {
                ToastUtils.show(mFrameActivity, "输入的字符不能为空", Toast.LENGTH_SHORT);
            } else {
                int tech_size = getTechnicalSize();
                if (tech_size >= 12) {
                    tv_text.setText("最多添加12个");
                } else {
                    tv_text.setText(tech_size + "/" + 12);
                    // 从全局拿到总的标签，用于存储
                    ParamMap sMap = (ParamMap) getParamActivity("skilllabelsnew");
                    // Labels already added, keyed by position string. A tag equal to one of them
                    // is rejected and the dialog reopens for another entry.
                    Map<String, String> stringMap = sMap.getMap();

                    // 包含相同的标签
                    if (stringMap.containsValue(tag)) {
                        ToastUtils.show(mFrameActivity, "不能重复添加福利", Toast.LENGTH_SHORT);
                        showDialog();
                        // 不包含
                    } else {
                        // 往全局里存储key-value，为了下次存储
                        int sezeclick = mapClick.size() - 1;
                        mapClick.put(sezeclick, true);
                        int newSize = mapClick.size();
                        // 需要再加一个加号，此时颜色改为白色
                        mapClick.put(newSize, false);

                        Map<String, Integer> mapColor = new LinkedHashMap<String, Integer>();

                        int size = stringMap.size();

                        // 用于判断总的结构中那最后一个值
                        int i = 0;
                        // 删掉最后一个加号
                        String keyTable = "";
                        // keyTable ends as the key of the entry visited last, which is taken to be
                        // the "+" entry.
                        for (Map.Entry<String, String> entry : stringMap
                                .entrySet()) {
                            i++;
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (size == i) {
                                keyTable = key;
                            }
                            if ("tag".equals(value))
                                ToastUtils
                                        .show(mFrameActivity, "已经添加过了哦", 0);
                        }
                        // Replaces the "+" label with the tag and adds a new "+" under the old
                        // size. Example: {"0":"A","1":"B","2":"+"} with tag "C" gets "2":"C" and
                        // "3":"+", which matches the positions just set in mapClick. The result is
                        // stored back on the activity, so the next add and the head-bar handler
                        // see it.
                        stringMap.remove(keyTable);
                        stringMap.put(keyTable, tag);
                        stringMap.put(size + "", "+");
                        sMap.clear();
                        sMap.putAll(stringMap);
                        storeParamActivity("skilllabelsnew", sMap);

                        // 拿到map，然后进行存储，判断标签是什么颜色
                        for (Map.Entry<String, String> entry : stringMap
                                .entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            Boolean click = mapClick.get(new Integer(key));
                            if (click == null)
                                click = false;

                            if (click) {
                                mapColor.put(value,
                                        R.drawable.circle_text_green);
                            } else {
                                mapColor.put(value,
                                        R.drawable.circle_text_write);
                            }
                        }

                        mt_text.setColorMap(mapColor);

                        tech_size = getTechnicalSize();
                        if (tech_size >= 12) {
                            tv_text.setText("最多添加12个");
                        } else
                            tv_text.setText(tech_size + "/" + 12);
                    }
                }

            }
        }

    }

    /**
     * For each selected position, finds the label whose string key equals that position and joins
     * the labels with commas. Example: positions 0 and 2 with labels A and C give "A,C". With
     * nothing selected it sends "empty".
     */
    private class HeadRightClickListener extends HeadOperateListener2 {
        @Override
        public void actOnRightText(View v) {
            String personalityLabel = "";
            for (Map.Entry<Integer, Boolean> entry : mapClick.entrySet()) {
                Boolean value = entry.getValue();
                String key = "" + String.valueOf(entry.getKey());
                // 选中的标签
                if (value) {

                    ParamMap sMap = (ParamMap) getParamActivity("skilllabelsnew");
                    Map<String, String> map = sMap.getMap();
                    for (Map.Entry<String, String> entryMap : map.entrySet()) {
                        String key2 = entryMap.getKey();
                        String value2 = entryMap.getValue();
                        // 存在相同的id
                        if (key.equals(key2)) {

                            if (StringUtils.isEmpty(personalityLabel))
                                personalityLabel = value2;
                            else
                                personalityLabel = personalityLabel + "," + value2;

                        }
                    }
                }
            }
            Intent intent = new Intent();
            if (StringUtils.isEmpty(personalityLabel))
                personalityLabel = "empty";
            intent.putExtra("personalityLabel", personalityLabel);
            mFrameActivity.setResult(105, intent);
            mFrameActivity.finish();
        }
    }

    /**
     * Opens the text-entry dialog centred vertically. This fragment is the dialog's callback, so
     * the entered text arrives in actCallback.
     */
    private void showDialog() {
        InputDialog dialog = new InputDialog(mFrameActivity);
        dialog.create();
        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        dialog.setCallback(this);
        dialog.show();
    }

}
