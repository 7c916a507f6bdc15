/*
 * Builds a home-screen tile with an icon, a title, a background, a top-right image and two circle
 * badges, one of which holds a number. readAttributes copies the XML attributes into fields, and
 * bindView then finds the child views and pushes those fields onto them, so the fields must be
 * filled before bindView runs. Afterwards, setNumberData and the two visibility setters let
 * callers switch the badges and change the number at run time.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.StringUtils;

public class HomeImageNumber extends BaseCustomView {

    /**
     * Child views found in bindView; a view stays null when the layout lacks its id, which is why
     * the apply methods check for null before use.
     */
    private TextView titleText;
    private View circleNumberView;//带数字的圆圈
    private View circleNoNumberView;//不带数字的圆圈
    private View backgroundView;
    private TextView numberText;
    private ImageView icon;
    private ImageView rightTopImage;

    /**
     * Values read from XML and applied once in bindView; changing these fields later does not
     * update the views by itself.
     */
    private String title;
    private int iconResId;
    private int backgroundResId;
    private int rightTopImageResId;
    private boolean circleNumberVisible;
    private boolean circleNoNumberVisible;


    public HomeImageNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeImageNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeImageNumber(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayout() {
        return R.layout.view_back_text_image;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeImageNumber);
        // Attributes are read by their position in the HomeImageNumber styleable array, so each
        // number must match the index that attribute gets in that array.
        title = typedArray.getString(5);
        // Missing attributes fall back to icon_video for the icon, white for the background, 0 for
        // the top-right image, false for both circles and null for the title.
        iconResId = typedArray.getResourceId(2, R.drawable.icon_video);
        backgroundResId = typedArray.getResourceId(4, R.color.white);
        rightTopImageResId = typedArray.getResourceId(3, 0);
        circleNumberVisible = typedArray.getBoolean(0, false);
        circleNoNumberVisible = typedArray.getBoolean(1, false);
    }

    @Override
    protected void bindView(View view) {
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        rightTopImage = (ImageView) view.findViewById(R.id.iv_right_top_image);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        circleNumberView = view.findViewById(R.id.fl_circle_number);
        backgroundView = view.findViewById(R.id.rl_background);
        circleNoNumberView = view.findViewById(R.id.fl_circle_no_number);
        numberText = (TextView) view.findViewById(R.id.tv_number);

        setCircleNumberVisibility(circleNumberVisible);
        setCircleNoNumberVisibility(circleNoNumberVisible);
        applyTitle();
        applyIcon();
        applyRightTopImage();
        setBackIcon(backgroundView);
    }

    private void applyRightTopImage() {
        if (rightTopImage != null) {
            rightTopImage.setImageResource(rightTopImageResId);
        }
    }

    private void setBackIcon(View backgroundView) {
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(backgroundResId);
        }
    }

    private void applyIcon() {
        if (icon != null) {
            icon.setImageResource(iconResId);
        }
    }

    private void applyTitle() {
        // A null or empty title skips setText, so the text defined in the layout stays.
        if (titleText != null && !StringUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Shows or hides the circle without a number; GONE is used instead of INVISIBLE, so the hidden
     * circle takes no space in the layout.
     */
    public void setCircleNoNumberVisibility(boolean visible) {
        if (circleNumberView != null) {
            if (visible) {
                circleNoNumberView.setVisibility(VISIBLE);
            } else {
                circleNoNumberView.setVisibility(GONE);
            }
        }
    }

    public void setCircleNumberVisibility(boolean visible) {
        if (circleNumberView != null) {
            if (visible) {
                circleNumberView.setVisibility(VISIBLE);
            } else {
                circleNumberView.setVisibility(GONE);
            }
        }
    }

    private void setNumberText(String number) {
        if (numberText != null) {
            numberText.setText(number);
        }
    }

    /**
     * Null data does nothing and both circle flags are applied. The number is set only when it is
     * non-empty, so an empty number keeps what was shown before, e.g. "5" stays "5".
     */
    public void setNumberData(HomeImageNumberData data) {
        if (data != null) {
            if (circleNoNumberView != null) {
                setCircleNoNumberVisibility(data.isCircleNoNumberVisible());
            }
            if (circleNumberView != null) {
                setCircleNumberVisibility(data.isCircleNumberVisible());
            }
            if (numberText != null && !StringUtils.isEmpty(data.getNumber())) {
                numberText.setText(data.getNumber());
            }
        }
    }
}
