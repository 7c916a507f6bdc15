/*
 * Shows a question row with a number label, the question text, a background and a status image on
 * the right. readAttributes stores the XML values, and bindView finds the child views and applies
 * those values. Afterwards, setData attaches a QuestionData whose video path decides the over flag
 * and the status icon. setOver and setData both reselect the icon, so the flag and the image stay
 * in step.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.StringUtils;

/**
 * 显示题号、题目和状态图片的控件
 */
public class MyCircleProgressBar extends BaseCustomView {


    private View backView;
    private ImageView rightImage;
    private TextView questionView;
    private TextView numberView;

    private int backgroundResId;//背景资源
    private String questionText;//题目内容
    private int questionTextColorResId;//题目内容填充色
    private String numberText;//题号
    private int numberTextColorResId;//题号填充色
    private int rightImageResId;//右侧图片资源id
    private boolean rightImageVisible;//右侧图片是否显示
    /**
     * Changed by setData through the video path or directly by setOver; each change reselects the
     * right image.
     */
    private boolean over = false;//是否已回答
    private QuestionData data;

    public MyCircleProgressBar(Context context) {
        super(context);
    }

    public MyCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayout() {
        return R.layout.v3_view_upload_video_interviewer;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // Indices are positions in the MyCircleProgressBar styleable array. Defaults are white
        // text for both labels, a drawable for the background, and resource 0 kept hidden for the
        // right image.
        TypedArray obtainStyle = context.obtainStyledAttributes(attrs, R.styleable.MyCircleProgressBar);
        questionText = obtainStyle.getString(2);
        questionTextColorResId = obtainStyle.getResourceId(3, R.color.white);
        numberText = obtainStyle.getString(0);
        numberTextColorResId = obtainStyle.getResourceId(1, R.color.white);
        backgroundResId = obtainStyle.getResourceId(4,R.drawable.shape_interviewer_tuoyuan_yuanjiao_fc3268);
        rightImageResId = obtainStyle.getResourceId(5, 0);
        rightImageVisible = obtainStyle.getBoolean(6, false);
    }

    @Override
    protected void bindView(View view) {
        backView = view.findViewById(R.id.back_1);
        numberView = (TextView) view.findViewById(R.id.tv_number);
        questionView = (TextView) view.findViewById(R.id.tv_text_question);
        rightImage = (ImageView) view.findViewById(R.id.iv_image);

        applyNumber();
        applyBackground(backView);
        applyQuestion();
        applyRightImage();
    }

    private void applyRightImage() {
        if(rightImage != null) {
            if(rightImageVisible) {
                rightImage.setVisibility(VISIBLE);
            }else {
                rightImage.setVisibility(GONE);
            }
            rightImage.setImageResource(rightImageResId);
        }
    }

    private void applyQuestion() {
        if(questionView != null) {
            // The color attribute is a resource id resolved as a ColorStateList, so either a plain
            // color or a color selector resource can be given.
            ColorStateList colorStateList = getResources().getColorStateList(questionTextColorResId);
            questionView.setText(questionText);
            questionView.setTextColor(colorStateList);
        }
    }

    private void applyBackground(View backView) {
        if(backView != null) {
            backView.setBackgroundResource(backgroundResId);
        }
    }

    private void applyNumber() {
        if(numberView != null) {
            ColorStateList colorStateList = getResources().getColorStateList(numberTextColorResId);
            numberView.setTextColor(colorStateList);
            numberView.setText(numberText);
        }

    }

    /** 根据题目数据的视频路径刷新右侧图片和over值 */
    private void refreshState() {
        // Null data leaves both the image and the flag unchanged. A null or "" path gives
        // icon_zhunbei with over false, and any non-empty path gives icon_wancheng with over true.
        if(data != null) {
            String path = data.getVideoPath();
            if(StringUtils.isEmpty(path)) {
                setRightImage(R.drawable.icon_zhunbei);
                over = false;
            }else {
                setRightImage(R.drawable.icon_wancheng);
                over = true;
            }
        }
    }

    /** 根据over值刷新右侧图片 */
    private void refreshRightImage() {
        // Uses the same two icons as refreshState, so setOver and setData agree on which icon
        // means answered.
        if(over) {
            setRightImage(R.drawable.icon_wancheng);
        }else {
            setRightImage(R.drawable.icon_zhunbei);
        }
    }
    /** 设置右侧图片的资源 */

    public void setRightImage(int resource) {
        // Must be called only after bindView has bound rightImage, since that field is used
        // directly here.
        rightImage.setImageResource(resource);
    }

    /**
     * Overloaded by argument type: a boolean toggles visibility, while an int sets the drawable,
     * so an int argument never hides the image.
     */
    public void setRightImage(boolean isVisible) {
        if(isVisible) {
            rightImage.setVisibility(VISIBLE);
        }else {
            rightImage.setVisibility(GONE);
        }
    }

    public boolean isOver() {
        return over;
    }

    /**
     * Sets the flag without looking at data, so it can differ from the video path until the next
     * setData.
     */
    public void setOver(boolean over) {
        this.over = over;
        refreshRightImage();
    }

    public QuestionData getData() {
        return data;
    }

    /**
     * Requires non-null data and bound views. The question text comes from data, and refreshState
     * then derives over and the icon from the video path. The number label and the background keep
     * their earlier values.
     */
    public void setData(QuestionData data ) {
        this.data = data;
        questionView.setText(data.getQuestion());
        refreshState();
    }

    /**
     * Replaces the background chosen in XML; the call is ignored when the layout has no back_1
     * view.
     */
    public void setBackGround(int resource){
        if(backView!=null){
            backView.setBackgroundResource(resource);
        }
    }
}
