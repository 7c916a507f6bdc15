/*
 * Renders two side-by-side text views as a two-way selector where one side at a time looks
 * selected. Binding sets both labels and selects the left side; a click on either side restyles
 * both views through selectLeft or selectRight and then calls that side's listener. The selection
 * is held only in the views' colors and backgrounds, with no field recording which side is chosen.
 */
package com.valberix.mobile.android.common.widget.twobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.valberix.mobile.android.aframe.util.ViewUtils2;

public class TwoBotton extends BaseCustomView {

    private String leftText;
    private String rightText;
    private Drawable leftNormalBg;
    private Drawable leftSelectedBg;
    private Drawable rightNormalBg;
    private Drawable rightSelectedBg;
    /**
     * Text colors default to white when unselected and to a fixed parsed hex color when selected.
     */
    private int selectedColor;
    private int unselectedColor;
    private TextView leftView;
    private TextView rightView;
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;

    public TwoBotton(Context context) {
        super(context);
    }

    public TwoBotton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoBotton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_text_one: {
                // Styling is applied before the listener runs, so the listener sees the new
                // selection already drawn.
                selectLeft();
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                }
                break;
            }
            case R.id.right_text_two: {
                selectRight();
                if (rightClickListener != null) {
                    rightClickListener.onClick(view);
                }
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.v2_two_button;
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // Indices are positions in the MyTwoButton styleable: 0 to 3 the four backgrounds, 4 and 5
        // the colors, 6 and 7 the labels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTwoButton);
        leftText = array.getString(6);
        rightText = array.getString(7);
        leftNormalBg = array.getDrawable(0);
        leftSelectedBg = array.getDrawable(1);
        rightNormalBg = array.getDrawable(2);
        rightSelectedBg = array.getDrawable(3);
        unselectedColor = array.getColor(4, Color.WHITE);
        selectedColor = array.getColor(5, Color.parseColor("#77b548"));
        // Only the selected backgrounds get drawable fallbacks; a missing normal background stays
        // null and setBackgroundOf turns it transparent.
        if (leftSelectedBg == null) {
            leftSelectedBg = getResources().getDrawable(R.drawable.two_left_text_bg);
        }
        if (rightSelectedBg == null) {
            rightSelectedBg = getResources().getDrawable(R.drawable.two_right_text_bg);
        }
    }

    @Override
    protected void bindView(View view) {
        leftView = (TextView) view.findViewById(R.id.left_text_one);
        rightView = (TextView) view.findViewById(R.id.right_text_two);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        ViewUtils2.setText((View) leftView, leftText);
        ViewUtils2.setText((View) rightView, rightText);
        // Left is the initial selection whenever the view is bound.
        selectLeft();
    }

    /**
     * Public so callers can change the selection without firing either click listener.
     */
    public void selectLeft() {
        setTextColorOf(leftView, selectedColor);
        setBackgroundOf(leftView, leftSelectedBg);
        setTextColorOf(rightView, unselectedColor);
        setBackgroundOf(rightView, rightNormalBg);
    }

    public void selectRight() {
        setTextColorOf(leftView, unselectedColor);
        setBackgroundOf(leftView, leftNormalBg);
        setTextColorOf(rightView, selectedColor);
        setBackgroundOf(rightView, rightSelectedBg);
    }

    /**
     * Skips a null view, so selectLeft and selectRight do nothing to views that were never bound.
     */
    private void setTextColorOf(TextView view, int selectedColor) {
        if (view != null) {
            view.setTextColor(selectedColor);
        }
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundOf(TextView view, Drawable defaultBackground) {
        if (view != null) {
            if (defaultBackground != null) {
                view.setBackgroundDrawable(defaultBackground);
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public void setLeftClickListener(OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

}
