/*
 * Draws a vertical A–Z strip and turns the vertical touch position into a selected letter.
 * dispatchTouchEvent maps touch y to a slot in letters. When the slot changes, it stores
 * selectedIndex, notifies the registered listener, shows the letter in the optional TextView and
 * requests a redraw. onDraw reads selectedIndex to highlight that slot. Lifting the finger clears
 * the selection, hides the TextView and restores a transparent background.
 */
package com.valberix.mobile.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;

public class SideBar extends View {
    public static String[] letters = {"A", "B", "C", "D", "E", "F","G", "H","I",
    	"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", 
    	"X", "Y", "Z"};
    /**
     * Index into letters of the highlighted slot; -1 means none, so it matches no loop index in
     * onDraw and differs from every in-range touched index, letting the first valid touch fire.
     */
    private int selectedIndex = -1;
    /**
     * Reused for every letter in onDraw and reset after each one.
     */
    private Paint paint = new Paint();
    /**
     * Optional floating label for the current letter; may stay null, and each use checks for that.
     */
    private TextView textDialog;
    /**
     * Needed in onDraw to turn the 14sp text size into pixels.
     */
    private DisplayMetrics displayMetrics;

    public void setTextView(TextView mTextDialog) {
    	textDialog = mTextDialog;
    }

    public SideBar(Context context) {
		super(context);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		displayMetrics = context.getResources().getDisplayMetrics();
	}
	
    public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * Returns true for every action, so the strip consumes the whole gesture itself.
	 */
	@Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        
        //手指所在字母的索引
        final int touchedIndex = (int) (y / getHeight() * letters.length);
        
        // touchedIndex is the y fraction of the height scaled to 26 slots and truncated: in a
        // 520px view, y=130 gives 130/520*26 = 6.5, so 6, which is "G"; y at or past the bottom
        // gives 26 or more, which the range check below drops.
        switch (action) {
        // Finger lifted: clear the highlight and hide the label, so the next touch compares
        // against -1 again.
        case MotionEvent.ACTION_UP:
        	//恢复背景色(透明)
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            selectedIndex = -1;
            invalidate();
            
            if (textDialog != null) {
            	textDialog.setVisibility(View.INVISIBLE);
            }
            break;
        // Any other action shows the strip background on every event, but the listener and label
        // update only when the slot changes, so moving within one letter fires nothing.
        default:
        	//设置背景
        	setBackgroundResource(R.drawable.sidebar_background);
            if (oldSelectedIndex != touchedIndex) {
                if (touchedIndex >= 0 && touchedIndex < letters.length) {
                	//通知选中字母变化
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[touchedIndex]);
                    }
                    
                    //设置提示文本(浮动)
                    if (textDialog != null) {
                    	textDialog.setText(letters[touchedIndex]);
                    	textDialog.setVisibility(View.VISIBLE);
                    }
                    // Stored only for in-range slots, so a later event in the same slot is
                    // ignored.
                    selectedIndex = touchedIndex;
                    invalidate();
                }
            }
            break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        final int height = getHeight();
        final int width = getWidth(); 
        // Integer division: a 530px view gives 20px per slot, leaving 10px unused at the bottom.
        final int singleHeight = height / letters.length;

        // Text size in pixels scales with the display's font scale; with a scaled density of 2 it
        // is 28px.
        final int selectedTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,displayMetrics);
        
        for (int i = 0; i < letters.length; i++) {
        	//#214162
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setColor(Color.parseColor("#999999"));
            paint.setAntiAlias(true);
            paint.setTextSize(selectedTextSize);
            
            // The selected slot gets a blue, fake-bold letter on top of the defaults set above.
            if (i == selectedIndex) {
            	//被选中
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            
            //绘制
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // yPos is the text baseline at the bottom of slot i (20 for slot 0, 520 for slot 25
            // with 20px slots), and xPos centres the measured glyph width.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);

            // Restores default paint state, including fake-bold, so the selected style does not
            // carry to the next letter.
            paint.reset(); 
        }
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * Replaces any earlier listener; passing null stops notifications, since the touch code checks
     * for null.
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * Receives the letter string each time the touch moves into a new valid slot.
     */
    public interface OnTouchingLetterChangedListener {
        public abstract void onTouchingLetterChanged(String str);
    }
}
